/*
 * Wraps a Baidu MapView in a FrameLayout and configures it once at construction: zoom is limited
 * to levels 6–18, the compass and the overlook and rotate gestures are off, and both the SDK zoom
 * controls and the layout's own zoom bar start hidden. The custom zoom buttons animate the map
 * directly, while locate taps and finished status changes go to the single MapChangedListener
 * field. The host must forward pause, resume and destroy from its lifecycle, and destroy must be
 * the last call because it nulls mapView.
 */
package com.alrebex.bao.basebusiness.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.map.MapController;
import com.alrebex.bao.basebusiness.R;

import lib.common.business.core.map.listener.MapStatusChangeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示地图
 */

public class MapSimpleView extends FrameLayout {

    /**
     * onLocateClick fires on the locate button; onMapStatusChanged is only called from the finish
     * callback below, so isFinish is always true here.
     */
    public interface MapChangedListener {
        void onLocateClick();
        void onMapStatusChanged(boolean isFinish, MapStatus status);
    }


    public View rootView;
    public ViewGroup zoomController;
    public View locationButton;
    public View zoomInButton;
    public View zoomOutButton;
    public MapChangedListener mapChangedListener;
    public MapView mapView;
    public BaiduMap baiduMap;

    public MapSimpleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // With attachToRoot true, inflate returns the root passed in, so rootView is this view
        // itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.map_simple_view, this, true);
        mapView = rootView.findViewById(R.id.map_view);
        baiduMap = mapView.getMap();

        zoomController = rootView.findViewById(R.id.zoom_controller);
        locationButton = rootView.findViewById(R.id.iv_map_location);
        zoomInButton = rootView.findViewById(R.id.iv_zoom_in);
        zoomOutButton = rootView.findViewById(R.id.iv_zoom_out);
        // Arguments are max then min: the user can zoom from level 6 out to level 18 in.
        baiduMap.setMaxAndMinZoomLevel(18, 6);

        //默认隐藏zoom
        setZoomControlsShown(false);

        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        zoomInButton.setOnClickListener(v -> baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn()));
        zoomOutButton.setOnClickListener(v -> baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut()));
        locationButton.setOnClickListener(v -> {
            if (mapChangedListener != null) {
                mapChangedListener.onLocateClick();
            }
        });

        // Only the finish callback is overridden, so the listener hears about a camera change once
        // it ends, not while it is moving.
        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeAdapter() {
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (mapChangedListener != null) {
                    mapChangedListener.onMapStatusChanged(true, mapStatus);
                }
            }
        });


        // The custom zoom bar stays hidden until a caller shows it through
        // setZoomControllerVisible.
        setZoomControllerVisible(false);
    }

    public void pause() {
        mapView.onPause();
    }

    public void resume() {
        mapView.onResume();
    }

    /**
     * The view must still have a ViewGroup parent, since the cast and removeView below need one.
     */
    public void destroy() {
        if (mapChangedListener != null) {
            mapChangedListener = null;
        }
        baiduMap.setOnMapClickListener(null);
        baiduMap.setOnMapTouchListener(null);
        baiduMap.setOnMarkerClickListener(null);
        baiduMap.setOnMapStatusChangeListener(null);
        ((ViewGroup) getParent()).removeView(MapSimpleView.this);
        // Clears listeners on the SDK's internal controller; failures are only printed so that
        // mapView.onDestroy still runs.
        try {
            MapController mapController = baiduMap.getGLMapView().getController();
            mapController.setMapRenderModeChangeListener(null);
            mapController.setMapViewInterface(null);
            mapController.mListeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapView.onDestroy();
        // After this, pause, resume and setZoomControlsShown must not be called because they
        // dereference mapView.
        mapView = null;
    }


    public void setLocationButtonVisible(boolean display) {
        locationButton.setVisibility(display ? VISIBLE : GONE);
    }

    public void setZoomControllerVisible(boolean display) {
        zoomController.setVisibility(display ? VISIBLE : GONE);
    }

    public void setZoomControlsShown(boolean display) {
        mapView.showZoomControls(display);
    }

    public BaiduMap getBaiduMap() {
        return baiduMap;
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

    public void setOnMapTouchListener(BaiduMap.OnMapTouchListener listener) {
        baiduMap.setOnMapTouchListener(listener);
    }

    /**
     * Returns the same BaiduMap as getBaiduMap, not the SDK MapController.
     */
    public BaiduMap getMapController() {
        return baiduMap;
    }

    public void clearOverlays() {
        baiduMap.clear();
    }


    public Overlay addOverlay(MarkerOptions markerOptions) {
        return baiduMap.addOverlay(markerOptions);
    }

    /**
     * Returns 12 while the map has no status yet.
     */
    public float getZoom() {
        if (baiduMap.getMapStatus() != null) {
            return baiduMap.getMapStatus().zoom;
        }
        return 12.0f;
    }

    /**
     * Jumps without animation; animateToStatus is the animated version.
     */
    public void setCenterAndZoom(LatLng mapCenter, float zoom) {
        MapStatus build = new MapStatus.Builder()
                .target(mapCenter)
                .zoom(zoom)
                .build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(build));
    }

    /**
     * zoom is a relative change applied after fitting the bounds, not an absolute level: passing
     * -1 ends one level further out than the fitted view.
     */
    public void animateToBounds(LatLngBounds mBounds, float zoom) {
        //先移动中心点
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(mBounds));
        //缩放
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomBy(zoom));
    }

    public void animateToStatus(LatLng mapCenter, float zoom) {
        MapStatus build = new MapStatus.Builder()
                .target(mapCenter)
                .zoom(zoom)
                .build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build));
    }

    public void animateToCenter(LatLng latLng) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }


    /**
     * Replaces rather than appends: every overlay is cleared first, including those added through
     * addOverlay. The copy is needed because addOverlays takes List<OverlayOptions>, and a
     * List<MarkerOptions> cannot be passed as one.
     */
    public List<Overlay> addOverlays(List<MarkerOptions> markerOptions) {
        clearOverlays();
        List<OverlayOptions> list = new ArrayList<>();
        list.addAll(markerOptions);
        //显示新的覆盖物
        return baiduMap.addOverlays(list);
    }



}
