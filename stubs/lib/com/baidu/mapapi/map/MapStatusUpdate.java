// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

/** A change of the map's status, applied by BaiduMap.setMapStatus / animateMapStatus. */
public abstract class MapStatusUpdate {
    abstract void applyTo(BaiduMap map);
}
