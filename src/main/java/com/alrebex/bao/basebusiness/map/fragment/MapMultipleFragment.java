/*
 * Each view creation makes a new TextureMapView and passes the fragment's resume, pause and
 * destroy calls on to it, so the map lives as long as the fragment's view. A listener set before
 * the view exists fires directly in onViewCreated. One set afterwards fires through a main-thread
 * post. getMapView and getBaiduMap return null before onCreateView and after onDestroyView.
 */
package com.alrebex.bao.basebusiness.map.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;

/**
 * A fragment holding one map view (several can live on one screen). The map is ready once the
 * fragment's view exists; a listener set later is told on the next turn of the main loop, as the
 * SDK reports a loaded map (so a caller can finish its setup, e.g. MapSimpleView2.setRunnable, first).
 */
public class MapMultipleFragment extends Fragment {

    public interface OnMapReadyListener {
        void onMapReady();
    }

    private TextureMapView mapView;
    private OnMapReadyListener onMapReadyListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new TextureMapView(inflater.getContext());
        return mapView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onMapReadyListener != null) onMapReadyListener.onMapReady();
    }

    public void setOnMapReadyListener(OnMapReadyListener listener) {
        onMapReadyListener = listener;
        // Posting instead of calling now lets the caller run the statements after this setter
        // before onMapReady. A null listener only clears the old one.
        if (mapView != null && listener != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(listener::onMapReady);
    }

    public TextureMapView getMapView() {
        return mapView;
    }

    public BaiduMap getBaiduMap() {
        return mapView == null ? null : mapView.getMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The view is destroyed and dropped here, so the next onCreateView builds a new map; a
        // BaiduMap fetched earlier belongs to the destroyed view.
        if (mapView != null) mapView.onDestroy();
        mapView = null;
        super.onDestroyView();
    }
}
