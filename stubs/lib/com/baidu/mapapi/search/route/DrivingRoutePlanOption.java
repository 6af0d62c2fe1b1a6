// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    PlanNode from, to;

    public DrivingRoutePlanOption from(PlanNode from) { this.from = from; return this; }

    public DrivingRoutePlanOption to(PlanNode to) { this.to = to; return this; }
}
