// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;
    /**
     * The stub GeoCoder never reads pageNum or pageSize; the SDK uses them to page the reverse
     * result's nearby POI list.
     */
    int pageNum, pageSize = 10;

    public ReverseGeoCodeOption location(LatLng location) { this.location = location; return this; }

    public ReverseGeoCodeOption pageNum(int pageNum) { this.pageNum = pageNum; return this; }

    public ReverseGeoCodeOption pageSize(int pageSize) { this.pageSize = pageSize; return this; }
}
