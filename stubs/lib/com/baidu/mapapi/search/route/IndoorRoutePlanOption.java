// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

public class IndoorRoutePlanOption {
    IndoorPlanNode from, to;

    public IndoorRoutePlanOption from(IndoorPlanNode from) { this.from = from; return this; }

    public IndoorRoutePlanOption to(IndoorPlanNode to) { this.to = to; return this; }
}
