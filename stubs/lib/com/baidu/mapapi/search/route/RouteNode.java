// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {
    LatLng location;
    String title;

    public LatLng getLocation() { return location; }

    public String getTitle() { return title; }
}
