/*
 * Keeps the overlays it added to a map so they can be removed or framed together. Subclasses only
 * describe what to draw, through getOverlayOptions.
 */
package app.common.map.baidu.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays drawn together on a map (a route): added, removed and framed as one.
 */
public abstract class RouteOverlay {
    protected final BaiduMap baiduMap;
    /**
     * Handles returned by the map, and the only record of what this group drew.
     */
    private final List<Overlay> overlays = new ArrayList<>();

    protected RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** The overlays to draw; empty when there is nothing to show. */
    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        // Clearing first makes a repeated call replace the drawing instead of stacking a second
        // copy.
        removeFromMap();
        if (baiduMap == null) return;
        // getOverlayOptions must not return null; an empty list draws nothing.
        for (OverlayOptions options : getOverlayOptions()) {
            overlays.add(baiduMap.addOverlay(options));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : overlays) overlay.remove();
        overlays.clear();
    }

    /** Moves the map so every point of the drawn overlays is visible. */
    public void zoomToSpan() {
        if (baiduMap == null || overlays.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : overlays) {
            // Marker positions and every polyline point widen the bounds; other overlay types do
            // not count.
            if (overlay instanceof Marker) builder.include(((Marker) overlay).getPosition());
            if (overlay instanceof Polyline) for (LatLng p : ((Polyline) overlay).getPoints()) builder.include(p);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
