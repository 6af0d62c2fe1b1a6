/*
 * Wraps a Baidu MapView in a ConstraintLayout and forwards the map's events to four optional
 * listener interfaces. init adds the MapView at full size, takes its map as the controller and
 * registers this view as the map's status-change, marker-click, click and touch listener. The
 * padding and zoom setters act on that controller, and getMapController exposes it for anything
 * else. Each finished status change is compared with the previous zoom, so listeners learn whether
 * the zoom moved or only the position did.
 */
package com.alrebex.bao.basebusiness.map

import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import kotlin.math.abs

class MapContentView protected constructor() : ConstraintLayout(app.context.AppContext.getContext()),
    BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapClickListener, BaiduMap.OnMapTouchListener {

    /**
     * The map of the MapView this view holds; assigned in init, before any setter or getter here.
     */
    private lateinit var mMapController: BaiduMap
    /**
     * Zoom from the last finished status change; it starts at 0, so the first finished change
     * reports zoomChanged true unless the map's zoom is within 1e-6 of 0.
     */
    private var zoomLevel: Float = 0f

    /**
     * All four listeners start as null, and events for an unset listener are dropped.
     */
    var mapChangedListener: MapChangedListener? = null
    var mapMarkerClickListener: MapMarkerClickListener? = null
    var mapContentClickListener: MapContentClickListener? = null
    var mapContentTouchListener: MapContentTouchListener? = null

    init {
        // A MapView fills this view; its map is the controller, and this view hears the map's
        // status changes, marker and map clicks and touches for the listeners above.
        val mapView = MapView(context)
        addView(mapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mMapController = mapView.map
        mMapController.setOnMapStatusChangeListener(this)
        mMapController.setOnMarkerClickListener(this)
        mMapController.setOnMapClickListener(this)
        mMapController.setOnMapTouchListener(this)
    }

    fun setMapViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
        mMapController.setViewPadding(left, top, right, bottom)
    }

    fun setMapPadding(padding: Int) {
        // Applies the same value to all four sides of the map's view padding.
        setMapViewPadding(padding, padding, padding, padding)
    }

    fun setMapZoom(zoom: Float) {
        // Only zoom is set on the status; if the factory returns null, update?.run skips the
        // change.
        val builder = MapStatus.Builder()
        builder.zoom(zoom)
        val update = MapStatusUpdateFactory.newMapStatus(builder.build())
        update?.run {
            mMapController.setMapStatus(this)
        }
    }

    fun getMapCenter(): LatLng {
        return mMapController.mapStatus.target
    }

    fun getMapController(): BaiduMap {
        return mMapController
    }

    override fun onMapClick(lng: LatLng?) {
        mapContentClickListener?.onMapContentClick(lng)
    }

    override fun onMapPoiClick(poi: MapPoi?) {
        // A POI click reaches the same callback as a plain map click, passing the POI's position,
        // or null if the POI itself is null.
        mapContentClickListener?.onMapContentClick(poi?.position)
    }

    /**
     * Start and in-progress changes are ignored; only onMapStatusChangeFinish reaches a listener.
     */
    override fun onMapStatusChangeStart(status: MapStatus?) {}

    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {}

    override fun onMapStatusChange(status: MapStatus?) { }

    override fun onMapStatusChangeFinish(status: MapStatus?) {
        // A null status is skipped entirely, leaving zoomLevel unchanged.
        if(status != null) {
            // Uses a tolerance instead of exact equality: 15.0 then 15.0000005 differ by 5e-7, so
            // zoomChanged is false; 15.0 then 16.0 gives true.
            val zoomChanged = abs(zoomLevel - status.zoom) > 1e-6f
            zoomLevel = status.zoom
            mapChangedListener?.onMapStatusFinished(zoomChanged, status)
        }
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        // A null marker is never forwarded, so MapMarkerClickListener always receives a non-null
        // Marker.
        marker?.run { mapMarkerClickListener?.onMarkerClick(this) }
        // Returns false whether or not a listener is set or handles the click.
        return false
    }

    override fun onTouch(event: MotionEvent) {
        // Every touch event is passed on unchanged.
        mapContentTouchListener?.onMapContentTouch(event)
    }

    interface MapContentTouchListener {
        fun onMapContentTouch(event: MotionEvent)
    }

    interface MapChangedListener {
        /**
         * In this class, status is always non-null when this is called, because null statuses are
         * dropped before the call.
         */
        fun onMapStatusFinished(zoomChanged: Boolean, status: MapStatus?)
    }

    interface MapMarkerClickListener {
        fun onMarkerClick(marker: Marker)
    }

    interface MapContentClickListener {
        fun onMapContentClick(latLng: LatLng?)
    }
}
