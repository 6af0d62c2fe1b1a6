// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {
    int distance, duration;
    List<LatLng> wayPoints = new ArrayList<>();

    public int getDistance() { return distance; }

    public int getDuration() { return duration; }

    public List<LatLng> getWayPoints() { return wayPoints; }
}
