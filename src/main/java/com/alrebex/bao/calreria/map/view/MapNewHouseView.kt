/*
 * Drives the new-house map screen by binding the activity's views to a MapBuildingPresenter and
 * drawing a city's buildings in one of three marker modes, chosen by zoom level. A city change
 * leads to districtSearch, then presenter.loadCityBuildings, then queryMapBuildingSuccess or
 * queryMapBuildingFail, then showMarkerModelWithZoom, which hands the markers to MapMarkerUtils. A
 * tap on a building marker highlights it and loads its details into a bottom sheet, and hiding
 * that sheet resets the highlight. mHandler runs delayed UI steps, while mMapHandler carries
 * marker drawing and is cleared before each redraw. init must run first, because it sets the
 * lateinit context, presenter, listener and bottom sheet behavior.
 */
package com.alrebex.bao.calreria.map.view

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.event.UpdateCollectEvent
import com.alrebex.bao.basebusiness.map.MapSimpleView2
import com.alrebex.bao.basebusiness.map.location.LocationInfo
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.MapBuildingActivity
import com.alrebex.bao.calreria.map.bean.MapAreaBuildingBean
import com.alrebex.bao.calreria.map.bean.MapBuildingBean
import com.alrebex.bao.calreria.map.bean.MapSimpleBuildingBean
import com.alrebex.bao.calreria.map.presenter.MapBuildingPresenter
import com.alrebex.bao.calreria.search.view.SearchFilterView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.app.business.base.map.NavDialog
import app.core.CommonUtils
import app.analytics.BuildingTracker
import app.city.manager.CityInfoManager
import app.map.building.LocationSettingsUtils
import app.map.building.MapMarkerUtils
import app.map.search2.MapBuildingUtils
import app.map.search2.ZoomLevelHandler
import app.permission3.PermissionUtils

/**
 * 地图管理类
 */
class MapNewHouseView : MapBuildingPresenter.IMapHousesView {

    /**
     * Reference to the outer view, used inside anonymous listener objects where `this` means the
     * listener.
     */
    private val selfObj = this

    /**
     * 由true变为false时，延迟刷新内部列表按钮
     */
    private var isFirstLoadingScreen: Boolean by FirstLoadingDelegate(true, true, this)

    private lateinit var mContext: MapBuildingActivity
    private var mSimpleView: MapSimpleView2? = null
    private var mMapLocationView: MapLocationView? = null
    private var mSearchFilterView: SearchFilterView? = null
    private var mShowInnerBtn: AppCompatTextView? = null
    private var mCollectionNewView: LinearLayout? = null
    private var mInnerSmallListBtn: LinearLayout? = null
    private var mMapBuildingInfo: MapBuildingInfoView? = null

    /**
     * Internal so FirstLoadingDelegate can post to it; it also carries listener re-attachment, the
     * isClickChangeLocation reset and LoadBuildingTask, and stopRunning clears it.
     */
    internal val mHandler = Handler(Looper.getMainLooper())
    /**
     * Handed to MapMarkerUtils for marker drawing; preClearMap and markerDataEmpty drop its
     * pending work so a draw queued for an old mode cannot land on a cleared map.
     */
    private val mMapHandler: Handler = Handler(Looper.getMainLooper())

    private var mNewHouseLayout: CoordinatorLayout? = null

    /**
     * 地图缩放等级控制管理
     */
    private val mLevelControl = ZoomLevelHandler()

    /**
     * Filled by MapMarkerUtils.showBuildingMarkers and passed to the presenter in update() to
     * refresh collection state on building markers.
     */
    private val mAllBuildingMarkers = mutableListOf<Overlay>()

    /**
     * Assigned in initListener only when map_building_info exists; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<MapBuildingInfoView>

    private lateinit var mPresenter: MapBuildingPresenter

    // 当前城市
    private var mCityInfo: CityInfo? = null

    //是否是第一次加载
    private var isFirstLoadingShowToast = true

    //是否是点击定位改变城市
    private var isClickChangeLocation = false

    /**
     * The building marker currently shown with zIndex 2 and a selected icon; resetCurrentMarker
     * restores it and sets this back to null.
     */
    private var mCurrentMarker: Marker? = null

