/*
 * Shows a building's location on a Baidu map, with nearby places grouped by category buttons, and
 * opens a navigation dialog when a marker without place data is tapped. ARouter fills the
 * Autowired extras in onCreate. initData then turns the city's lat and lng into mPosition, builds
 * the building marker, registers the map listeners and starts initPOI. NearbySearcher reports a
 * category index, which checks a radio button, and that button's label drives
 * PoiSearcher.searchNearby. Results replace the overlays kept in mAllOverlayList, and the first
 * result callback sets isMainMarkerInit, which draws the building marker after a delay. Tapping a
 * place marker swaps it for a selected style and shows an info window.
 */
package com.alrebex.bao.calreria.map

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.PoiInfo
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.map.MapContentView
import com.alrebex.bao.basebusiness.map.MapSimpleView
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.calreria.R
import com.app.business.base.map.NavDialog
import app.core.CommonUtils
import app.map.building.MapHouseUtils
import app.map.building.MapMarkerUtils
import app.map.search2.NearbySearcher
import app.map.search2.PoiSearcher
import app.map.building.ui.PeripheryInfoWindow
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 地图导航
 */
@Route(path = "/map/MapNavActivity")
class MapNavForCActivity : BaseUiActivity(), MapContentView.MapMarkerClickListener, MapContentView.MapContentTouchListener {
    @JvmField
    @Autowired(name = "map_navi_building_name")
    var mBuildingName: String? = null

    @JvmField
    @Autowired(name = "map_navi_building_address")
    var mBuildingAddress: String? = null

    /**
     * Nullable with a default of true; the export button in initContentView is added only when
     * this is exactly true, so null or false hides it.
     */
    @JvmField
    @Autowired(name = "map_navi_building_is_show")
    var mIsShow: Boolean? = true

    @JvmField
    @Autowired(name = "map_city_info")
    var mBuildingCity: CityInfo? = null

    /**
     * Reported through MapHouseUtils.trackBuildingClick, together with mBuildingCity and mFrom,
     * only when it is non-null.
     */
    @JvmField
    @Autowired(name = "MAP_BUILDING_BEAN_STRING")
    var mJson: String? = null

    @JvmField
    @Autowired(name = "MAP_FROM_STRING")
    var mFrom: String? = null

    /**
     * Set in initData from the city's lat and lng. While it is null, no nearby search runs, the
     * bounds leave out the building, and navigation receives null.
     */
    private var mPosition: LatLng? = null

    /**
     * 主图标
     */
    private var mMainMarker: MarkerOptions? = null

    /**
     * Delegated to MainMarkerObserver. Only the first switch from false to true schedules the
     * building marker; later assignments of true do nothing because the old value is already true.
     */
    private var isMainMarkerInit: Boolean by MainMarkerObserver(false)

    private var mPOIHelper: PoiSearcher? = null
    private val mInfoWindow = PeripheryInfoWindow()


    /**
     * 点击的Overlay
     */
    private var mCurrentClickOverlay: Overlay? = null

    /**
     * 当前选中的分类按钮id
     */
    private var mCurrentSelectViewId = -1

    /**
     * Holds the place overlays currently on the map. Selection swaps keep it in step by removing
     * the old overlay and adding its replacement, and removeAllMarker empties it.
     */
    private val mAllOverlayList = mutableListOf<Overlay>()

    /**
     * Bundle key under which each place marker's extras carry its PoiInfo. A tapped marker whose
     * extras lack it takes the navigation branch in onMarkerClick.
     */
    private val mKeyPart = "poi_bean"

    /**
     * 工具类
     */
    private var mUtil: NearbySearcher? = null

    /**
     * Runs the delayed building-marker add; onDestroy clears its pending callbacks.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val mNavDialog by lazy { NavDialog(this) }

    /**
     * Marker captured at drag start; its dragging is turned back on at finger up, and its icon is
     * freed in onDestroy.
     */
    private var mMarker: Marker? = null

    override fun getLayoutId(): Int = R.layout.activity_map_nav

