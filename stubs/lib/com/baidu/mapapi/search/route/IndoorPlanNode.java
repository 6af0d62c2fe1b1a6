// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class IndoorPlanNode {
    final LatLng location;
    final String floor;

    public IndoorPlanNode(LatLng location, String floor) {
        this.location = location;
        this.floor = floor;
    }
}