    //listView点击item
    private var mSimpleClickId: String? = null

    /**
     * Lazy, so the dialog is built with mContext on the first navigation tap, after init has set
     * mContext.
     */
    private val mNavDialog by lazy { NavDialog(mContext) }

    /**
     * Set only when applyCityFilter runs its callback; onFilterDataInit re-applies it once the
     * filter data is ready.
     */
    private var mCurrentCityName: String? = null

    private lateinit var mListener: NewHouseListener

    /**初始化*/
    fun init(activity: MapBuildingActivity, cityInfo: CityInfo?) {
        // Context and presenter are set before initListener, which calls
        // mPresenter.createFilterListener.
        this.mContext = activity
        mPresenter = MapBuildingPresenter()
        mPresenter.attachView(this)
        mCityInfo = cityInfo
        // The activity itself serves as the NewHouseListener that receives dialog, permission,
        // location and loading callbacks.
        mListener = activity

        mSimpleView = activity.findViewById(R.id.map_content_view)
        mSimpleView?.init(mContext, false)

        mSearchFilterView = activity.findViewById(R.id.filter_view)
        mSearchFilterView?.initFilterViewType(4)
        mMapLocationView = activity.findViewById(R.id.map_location_view)

        mShowInnerBtn = activity.findViewById(R.id.show_inner_btn)
        mCollectionNewView = activity.findViewById(R.id.collection_new_view)
        mInnerSmallListBtn = activity.findViewById(R.id.inner_small_list_btn)
        mMapBuildingInfo = activity.findViewById(R.id.map_building_info)
        mNewHouseLayout = activity.findViewById(R.id.newHouseLayout)

        // Called last because it registers listeners on the views found above.
        initListener()
    }

    fun obtainMapLocationView(): MapLocationView? {
        return mMapLocationView
    }

    fun obtainNewHouseLayout(): CoordinatorLayout? {
        return mNewHouseLayout
    }

    fun obtainPresenter(): MapBuildingPresenter {
        return mPresenter
    }

    fun obtainSearchFilterView(): SearchFilterView? {
        return mSearchFilterView
    }

    fun obtainSimpleView(): MapSimpleView2? {
        return mSimpleView
    }

