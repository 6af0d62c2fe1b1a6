// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    int lightNum;

    public int getLightNum() { return lightNum; }

    public static class DrivingStep extends RouteStep {
    }
}
