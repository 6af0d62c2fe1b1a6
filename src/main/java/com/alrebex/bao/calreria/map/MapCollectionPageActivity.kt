/*
 * Shows the user's collected buildings as markers on a map, and a bottom sheet card for the
 * selected one. initData starts a query through MarkerManager; when onGetBuildingInfo fires, the
 * camera fits all buildings, the markers are drawn, and a map-change listener is attached after a
 * delay. refreshLevel turns the zoom into either grouped markers or single building markers, so
 * every camera move redraws the overlays. Tapping a marker either zooms into a finer tier or
 * highlights one building in mCurrentMarker. Hiding the sheet by any route clears that highlight
 * through the sheet callback.
 */
package com.alrebex.bao.calreria.map

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.analytics.PageInfo
import com.app.business.base.map.NavDialog
import app.routing.ARouterUtil
import app.map.building.MapHouseUtils
import app.map.marker.MarkerManager
import app.map.search2.MapBuildingUtils
import app.map.search2.ZoomLevelHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.alrebex.bao.basebusiness.event.UpdateCollectEvent
import com.alrebex.bao.basebusiness.map.MapSimpleView
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapAreaBuildingBean
import com.alrebex.bao.calreria.map.bean.MapBuildingBean
import com.alrebex.bao.calreria.map.bean.MapCityBuildingsBean
import com.alrebex.bao.calreria.map.bean.MapProvinceBean
import com.alrebex.bao.calreria.map.bean.MapSimpleBuildingBean
import com.alrebex.bao.calreria.map.view.MapBuildingInfoView
import com.alrebex.lib.commonkit.utils.DataUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的收藏
 */
@PageInfo(name = "我的收藏")
@Route(path = "/map/MapCollectionPage")
class MapCollectionPageActivity : BaseUiActivity(), MarkerManager.MarkerCallback {

    /**
     * Assigned in initContentView, and many later calls use !!, so the data callbacks must only
     * run after the content view is set up.
     */
    private var mSimpleView: MapSimpleView? = null
    private var mInfoView: MapBuildingInfoView? = null
    /**
     * Built from mInfoView in initContentView. Its hidden state is the single point where the
     * highlighted marker gets reset.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<MapBuildingInfoView>? = null

    /**
     * The one highlighted building marker. It is restored by resetCurrentMarker before another
     * marker takes its place.
     */
    private var mCurrentMarker: Marker? = null

    private val mPresenter = MarkerManager()
    private val mLevelControl = ZoomLevelHandler()
    /**
     * Delays the first refresh and the attaching of the map listener. Only onDestroy cancels its
     * posts.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the delayed overlay adds. preClearMap and markerDataEmpty cancel them, so a stale
     * add from an older refresh can't land after a newer clear.
     */
    private val mMapHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so the dialog is only built on the first navigation tap.
     */
    private val mNavDialog: NavDialog by lazy {
        NavDialog(this)
    }

    /**
     * 处理marker点击后的操作
     * @param list  添加的marker集合
     */
    private fun handleClickMarker(
        list: MutableList<MarkerOptions>,
        animate: Boolean,
        zoom: Float,
        latLng: LatLng?,
        prodId: String?
    ) {
        // 是否需要缩放地图
        if (animate) {
            // With one marker the camera goes to that marker rather than to latLng. If latLng is
            // null the camera stays put, but the overlays are still added after the delay.
            if (latLng != null && mSimpleView != null) {
                if (list.size == 1) {
                    mSimpleView!!.animateToStatus(list[0].position, zoom)
                } else {
                    mSimpleView!!.animateToStatus(latLng, zoom)
                }
            }
            // Overlays are added 680 ms after the animation starts. A later refresh that clears
            // the map cancels this pending add.
            mMapHandler.postDelayed(object : Runnable {
                override fun run() {
                    if (mSimpleView != null) {
                        mSimpleView!!.addOverlays(list)
                    }
                }
            }, 680L)
        } else {
            // No animation, so the markers are added at once.
            mSimpleView?.addOverlays(list)
        }
    }

