// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.platform.comapi.map;

/** The GL surface of the map; no rendering here, only its controller. */
public class MapSurfaceView {
    private final MapController controller = new MapController();

    public MapController getController() { return controller; }
}
