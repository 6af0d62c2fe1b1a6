/*
 * Shows one building on a map for navigation. ARouter fills the intent fields before the base
 * onCreate runs. initData turns the city's coordinates into a marker drawn from an inflated info
 * view, centres the map on it, adds the overlay after a delay, and then wires the touch, click and
 * drag listeners. A marker click opens or refreshes a navigation dialog at the stored position.
 * Starting a drag copies the address to the clipboard, puts the marker back and stops dragging
 * until the next touch-up allows it again, so the marker never moves. The map view pauses, resumes
 * and is destroyed with the activity.
 */
package com.alrebex.bao.calreria.map

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.map.MapContentView
import com.alrebex.bao.basebusiness.map.MapSimpleView
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.calreria.R
import app.core.CommonUtils
import app.routing.ARouterUtil
import app.map.building.MapHouseUtils
import com.app.business.base.map.NavDialog

/**
 * <li>文件：[MapNavForBActivity]</li>
 * <li>说明：B端地图导航</li>
 */
@Route(path = "/map/MapNaviActivity")
class MapNavForBActivity : BaseUiActivity(), MapContentView.MapMarkerClickListener, MapContentView.MapContentTouchListener {

    @Autowired(name = "map_navi_building_name")
    @JvmField
    var mBuildingName: String? = null

    @Autowired(name = "map_navi_building_address")
    @JvmField
    var mBuildingAddress: String? = null

    @Autowired(name = "map_city_info")
    @JvmField
    var mBuildingCity: CityInfo? = null

    @Autowired(name = "MAP_BUILDING_BEAN_STRING")
    @JvmField
    var mJson: String? = null

    @Autowired(name = "MAP_FROM_STRING")
    @JvmField
    var mFrom: String? = null

    /**
     * Set only when a drag starts. It is used to allow dragging again on touch-up and to release
     * the icon on destroy, and stays null until the first drag.
     */
    private var mMarker: Marker? = null
    /**
     * Parsed from the city in initData. It stays null if parsing throws, and the dialog then gets
     * null.
     */
    private var mPosition: LatLng? = null
    /**
     * Posts the overlay task on the UI thread. onDestroy clears it, so a task still pending does
     * not outlive the activity.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Looks up the map view only when it runs, so nothing is added if the view is gone. Until it
     * runs or is removed, it holds the activity.
     */
    private class MarkerOverlayTask(private val options: MarkerOptions, private val activity: MapNavForBActivity) : Runnable {
        override fun run() {
            activity.findViewById<MapSimpleView>(R.id.map_content_view)?.mapController?.addOverlay(options)
        }
    }

    /**
     * Lazy, so the dialog is only built on the first marker click.
     */
    private val mNavDialog: NavDialog by lazy { NavDialog(this) }


    /**
     * Returns null for a null position. Otherwise it inflates the info layout against the decor
     * view without attaching it, fills in the name and address, and turns the view into the marker
     * bitmap. Draggable must be true or the drag-start hook never fires.
     */
    private fun createMarker(context: Context, lng: LatLng?): MarkerOptions? {
        return if (lng != null) {
            LayoutInflater.from(context).inflate(R.layout.view_map_navi_info, window.decorView as ViewGroup, false).apply {
                findViewById<TextView>(R.id.map_building_name).text = mBuildingName
                findViewById<TextView>(R.id.map_building_address).text = mBuildingAddress
            }.let { view ->
                MarkerOptions()
                        .position(lng)
                        .zIndex(1)
                        .draggable(true)
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .icon(BitmapDescriptorFactory.fromView(view))
            }
        } else {
            null
        }
    }

