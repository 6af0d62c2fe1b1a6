// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.map.MapSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state without a renderer: status (centre, zoom) and window, the overlays in a list,
 * the listeners, which are called as the status changes and as the MapView is tapped.
 */
public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(android.graphics.Bitmap snapshot);
    }

    /** Draws the map view (its plain background and markers) into a bitmap and hands it over. */
    public void snapshot(SnapshotReadyCallback callback) {
        // Draws only the flat background and overlays, and calls back before returning, unlike the
        // SDK, whose snapshot holds the rendered base map.
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final MapSurfaceView surface = new MapSurfaceView();
    private LatLng target = new LatLng(39.914935, 116.403119);
    private float zoom = 12f, maxZoom = 21f, minZoom = 4f;
    private int padLeft, padTop, padRight, padBottom;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener touchListener;
    private OnMarkerDragListener markerDragListener;
    private OnMapStatusChangeListener statusListener;
    private InfoWindow infoWindow;

    BaiduMap(MapView view) { this.view = view; }

    // ---- status ----

    float zoom() { return zoom; }

    LatLng target() { return target; }

    int width() { return view.getWidth() > 0 ? view.getWidth() : 1080; }

    int height() { return view.getHeight() > 0 ? view.getHeight() : 1920; }

    public MapStatus getMapStatus() {
        WinRound round = new WinRound();
        round.right = width();
        round.bottom = height();
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(projection.fromScreenLocation(new Point(0, 0)))
                .include(projection.fromScreenLocation(new Point(width(), height())))
                .build();
        return new MapStatus(target, zoom, bound, round);
    }

    public Projection getProjection() { return projection; }

    public UiSettings getUiSettings() { return uiSettings; }

    public MapSurfaceView getGLMapView() { return surface; }

    public void setMaxAndMinZoomLevel(float max, float min) {
        if (max < min) return;
        maxZoom = max;
        minZoom = min;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public float getMaxZoomLevel() { return maxZoom; }

    public float getMinZoomLevel() { return minZoom; }

    public void setViewPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
    }

    public void setMapStatus(MapStatusUpdate update) { apply(update, OnMapStatusChangeListener.REASON_API_ANIMATION); }

    /** No animation here: the status changes at once and the listener sees start, change, finish. */
    public void animateMapStatus(MapStatusUpdate update) { apply(update, OnMapStatusChangeListener.REASON_API_ANIMATION); }

    /**
     * durationMs is ignored and the status jumps at once, unlike the SDK, which animates over that
     * many milliseconds.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) { animateMapStatus(update); }

    private void apply(MapStatusUpdate update, int reason) {
        if (update == null) return;
        if (statusListener != null) {
            MapStatus s = getMapStatus();
            statusListener.onMapStatusChangeStart(s);
            statusListener.onMapStatusChangeStart(s, reason);
        }
        update.applyTo(this);
        view.invalidate();
        if (statusListener != null) {
            MapStatus s = getMapStatus();
            statusListener.onMapStatusChange(s);
            statusListener.onMapStatusChangeFinish(s);
        }
    }

    void moveTo(LatLng newTarget, float newZoom) {
        if (newTarget != null) target = newTarget;
        if (!Float.isNaN(newZoom)) zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
    }

    /** Centres the bounds in the window less padding and takes the largest zoom that shows them. */
    void fitBounds(LatLngBounds b, int left, int top, int right, int bottom, int w, int h) {
        if (b == null) return;
        int areaW = w > 0 ? w : width() - left - right - padLeft - padRight;
        int areaH = h > 0 ? h : height() - top - bottom - padTop - padBottom;
        double dx = Projection.worldX(b.northeast.longitude, 0) - Projection.worldX(b.southwest.longitude, 0);
        double dy = Projection.worldY(b.southwest.latitude, 0) - Projection.worldY(b.northeast.latitude, 0);
        float z = zoom;
        if (dx > 0 || dy > 0) {
            double fit = Math.min(dx > 0 ? Math.max(1, areaW) / dx : Double.MAX_VALUE, dy > 0 ? Math.max(1, areaH) / dy : Double.MAX_VALUE);
            z = (float) (Math.log(fit) / Math.log(2));
        }
        moveTo(null, z);
        // shift the centre so the bounds' centre sits in the middle of the padded area
        Point c = new Point(width() / 2 + (right - left) / 2, height() / 2 + (bottom - top) / 2);
        LatLng bc = b.getCenter();
        target = bc;
        Point at = projection.toScreenLocation(bc);
        target = projection.fromScreenLocation(new Point(2 * at.x - c.x, 2 * at.y - c.y));
    }

    // ---- overlays ----

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.createOverlay();
        o.map = this;
        overlays.add(o);
        view.invalidate();
        return o;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options != null) for (OverlayOptions o : options) added.add(addOverlay(o));
        return added;
    }

    void removeOverlay(Overlay o) {
        overlays.remove(o);
        view.invalidate();
    }

    /** The overlays on the map now, in the order they were added. */
    public List<Overlay> getOverlays() { return new ArrayList<>(overlays); }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        hideInfoWindow();
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view != null) {
            Point p = projection.toScreenLocation(window.position);
            if (window.view.getParent() == null) view.addView(window.view, new FrameLayout.LayoutParams(-2, -2));
            window.view.measure(0, 0);
            window.view.setX(p.x - window.view.getMeasuredWidth() / 2f);
            window.view.setY(p.y + window.yOffset - window.view.getMeasuredHeight());
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view != null && infoWindow.view.getParent() == view) view.removeView(infoWindow.view);
        infoWindow = null;
    }

    // ---- listeners ----

    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    public void setOnMapTouchListener(OnMapTouchListener l) { touchListener = l; }

    public void setOnMarkerDragListener(OnMarkerDragListener l) { markerDragListener = l; }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusListener = l; }

    // ---- input from the MapView ----

    void onTouch(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
    }

    /** A tap: the top-most marker whose icon covers the point, else the map itself. */
    void onTap(float x, float y) {
        // A bitmap window is never drawn, and a tap hits it inside a fixed box about 120 by 120
        // pixels just above its point, whatever the bitmap's size.
        if (infoWindow != null && infoWindow.view == null && infoWindow.listener != null) {
            Point p = projection.toScreenLocation(infoWindow.position);
            if (Math.abs(p.x - x) < 60 && y <= p.y + infoWindow.yOffset && y > p.y + infoWindow.yOffset - 120) {
                infoWindow.listener.onInfoWindowClick();
                return;
            }
        }
        Marker hit = markerAt(x, y);
        if (hit != null) {
            if (markerClickListener != null) markerClickListener.onMarkerClick(hit);
            return;
        }
        // onMapPoiClick is never called here, since there is no base map; the SDK calls it when a
        // base-map point of interest is tapped.
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
    }

    Marker markerAt(float x, float y) {
        Marker hit = null;
        for (Overlay o : overlays) {
            if (!(o instanceof Marker) || !o.visible) continue;
            Marker m = (Marker) o;
            int w = m.icon != null && m.icon.bitmap != null ? m.icon.bitmap.getWidth() : 40;
            int h = m.icon != null && m.icon.bitmap != null ? m.icon.bitmap.getHeight() : 40;
            Point p = projection.toScreenLocation(m.position);
            float l = p.x - w * m.anchorX, t = p.y - h * m.anchorY;
            if (x >= l && x <= l + w && y >= t && y <= t + h && (hit == null || m.zIndex >= hit.zIndex)) hit = m;
        }
        return hit;
    }

    /** A drag of the map by (dx, dy) pixels. */
    void onPan(float dx, float dy, boolean first, boolean last) {
        if (first && statusListener != null) {
            MapStatus s = getMapStatus();
            statusListener.onMapStatusChangeStart(s);
            statusListener.onMapStatusChangeStart(s, OnMapStatusChangeListener.REASON_GESTURE);
        }
        if (dx != 0 || dy != 0) {
            target = projection.fromScreenLocation(new Point((int) (width() / 2f - dx), (int) (height() / 2f - dy)));
            view.invalidate();
            if (statusListener != null) statusListener.onMapStatusChange(getMapStatus());
        }
        if (last && statusListener != null) statusListener.onMapStatusChangeFinish(getMapStatus());
    }

    void markerDragged(Marker m, int phase) {
        if (markerDragListener == null) return;
        if (phase == 0) markerDragListener.onMarkerDragStart(m);
        else if (phase == 1) markerDragListener.onMarkerDrag(m);
        else markerDragListener.onMarkerDragEnd(m);
    }

    View view() { return view; }
}
