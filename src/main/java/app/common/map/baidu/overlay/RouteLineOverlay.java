/*
 * Builds overlay options for one route line: a polyline through the way points of all its steps in
 * order, plus start and end markers when a subclass supplies icons. RouteOverlay turns these
 * options into overlays on the map.
 */
package app.common.map.baidu.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RouteLine;
import com.baidu.mapapi.search.route.RouteNode;
import com.baidu.mapapi.search.route.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A route line drawn as one polyline through every step's way points, with start and end markers.
 */
public abstract class RouteLineOverlay<L extends RouteLine<? extends RouteStep>> extends RouteOverlay {
    /**
     * Null until setRouteLine is called; getOverlayOptions then returns an empty list.
     */
    private L routeLine;

    protected RouteLineOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setRouteLine(L routeLine) {
        this.routeLine = routeLine;
    }

    public int lineColor() {
        return 0xFF3A8FFF;
    }

    /**
     * Both icons default to null, and a null icon means addNode adds no marker.
     */
    public BitmapDescriptor startIcon() {
        return null;
    }

    public BitmapDescriptor endIcon() {
        return null;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (routeLine == null) return options;
        List<LatLng> points = new ArrayList<>();
        for (RouteStep step : routeLine.getAllStep()) {
            // Steps with a null way-point list are skipped; the rest are joined end to end into
            // one list.
            if (step.getWayPoints() != null) points.addAll(step.getWayPoints());
        }
        // A polyline needs two points, so a route with fewer draws only its markers.
        if (points.size() >= 2) {
            // zIndex 0 against the markers' 10 keeps the markers above the line.
            options.add(new PolylineOptions().points(points).width(10).color(lineColor()).zIndex(0));
        }
        addNode(options, routeLine.getStarting(), startIcon());
        addNode(options, routeLine.getTerminal(), endIcon());
        return options;
    }

    private static void addNode(List<OverlayOptions> options, RouteNode node, BitmapDescriptor icon) {
        if (node != null && node.getLocation() != null && icon != null) {
            options.add(new MarkerOptions().position(node.getLocation()).icon(icon).zIndex(10));
        }
    }
}
