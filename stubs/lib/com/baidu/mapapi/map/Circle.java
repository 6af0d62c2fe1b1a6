// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {
    LatLng center;
    int radius, fillColor;
    /**
     * The stroke is kept, but MapView draws only the fill, unlike the SDK, which outlines the
     * circle.
     */
    Stroke stroke;

    public LatLng getCenter() { return center; }

    public int getRadius() { return radius; }
}
