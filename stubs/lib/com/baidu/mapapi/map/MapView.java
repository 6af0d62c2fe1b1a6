// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain map view: a flat background with the overlays drawn on it (no tiles). Taps go to the
 * marker under the finger or to the map; drags move the map (or a draggable marker).
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true, scaleControlShown = true, paused;
    private float downX, downY, lastX, lastY;
    private boolean moved;
    private Marker dragging;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        setClickable(true);
    }

    public BaiduMap getMap() { return map; }

    /**
     * Both flags are only recorded and no controls are drawn, unlike the SDK, which shows zoom
     * buttons and a scale bar.
     */
    public void showZoomControls(boolean show) { zoomControlsShown = show; }

    public boolean isZoomControlsShown() { return zoomControlsShown; }

    public void showScaleControl(boolean show) { scaleControlShown = show; }

    /**
     * The paused flag is read nowhere, so drawing and touch go on as before, unlike the SDK, which
     * pauses and resumes its rendering here.
     */
    public void onResume() { paused = false; }

    public void onPause() { paused = true; }

    public void onDestroy() { map.clear(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection p = map.getProjection();
        for (Overlay o : map.getOverlays()) {
            if (!o.visible) continue;
            if (o instanceof Polyline) {
                Polyline l = (Polyline) o;
                paint.setColor(l.color);
                paint.setStrokeWidth(l.width);
                for (int i = 1; i < l.points.size(); i++) {
                    Point a = p.toScreenLocation(l.points.get(i - 1)), b = p.toScreenLocation(l.points.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            } else if (o instanceof Circle) {
                Circle c = (Circle) o;
                Point at = p.toScreenLocation(c.center);
                Point edge = p.toScreenLocation(new LatLng(c.center.latitude, c.center.longitude + c.radius / 111320.0 / Math.cos(Math.toRadians(c.center.latitude))));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(c.fillColor);
                canvas.drawCircle(at.x, at.y, Math.abs(edge.x - at.x), paint);
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                if (m.icon == null || m.icon.bitmap == null) continue;
                Point at = p.toScreenLocation(m.position);
                canvas.drawBitmap(m.icon.bitmap, at.x - m.icon.bitmap.getWidth() * m.anchorX, at.y - m.icon.bitmap.getHeight() * m.anchorY, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        map.onTouch(e);
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                moved = false;
                Marker m = map.markerAt(e.getX(), e.getY());
                dragging = m != null && m.draggable ? m : null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(e.getX() - downX, e.getY() - downY) < slop) return true;
                if (dragging != null) {
                    dragging.position = map.getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY()));
                    map.markerDragged(dragging, moved ? 1 : 0);
                    invalidate();
                } else {
                    map.onPan(e.getX() - lastX, e.getY() - lastY, !moved, false);
                }
                moved = true;
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    map.onTap(e.getX(), e.getY());
                    performClick();
                } else if (dragging != null) {
                    map.markerDragged(dragging, 2);
                } else {
                    map.onPan(0, 0, false, true);
                }
                dragging = null;
                return true;
            // Second-finger and other actions land here and do nothing, unlike the SDK, whose map
            // zooms and rotates with two fingers.
            default:
                return true;
        }
    }
}