    override fun initContentView() {
        super.initContentView()
        findViewById<MapSimpleView>(R.id.map_content_view)?.setZoomControlsShown(false)
        findViewById<MapSimpleView>(R.id.map_content_view)?.mapView?.showScaleControl(false)
        findViewById<MapSimpleView>(R.id.map_content_view)?.baiduMap?.uiSettings?.setCompassEnabled(false)
        // A check, made by the user or by onIndex in initPOI, records the id and searches near
        // mPosition, using the button's text as the keyword; any error is only printed.
        findViewById<RadioGroup>(R.id.bottom_select_group)?.setOnCheckedChangeListener { _, checkedId ->
            try {
                mCurrentSelectViewId = checkedId
                mPosition?.let { mPOIHelper?.searchNearby(findViewById<RadioButton>(checkedId)!!.text.toString(), it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (mIsShow == true) {
            val imageView = AppCompatImageView(this)
            imageView.setImageResource(R.mipmap.nav_icon_map_export)
            toolBar.addRightButton(imageView)
            imageView.setOnClickListener { MapMarkerUtils.trackBuildingPosition(mBuildingCity) }
        }
    }

    /**
     * Builds options for a place marker in the selected or unselected style, using the decor view
     * and the current category id. When it returns null, callers skip that place.
     */
    private fun createMarker(item: PoiInfo, isSelect: Boolean): MarkerOptions? {
        val decor = window.decorView as ViewGroup
        return MapMarkerUtils.createPeripheryMarker(item, isSelect, decor, mCurrentSelectViewId, mKeyPart)
    }

    /**
     *
     * 说明：初始化周边数据
     *
     */
    private fun initPOI() {
        /**
         * 初始化搜索工具类
         */
        mPOIHelper = PoiSearcher().also {
            it.setResultListener(object : PoiSearcher.PoiResultListener {
                // Clears every earlier place overlay, then fits the camera to a box holding
                // mPosition and each result's location.
                override fun onPoiFound(list: List<PoiInfo>) {
                    removeAllMarker()
                    val builder = LatLngBounds.Builder()
                    mPosition?.let {
                        builder.include(it)
                    }
                    for (p in list) {
                        builder.include(p.location)
                        // A place whose marker can't be built still widens the bounds but gets no
                        // overlay.
                        val marker = createMarker(p, false) ?: continue
                        findViewById<MapSimpleView>(R.id.map_content_view)?.addOverlay(marker)?.let { mAllOverlayList.add(it) }
                    }
                    findViewById<MapSimpleView>(R.id.map_content_view)?.animateToBounds(builder.build(), -0.3f)
                    // Either outcome flags the building marker for drawing; only the first flag
                    // has an effect.
                    isMainMarkerInit = true
                }

                // Clears the overlays, recenters on the building and shows a toast naming the
                // checked category. A missing button is caught here.
                override fun onPoiNotFound() {
                    try {
                        removeAllMarker()
                        mPosition?.let {
                            findViewById<MapSimpleView>(R.id.map_content_view)?.animateToCenter(it)
                        }
                        val textView = findViewById<RadioButton>(mCurrentSelectViewId)
                        ToastBao.showShort("没找到附近的${textView!!.text}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    isMainMarkerInit = true
                }
            })
        }

        // Only the onIndex callback below hides this dialog.
        showLoadingDialog()

        // The searcher yields a category index. 228 ms later the dialog is hidden, the button at
        // that index is checked (which starts the nearby search through the check listener), and
        // the searcher is stopped. An index past the last button checks nothing.
        mUtil = NearbySearcher().apply {
            this.search(this@MapNavForCActivity, mPosition, object : NearbySearcher.SearchListener {
                override fun onIndex(index: Int) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideLoadingDialog()
                        findViewById<RadioGroup>(R.id.bottom_select_group)?.let {
                            val childView = it.getChildAt(index) ?: return@let
                            val id = childView.id
                            findViewById<RadioGroup>(R.id.bottom_select_group)?.check(id)
                        }
                        mUtil?.stop()
                    }, 228)
                }
            })
        }
    }

    /**
     * 删除所有给你marker
     */
    private fun removeAllMarker() {
        // The selection and the info window are dropped before the overlays go, so no reference to
        // a removed overlay remains.
        mCurrentClickOverlay = null
        findViewById<MapSimpleView>(R.id.map_content_view)?.mapController?.let { mInfoWindow.hideWindow(it) }
        for (it in mAllOverlayList) {
            it.remove()
        }
        mAllOverlayList.clear()
    }


    /**
     * 数据
     */
    override fun initData() {

        // Without a city the activity finishes at once.
        mBuildingCity?.let {
            // 设置标题
            try {
                setHeadTitle(mBuildingName + getString(R.string.periphery))
                val lat = it.lat.toDouble()
                val lng = it.lng.toDouble()
                val latlng = LatLng(lat, lng)
                mPosition = latlng
                val decor = window.decorView
                val market = MapMarkerUtils.createBuildingMarker(this, latlng, decor as ViewGroup, mBuildingName, mBuildingAddress)
                // Listeners are registered only when the building marker builds. Otherwise places
                // still load, but taps and drags go unhandled.
                if (market != null) {
                    mMainMarker = market
                    setMapListeners()
                    // 移动到这个点
                    findViewById<MapSimpleView>(R.id.map_content_view)?.animateToStatus(market.position, 17f)
                }

                initPOI()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 点击事件上传
            mJson?.let { h -> it?.let { it1 -> MapHouseUtils.trackBuildingClick(h, it1, mFrom) } }

            return
        }
        this.finish()
    }

    /**
     * 初始化监听事件
     */
    private fun setMapListeners() {
        // Forwards every touch so that finger up can re-enable dragging.
        findViewById<MapSimpleView>(R.id.map_content_view)?.setOnMapTouchListener(object : BaiduMap.OnMapTouchListener {
            override fun onTouch(event: MotionEvent) {
                onMapContentTouch(event)
            }
        })
        // Forwards non-null markers to this activity's onMarkerClick.
        findViewById<MapSimpleView>(R.id.map_content_view)?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker?): Boolean {
                marker?.let { this@MapNavForCActivity.onMarkerClick(marker) }
                return false
            }
        })
        // A tap on empty map or on a base-map place clears the selection.
        findViewById<MapSimpleView>(R.id.map_content_view)?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                resetSelectMarker()
            }

            override fun onMapPoiClick(mapPoi: MapPoi?) {
                resetSelectMarker()
            }

        })
        // Starting a drag copies the building address to the clipboard, snaps the marker back to
        // mPosition and blocks further dragging. The marker is kept so onMapContentTouch can allow
        // dragging again.
        findViewById<MapSimpleView>(R.id.map_content_view)?.mapController?.setOnMarkerDragListener(object : BaiduMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker?) {
                CommonUtils.copyToClipboard(this@MapNavForCActivity, mBuildingAddress)
                marker?.apply {
                    this.position = mPosition
                    this.isDraggable = false
                }
                this@MapNavForCActivity.mMarker = marker
            }

            override fun onMarkerDrag(marker: Marker?) {

            }

            override fun onMarkerDragEnd(marker: Marker?) {

            }
        })
    }


    /**
     * Pending posts are cancelled first so the delayed building-marker add can't reach a destroyed
     * map. The searchers are released and the dragged marker's icon is freed before the map itself
     * is destroyed.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        mPOIHelper?.release()
        mUtil?.stop()
        mMarker?.icon?.recycle()
        mMarker?.icon?.clearCache()
        findViewById<MapSimpleView>(R.id.map_content_view)?.destroy()
        super.onDestroy()
    }

    /**
     * Finger up makes the last dragged marker draggable again, so the next drag copies the address
     * once more.
     */
    override fun onMapContentTouch(event: MotionEvent) {
        if (event?.action == MotionEvent.ACTION_UP) {
            mMarker?.isDraggable = true
        }
    }

    /**
     * 抑制空指针类型转换警告
     */
    override fun onMarkerClick(marker: Marker) {
        // Markers that carry a PoiInfo get the info window and the selected style; any other
        // marker opens or refreshes the navigation dialog.
        if (isFinishing || isDestroyed) return
        val bundle: Bundle? = marker.extraInfo
        val item: PoiInfo? = bundle?.getParcelable(mKeyPart)
        if (item != null) {
            // 弹出弹窗
            val height = marker.icon?.bitmap?.height?.takeIf { it > 0 } ?: 100
            findViewById<MapSimpleView>(R.id.map_content_view)?.mapController?.let { mInfoWindow.showWindow(this, item.location, it, MapMarkerUtils.buildPoiLabel(item, mPosition), height) }
            // 变换marker样式
            mCurrentClickOverlay?.let { marker ->
                val bun = marker.extraInfo
                val selectedPoi = bun?.getParcelable<PoiInfo>(mKeyPart)
                // Tapping the place that is already selected stops here, after the window is
                // reopened. Otherwise the previous selection is redrawn in the unselected style.
                if (TextUtils.equals(selectedPoi?.uid, item.uid)) {
                    return
                }
                selectedPoi?.let { createMarker(it, false) }?.let {
                    mCurrentClickOverlay?.remove()
                    mCurrentClickOverlay?.let(mAllOverlayList::remove)
                    findViewById<MapSimpleView>(R.id.map_content_view)?.addOverlay(it)?.let(mAllOverlayList::add)
                }
            }
            // 找到这个marker进行切换
            var currentOverlay: Overlay? = null
            // Scans a copy of the list for the overlay whose place uid matches the tapped one; if
            // several match, the last one wins.
            mAllOverlayList.map { it }.forEach { overlay ->
                val bun = overlay.extraInfo
                val overlayPoi = bun.getParcelable<PoiInfo>(mKeyPart)
                overlayPoi?.takeIf { TextUtils.equals(item.uid, it.uid) }?.let {
                    currentOverlay = overlay
                }
            }
            // The match is replaced by a selected-style marker, which becomes
            // mCurrentClickOverlay. If that marker can't be built, the old overlay stays and
            // nothing is recorded as selected.
            currentOverlay?.let { currentMarker ->
                createMarker(item, true)?.let {
                    currentMarker.remove()
                    mAllOverlayList.remove(currentMarker)
                    findViewById<MapSimpleView>(R.id.map_content_view)?.addOverlay(it)?.let {
                        mAllOverlayList.add(it)
                        mCurrentClickOverlay = it
                    }
                }
            }
        } else {
            // A dialog that is already showing is refreshed with mPosition instead of being shown
            // again.
            if (mNavDialog?.takeIf { it.isShowing }?.also {
                        it.refreshNavigation(mPosition)
                    } != null) return
            mNavDialog.showNavigation(mPosition)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are injected first because initContentView reads mIsShow and initData reads the
        // building fields.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }


    override fun onPause() {
        super.onPause()
        // Pauses and resumes the map along with the activity.
        findViewById<MapSimpleView>(R.id.map_content_view)?.pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapSimpleView>(R.id.map_content_view)?.resume()
    }

    /**
     * Redraws the selected place in the unselected style and always hides the info window, even
     * when nothing is selected. If the unselected marker can't be built, the selected one stays on
     * the map.
     */
    fun resetSelectMarker() {
        mCurrentClickOverlay?.let { marker ->
            val bun = marker.extraInfo
            val item = bun?.getParcelable<PoiInfo>(mKeyPart)
            item?.let { createMarker(it, false) }?.let {
                mCurrentClickOverlay?.remove()
                mCurrentClickOverlay?.let(mAllOverlayList::remove)
                mCurrentClickOverlay = null
                findViewById<MapSimpleView>(R.id.map_content_view)?.addOverlay(it)?.let(mAllOverlayList::add)
            }
        }
        findViewById<MapSimpleView>(R.id.map_content_view)?.mapController?.let { mInfoWindow.hideWindow(it) }
    }

    private inner class MainMarkerObserver(initialValue: Boolean) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Only a change from false to true schedules the add. 680 ms later the building marker
            // goes onto the map controller, outside mAllOverlayList, so removeAllMarker leaves it
            // in place.
            if (!oldValue && newValue) {
                mHandler.postDelayed({
                    findViewById<MapSimpleView>(R.id.map_content_view)?.mapController?.addOverlay(mMainMarker)
                }, 680)
            }
        }
    }
}
