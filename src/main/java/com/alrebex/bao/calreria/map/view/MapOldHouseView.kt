/*
 * Runs a second-hand housing map screen that puts a Baidu map, a search filter and a bottom sheet
 * of house details into one FrameLayout, and redraws the map markers as the zoom changes. `init`
 * must come first because it inflates the layout, injects the views and wires the presenter and
 * listeners; `bindData` then asks `MapOldHousePresenter` for city data. The presenter answers
 * through the `OnChangeListener` callbacks, which route into `showMarkerModelWithZoom`, where
 * `ZoomLevelHandler` picks one of four `MarkerDisplayCallback` levels that clear and redraw the
 * overlays. Location requests set one-shot flags that `onReceiveLocationLive` reads and clears.
 * Two main-thread handlers carry the delayed redraws, and `stopRunning` cancels both.
 */
package com.alrebex.bao.calreria.map.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.map.MapSimpleView2
import com.alrebex.bao.basebusiness.map.location.LocationInfo
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapBusinessDistrictBean
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean
import com.alrebex.bao.calreria.map.presenter.MapOldHousePresenter
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.bao.calreria.search.view.SearchFilterView
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.lib.commonkit.utils.DataUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.map.controller.NoopCallbackStub
import app.map.controller.NoopSearchFilterListener
import app.map.building.MapHouseUtils
import app.map.building.OldHouseSelectState
import app.map.building.ui.MarkerFactory
import app.map.search.ObservableRegistry
import app.map.search2.FieldFlag
import app.map.search2.FieldLabel
import app.map.search2.FieldMarker
import app.map.search2.MapBuildingUtils
import app.map.search2.ObservableValue
import app.map.search2.ViewInjector
import app.map.search2.ZoomLevelHandler
import app.building.config.BuildConfigModel

/**
 * The presenter pushes its results back through `OnChangeListener`, and the hosting Context must
 * implement `MapHouseListener`, because `init` casts it to one.
 */
class MapOldHouseView : FrameLayout, MapOldHousePresenter.OnChangeListener {

    /**
     * Nothing in this class assigns these view fields; they are left to the `ViewInjector` calls
     * in `bindView`, and later code uses them with `!!`, so any public method called before `init`
     * throws.
     */
    @FieldLabel("filter_view_old_house")
    var searchFilterView: SearchFilterView? = null
        private set

    @FieldLabel("map_old_house_view")
    private var mSimpleView: MapSimpleView2? = null

    @FieldLabel("bottomScrollView")
    private var mOldHouseInfoView: MapOldHouseInfoView? = null

    @FieldLabel("map_location_view")
    private var mLocationView: MapLocationView? = null
    /**
     * Set by `init` and passed on to `ViewInjector`, `MarkerFactory` and the bitmap builders.
     */
    private var mContext: Context? = null
    /**
     * `setCityInfo` replaces it with a fresh `CityInfo` filled by `MapHouseUtils.copyCityInfo`,
     * and its id feeds the marker icons and the presenter searches.
     */
    var mCityInfo: CityInfo? = null

    /**
     * These three one-shot flags are set before a location request. `onReceiveLocationLive` reads
     * each and clears it: `isNeedShowToast` shows a success toast, `isNeedGetNewData` switches to
     * the located city, and `isLocationAround` centres the map on the location.
     */
    private var isNeedShowToast = false
    private var isNeedGetNewData = false
    private var isLocationAround = false

    /**
     * 底部滑动布局
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * 首次加载数据是否成功
     */
    private var isFirstLoadingOk = false

    /**
     * This is the radius given to `drawLocationMarker` around `mAroundPos`. It starts at 3000 and
     * is replaced by `message.arg1` when a filter message has `what` 6.
     */
    private var mAroundKM = 3000

    /**
     * 周边坐标
     */
    private var mAroundPos: LatLng? = null

    /**
     * Holds the garden code taken from a type-4 marker click and handed to `moveToVillageMarker`
     * at the close level. `showMarkerAfter` nulls it as soon as `notifyLevelTilted` returns, so
     * only the dispatch in that same call can see it.
     */
    private var mSimpleClickId: String? = null

    /**
     * Set true for filter messages 7 and 8 and passed to `showMarkersWithAnimation` at the far
     * level. `showMarkerAfter` clears it after every dispatch.
     */
    private var isSpecialFilter = false
    /**
     * Taken from `BuildConfigModel.isShowAreaCity` for the current city. When true, area jumps
     * zoom to 12 instead of 13, and area selection checks a child label instead of a top-level
     * one.
     */
    private var isBusinessDistrict = false

    @FieldFlag(true)
    private var mLifeManager: ObservableRegistry? = null

    /**
     * Holds the latest location. The observer in `bindView` acts only on the change from null to
     * non-null, and `resetModel` sets it back to null so the next fix triggers that refresh again.
     */
    @FieldMarker
    private val mInfoObserveItem: ObservableValue<LocationInfo?> = ObservableValue()

