// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo {
    private String name, uid, address, area, tag, city;
    private int distance;
    private LatLng location;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getArea() { return area; }

    public void setArea(String area) { this.area = area; }

    public String getTag() { return tag; }

    public void setTag(String tag) { this.tag = tag; }

    public String getCity() { return city; }

    public int getDistance() { return distance; }

    public void setDistance(int distance) { this.distance = distance; }

    public LatLng getLocation() { return location; }

    public void setLocation(LatLng location) { this.location = location; }
}
