// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override void applyTo(BaiduMap map) { map.moveTo(status.target, status.zoom); }
        };
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate() {
            @Override void applyTo(BaiduMap map) { map.moveTo(target, Float.NaN); }
        };
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate() {
            @Override void applyTo(BaiduMap map) { map.moveTo(target, zoom); }
        };
    }

    public static MapStatusUpdate zoomBy(final float amount) {
        return new MapStatusUpdate() {
            @Override void applyTo(BaiduMap map) { map.moveTo(null, map.zoom() + amount); }
        };
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override void applyTo(BaiduMap map) { map.moveTo(null, zoom); }
        };
    }

    public static MapStatusUpdate zoomIn() { return zoomBy(1); }

    public static MapStatusUpdate zoomOut() { return zoomBy(-1); }

    /** Fits the bounds into the whole map window. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate() {
            @Override void applyTo(BaiduMap map) { map.fitBounds(bounds, 0, 0, 0, 0, -1, -1); }
        };
    }

    /** Fits the bounds into an area of width x height pixels in the middle of the window. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate() {
            @Override void applyTo(BaiduMap map) { map.fitBounds(bounds, 0, 0, 0, 0, width, height); }
        };
    }

    /** Fits the bounds into the window less the given padding (pixels). */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int left, final int top, final int right, final int bottom) {
        return new MapStatusUpdate() {
            @Override void applyTo(BaiduMap map) { map.fitBounds(bounds, left, top, right, bottom, -1, -1); }
        };
    }
}