    /**
     * 根据缩放等级刷新marker
     *
     */
    fun refreshLevel(
        animate: Boolean,
        zoom: Float,
        latLng: LatLng? = null,
        prodId: String? = null
    ) {
        // notifyLevel picks one of four callbacks from the zoom. The near and far callbacks do
        // nothing, so at those levels the current overlays stay as they are.
        mLevelControl.notifyLevel(zoom, object : ZoomLevelHandler.LevelListener {

            override fun onLevelNear() {

            }

            // Draws grouped markers. Building markers are gone at this level, so the card is
            // hidden whether or not data came back.
            override fun onLevelMid() {
                // 更新聚合楼盘marker
                val result =
                    mPresenter.querySimpleData(-1L, false)
                if (DataUtils.isListNotEmpty(result)) {
                    preClearMap()
                    val markers = mPresenter.createSimpleMarkers(this@MapCollectionPageActivity, result)
                    handleClickMarker(
                        list = markers,
                        animate = animate,
                        zoom = zoom,
                        latLng = latLng,
                        prodId = prodId
                    )
                } else {
                    markerDataEmpty()
                }
                // 关闭楼盘信息卡
                mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            // Draws single building markers. If prodId matches one, takeSelectClick highlights it
            // and moves the camera itself; otherwise the camera moves to latLng only when animate
            // is set. For example, a tap on a type 4 marker passes latLng null, so only the
            // selection can move the camera.
            override fun onLevelClose() {
                // 更新楼盘marker
                val result = mPresenter.filterBuildings(-1L, false)
                if (DataUtils.isListNotEmpty(result)) {
                    preClearMap()
                    val markers =
                        mPresenter.createMarkers(this@MapCollectionPageActivity, result)
                    mSimpleView?.let {
                        val res = it.addOverlays(markers)
                        if (res != null && !takeSelectClick(res, prodId) && animate && latLng != null) {
                            mSimpleView?.animateToStatus(latLng, zoom)
                        }
                    }
                } else {
                    markerDataEmpty()
                }
            }

            override fun onLevelFar() {

            }
        })
    }

    /**
     * Unlike preClearMap, this also tells the presenter to clear its bitmaps.
     */
    private fun markerDataEmpty() {
        mMapHandler.removeCallbacksAndMessages(null)
        mPresenter.clearBitmaps()
        mSimpleView?.clearOverlays()
    }

    /**
     * 清除之前的覆盖物
     */
    private fun preClearMap() {
        mMapHandler.removeCallbacksAndMessages(null)
        mSimpleView?.clearOverlays()
    }

    /**
     * 界面上有能点击的楼盘
     */
    private fun takeSelectClick(result: List<Overlay>, prodId: String?): Boolean {
        // With no prodId nothing is selected, and the caller may run its own animation.
        if (prodId == null) {
            return false
        }
        // Stops at the first overlay whose stored prodId matches. It returns true even when the
        // icon bitmap is missing or recycled; no highlight happens then, yet the caller still
        // skips its animation.
        result.forEach {
            val info =
                it.extraInfo.getParcelable<MapBuildingBean.MapBuildingItemBean>("map_mark_info")
            if (TextUtils.equals(info?.prodId, prodId)) {
                // Assumes the overlays tagged with building info are Markers.
                val parent = it as Marker
                if (parent.icon != null) {
                    val bitmap = parent.icon.bitmap
                    if (bitmap != null && !bitmap.isRecycled) {
                        onBuildingMarkerClick(parent, info, false)
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * When zoomIn is true (the default, used for user taps), the camera only recenters. When it is
     * false (used by takeSelectClick), it zooms to 18 on the building.
     */
    private fun onBuildingMarkerClick(
        marker: Marker,
        info: MapBuildingBean.MapBuildingItemBean?,
        zoomIn: Boolean? = true
    ) {
        if (info != null) {
            // Tapping the highlighted marker again skips rebuilding the icon, but the card still
            // refreshes and the camera still moves.
            if (mCurrentMarker != marker) {
                // 恢复
                resetCurrentMarker(false)
                // 设置高亮
                marker.zIndex = 2
                marker.icon = mPresenter.createHighlightIcon(applicationContext, info)
                mCurrentMarker = marker
            }
            // If wrapInList returns null, the card keeps its previous content but is still
            // expanded.
            val list = mPresenter.wrapInList(info)
            if (list != null) {
                val layout = findViewById<MapBuildingInfoView>(R.id.map_building_info)
                layout?.refreshView(list)
            }
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (zoomIn == false) {
                mSimpleView?.animateToStatus(LatLng(info.lat, info.lng), 18.0f)
            } else {
                mSimpleView?.animateToCenter(LatLng(info.lat, info.lng))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_map_collect
    }

    /**
     * Order matters here: the callback is set before initData queries, and both views are found
     * before any listener is attached or BottomSheetBehavior.from is called.
     */
    override fun initContentView() {
        super.initContentView()
        setHeadTitle(getString(R.string.my_collection_title))
        mPresenter.setCallback(this)
        mSimpleView = findViewById(R.id.map_content_view)
        mInfoView = findViewById(R.id.map_building_info)
        mSimpleView?.setLocationButtonVisible(false)
        mSimpleView!!.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                markerClick(marker)
                return false
            }
        })
        mInfoView?.hideCollect = true
        mInfoView?.setInfoClickListener(object : MapBuildingInfoView.InfoClickListener {
            // If the dialog is already showing, it updates the target; otherwise the dialog opens
            // for this latLng.
            override fun onNaviClick(latLng: LatLng) {
                (if (mNavDialog != null && mNavDialog.isShowing) mNavDialog else null)?.apply {
                    mNavDialog.refreshNavigation(latLng)
                } ?: return mNavDialog.showNavigation(latLng)
            }

            override fun onArrowClick() {
                mBottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
            }

            override fun onCopyClick(info: MapBuildingBean.MapBuildingItemBean) {
                ARouterUtil.openBuildingDetailFrom(info?.prodId, "地图找房页")
            }
        })
        // BottomSheetBehavior.from throws unless the view's layout params carry a
        // BottomSheetBehavior, as inside a CoordinatorLayout.
        mBottomSheetBehavior = BottomSheetBehavior.from(mInfoView!!)
        mBottomSheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Any path that hides the sheet (arrow, map tap, level change, collect event)
                // restores the highlighted marker and recenters on it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    resetCurrentMarker(true)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        // Starts hidden. mCurrentMarker is still null here, so the callback has nothing to reset.
        mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        // 地图监听
        mSimpleView?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            override fun onMapPoiClick(poi: MapPoi) {
                mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

        })
    }

    private fun markerClick(marker: Marker) {
        // The type comes from the marker's extras; a missing type is 0 and is ignored. Types 5, 2
        // and 3 zoom to 8, 11 and 13 at the bean's point. Type 4 zooms to 18 and passes its id as
        // prodId, so the close level selects it. Type 1 highlights the building.
        when (marker.extraInfo.getInt("map_mark_type", 0)) {
            5 -> {
                val info = marker.extraInfo.getParcelable<MapProvinceBean>("map_mark_info")
                if (info != null) {
                    refreshLevel(true, 8.0f, info.createLatLng())
                }
            }
            2 -> {
                val info = marker.extraInfo.getParcelable<MapCityBuildingsBean>("map_mark_info")
                if (info != null) {
                    refreshLevel(true, 11.0f, info.createLatLng())
                }
            }
            3 -> {
                val info = marker.extraInfo.getParcelable<MapAreaBuildingBean>("map_mark_info")
                if (info != null) {
                    refreshLevel(true, 13.0f, info.createLatLng())
                }
            }
            4 -> {
                val info =
                    marker.extraInfo.getParcelable<MapSimpleBuildingBean>("map_mark_info")
                if (info != null) {
                    refreshLevel(true, 18.0f, null, info.id.toString())
                }
            }
            1 -> onBuildingMarkerClick(
                marker,
                marker.extraInfo.getParcelable("map_mark_info")
            )
            else -> {

            }
        }
    }

    /**
     * Recycles the highlight bitmap before swapping in a normal icon from createIcon. The camera
     * recenters only when recenter is set and the marker still carries building info. The field is
     * cleared even if no marker was set.
     */
    private fun resetCurrentMarker(recenter: Boolean) {
        mCurrentMarker?.let { m ->
            m.zIndex = 1
            m.icon?.recycle()

            val info = m.extraInfo?.getParcelable<MapBuildingBean.MapBuildingItemBean>("map_mark_info")

            val icon = info?.let {
                if (recenter) {
                    mSimpleView?.animateToCenter(LatLng(it.lat, it.lng))
                }
                mPresenter.createIcon(applicationContext, it)
            }
            m.icon = icon
        }
        mCurrentMarker = null
    }

    /**
     * Registered here and unregistered in onDestroy, which pairs with the updateCollect
     * subscriber.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Pending posts are cancelled before the map is destroyed, so no delayed runnable touches a
     * destroyed view.
     */
    override fun onDestroy() {
        mMapHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
        mPresenter.clearCallback()
        mSimpleView!!.destroy()
        super.onDestroy()
    }

    /**
     * The loading dialog is hidden again in onGetBuildingInfo or onRefreshBuildingInfo.
     */
    override fun initData() {
        super.initData()
        showLoadingDialog()
        mPresenter.queryBuildingInfo(true)
    }

    /**
     * 楼盘数据获取成功
     */
    override fun onGetBuildingInfo() {
        hideLoadingDialog()
        val list = mPresenter.filterBuildings(-1L, false)
        // Returns without fitting bounds when there are no collected buildings, so the map stays
        // unchanged until a later refresh; the map-change listener is still attached, so zooming
        // after that refresh redraws the markers.
        if (list.isEmpty()) {
            mapChangeListener()
            return
        }
        val bounds = MapBuildingUtils.boundsOf(list)
        mSimpleView!!.animateToBounds(bounds, -0.6f)
        // 688 ms after the bounds animation starts, markers are drawn at the zoom reached by then,
        // without animation. The listener then attaches a further 1000 ms later.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                refreshLevel(false, mSimpleView!!.getZoom())
                mapChangeListener()
            }
        }, 688L)
    }

    /**
     * 地图数据刷新成功
     */
    override fun onRefreshBuildingInfo() {
        hideLoadingDialog()
        // Resets the level handler's state, then redraws for the current zoom.
        mLevelControl.reset()
        refreshLevel(false, mSimpleView!!.getZoom())
    }

    /**
     * 收藏数据获取异常
     */
    override fun onGetCollectError() {
        // The error path reuses the refresh path: it hides the loading dialog and redraws from
        // whatever data the presenter holds.
        onRefreshBuildingInfo()
    }

    /**
     * 收藏数据获取成功
     */
    override fun onGetCollectOk() {
        // Second step of the reload chain started by updateCollect: loadCollectedBuildings, then
        // this callback, then queryBuildingInfo(false).
        mPresenter.queryBuildingInfo(false)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so logging out on another screen closes this page on return.
        if (!MapHouseUtils.isLoggedIn()) {
            finish()
        }
    }

    /**
     * 收藏状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollect(event: UpdateCollectEvent) {
        // 收起楼盘信息卡片
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // Shown here and hidden by the presenter callbacks reached through onGetCollectOk or
        // onGetCollectError.
        showLoadingDialog()
        mPresenter.loadCollectedBuildings()
    }

    /**
     * 地图状态改变刷新marker
     */
    private fun mapChangeListener() {
        // Attached 1000 ms after the call. From then on, every map status change redraws the
        // markers for the new zoom, without animation.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                mSimpleView!!.setMapChangedListener(object : MapSimpleView.MapChangedListener {
                    override fun onLocateClick() {
                    }

                    override fun onMapStatusChanged(
                        gesture: Boolean,
                        mapStatus: MapStatus
                    ) {
                        refreshLevel(false, mapStatus.zoom)
                    }
                })
            }
        }, 1000L)
    }

}