    /**
     * 网络请求相关数据
     */
    private val mPresenter: MapOldHousePresenter = MapOldHousePresenter()

    /**
     * Is the hosting context cast in `init`. Some calls check it for null and others assert it.
     */
    private var mOnOldHouseListener: MapHouseListener? = null

    /**
     * 地图级别管理
     */
    private val mLevelControl = ZoomLevelHandler()

    /**
     * 页面控制管理
     */
    private val mPageController = OldHouseSelectState()

    /**
     * This handler carries the delayed city reload and the delayed attaching of the map-changed
     * listener. Only `stopRunning` cancels it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * This handler carries marker animations and the redraws that follow a camera move.
     * `preClearMap` cancels everything pending on it, so starting a new redraw drops work left
     * over from the previous one.
     */
    private val mMapHandler = Handler(Looper.getMainLooper())

    /**
     * `refreshByFilter` sets this so that the next `onAfterNetwork` keeps the current zoom and
     * position instead of jumping back to the city centre at zoom 11.
     */
    private var isFilterChanged = false
    /**
     * Is the highlighted building marker. `onBuildingMarkerClick` raises and re-icons it, and
     * `resetCurrentMarker` restores it.
     */
    private var mCurrentMarker: Marker? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, deStyle: Int) : super(context, attributeSet, deStyle)

    private fun bindView(view: View) {
        // Views are injected first, because everything after this step, including the observer,
        // reaches them through the injected fields.
        ViewInjector.injectViews(view, this)
        ViewInjector.copyFlaggedField(this, mContext)
        ViewInjector.dispatchToListeners(this)
        // The observer uses `searchFilterView!!` and `mCityInfo!!`, so `bindData` must have set a
        // city before the first location fix arrives.
        mInfoObserveItem.addObserver { o, arg ->
            if (mInfoObserveItem.getPreviousValue() == null) {
                if (mInfoObserveItem.getValue() != null) { //默认定位处理
                    searchFilterView!!.refresh(mCityInfo!!.id)
                }
            }
        }
    }

    fun refresh(isCityOrBusiness: Int) {
        // Passes the value through unchanged to the location view.
        mLocationView!!.updateState(isCityOrBusiness)
    }

    fun resetModel() {
        // Returns every piece of screen state to its start values: location, around and metro
        // data, paging, flags, zoom level, filter and presenter data. It also hides the sheet. It
        // does not redraw the map.
        mInfoObserveItem.setValue(null)
        isBusinessDistrict = false
        clearAroundAndMetro()
        mPageController.reset()
        isFirstLoadingOk = false
        isNeedShowToast = false
        isNeedGetNewData = false
        isLocationAround = false
        isSpecialFilter = false
        isFilterChanged = false
        mLevelControl.reset()
        searchFilterView!!.revertAll(false)
        mPresenter.resetAll()
        onCloseViewClick()
    }

    fun bindData(cityInfo: CityInfo?, needRivets: Boolean) {
        // The map-changed listener is detached so that camera moves during the reload trigger no
        // redraws. `onAfterNetwork`, the presenter callback, attaches it again through
        // `setChangeListener`.
        setCityInfo(cityInfo)
        mLevelControl.reset()
        mOnOldHouseListener!!.onShowDialog(true)
        mSimpleView!!.setMapChangedListener(null)
        mPresenter.loadCityData(mCityInfo)
        if (needRivets) {
            // Tracking is reported only when the caller asks for it; `refreshByFilter` passes
            // false.
            mOnOldHouseListener!!.trackEventFrom()
        }
    }

    /**
     * 清空周边，地铁基本数据
     */
    fun clearAroundAndMetro() {
        // With `mAroundPos` null, the far and mid levels skip the around-position branch and fall
        // through to metro or area markers.
        mAroundPos = null
        mPresenter.clearMetros()
    }

    fun setCityInfo(cityInfo: CityInfo?) {
        // A null `cityInfo` passes this line, but once a city has been set, a null argument throws
        // at `cityInfo!!` below.
        MapBuildingUtils.resolveCityInfo(cityInfo)
        // The area filter is reset only when the city id actually changes; the very first call
        // never resets it.
        if (mCityInfo != null) {
            if (mCityInfo!!.id != cityInfo!!.id) {
                mPresenter.resetAreaFilter()
            }
        }
        mCityInfo = CityInfo()
        MapHouseUtils.copyCityInfo(mCityInfo, cityInfo)
        try {
            // If the lookup throws, the exception is printed and `isBusinessDistrict` keeps its
            // previous value.
            isBusinessDistrict = BuildConfigModel.isShowAreaCity(mCityInfo!!.id.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.i("ARouter::", "setCityInfo: change is business =$isBusinessDistrict")
    }

    fun free() {
        // Pending timers are cancelled first, so no delayed runnable touches the map after it is
        // destroyed. The view must not be used after this call.
        stopRunning()
        mPresenter.clearListener()
        mLocationView!!.onDestroy()
        searchFilterView!!.revertAll(true)
        mSimpleView!!.destroy()
    }

    fun stopRunning() {
        // Clears every pending message on both handlers, which cancels the delayed city reload,
        // the listener attach and any marker redraws still queued.
        mSimpleView!!.setRuns(false)
        mMapHandler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
    }

    fun onPause() {
        // The map view needs the host's pause and resume forwarded to it.
        mSimpleView!!.pause()
    }

    fun onResume() {
        mSimpleView!!.resume()
    }

    fun init(context: Context?) {
        // The order matters here: the listener cast and the inflate with `attachToRoot` true come
        // before `bindView`, because injection reads the inflated children.
        mContext = context
        mOnOldHouseListener = context as MapHouseListener?
        setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        val view = LayoutInflater.from(context).inflate(R.layout.map_old_house_view, this, true)
        bindView(view)
        mSimpleView!!.init(context, true)
        initSearchFilter()
        mPresenter.attachListener(this)
        // `mSimpleView` keeps this runnable; when it runs, `setMapListener` installs the marker
        // and map click handlers.
        mSimpleView!!.setRunnable(object : Runnable {
            override fun run() {
                setMapListener()
            }
        })
        initListener()
        initBehavior()
        // An empty click listener makes the whole view clickable, so taps on blank areas are
        // consumed and do not reach views underneath.
        setOnClickListener { }
    }

    private fun initSearchFilter() {
        // Filter changes go straight to `presenter.applyFilterResult`; group clicks and fast-label
        // clicks are ignored.
        searchFilterView!!.initFilterViewType(1004)
        searchFilterView!!.setFilterChangedListener(object : SearchFilterView.FilterListener {
            override fun onFilterChanged(key: String, position: Int, value: Map<String, Any>) {
                mPresenter.applyFilterResult(key, position, value)
            }

            override fun onFilterGroupClick(group: SearchFilterGroupBean<out FilterLabelItemEntity>) {
            }

            override fun onFastFilterClick(filterLabel: FilterFastLabelEntity) {
            }
        })
    }

    /**
     * 底部二手房信息滑动控制
     */
    private fun initBehavior() {
        // `MarkerFactory` builds the bottom-sheet behaviour for the info view. `getHouseArea`
        // asserts that a building is selected, `onHidden` restores the highlighted marker, and
        // `onClose` hides the sheet.
        val setupInfoBottomSheet = MarkerFactory.initOldHouseInfoBehavior(mContext, mOldHouseInfoView,
                object : MarkerFactory.OldHouseInfoCallback {
                    override fun getHouseArea(): OldHouseAreaBean {
                        return mPageController.selectedArea!!
                    }

                    override fun onHidden() {
                        resetCurrentMarker()
                    }

                    override fun onClose() {
                        onCloseViewClick()
                    }

                })
        mBottomSheetBehavior = setupInfoBottomSheet
    }

    private fun initListener() {
        // Choosing a location and asking to relocate both show the loading dialog and request
        // permissions. They differ only in the flag they set: choosing a location sets
        // `isNeedGetNewData`, and relocating sets `isNeedShowToast`.
        mLocationView!!.setLocationChangedListener(object : MapLocationView.LocationChangeListener {
            override fun onLocationSelected(info: LocationInfo) {
                if (mOnOldHouseListener != null) {
                    isNeedGetNewData = true
                    mOnOldHouseListener!!.onShowDialog(true)
                    mOnOldHouseListener!!.onRequestPermissions()
                }
            }

            override fun onRelocateRequested() {
                if (mOnOldHouseListener != null) {
                    isNeedShowToast = true
                    mOnOldHouseListener!!.onShowDialog(true)
                    mOnOldHouseListener!!.onRequestPermissions()
                }
            }

            override fun onServiceSettingsClick() {
                mOnOldHouseListener!!.onStartLocationServicePage()
            }

            override fun onPermissionSettingsClick() {
                mOnOldHouseListener!!.onStartLocationPermissionPage()
            }
        })
        mOldHouseInfoView!!.setOnNotifyFatherViewListener(object : MapOldHouseInfoView.OnNotifyFatherViewListener {
            override fun onArrowToggled(expand: Boolean) {
                // Toggles before `initBehavior` has run are ignored.
                if (mBottomSheetBehavior == null) {
                    return
                }
                if (expand) {
                    mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onRequestData(showLoading: Boolean) {
                try {
                    // Loads more for the current marker and the selected area, with `isRefresh`
                    // set to the inverse of `showLoading`. On an exception, refreshing is cleared
                    // so that later page loads are not stuck.
                    onBuildingMarkerClick(mCurrentMarker, mPageController.selectedArea,
                            false, !showLoading)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mPageController.setRefreshing(false)
                }
            }
        })
    }

    private fun setMapListener() {
        // Errors from a bad marker bundle are logged and swallowed, so one marker cannot crash the
        // map.
        mSimpleView!!.setOnMarkerClickListener { marker ->
            try {
                markerClick(marker)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("ARouter::", "onMarkerClick: marker click error==" + e.message)
            }
            false
        }
        // Any tap on the map or on a POI hides the house sheet.
        mSimpleView!!.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                onCloseViewClick()
            }

            override fun onMapPoiClick(mapPoi: MapPoi) {
                onCloseViewClick()
            }
        })
    }

    private fun markerClick(marker: Marker) {
        // The click is dispatched on the integer `map_mark_type`. Each branch reads its bean from
        // `map_mark_info`, and types other than 1, 3, 4 and 6 are ignored.
        val markType = marker.extraInfo
                .getInt("map_mark_type")
        if (markType == 3) { //区域点击
            val areaName = marker.extraInfo
                    .getParcelable<OldHouseAreaBean>(
                            "map_mark_info")
            handleAreaClick(areaName)
        }
        //商圈点击
        if (markType == 6) {
            val markInfo = marker.extraInfo
                    .getParcelable<MapBusinessDistrictBean>(
                            "map_mark_info")
            // A business-district click replaces the area filter with that single business-area
            // id, syncs the filter view to match, and zooms to 13 on the district.
            mPresenter.resetAreaFilter()
            val areaIds: MutableList<String> = ArrayList()
            val businessAreaId = markInfo!!.businessAreaId
            areaIds.add(businessAreaId)
            mPresenter.setAreaFilter(areaIds)
            MapHouseUtils.selectBusinessFilter(markInfo.areaId, markInfo.areaName, markInfo.businessAreaId, markInfo.businessAreaName, searchFilterView)
            showMarkerModelWithZoom(true, 13f, markInfo.location.createLatLng())
        }
        if (markType == 1) { //楼盘点击
            val houseName = marker.extraInfo
                    .getParcelable<OldHouseAreaBean>(
                            "map_mark_info")
            onBuildingMarkerClick(marker, houseName, false, false)
        }
        if (markType == 4) {
            val line = marker.extraInfo
                    .getParcelable<OldHouseAreaBean>(
                            "map_mark_info")
            if (line != null) {
                // The garden code is kept so that the close-level redraw can find this marker; a
                // missing location ends the click without moving the map.
                mSimpleClickId = line.gardenCode
                val location = line.location ?: return
                showMarkerModelWithZoom(true, 15f, location.createLatLng())
            }
        }
    }

    /**
     * 数据请求回调
     */
    override fun onAfterNetwork() {
        // The "no old houses" toast appears only after a first successful load, so an empty first
        // load stays silent.
        mOnOldHouseListener!!.onShowDialog(false)
        val hasData = !mPresenter.getVillages().isEmpty()
        if (!hasData) {
            if (isFirstLoadingOk) {
                ToastBao.showShort(com.alrebex.bao.calreria.R.string.shenzhen_city_have_not_old_house)
            }
        }
        val cityLatLng = if (mCityInfo != null) mCityInfo!!.createLatLng() else null
        // For example, after `refreshByFilter` the flag is true, so the markers are redrawn at the
        // current zoom without moving the map, and the flag is cleared. Otherwise the map moves to
        // the city centre at zoom 11.
        if (isFilterChanged) {
            isFilterChanged = false
            showMarkerModelWithZoom(false, mSimpleView!!.zoom, null)
        } else {
            showMarkerModelWithZoom(true, 11f, cityLatLng)
        }
        // When the result is empty, the map is also animated to the city centre at zoom 11.
        if (!hasData) {
            if (cityLatLng != null) {
                mSimpleView!!.animateToStatus(cityLatLng, 11f, true)
            }
        }
        //更新状态
        MarkerFactory.updateLocationVisibility(mCityInfo, mLocationView)
        // Reattaches the map-changed listener that `bindData` removed, then marks the first load
        // as done before telling the host.
        setChangeListener()
        isFirstLoadingOk = true
        mOnOldHouseListener!!.onDataLoaded(hasData)
    }

    /**
     * listener回调
     */
    override fun hideLoadingDialog() {
        // Before `init` the listener is null and nothing happens.
        if (mOnOldHouseListener != null) {
            mOnOldHouseListener!!.onShowDialog(false)
        }
    }

    override fun showLoadingDialog() {
        if (mOnOldHouseListener != null) {
            mOnOldHouseListener!!.onShowDialog(true)
        }
    }

    override fun onResetArea() {
        // `TITLE_AREA` is the filter key that every area reset and area selection uses.
        searchFilterView!!.revertByKey(TITLE_AREA)
    }

    override fun onSelectFilter(keyId: String, keyName: String) {
        try {
            val attrData = FilterLabelItemEntity(keyId, keyName)
            // Business-district cities select the area as a child label under the area tab, and
            // other cities select it as a top-level label.
            if (isBusinessDistrict) {
                searchFilterView!!.checkChildLabel(TITLE_AREA, attrData, null)
            } else {
                searchFilterView!!.checkLabel(TITLE_AREA, attrData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("ARouter::", "onSelectFilter: error:" + e.message)
        }
    }

    override fun onGetVillageList(success: Boolean, houseList: List<HouseItemEntity?>?) {
        mOnOldHouseListener!!.onShowDialog(false)
        var houseList = houseList
        // A failed request is shown as an empty list, so the sheet still opens for the selected
        // area.
        if (!success) {
            houseList = ArrayList<HouseItemEntity>()
        }
        try {
            mOldHouseInfoView!!.bindData(mCityInfo!!, houseList!!.filterNotNull(), mPageController.selectedArea!!,
                    mPageController.isNotRefreshing(), isBusinessDistrict)
            // Only a new selection, not a page refresh, opens a hidden sheet to collapsed and
            // moves the map. A selected area zooms to 16; otherwise the map only pans to it.
            if (mPageController.isNotRefreshing()) {
                if (mBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                    mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                if (mPageController.isSelected) {
                    mSimpleView!!.animateToStatus(mPageController.selectedArea!!.location.createLatLng(), 16f, true)
                } else {
                    mSimpleView!!.animateToLatLng(mPageController.selectedArea!!.location.createLatLng())
                }
            }
            // Passes the number of houses received to the page controller, which uses it for
            // paging.
            mPageController.onPageLoaded(houseList.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even when binding failed, so the map-changed listener that
        // `onBuildingMarkerClick` removed comes back, and refreshing is cleared.
        setChangeListener()
        mPageController.setRefreshing(false)
    }

    override fun refreshByFilterSpecialBusiness(message: Message?) {
        if (message == null) {
            return
        }
        // When `no_clear` is true, only the around position is dropped and the metro data is kept;
        // otherwise both are cleared.
        val not_need_refresh = message.data.getBoolean("no_clear")
        if (not_need_refresh) {
            mAroundPos = null
        } else {
            clearAroundAndMetro()
        }
        // Each `what` value is tested in its own if, and each value matches at most one branch.
        // Most branches reset the zoom level first, so the redraw starts fresh.
        if (message.what == 2) {
            if (message.obj != null) {
                mLevelControl.reset()
                showMarkerModelWithZoom(true, 13f, message.obj as LatLng)
            }
        }
        if (message.what == 3) {
            if (message.obj != null) {
                mLevelControl.reset()
                showMarkerModelWithZoom(true, 12f, message.obj as LatLng)
            }
        }
        if (message.what == 169) {
            searchFilterView!!.revertByKey(TITLE_AREA)
            onCloseViewClick()
            val cityLatLng = if (mCityInfo != null) mCityInfo!!.createLatLng() else null
            mLevelControl.reset()
            showMarkerModelWithZoom(true, 11f, cityLatLng)
        }
        if (message.what == 6) {
            // Stores the radius from `arg1`. The location request then returns through
            // `onReceiveLocationLive`, which calls `gotoAround` because `isLocationAround` is set.
            mAroundKM = message.arg1
            positionAround()
        }
        if (message.what == 7) {
            if (message.obj == null) {
                return
            }
            // When `isBusinessDistrict` is true, the zoom is 12; otherwise it is 13.
            isSpecialFilter = true
            mLevelControl.reset()
            if (isBusinessDistrict) {
                showMarkerModelWithZoom(true, 12f, message.obj as LatLng)
            } else {
                showMarkerModelWithZoom(true, 13f, message.obj as LatLng)
            }
        }
        if (message.what == 8) {
            if (message.obj == null) {
                return
            }
            // Only the camera moves here. `isSpecialFilter` stays true until the next
            // `showMarkerModelWithZoom`, such as one triggered by the map-changed listener.
            isSpecialFilter = true
            mLevelControl.reset()
            mSimpleView!!.animateToStatus(message.obj as LatLng, 13f, true)
            ToastBao.showShort(com.alrebex.bao.calreria.R.string.select_area_old_house)
        }
        if (message.what == 37) {
            // A single village position gets zoom 15. Several positions go to
            // `changeMapStatusWithPadding` with padding 300 and zoom values 11.9 and 15.
            val villageLatLng = mPresenter.getLatLngs()
            preClearMap()
            mSimpleView!!.setMapChangedListener(null)
            if (villageLatLng.size == 1) {
                mSimpleView!!.animateToStatus(villageLatLng.get(0), 15f, true)
            } else {
                mSimpleView!!.changeMapStatusWithPadding(villageLatLng, 300, 11.9f, 15f)
            }
            // After 680 ms the listener is reattached and the markers are redrawn at whatever zoom
            // the move reached. The task sits on `mMapHandler`, so a later `preClearMap` cancels
            // it.
            mMapHandler.postDelayed({
                setChangeListener()
                mLevelControl.reset()
                showMarkerModelWithZoom(false, mSimpleView!!.zoom, null)
            }, 680)
        }
    }

    override fun refreshByFilter() {
        // Hides the sheet and reloads the city after 260 ms on `mHandler`, so `stopRunning` can
        // cancel the reload. The next `onAfterNetwork` keeps the zoom because of the flag set
        // here.
        isFilterChanged = true
        onCloseViewClick()
        mHandler.postDelayed({ bindData(mCityInfo, false) },
                260)
    }

    /**
     * 楼盘
     */
    private fun onBuildingMarkerClick(marker: Marker?, info: OldHouseAreaBean?, isSelected: Boolean,
                                      isRefresh: Boolean) {
        // `info` must not be null, and `marker` must not be null whenever it differs from
        // `mCurrentMarker`.
        mPageController.setRefreshing(isRefresh)
        mPresenter.queryVillages(info!!.gardenCode)
        // Changing marker restores the old one, then raises the new marker with `zIndex` 2 and,
        // when a city is known, gives it the price icon.
        if (mCurrentMarker != marker) {
            resetCurrentMarker()
            marker!!.zIndex = 2
            if (mCityInfo != null) {
                marker.setIcon(MarkerFactory
                        .createOldHouseWithPriceMarker(context, info, mCityInfo!!.id.toString()))
            }
            mCurrentMarker = marker
        }
        if (mCityInfo == null) {
            return
        }
        // When the controller reports that loading has finished, the marker stays highlighted but
        // no further page is requested.
        if (mPageController.checkLoadFinished()) {
            return
        }
        mPageController.setSelection(isSelected, info)
        mOnOldHouseListener!!.onShowDialog(true)
        // The listener is detached while the page request runs; `onGetVillageList` reattaches it.
        mSimpleView!!.setMapChangedListener(null)
        mPresenter.searchVillages(mCityInfo!!.id.toString(),
                info.gardenCode, info.gardenName, mPageController.page)
    }

    /**
     * 级别变化，显示标记
     */
    private fun showMarkerModelWithZoom(needMoveToPos: Boolean, zoom: Float, pos: LatLng?) {
        // `ZoomLevelHandler` maps the zoom and the business-district flag to one of the four level
        // callbacks. `needMoveToPos` and `pos` decide whether that callback also moves the camera.
        mLevelControl.notifyLevelTilted(isBusinessDistrict,
                zoom,
                MarkerDisplayCallback(needMoveToPos, zoom, pos))
        // `mSimpleClickId` and `isSpecialFilter` are one-shot values, used at most by the dispatch
        // that has just run.
        showMarkerAfter()
    }

    private fun showMarkerAfter() {
        mSimpleClickId = null
        isSpecialFilter = false
    }

    private fun onCloseViewClick() {
        // The `?.` lets this run before `initBehavior` has set the behaviour.
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun positionAround() {
        // Sets the flag, shows the loading dialog and requests permissions; the flag is read when
        // the location result arrives.
        isLocationAround = true
        mOnOldHouseListener!!.onShowDialog(true)
        mOnOldHouseListener!!.onRequestPermissions()
    }

    private fun drawAround() {
        // Passes `mAroundPos` as it stands, null included, together with the current radius.
        MapHouseUtils.drawLocationMarker(mAroundPos, mSimpleView, mAroundKM)
    }

    /**
     * level配置地铁线路
     */
    private fun drawMetro(zoom: Float) {
        // Draws only for a zoom of exactly 11, 12 or 13, and any other value draws nothing. The
        // callers pass the constants 11 or 13, not the live zoom.
        if (!mPresenter.hasMetros) {
            return
        }
        if (zoom == 12f) { //station
            MarkerFactory.drawMetroStations(mContext, mSimpleView, mPresenter.metroList, false)
        }
        if (zoom == 11f) {
            MarkerFactory.drawMetroLine(mSimpleView, mPresenter.metroList)
        }
        if (zoom == 13f) {
            MarkerFactory.drawMetroStations(mContext, mSimpleView, mPresenter.metroList, !mPresenter.hasFilterSelected)
        }
    }

    /**
     * 定位周边房源
     */
    private fun gotoAround(location: LocationInfo) {
        try {
            // A null latitude or longitude throws here; the exception is caught and printed before
            // anything changes.
            mAroundPos = LatLng(location.latitude!!, location.longitude!!)
            preClearMap()
            mSimpleView!!.setMapChangedListener(null)
            mSimpleView!!.animateToStatus(mAroundPos, 14f, true)
            // Once `mAroundPos` is set, the far and mid levels draw the around marker instead of
            // area or business markers.
            mMapHandler.postDelayed({
                setChangeListener()
                mLevelControl.reset()
                showMarkerModelWithZoom(false, mSimpleView!!.zoom, null)
            }, 680)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 市级，区级点击
     */
    private fun handleAreaClick(markInfo: OldHouseAreaBean?) {
        // The click needs a location that yields a `LatLng`; otherwise it does nothing.
        if (markInfo == null || markInfo.location == null) {
            return
        }
        if (markInfo.location.createLatLng() == null) {
            return
        }
        // Replaces the area filter with this area, then zooms to 12 for business-district cities
        // and to 13 for the others.
        mPresenter.resetAreaFilter()
        onSelectFilter(markInfo.areaCode, markInfo.areaName)
        if (isBusinessDistrict) {
            showMarkerModelWithZoom(true, 12f,
                    markInfo.location.createLatLng())
        } else {
            showMarkerModelWithZoom(true, 13f,
                    markInfo.location.createLatLng())
        }
    }

    private fun resetCurrentMarker() {
        // `MarkerFactory` restores the icon. `mCurrentMarker` becomes null only when the runnable
        // passed here runs.
        MarkerFactory.refreshOldHouseMarker(context, mCurrentMarker, mCityInfo, object : Runnable {
           override fun run() {
                mCurrentMarker = null
            }
        })
    }

    private fun setChangeListener() {
        // The listener is attached after 1000 ms, so camera changes made during that second are
        // not seen by it. After that, every status change redraws the markers at the new zoom
        // without moving the map.
        mHandler.postDelayed({ mSimpleView!!.setMapChangedListener(object : MapSimpleView2.MapChangedListener {
            override fun onMapStatusChanged(isUserChange: Boolean, mapStatus: MapStatus) {
                showMarkerModelWithZoom(false, mapStatus.zoom, null)
            }

            override fun onLocateClick() {
                // A tap on the locate button drops any around-position and metro overlay and asks
                // for a fresh location. The reply reaches onReceiveLocationLive with isNeedGetNewData
                // set.
                clearAroundAndMetro()
                if (mOnOldHouseListener == null) {
                    return
                }
                isNeedGetNewData = true
                mOnOldHouseListener!!.onShowDialog(true)
                mOnOldHouseListener!!.onRequestPermissions()
            }

        }) }, 1000)

    }

    private fun markerDataEmpty(needToPos: Boolean, zoom: Float, pos: LatLng?) {
        // Clears the map and moves the camera only when both the move flag and a position are
        // present.
        preClearMap()
        if (needToPos) {
            if (pos != null) {
                mSimpleView!!.animateToStatus(pos, zoom, true)
            }
        }
    }

    private fun preClearMap() {
        // Pending `mMapHandler` work is cancelled first, so delayed drawing from an earlier redraw
        // cannot add markers after this clear. Then the bitmap descriptors and overlays are
        // dropped.
        mMapHandler!!.removeCallbacksAndMessages(null)
        mPresenter.clearBitmapDescriptors()
        mSimpleView!!.clearOverlays()
    }

    private fun handleSelectPos(needToPos: Boolean, pos: LatLng?, zoom: Float) {
        if (needToPos) {
            if (pos != null) {
                // The third argument is the inverse of the host's `isInit`.
                mSimpleView!!.animateToStatus(pos, zoom, !mOnOldHouseListener!!.isInit())
            }
        }
    }

    /**
     * 定位回调
     */
    fun onReceiveLocationLive(locationInfo: LocationInfo) {
        // Each flag is checked on its own, so one fix can trigger several actions.
        MarkerFactory.handleLocationResult(this, locationInfo,
                mLocationView, mCityInfo)
        if (isNeedGetNewData) {
            isNeedGetNewData = false
            MarkerFactory.switchToLocatedCity(this, locationInfo,
                    mCityInfo, searchFilterView)
        }
        if (isNeedShowToast) {
            isNeedShowToast = false
            ToastBao.showShort(R.string.map_building_location_succes)
        }
        if (isLocationAround) {
            isLocationAround = false
            gotoAround(locationInfo)
        }
        Log.i("ARouter::", "onReceiveLocationLive: filter ==" + locationInfo + "====" + mInfoObserveItem.getValue())
        // Publishing the location last means the filter refresh in `bindView` runs after the
        // actions above. It fires only when the previous value was null.
        mInfoObserveItem.setValueAndNotify(locationInfo)
    }

    /**
     * Levels
     */
    private inner class MarkerDisplayCallback(private val needMove: Boolean
                                              , private val zoom: Float, private val pos: LatLng?) : NoopCallbackStub() {

        /**
         * Checks in this priority order: around position first, then metro, then area markers; an
         * empty area list just clears the map and moves the camera. The area tab of the filter is
         * reverted each time.
         */
        override fun onLevelFar() { //区域，或者气泡
            onCloseViewClick()
            searchFilterView!!.revertByKey(TITLE_AREA)
            if (mAroundPos != null) {
                preClearMap()
                drawAround()
                handleSelectPos(needMove, pos, zoom)
                return
            }
            if (mPresenter.hasMetros) {
                preClearMap()
                drawMetro(11f)
                handleSelectPos(needMove, pos, zoom)
                return
            }
            val models = mPresenter.loadAreas(-1, false)
            if (DataUtils.isListNotEmpty(models)) {
                preClearMap()
                val markerList = mPresenter.buildAreaMarkers(context, models)
                MapHouseUtils.showMarkersWithAnimation(markerList,
                        needMove,
                        zoom,
                        pos,
                        isSpecialFilter,
                        mSimpleView,
                        mMapHandler, mOnOldHouseListener!!.isInit())
            } else {
                markerDataEmpty(needMove, zoom, pos)
            }
        }

        /**
         * Uses the same priority as the far level, but with business-district markers, and calls
         * `handleClickBuilding` with `clear` false.
         */
        override fun onLevelMid() {
            onCloseViewClick()
            if (mAroundPos != null) {
                preClearMap()
                drawAround()
                handleSelectPos(needMove, pos, zoom)
                return
            }
            if (mPresenter.hasMetros) {
                preClearMap()
                drawMetro(11f)
                handleSelectPos(needMove, pos, zoom)
                return
            }
            val billModelList = mPresenter.businessDistricts
            if (DataUtils.isListNotEmpty(billModelList)) {
                preClearMap()
                val markerList = mPresenter.buildBusinessMarkers(context, billModelList)
                handleClickBuilding(markerList, needMove, zoom, pos, false)
            } else {
                markerDataEmpty(needMove, zoom, pos)
            }
        }

        override fun onLevelNear() {
            // With villages, the markers are shown and the around and metro-station overlays are
            // drawn after them. Without villages, the overlays are drawn directly. Either way the
            // sheet is hidden.
            val billModelList = mPresenter.fetchVillages()
            if (DataUtils.isListNotEmpty(billModelList)) {
                preClearMap()
                val markerList = mPresenter.buildVillageMarkersNoCity(context, billModelList)
                handleClickBuilding(markerList, needMove, zoom, pos, true)
            } else {
                markerDataEmpty(needMove, zoom, pos)
                drawAround()
                drawMetro(13f)
            }
            onCloseViewClick()
        }

        override fun onLevelClose() {
            // Needs both villages and a city id. `moveToVillageMarker` receives `mSimpleClickId`
            // and reports a found marker, which opens that building's list through
            // `onBuildingMarkerClick`.
            val billModelList = mPresenter.fetchVillages()
            if (DataUtils.isListNotEmpty(billModelList) && mCityInfo != null) {
                preClearMap()
                val markerList = mPresenter.buildVillageMarkers(context, billModelList, mCityInfo!!.id.toString())
                MapHouseUtils.moveToVillageMarker(markerList, needMove, zoom,
                        pos,
                        mSimpleView,
                        mMapHandler,
                        mSimpleClickId, object : MapHouseUtils.MarkerCallback {
                    override fun onMarkerFound(marker: Marker, info: OldHouseAreaBean, isSelected: Boolean) {
                        onBuildingMarkerClick(marker, info, isSelected, false)
                    }

                    override fun onFinished() {
                        drawAround()
                        drawMetro(13f)
                    }
                })
            } else {
                markerDataEmpty(needMove, zoom, pos)
                drawAround()
                drawMetro(13f)
            }
        }
    }

    private fun handleClickBuilding(billModelList: List<MarkerOptions>, needToPos: Boolean, zoom: Float, pos: LatLng?,
                                    clear: Boolean) {
        // The around and metro overlays are drawn in the runnable passed to `moveAndShowMarkers`.
        MapHouseUtils.moveAndShowMarkers(billModelList, needToPos, zoom, pos, clear,
                mSimpleView,
                mMapHandler,
                Runnable {
                    drawAround()
                    drawMetro(13f)
                })
    }

    /**
     * Is the contract with the host context. `onShowDialog(true)` opens each request, and the
     * later result calls close it again with false.
     */
    interface MapHouseListener {
        fun onDataLoaded(hasData: Boolean)
        fun onRequestPermissions()
        fun onStartLocationPermissionPage()
        fun onStartLocationServicePage()
        fun onShowDialog(show: Boolean)
        fun isInit(): Boolean

        /**
         * 初始化数据，action上报
         */
        fun trackEventFrom()
    }

    /**
     * `TITLE_AREA` is the key that every area-tab call on `searchFilterView` uses.
     */
    companion object {
        /**
         * 区域筛选标签
         */
        private const val TITLE_AREA = "区域"
    }
}
