// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    PlanNode from, to;
    String city;

    public TransitRoutePlanOption from(PlanNode from) { this.from = from; return this; }

    public TransitRoutePlanOption to(PlanNode to) { this.to = to; return this; }

    public TransitRoutePlanOption city(String city) { this.city = city; return this; }
}
