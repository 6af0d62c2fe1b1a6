/*
 * Provides the same map wrapper as MapSimpleView, but takes its map from a MapMultipleFragment in
 * the host activity, so setup happens in two phases. init inflates the layout, finds the fragment
 * and wires the buttons, and onMapReady, triggered by the fragment, gets the TextureMapView and
 * BaiduMap, configures them and then runs a pending Runnable. Camera moves and the zoom buttons
 * are gated by runsEnabled, and a main-thread Handler holds delayed moves; setRuns(false) and
 * destroy both clear the flag and drop anything queued. Helpers add markers, circles and
 * polylines, convert screen points to coordinates and fit the camera to a set of locations.
 */
package com.alrebex.bao.basebusiness.map;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.map.WinRound;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.map.fragment.MapMultipleFragment;
import com.alrebex.lib.commonkit.utils.DataUtils;

import lib.common.business.core.map.listener.MapStatusChangeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MapSimpleView2 extends FrameLayout {

    public interface MapChangedListener {
        void onLocateClick();

        void onMapStatusChanged(boolean isFinish, MapStatus status);
    }

    public Context context;
    public View rootView;

    /**
     * Selects which layout and fragment id init uses.
     */
    public boolean isNewHouse = false ;

    public ViewGroup zoomController;
    public View locationButton;
    public View zoomInButton;
    public View zoomOutButton;
    public MapChangedListener mapChangedListener;
    public TextureMapView textureMapView;
    public BaiduMap baiduMap;
    public MapMultipleFragment mapFragment;
    public FragmentManager fragmentManager;
    /**
     * Runs at the end of every onMapReady and is never cleared, so it runs again if the ready
     * callback fires again.
     */
    public Runnable pendingRunnable;

    /**
     * When false, zoom taps and the animate/move helpers do nothing; setRuns and destroy change
     * it.
     */
    public boolean runsEnabled = true;
    /**
     * Bound to the main looper so delayed camera moves run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Nothing is inflated here; init must be called before any other method, or the view fields
     * are still null.
     */
    public MapSimpleView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context , boolean isNewHouse){
        this.context = context ;
        this.isNewHouse = isNewHouse ;
        // context must be an AppCompatActivity, otherwise this cast throws, and the fragment must
        // be registered in that activity's support fragment manager.
        fragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();

        // isNewHouse false selects the map_simple_view_for_new_house layout and its fragment id;
        // true selects the old_house pair.
        if (!this.isNewHouse){
            rootView = LayoutInflater.from(this.context).inflate(R.layout.map_simple_view_for_new_house, this, true);
            mapFragment = (MapMultipleFragment)fragmentManager.findFragmentById(R.id.map_view_fragment_new_house);
        }else {
            rootView = LayoutInflater.from(this.context).inflate(R.layout.map_simple_view_for_old_house, this, true);
            mapFragment = (MapMultipleFragment)fragmentManager.findFragmentById(R.id.map_view_fragment_old_house);
        }

        // If the fragment is not found, onMapReady never runs and baiduMap and textureMapView stay
        // null.
        if (mapFragment != null){
            mapFragment.setOnMapReadyListener(()->{
                onMapReady();
            });
        }


        zoomController = rootView.findViewById(R.id.zoom_controller);
        locationButton = rootView.findViewById(R.id.iv_map_location);
        zoomInButton = rootView.findViewById(R.id.iv_zoom_in);
        zoomOutButton = rootView.findViewById(R.id.iv_zoom_out);

        zoomInButton.setOnClickListener(v -> {
            if (runsEnabled){
                baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());

            }
        });
        zoomOutButton.setOnClickListener(v ->{
            if (runsEnabled) {
                baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
            }
        });
        locationButton.setOnClickListener(v -> {
            if (mapChangedListener != null) {
                mapChangedListener.onLocateClick();
            }
        });
        setZoomControllerVisible(false);
    }


    /**
     * Must run after init and only once the fragment's map exists; setZoomControlsShown works here
     * only because textureMapView was just assigned.
     */
    public final void onMapReady(){
        textureMapView = mapFragment.getMapView();
        baiduMap = mapFragment.getBaiduMap();

        baiduMap.setMaxAndMinZoomLevel(18, 6);

        //默认隐藏zoom
        setZoomControlsShown(false);

        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeAdapter() {
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (mapChangedListener != null) {
                    mapChangedListener.onMapStatusChanged(true, mapStatus);
                }
            }
        });

        // The pending task runs after the zoom limits and status listener are set, so its camera
        // moves are subject to them.
        if (pendingRunnable != null) {
            pendingRunnable.run();
        }
    }

    /**
     * This class forwards no lifecycle calls to the map; pause and resume do nothing.
     */
    public void pause() {
    }

    public void resume() {
    }

    /**
     * Queued delayed moves are dropped and the flag cleared before detaching, so nothing posted
     * earlier runs afterwards. Unlike MapSimpleView, map listeners are not cleared and the map
     * view is not destroyed here. A ViewGroup parent is required.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        runsEnabled = false;
        if (mapChangedListener != null) {
            mapChangedListener = null;
        }
        ((ViewGroup) getParent()).removeView(MapSimpleView2.this);
        textureMapView = null;
    }



    public void setZoomControllerVisible(boolean display) {
        zoomController.setVisibility(display ? VISIBLE : GONE);
    }

    public void setZoomControlsShown(boolean display) {
        textureMapView.showZoomControls(display);
    }

    public void setMapChangedListener(MapChangedListener mapChangedListener) {
        this.mapChangedListener = mapChangedListener;
    }

    public void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener listener) {
        baiduMap.setOnMarkerClickListener(listener);
    }

    public void setOnMapClickListener(BaiduMap.OnMapClickListener listener) {
        baiduMap.setOnMapClickListener(listener);
    }

    public BaiduMap getMapController() {
        return baiduMap;
    }

    public void clearOverlays() {
        baiduMap.clear();
    }

    public float getZoom() {
        if (baiduMap.getMapStatus() != null) {
            return baiduMap.getMapStatus().zoom;
        }
        return 12.0f;
    }

    /**
     * runNow true jumps with setMapStatus, false animates; with runsEnabled false, nothing happens
     * either way.
     */
    public void animateToStatus(LatLng mapCenter, float zoom, boolean runNow) {
        MapStatus build = new MapStatus.Builder()
                .target(mapCenter)
                .zoom(zoom)
                .build();
        if (runsEnabled && runNow) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(build));
        } else if (runsEnabled) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build));
        }
    }


    public void animateTo(LatLng mapCenter, float zoom) {
        MapStatus build = new MapStatus.Builder()
                .target(mapCenter)
                .zoom(zoom)
                .build();
        if (runsEnabled) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build));
        }
    }

    /**
     * The bounds hold a single point, and only the last padding argument is non-zero, so the point
     * is fitted inside the map minus an inset on that one side.
     */
    public void animateToBounds(LatLng position, int padding) {
        final LatLngBounds bounds = new LatLngBounds.Builder()
                .include(position)
                .build();
        if (runsEnabled) {
            baiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newLatLngBounds(bounds, 0, 0 ,0, padding));
        }
    }
    
    
    /**
     * The first step animates to position at the absolute zoom. 288 ms later the padded
     * single-point fit from animateToBounds runs. The delayed step is posted even when runsEnabled
     * is false, but it checks the flag again when it runs, and setRuns(false) or destroy also
     * removes it from the handler.
     */
    public void animateToBoundsAndZoom(LatLng position, int padding, float zoom) {
        MapStatus status = new MapStatus.Builder().zoom(zoom).target(position).build();
        final LatLngBounds bounds = new LatLngBounds.Builder()
                .include(position)
                .build();
        if (runsEnabled) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        }
        handler.postDelayed(()->{
            if (runsEnabled) {
                baiduMap.animateMapStatus(
                        MapStatusUpdateFactory.newLatLngBounds(bounds, 0, 0 ,0, padding));
            }
        }, 288);
    }

    public void animateToLatLng(LatLng position) {
        if (runsEnabled) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(position));
        }
    }


    public List<Overlay> addOverlays(List<MarkerOptions> markerOptions) {
        clearOverlays();
        List<OverlayOptions> list = new ArrayList<>();
        list.addAll(markerOptions);
        //显示新的覆盖物
        return baiduMap.addOverlays(list);
    }

    public void setRunnable(Runnable runnable) {
        pendingRunnable = runnable;
    }

    /**
     * Turning the flag off cancels queued delayed moves; turning it back on does not restore them.
     */
    public void setRuns(boolean value) {
        runsEnabled = value;
        if (!value) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    
    /**
     * Anchor (0.5, 1) places the bottom centre of the icon on the coordinate.
     */
    public Marker addMarker(LatLng latlng, @DrawableRes int bitmap) {
        return addMarkerWithAnchor(latlng, bitmap, 0.5f, 1f);
    }


    /**
     * zIndex 1 draws markers above polylines from addPolyline, which use zIndex 0.
     */
    public Marker addMarkerWithAnchor(LatLng latlng, @DrawableRes int bitmap, float anchorX, float anchorY) {
        MarkerOptions options = new MarkerOptions().position(latlng).zIndex(1).anchor(anchorX, anchorY)
                .icon(BitmapDescriptorFactory.fromResource(bitmap));
        return (Marker) baiduMap.addOverlay(options);
    }


    public Circle addCircle(LatLng latlng, int fillColor, int strokeColor, int radius,
                            int strokeWidth) {
        OverlayOptions ooCircle = new CircleOptions().fillColor(fillColor).center(latlng)
                .stroke(new Stroke(strokeWidth, strokeColor)).radius(radius);
        return (Circle) baiduMap.addOverlay(ooCircle);
    }
    
    /**
     * Returns null, adding nothing, when DataUtils reports the list empty or it holds one point,
     * since a line needs at least two; callers must handle null.
     */
    public Polyline addPolyline(List<LatLng> points, int color, int weight) {
        if (DataUtils.isListEmpty(points) || points.size() == 1) {
            return null;
        }
        PolylineOptions polylineOptions = new PolylineOptions().width(weight)
                .color(color).zIndex(0).points(points);
        return (Polyline) baiduMap.addOverlay(polylineOptions);
    }

    /**
     * Always returns two entries: index 0 is the coordinate under mapLeftTop, index 1 the one
     * under mapRightBottom.
     */
    public List<LatLng> screenToLatLngs(Point mapLeftTop, Point mapRightBottom) {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(baiduMap.getProjection().fromScreenLocation(mapLeftTop));
        latLngs.add(baiduMap.getProjection().fromScreenLocation(mapRightBottom));
        return latLngs;
    }

    /**
     * Uses an instant fit only to measure a zoom level. It snapshots the current centre and zoom,
     * fits all locations into the window minus padding with setMapStatus, reads the resulting zoom
     * and clamps it to minZoom/maxZoom (0 disables that side). It then jumps back to the snapshot
     * and animates to the bounds' centre at the clamped zoom. Example: a fit giving 16.5 with
     * maxZoom 15 and minZoom 0 animates to zoom 15.
     */
    public void changeMapStatusWithPadding(List<LatLng> locations, int padding, float minZoom, float maxZoom) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng location : locations) {
            boundsBuilder.include(location);
        }

        MapStatus originState = baiduMap.getMapStatus();
        // Returns before any camera change if the map has no status yet.
        if (originState == null) {
            return;
        }
        LatLng originCenter = originState.bound.getCenter();
        float originZoom = getZoom();
        Log.i("TAG", "changeMapStatusWithLatLngPadding: robin===" + originCenter + "----" + originZoom);
        WinRound round = originState.winRound;
        // Size available for the fit, passed as height and width: a window spanning 0..1920 by
        // 0..1080 with padding 100 gives 1820 and 980.
        int bottom = round.bottom - round.top - padding;
        int right = round.right - round.left - padding;
        //LatLngBounds 将设置好的边界转换成LatLngBounds对象
        LatLngBounds latLngBounds = boundsBuilder.build();
        LatLng center = latLngBounds.getCenter();
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds, right, bottom);
        baiduMap.setMapStatus(statusUpdate);
        float zoomLevel = getZoom();
        if (minZoom != 0 && zoomLevel < minZoom) {
            //如果缩放层级小于minZoom，则将层级设置为minZoom
            zoomLevel = minZoom;
        }
        if (maxZoom != 0 && zoomLevel > maxZoom) {
            zoomLevel = maxZoom;
        }

        Log.i("TAG", "changeMapStatusWithLatLngPadding: robin===2 " + center + "----" + zoomLevel);
        // Jumps back from the measuring fit so the animation starts from the view the user had.
        // The fit at setMapStatus is not gated, so when runsEnabled is false both calls here do
        // nothing and the camera stays at the fitted, unclamped status.
        animateToStatus(originCenter, originZoom, true);
        Log.i("TAG", "changeMapStatusWithLatLngPadding: robin===3 " + getZoom());
        animateTo(center, zoomLevel);
        Log.i("TAG", "changeMapStatusWithLatLngPadding: robin===4 " + getZoom());

    }

}