    /**
     * @param show 显示小弹框多列表的收缩按钮
     */
    internal fun initFilterInnerMarker(show: Boolean) {
        // Posted to the map view's queue. The !! assertions throw if any view or the city is null,
        // and the catch only prints the trace, so the button is left unchanged.
        mSimpleView?.post {
            try {
                MapMarkerUtils.updateInnerListButton(
                    show,
                    mSimpleView!!,
                    mSearchFilterView!!,
                    mPresenter,
                    mShowInnerBtn!!,
                    mInnerSmallListBtn!!,
                    mCityInfo!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initListener() {
        // The marker and map click listeners are registered inside the runnable handed to the map
        // view, not directly.
        mSimpleView?.setRunnable {
            mSimpleView?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
                // mMarker 即为被点击的 marker
                override fun onMarkerClick(marker: Marker): Boolean {
                    onClickMarker(marker)
                    return false
                }
            })

            mSimpleView?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                //OnMapClickListener 为地图的单击事件监听接口
                override fun onMapClick(point: LatLng) {
                    // Tapping empty map hides the sheet, and onStateChanged then resets the
                    // highlighted marker.
                    mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }

                override fun onMapPoiClick(poi: MapPoi) {
                    mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            })
        }
        mMapBuildingInfo?.setInfoClickListener(object : MapBuildingInfoView.InfoClickListener {
            override fun onNaviClick(latLng: LatLng) {
                // Showing a dialog on a finishing or destroyed activity fails, so the tap is
                // ignored in that case.
                if (selfObj.mContext.isFinishing || selfObj.mContext.isDestroyed) {
                    return
                }
                // takeIf gives null when the dialog is not showing, so the elvis branch opens it,
                // while a visible dialog only has its destination refreshed.
                val dialog = mNavDialog.takeIf { it.isShowing }
                dialog?.refreshNavigation(latLng) ?: mNavDialog.showNavigation(latLng)
            }

            override fun onArrowClick() {
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            override fun onCopyClick(bean: MapBuildingBean.MapBuildingItemBean) {
                MapMarkerUtils.reportBuildingClick(bean)
            }

        })

        mMapBuildingInfo?.run {
            // BottomSheetBehavior.from needs the view's layout params to carry a
            // BottomSheetBehavior, and the sheet starts hidden.
            BottomSheetBehavior.from(this).let {
                mBottomSheetBehavior = it.apply {
                    state = BottomSheetBehavior.STATE_HIDDEN
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                // Every hide clears the highlight. It re-centres on that building
                                // only when the hide was not caused by picking a location, because
                                // isClickChangeLocation stays true from onLocationSelected until
                                // 680 ms after the network result.
                                resetCurrentMarker(!isClickChangeLocation)
                            }
                        }
                    })
                }
            }
        }

        // Both inner-list buttons call initFilterInnerMarker(false), while the delegate's refresh
        // passes true.
        mInnerSmallListBtn?.setOnClickListener {
            initFilterInnerMarker(false)
        }
        mCollectionNewView?.setOnClickListener {
            //进入我的收藏
            mPresenter.openCollection()
        }

        mShowInnerBtn?.setOnClickListener {
            initFilterInnerMarker(false)
        }

        mMapLocationView?.setLocationChangedListener(object : MapLocationView.LocationChangeListener {
            override fun onRelocateRequested() {
                // A manual relocate sets this to false so onReceiveLocation shows the success
                // toast; onReceiveLocation always sets it back to true.
                isFirstLoadingShowToast = false // 点定位，显示是否显示toast
                mListener.onRequestPermissions()
            }

            override fun onLocationSelected(info: LocationInfo) {
                // Prevents the sheet-hide callback from animating back to the old marker while the
                // new city loads.
                isClickChangeLocation = true
                onCityChanged(info)
            }

            override fun onServiceSettingsClick() {
                mListener.onStartLocationServicePage()
            }

            override fun onPermissionSettingsClick() {
                mListener.onStartLocationPermissionPage()
            }
        })

        mSearchFilterView?.setDataInitListener(object : SearchFilterView.DataInitListener {
            override fun onFilterDataInit() {
                // The city name is re-applied once the filter view has its data, and only if an
                // earlier applyCityFilter callback already stored one.
                if(mCurrentCityName != null) {
                    mCurrentCityName.let {
                        showCityName(it!!)
                    }
                }
            }
        })

        // The presenter builds the filter listener itself, so filter changes go through it and not
        // through this class.
        val listener = mPresenter.createFilterListener()

        mSearchFilterView?.setFilterChangedListener(listener)
    }

    /**
     * Requests the building, swaps the highlight, and moves the camera with the map listener
     * detached. It then schedules the detail load. If flag is false it also zooms to 18; if flag
     * is true or null it keeps the zoom, and true is the default from onClickMarker.
     */
    private fun onBuildingMarkerClick(csMarker: Marker, bean: MapBuildingBean.MapBuildingItemBean?, flag:Boolean? = true) {
        if (bean == null) {
            return
        }
        mPresenter.searchBuildings(bean.prodId)
        // Tapping the already-highlighted marker skips the icon swap; otherwise the previous
        // marker is restored without animation, and this one is raised to zIndex 2 and given a
        // selected icon.
        if (mCurrentMarker != csMarker) {
            resetCurrentMarker(false)
            csMarker.zIndex = 2
            csMarker.icon = mPresenter.createBuildingDescriptor(mContext, bean)
            mCurrentMarker = csMarker
        }
        // Detached so the camera move does not trigger showMarkerModelWithZoom, which would clear
        // the overlays, including the marker just selected; setMapChangeListener re-attaches it
        // 1200 ms later.
        mSimpleView?.setMapChangedListener(null)
        if (flag == false) {
            mSimpleView?.animateToBoundsAndZoom(LatLng(bean.lat, bean.lng), CommonUtils.dpToPx(mContext, 158f), 18f);
        } else {
            mSimpleView?.animateToBounds(LatLng(bean.lat, bean.lng), CommonUtils.dpToPx(mContext, 158f));
        }
        setMapChangeListener(1200)
        // mCityInfo!! throws if no city is set.
        BuildingTracker.trackMapFindLpClick(bean.prodId, bean.prodName, mCityInfo!!.cityName,bean.buildDevType,bean.buildCompany,bean.buildSalesStatusName)

        // The detail load runs 280 ms later, and stopRunning cancels it if it has not started yet.
        mHandler.postDelayed(LoadBuildingTask(bean, csMarker, flag), 280)

    }

    private fun onClickMarker(marker: Marker) {
        // The mode is read from the marker's extra bundle; a missing key gives NONE, which matches
        // no branch, so the tap does nothing.
        when (marker.extraInfo.getInt("map_mark_type", MapModelType.NONE)) {
            MapModelType.BUILDING -> {
                // BUILDING
                val bean = marker.getExtraInfo().getParcelable<MapBuildingBean.MapBuildingItemBean>("map_mark_info")
                onBuildingMarkerClick(marker, bean)
            }
            MapModelType.AREA_BUILDING -> {
                // AREA_BUILDING
                val bean = marker.getExtraInfo().getParcelable<MapAreaBuildingBean>("map_mark_info")
                if (bean != null) {
                    // An area tap zooms to 13, centred on sunOnlyOnePos when present and otherwise
                    // on the bean's own coordinate.
                    val latLng = bean.sunOnlyOnePos ?: bean.createLatLng()
                    showMarkerModelWithZoom(true, 13f, latLng)
                }
            }
            MapModelType.SIMPLE_BUILDING -> {
                // SIMPLE_BUILDING
                val bean = marker.extraInfo.getParcelable<MapSimpleBuildingBean>("map_mark_info")
                if (bean != null) {
                    // The id is kept so showBuildingMarkers can pick out this building after the
                    // zoom to 18; showMarkerAfterAction clears it after the redraw.
                    mSimpleClickId = bean.id.toString()
                    val zoom = 18f
                    showMarkerModelWithZoom(true, zoom, bean.createLatLng())
                }
            }
        }
    }

    /**
     * Attached only through setMapChangeListener after a delay, and removed during city changes
     * and marker animations.
     */
    private val mMapListener = object : MapSimpleView2.MapChangedListener {
        override fun onLocateClick() {//定位
            // Records the map button (1) as the locate source. onReceiveLocation compares
            // obtainLocationFrom(null) with 1 to decide whether to switch city.
            mListener.obtainLocationFrom(1)
            if (PermissionUtils.hasLocationPermission(mContext.applicationContext)) {
                mListener.startLocation(true)
            }else{
                mListener.onRequestLocationPermissionWithPermissionCheck()
            }
        }

        override fun onMapStatusChanged(animated: Boolean, mapStatus: MapStatus?) {
            // Every camera change redraws the markers for the new zoom without animation; a null
            // status is ignored.
            mapStatus?.let { showMarkerModelWithZoom(false, it.zoom, null) }
        }
    }

    /**
     * 切换城市后的网络请求
     */
    fun getNewHouseNetworkData() {
        // With no city set, this only clears overlays and hides the sheet.
        mSimpleView?.clearOverlays()
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        mCityInfo?.run {
            cityName.let {
                showCityName(it)
                MapBuildingUtils.resolveCityInfo(this)
                districtSearch(it)
            }
        }
    }

    /**
     * 根据缩放等级显示对应模式的标注
     */
    fun showMarkerModelWithZoom(
        animated: Boolean,
        zoom: Float,
        latLng: LatLng?
    ) {
        // levelFor maps the zoom to a mode. If it returns a value no branch matches, nothing is
        // redrawn, but showMarkerAfterAction still runs.
        when (mLevelControl.levelFor(zoom)) {
            MapModelType.BUILDING -> {
                // The map is cleared only when there is data to draw. An empty list gives null
                // markers and goes to markerDataEmpty, which also frees the presenter's bitmap
                // descriptors.
                mCityInfo?.let { cityInfo ->
                    val markers = mPresenter.filterBuildings(cityInfo.id,true)
                            .takeIf { it.isNotEmpty() }
                            ?.let {
                                preClearMap()
                                return@let mPresenter.convertToBuildingMarkers(mContext, it)
                            }
                    if (markers == null) {
                        markerDataEmpty()
                    } else {
                        MapMarkerUtils.showBuildingMarkers(
                                animated,
                                latLng,
                                zoom,
                                markers,
                                mSimpleClickId,
                                mSimpleView,
                                mMapHandler,
                                mAllBuildingMarkers,
                                object : MapMarkerUtils.OnMarkerSelectListener {
                                    // MapMarkerUtils reports a selection with its own flag, which
                                    // decides whether onBuildingMarkerClick zooms to 18.
                                    override fun onMarkerSelected(
                                            csMarker: Marker,
                                            bean: MapBuildingBean.MapBuildingItemBean?, flag: Boolean?
                                    ) {
                                        onBuildingMarkerClick(csMarker, bean, flag)
                                    }
                                })
                    }
                }
            }
            MapModelType.AREA_BUILDING -> {
                mCityInfo?.run {
                    val markers = mPresenter.queryAreaBuildings(id, true).takeIf { it.isNotEmpty() }
                            ?.let {
                                preClearMap()
                                return@let mPresenter.convertToAreaMarkers(mContext, it)
                            }
                    if (markers == null) {
                        markerDataEmpty()
                    } else {
                        MapMarkerUtils.focusMarkers(animated, zoom, latLng, markers, mSimpleView, mMapHandler, mListener.isInit())
                    }
                }

                // Area and simple modes show no single building, so the details sheet is hidden;
                // building mode leaves it as it is.
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            MapModelType.SIMPLE_BUILDING -> {
                mCityInfo?.run {
                     val markers = mPresenter.queryMapSimpleBuildings(id, true).takeIf { it.isNotEmpty() }
                            ?.let {
                                preClearMap()
                                return@let mPresenter.convertToSimpleMarkers(mContext, it)
                            }
                    if (markers == null) {
                        markerDataEmpty()
                    } else {
                        MapMarkerUtils.focusMarkers(animated, zoom, latLng, markers, mSimpleView, mMapHandler, mListener.isInit())
                    }
                }

                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        // Runs after every mode, including when no markers were drawn.
        showMarkerAfterAction()
    }

    /**
     * The default is 1000 ms; a building tap uses 1200 ms so the listener returns after the camera
     * animation.
     */
    private fun setMapChangeListener(time: Long = 1000) {
        mHandler.postDelayed({ mSimpleView?.setMapChangedListener(mMapListener) }, time)
    }

    private fun preClearMap() {
        mMapHandler.removeCallbacksAndMessages(null)
        mSimpleView?.clearOverlays()
    }

    /**
     * Unlike preClearMap, this also frees the presenter's bitmap descriptors, because nothing will
     * be drawn.
     */
    private fun markerDataEmpty() {
        mMapHandler.removeCallbacksAndMessages(null)
        mPresenter.clearBitmapDescriptors()
        mSimpleView?.clearOverlays()
    }

    /**
     * 区域搜索
     */
    private fun districtSearch(cityName: String?) {
        Log.i("hdb", "districtSearch: city name == $cityName")
        // The loading dialog opens here; showBuildingEmpty or the presenter's hideLoadingDialog
        // closes it.
        mListener.onShowDialog(true)
        if(mCityInfo != null){
        // An id of 0 or less counts as a city with no data. For example, a location that matches
        // no known city gets id 0 in onCityChanged(LocationInfo), so it ends in showBuildingEmpty
        // without a request.
        if (mCityInfo!!.id <= 0) {
            showBuildingEmpty()
        } else {
            // Zoom is limited to 6..18 before each city load.
            resetZoomMaxMin()
            mPresenter.loadCityBuildings(mCityInfo!!.id, false, mCityInfo)
        }
        }else{
            showBuildingEmpty()
        }
    }

    private fun resetZoomMaxMin() {
        mSimpleView?.mapController?.setMaxAndMinZoomLevel(18f, 6f)
    }

    /**
     * 重置当前标注
     */
    fun resetCurrentMarker(flag:Boolean?) {
        // Puts the marker back at zIndex 1, recycles its current icon and rebuilds it from the
        // bean stored in the extras. Without a bean the icon is set to null. A flag of true also
        // animates the camera to that building.
        mCurrentMarker?.let {
            it.zIndex = 1
            val bitmap = it.icon
            bitmap?.recycle()
            var descriptor: BitmapDescriptor? = null
            val info = it.extraInfo?.getParcelable<MapBuildingBean.MapBuildingItemBean>(
                    "map_mark_info")

            if (info != null) {
                if(flag == true) {
                    mSimpleView?.animateToLatLng(LatLng(info.lat, info.lng))
                }
                descriptor = mPresenter.createHighlightedDescriptor(mContext, info)
            }
            it.icon = descriptor
        }
        // Cleared even when no marker was highlighted.
        mCurrentMarker = null
    }

    /**切换城市，通知筛选栏显示城市名*/
    fun showCityName(cityName: String) {
        // mCurrentCityName changes only when the filter runs the callback, not at the time of this
        // call.
        LocationSettingsUtils.applyCityFilter(
                cityName,
                mContext,
                mSearchFilterView,
                Runnable {
                    mCurrentCityName = cityName
                }
        )
    }

    private fun showMarkerAfterAction() {
        // The clicked simple-building id applies to a single redraw.
        mSimpleClickId = null
        // Location-view visibility is updated only during a filter refresh, when
        // hasCurrentBuilding is true.
        if (mPresenter.hasCurrentBuilding) {
            mCityInfo?.let { MapMarkerUtils.updateLocationVisibility(it, mMapLocationView!!) }
        }
    }

    private fun showBuildingEmpty() {
        mListener.onShowDialog(false)
        // obtainInitModelSelect(null) decides whether the empty toast is shown.
        if (mListener.obtainInitModelSelect(null)) {
            ToastBao.showShort(R.string.map_building_empty_for_map)
        }
        // Resets the filter-refresh mark and empties the building list, so hasData() then returns
        // false.
        mPresenter.hasCurrentBuilding = false
        mPresenter.getBuildingBeans().clear()
    }

    private fun afterNetworkAction() {
        // Re-attaches the map listener after 1000 ms and clears isClickChangeLocation after 680
        // ms. It also resets hasCurrentBuilding so the next city change shows its name again.
        setMapChangeListener()
        mHandler.postDelayed({
            isClickChangeLocation = false
        }, 680)
        mPresenter.hasCurrentBuilding = false
        mListener.obtainFirstLoadedNewHouseData(true)
        mListener.notifyDataLoaded()
    }

    override fun showLoadingDialog() {
        mListener.onShowDialog(true)
    }

    override fun hideLoadingDialog() {
        mListener.onShowDialog(false)
    }

    /**
     * The sheet opens collapsed even when the list is null and the view keeps its old content.
     */
    override fun onGetBuildingDetail(list: MutableList<MapBuildingBean.MapBuildingItemBean>?) {
        hideLoadingDialog()
        list?.run { mMapBuildingInfo?.refreshView(this) }
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun goSelectCityActivity() {//切换城市框
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        val cityManager = CityInfoManager.AppCityManager
        cityManager.instance().openCityPickerForResult(mContext, 2)
    }

    override fun queryMapBuildingSuccess(list: MutableList<MapBuildingBean.MapBuildingItemBean>) {
        // The level control is reset on every successful result before the markers are drawn.
        mLevelControl.reset()
        if (list.isNullOrEmpty()) {
            // Captured before showBuildingEmpty resets it. A filter refresh (true) keeps the
            // camera, and a city load (false) moves to the city centre at zoom 11.
            val isCurrentBuilding = mPresenter.hasCurrentBuilding
            mSimpleView?.clearOverlays()
            showBuildingEmpty()
            mCityInfo?.let {
                // A city without coordinates ends the block, so showMarkerAfterAction is skipped.
                val latLng = it.createLatLng() ?: return@let
                if (!isCurrentBuilding) {
                    mSimpleView?.animateToStatus(latLng, 11f, true)
                }
                showMarkerAfterAction()
            }
        } else {
            // A filter refresh redraws at the current zoom, while a fresh city load draws around
            // the city centre at 11 with animation.
            if (mPresenter.hasCurrentBuilding) {
                mSimpleView?.run {
                    showMarkerModelWithZoom(false, zoom, null)
                }
            } else {
                mCityInfo?.run {
                    val latLng = createLatLng() ?: return@run
                    showMarkerModelWithZoom(true, 11f, latLng)
                }
            }

            // 已经加载过一次了，给一个false，由委托的afterChange做收尾工作
            isFirstLoadingScreen = false
        }
        afterNetworkAction()
    }

    override fun queryMapBuildingFail(message: String?, code: String?) {
        mCityInfo?.let {
            val latLng = it.createLatLng() ?: return@let
            // On a city load the camera moves to the city. On a filter refresh the toast is shown,
            // the data is cleared and the markers are redrawn at the current zoom.
            if (!mPresenter.hasCurrentBuilding) {
                mSimpleView?.animateToStatus(latLng, 11f, true)
                showMarkerAfterAction()
            } else {
                ToastBao.showShort(R.string.map_building_empty_for_map)
                mLevelControl.reset()
                mPresenter.getBuildingBeans().clear()
                showMarkerModelWithZoom(false, mSimpleView!!.getZoom(), null)
            }
        }
        afterNetworkAction()
    }

    override fun refreshByFilter() {
        // Marks the reload as a filter refresh so the city name is not re-applied and the camera
        // stays put. The same city reloads 260 ms later with tracking skipped.
        mPresenter.hasCurrentBuilding = true
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        mHandler.postDelayed({
            mCityInfo?.run {
                onCityChanged(this, false)
            }
        }, 260)
    }

    fun onNewIntent(cityInfo: CityInfo?) {
        mCityInfo = cityInfo
        isFirstLoadingShowToast = true
        // Re-arms the delegate so the next non-empty load refreshes the inner list button again.
        // The presenter and filters are reset, but no reload starts here.
        isFirstLoadingScreen = true
        mPresenter.onDestroy()
        mPresenter.searchArgs.resetFilter()
        mSearchFilterView?.revertAll(false)

        mMapLocationView?.reset()
    }

    /**
     * 接受定位信息
     */
    fun onReceiveLocation(locationInfo: LocationInfo) {
        mListener.onShowDialog(false)
        if (locationInfo.isSuccess) {
            val cityInfo = mCityInfo
            mMapLocationView?.updateState(0)
            mMapLocationView?.locationInfo = locationInfo
            // When the locate came from the map button, the location view is hidden and the map
            // switches to the located city.
            if (mListener.obtainLocationFrom(null) == 1) {
                mMapLocationView?.visibility = View.GONE//拖动地图不显示定位弹框
                onCityChanged(locationInfo)
            } else {
                // Otherwise the location view appears only when the located city differs from the
                // current one, and the success toast appears only after a manual relocate.
                mMapLocationView?.visibility = if (MapBuildingUtils.isSameCity(
                                locationInfo,
                                cityInfo
                        )
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                if (!isFirstLoadingShowToast) {
                    ToastBao.showShort(R.string.map_building_location_succes)
                }
            }
        } else {
            // Failure puts the location view in state 3 and shows an error toast.
            mMapLocationView?.updateState(3)
            ToastBao.showShort(R.string.map_building_location_error)
            mListener.onShowDialog(false)
        }
        isFirstLoadingShowToast = true
    }

    /**
     * A null city is ignored. The map listener stays detached until afterNetworkAction re-attaches
     * it once the load finishes.
     */
    fun onCityChanged(cityInfo: CityInfo?, isClearQuery: Boolean? = true) {
        if (cityInfo != null) {
            mCityInfo = cityInfo
            mSimpleView?.setMapChangedListener(null)
            if (!mPresenter.hasCurrentBuilding) {//筛选的时候，不显示选中的城市
                showCityName(cityInfo.cityName)
                MapMarkerUtils.updateLocationVisibility(cityInfo, mMapLocationView!!)
            }
            districtSearch(cityInfo.cityName)

            // Defaults to true; refreshByFilter passes false, so filter reloads skip
            // trackEventFrom.
            if (isClearQuery == true) {
                mListener.trackEventFrom()
            }
        }
    }

    /**
     * Maps a location to a known city. When none matches, it builds one with id 0, so
     * districtSearch shows the empty state. It returns null only for null input.
     */
    fun onCityChanged(info: LocationInfo?): CityInfo? {
        if (info == null) {
            return null
        }

        var city : CityInfo? = CityInfoManager.AppCityManager.instance().matchLocationCity(info)
        if(city == null){
            city = CityInfo(0L, info.city, info.cityCode, info.latitude.toString(), info.longitude.toString())
        }
        city?.let {
            onCityChanged(city)
        }
        return city
    }

    /**
     * Cancels every pending post on both handlers, including LoadBuildingTask, the delegate's
     * refresh and the listener re-attachment.
     */
    fun stopRunning() {
        mSimpleView?.setRuns(false)
        mMapHandler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
      }

    fun hasData(): Boolean {
        return mPresenter.getBuildingBeans().size > 0
    }

    /**
     * Updates the presenter's data first, then the marker icons when at zoom 17 or more, then the
     * sheet item when the sheet is not hidden.
     */
    fun update(event: UpdateCollectEvent) {
        mPresenter.queryBuildingsForCity(event.prodId, event.isCollection)
        // 楼盘标注模式下刷新标注的收藏状态
        if (mSimpleView!!.getZoom() >= 17f) {
            mPresenter.handleMarkerClick(event.prodId, mContext, mCurrentMarker, mAllBuildingMarkers)
        }
        if (mBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            mMapBuildingInfo?.updateItemState(event.prodId, event.isCollection)
        }
    }

    fun onDestroy() {
        // Handlers are stopped first so no posted work runs against the map after it is destroyed;
        // the presenter is detached last.
        stopRunning()
        try {
            mShowInnerBtn?.clearAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mMapLocationView?.onDestroy()
        mPresenter.searchArgs.resetFilter()
        mSearchFilterView?.revertAll(true)
        mSimpleView?.destroy()
        mPresenter.detachView()
    }

    /**
     * 准备加载楼栋
     */
    internal inner class LoadBuildingTask constructor(
            private val bean: MapBuildingBean.MapBuildingItemBean,
            csMarker: Marker,
            flag: Boolean?
    ) : Runnable {

        override fun run() {
            val listOfNotNull = mPresenter.queryBuildingList(bean)
            showLoadingDialog()
            mPresenter.loadBuildingDetails(mCityInfo!!, listOfNotNull)
        }
    }

    /**
     * These values are matched against the marker extras in onClickMarker and against the result
     * of mLevelControl.levelFor.
     */
    private interface MapModelType {
        companion object {

            /**无显示楼盘*/
            const val NONE = 0

            /**标注楼栋模式*/
            const val BUILDING = 1

            /**区域模式*/
            const val AREA_BUILDING = 3

            /**标注简单楼栋模式*/
            const val SIMPLE_BUILDING = 4
        }
    }

    /**
     * The activity implements this, and init stores it as mListener.
     */
    interface NewHouseListener : MapOldHouseView.MapHouseListener {

        fun onRequestLocationPermissionWithPermissionCheck()

        /**
         * 启动定位
         */
        fun startLocation(flag: Boolean)

        fun obtainFirstLoadedNewHouseData(flag: Boolean?): Boolean

        fun obtainInitModelSelect(flag: Boolean?): Boolean

        fun obtainLocationFrom(from: Int?): Int

        fun notifyDataLoaded()

    }

}
