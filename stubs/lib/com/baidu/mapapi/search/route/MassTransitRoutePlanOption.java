// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

public class MassTransitRoutePlanOption {
    PlanNode from, to;

    public MassTransitRoutePlanOption from(PlanNode from) { this.from = from; return this; }

    public MassTransitRoutePlanOption to(PlanNode to) { this.to = to; return this; }
}
