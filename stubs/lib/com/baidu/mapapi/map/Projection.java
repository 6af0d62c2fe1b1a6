// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Screen <-> map conversion (Web Mercator, 256-pixel tiles, the map's zoom and window). */
public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) { this.map = map; }

    static double worldX(double lng, float zoom) { return (lng + 180) / 360 * size(zoom); }

    static double worldY(double lat, float zoom) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size(zoom);
    }

    static double size(float zoom) { return 256 * Math.pow(2, zoom); }

    /**
     * Ignores the map's rotation and overlook, unlike the SDK's projection, which follows both, so
     * screen points differ from the SDK's once the map is rotated or tilted.
     */
    public Point toScreenLocation(LatLng p) {
        float z = map.zoom();
        LatLng c = map.target();
        double x = worldX(p.longitude, z) - worldX(c.longitude, z) + map.width() / 2.0;
        double y = worldY(p.latitude, z) - worldY(c.latitude, z) + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        float z = map.zoom();
        LatLng c = map.target();
        double wx = worldX(c.longitude, z) + p.x - map.width() / 2.0;
        double wy = worldY(c.latitude, z) + p.y - map.height() / 2.0;
        double lng = wx / size(z) * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / size(z);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
