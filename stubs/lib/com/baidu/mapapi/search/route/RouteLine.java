// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    int distance, duration;
    RouteNode starting, terminal;
    List<T> steps = new ArrayList<>();

    public int getDistance() { return distance; }

    public int getDuration() { return duration; }

    public RouteNode getStarting() { return starting; }

    public RouteNode getTerminal() { return terminal; }

    public List<T> getAllStep() { return steps; }
}