    /**
     * Called only once a marker has been built, so the listeners never see a map without the
     * building marker.
     */
    private fun setMapListeners() {
        findViewById<MapSimpleView>(R.id.map_content_view)?.setOnMapTouchListener(BaiduMap.OnMapTouchListener {
            onMapContentTouch(it)
        })
        findViewById<MapSimpleView>(R.id.map_content_view)?.setOnMarkerClickListener(BaiduMap.OnMarkerClickListener {
            it?.also(this::onMarkerClick)
            false
        })
        findViewById<MapSimpleView>(R.id.map_content_view)?.mapController?.setOnMarkerDragListener(object : BaiduMap.OnMarkerDragListener {
            override fun onMarkerDrag(marker: Marker?) {

            }

            override fun onMarkerDragEnd(marker: Marker?) {

            }

            // Dragging serves only as a trigger. It copies the address, snaps the marker back to
            // mPosition and locks it, and keeps the marker for the touch-up handler.
            override fun onMarkerDragStart(marker: Marker?) {
                CommonUtils.copyToClipboard(this@MapNavForBActivity, mBuildingAddress)
                marker?.apply {
                    position = mPosition
                    isDraggable = false
                }
                mMarker = marker
            }
        })
    }

    /**
     * Does nothing when no city is known and returns that city either way.
     */
    private fun toMapBuildingActivity(): CityInfo? {
        mBuildingCity?.also { cityInfo ->
            ARouterUtil.openBuildingMap(cityInfo, "楼盘位置")
        }
        return mBuildingCity
    }

    /**
     * 绑定布局id
     */
    override fun getLayoutId(): Int = R.layout.activity_map_navi

    /**
     * Hides the scale bar, zoom buttons and compass. Each lookup is null-safe in case the layout
     * lacks the map view.
     */
    override fun initContentView() {
        super.initContentView()

        setHeadTitle(R.string.map_navi_title)

        findViewById<MapSimpleView>(R.id.map_content_view)?.mapView?.showScaleControl(false)
        findViewById<MapSimpleView>(R.id.map_content_view)?.setZoomControlsShown(false)
        findViewById<MapSimpleView>(R.id.map_content_view)?.baiduMap?.uiSettings?.setCompassEnabled(false)
        findViewById<AppCompatTextView>(R.id.button_map_building)?.setOnClickListener { toMapBuildingActivity() }
    }

    /**
     * The city is required, and without it the page closes. For example, lat "31.2" and lng
     * "121.4" give LatLng(31.2, 121.4). A null or non-numeric value throws and is caught, so no
     * marker or listeners are set up.
     */
    override fun initData() {
        if (mBuildingCity != null) {
            try {
                mPosition = LatLng(mBuildingCity!!.lat!!.toDouble(), mBuildingCity!!.lng!!.toDouble())

                createMarker(this, mPosition)?.also { options ->

                    findViewById<MapSimpleView>(R.id.map_content_view)?.setCenterAndZoom(options.position, 17.0f)

                    // The map is centred at zoom 17 first, and the marker is added 800 ms later.
                    mHandler.postDelayed(MarkerOverlayTask(options, this), 800)

                    setMapListeners()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Tracking runs whenever the JSON is present, even if the marker setup failed.
            mJson?.also {
                MapHouseUtils.trackBuildingClick(it, mBuildingCity, mFrom)
            }
        } else {
            finish()
        }
    }

    /**
     * Inject comes before super.onCreate so the fields are filled before the base class runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The pending overlay task is removed first so it cannot touch the map after it is destroyed.
     * Then the dragged marker's icon is released and the map view is destroyed.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        mMarker?.icon?.recycle()
        mMarker?.icon?.clearCache()
        findViewById<MapSimpleView>(R.id.map_content_view)?.destroy()
        super.onDestroy()
    }

    /**
     * A touch-up allows dragging again on the marker locked at drag start. Before any drag mMarker
     * is null and nothing happens.
     */
    override fun onMapContentTouch(event: MotionEvent) {
        event?.also {
            if (it.action == MotionEvent.ACTION_UP) {
                mMarker?.isDraggable = true
            }
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed. An open dialog is refreshed rather than
     * shown a second time.
     */
    override fun onMarkerClick(marker: Marker) {
        if (!isFinishing && !isDestroyed) {
            mNavDialog.takeIf { it.isShowing }?.also {
                mNavDialog.refreshNavigation(mPosition)
            } ?: mNavDialog.showNavigation(mPosition)

        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapSimpleView>(R.id.map_content_view)?.pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapSimpleView>(R.id.map_content_view)?.resume()
    }
}
