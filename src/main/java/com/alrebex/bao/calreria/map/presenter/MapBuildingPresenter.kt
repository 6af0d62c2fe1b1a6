package com.alrebex.bao.calreria.map.presenter

import app.map.building.ui.MarkerFactory

import app.map.building.MapHouseUtils

import android.content.Context
import app.analytics.RouteTitles
import app.routing.ARouterUtil
import app.routing.CacheHolder
import app.map.controller.FastFilterListener
import app.map.building.BuildingListModel
import app.map.building.BuildingSelectionTracker
import app.map.building.FilteredBuildingModel
import app.map.search2.MapBuildingUtils
import app.search.filter.SearchFilterBuilder
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.alrebex.bao.basebusiness.component.modularity.CollectBuildingBean
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.calreria.map.bean.MapAreaBuildingBean
import com.alrebex.bao.calreria.map.bean.MapBuildingBean
import com.alrebex.bao.calreria.map.bean.MapSimpleBuildingBean
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.calreria.search.view.SearchFilterView
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.google.gson.Gson
import java.util.Observer

class MapBuildingPresenter {
    private var view: IMapHousesView? = null

    private val cityInfoModel = BuildingListModel()
    /**
     * Selection is tracked over whatever cityInfoModel currently holds, read on each call rather
     * than captured once.
     */
    private val buildingModel = BuildingSelectionTracker(object : BuildingSelectionTracker.SelectableDataSource{
        override fun getData(): List<MapBuildingBean> = cityInfoModel.buildings
    })
    private val detailModel = FilteredBuildingModel()
    /**
     * Every descriptor created through this presenter is collected here so detachView can recycle
     * them together.
     */
    private val bitmapDescriptors = mutableListOf<BitmapDescriptor>()

    val searchArgs = SearchFilterBuilder()
    /**
     * Shared output buffer that the MapHouseUtils queries fill and read; later bounds lookups depend on
     * the last area filter.
     */
    private val currentShowBuilding = mutableListOf<MapBuildingBean.MapBuildingItemBean>()

    var hasCurrentBuilding = false

    /**
     * Resets the selection state and collects simple buildings for the given area.
     *
     * @param areaId Area id.
     * @return Simple buildings.
     */
    fun queryMapSimpleBuildings(areaId: Long, focusBuilding: Boolean): List<MapSimpleBuildingBean> {
        // Selection state is refreshed before each area query so stale selections are not carried
        // into the new result.
        resetBuildingModel()

        return MapHouseUtils.toSimpleBuildings(
            areaId,
            focusBuilding,
            cityInfoModel.buildings,
            currentShowBuilding
        )
    }

    /**
     * Returns the loaded building beans.
     */
    fun getBuildingBeans(): MutableList<MapBuildingBean> {
        return cityInfoModel.buildings
    }

    /**
     * Builds marker options for the given buildings.
     *
     * @param context Context.
     * @param selected Buildings.
     * @return Marker options.
     */
    fun convertToBuildingMarkers(
        context: Context?,
        selected: List<MapBuildingBean.MapBuildingItemBean>?
    ): List<MarkerOptions> {
        return MarkerFactory.buildUnselectedBuildingMarkers(context, selected, bitmapDescriptors)
    }

    /**
     * Collects building markers for simple buildings.
     *
     * @param context Context.
     * @param buildingBeans Buildings.
     * @return Marker options.
     */
    fun convertToSimpleMarkers(
        context: Context?,
        buildingBeans: List<MapSimpleBuildingBean>?
    ): List<MarkerOptions> {
        return MarkerFactory.buildSimpleBuildingMarkers(
            context,
            buildingBeans,
            bitmapDescriptors
        )
    }

    /**
     * Resets the selection state and filters buildings by area id.
     *
     * @param areaId Area id.
     * @return Filtered buildings.
     */
    fun filterBuildings(areaId: Long, focusBuilding: Boolean = true): List<MapBuildingBean.MapBuildingItemBean> {
        resetBuildingModel()

        return MapHouseUtils.filterBuildings(
            areaId,
            focusBuilding,
            cityInfoModel.buildings,
            currentShowBuilding
        )
    }

    /**
     * Builds area marker options.
     *
     * @param context Context.
     * @param areaBuildingBeans Area buildings.
     * @return Marker options.
     */
    fun convertToAreaMarkers(
        context: Context?,
        areaBuildingBeans: List<MapAreaBuildingBean>?
    ): List<MarkerOptions> {
        return MarkerFactory.buildAreaMarkers(context, areaBuildingBeans, bitmapDescriptors)
    }

    fun onDestroy() {
    }

    /**
     * Clears the building selection.
     */
    fun clearBuildingSelection() {
        buildingModel.clearSelection()
    }

    /**
     * Recycles the collected bitmap descriptors.
     */
    fun clearBitmapDescriptors() {
        MarkerFactory.recycleBitmaps(bitmapDescriptors)
    }

    /**
     * Passes the marker and overlays to MapBuildingUtils together with the collected bitmap descriptors.
     *
     * @param context Context.
     * @param overlayList Overlays.
     */
    fun handleMarkerClick(
        zoomLevel: String?,
        context: Context?,
        currentZoomLevelRef: Marker?,
        overlayList: List<Overlay>?
    ) {
        MapBuildingUtils.refreshMarkerIcons(zoomLevel, context, currentZoomLevelRef, overlayList, bitmapDescriptors)
    }

    /**
     * Builds a marker icon for a selected building.
     *
     * @param context Context.
     * @param selectedBeans Selected building.
     * @return Bitmap descriptor.
     */
    fun createBuildingDescriptor(
        context: Context?,
        selectedBeans: MapBuildingBean.MapBuildingItemBean?
    ): BitmapDescriptor {
        val descriptor = MarkerFactory.createSimplePopMarker(
            context,
            selectedBeans
        )
        MarkerFactory.collectBitmap(descriptor, bitmapDescriptors)
        return descriptor
    }

    /**
     * Builds a highlighted building icon.
     *
     * @param context Context.
     * @param bubbleBeanFindCacheForSelect Building.
     * @return Bitmap descriptor.
     */
    fun createHighlightedDescriptor(
        context: Context?,
        bubbleBeanFindCacheForSelect: MapBuildingBean.MapBuildingItemBean?
    ): BitmapDescriptor {
        val descriptor = MarkerFactory.createMarkerIcon(
            context,
            bubbleBeanFindCacheForSelect,
            true
        )
        MarkerFactory.collectBitmap(descriptor, bitmapDescriptors)
        return descriptor
    }

    /**
     * Attaches the presenter to the view.
     *
     * @param view Map view.
     * @return This presenter.
     */
    fun attachView(view: IMapHousesView?): MapBuildingPresenter {
        this.view = view

        // The view is read when the observer fires, not when it is registered, so detachView stops
        // updates without removing the observer.
        detailModel.addObserver(Observer { _, _ ->
            if (this.view == null) return@Observer
            if (detailModel.getValue() != null) {
                this.view!!.onGetBuildingDetail(detailModel.getValue()?.toMutableList())
            } else {
                this.view!!.onGetBuildingDetail(null)
            }
        })
        // isActive reports false once detachView has cleared the view; the callbacks below
        // dereference the view with !!, so they rely on the model checking isActive before calling
        // them.
        cityInfoModel.listener = (object : BuildingListModel.LoadCallback {
            override fun isActive(): Boolean {
                return this@MapBuildingPresenter.view != null
            }

            override fun onLoadFailed(code: String?, message: String?) {
                this@MapBuildingPresenter.view!!.queryMapBuildingFail(code, message)
                this@MapBuildingPresenter.view!!.hideLoadingDialog()
            }

            override fun onDataChanged() {
                resetBuildingModel()
            }

            override fun onLoadFinished(cityId: String?) {
                val buildings = if (cityId == null) {
                    // A null city id is treated like an unparsable one: both filter with area id
                    // -1.
                    filterBuildings(-1)
                } else {
                    // Stays -1 when cityId is not a decimal Long, e.g. "440100" gives 440100 but
                    // "gz" falls back to -1.
                    var tempId = -1L
                    try {
                        tempId = cityId.toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    filterBuildings(tempId)
                }

                // The cast assumes filterBuildings returns a mutable list at runtime; a read-only
                // implementation would throw ClassCastException here.
                this@MapBuildingPresenter.view!!.queryMapBuildingSuccess(buildings as MutableList<MapBuildingBean.MapBuildingItemBean>)
                this@MapBuildingPresenter.view!!.hideLoadingDialog()
            }

        })
        return this
    }


    /**
     * Recycles the bitmap descriptors and detaches the view reference.
     */
    fun detachView() {
        // Bitmaps are recycled before the view is dropped; markers still on the map must not be
        // drawn with them afterwards.
        clearBitmapDescriptors()
        this.view = null
    }

    /**
     * Groups buildings into area bubbles.
     *
     * @param areaId Area id.
     * @return Area bubbles.
     */
    fun queryAreaBuildings(areaId: Long, focusBuilding: Boolean): List<MapAreaBuildingBean> {
        return MapHouseUtils.collectAreaBuildings(
            areaId,
            focusBuilding,
            cityInfoModel.buildings,
            currentShowBuilding
        )
    }

    /**
     * Filters buildings within the current map bounds.
     *
     * @param latLngList Map bounds.
     * @return Buildings in bounds.
     */
    fun filterBuildingsByBounds(latLngList: List<LatLng>?): List<MapBuildingBean.MapBuildingItemBean> {
        return MapHouseUtils.findBuildingsInRect(
            latLngList,
            currentShowBuilding,
            cityInfoModel.buildingItems
        )
    }

    /**
     * Passes the city key together with the loaded buildings and candidates to MapHouseUtils.
     *
     * @param cityKey City key.
     */
    fun queryBuildingsForCity(cityKey: String?, refresh: Boolean) {
        MapHouseUtils.updateCollectionState(
            cityKey,
            refresh,
            getBuildingBeans(),
            cityInfoModel.buildingItems
        )
    }

    /**
     * Queries the building list for a given building among the candidates.
     *
     * @param details Building.
     * @return Buildings.
     */
    fun queryBuildingList(details: MapBuildingBean.MapBuildingItemBean?): MutableList<MapBuildingBean.MapBuildingItemBean> {
        return MapHouseUtils.collectRelatedBuildings(
            details,
            cityInfoModel.buildingItems
        )
    }

    /**
     * Loads city buildings for the given area.
     *
     * @param areaId Area id.
     * @param cityInfo City info.
     */
    fun loadCityBuildings(areaId: Long, forceRemote: Boolean, cityInfo: CityInfo?) {
        val cityId = areaId.toString()
        // The area id doubles as the city code, e.g. 440100 becomes "440100"; the province code is
        // left null.
        cityInfoModel.loadBuildings(areaId, forceRemote, buildSearchRequest(null, cityId), cityInfo)
    }

    /**
     * Builds a first page search request for the given province and city codes.
     *
     * @param provinceCode Province code.
     * @param cityCode City code.
     * @return Search request.
     */
    private fun buildSearchRequest(provinceCode: String?, cityCode: String?): SearchRequest {
        // Reuses the shared filter builder, so filters set by the filter listener are kept and
        // only the page is reset to 1.
        val request = searchArgs
            .setCurrentPage(1)

        MapHouseUtils.buildSearchRequest(provinceCode, cityCode, request)
        return request
    }

    /**
     * Loads building details for the given city.
     *
     * @param cityInfo City info.
     * @param details Buildings.
     */
    fun loadBuildingDetails(cityInfo: CityInfo?, details: List<MapBuildingBean.MapBuildingItemBean>?) {
        detailModel.loadFilteredBuildings(cityInfo, details)
    }


    /**
     * Selects the building with the given key.
     *
     * @param keyword Building key.
     */
    fun searchBuildings(keyword: String?) {
        // keyword must be non-null; a null throws NullPointerException.
        buildingModel.selectById(keyword!!)

    }

    /**
     * Opens the collection page, or the login flow when not logged in.
     */
    fun openCollection() {
        // Not logged in: the login flow opens and no loading dialog is shown.
        if (!MapHouseUtils.isLoggedIn()) {
            ARouterUtil.openLoginWithTrackOnly(RouteTitles.getMapSearchTitle())
            return
        }
        // Requires an attached view; called after detachView this throws.
        view!!.showLoadingDialog()
        MapHouseUtils.loadCollectedBuildings(object : MapHouseUtils.CollectCallback {
            override fun onResult(data: List<CollectBuildingBean>?) {
                // A view detached while loading gets no callback, and its loading dialog is left
                // to the detached view.
                if (view == null) return
                view!!.hideLoadingDialog()
                if (data != null) {
                    val collectedBuilding = mutableListOf<MapBuildingBean.MapBuildingItemBean>()
                    data.forEach {
                        collectedBuilding.add(MapHouseUtils.toBuildingItem(it))
                    }
                    // The collection page reads the list from the cache
                    CacheHolder.buildingJson = Gson().toJson(collectedBuilding)
                    ARouter.getInstance().build("/map/MapCollectionPage").navigation()
                } else {
                    // A null result, not an empty list, shows the no-collection toast; an empty
                    // list still opens the page.
                    ToastBao.showShort("暂无收藏")
                }
            }
        })
    }

    private fun resetBuildingModel(){
        buildingModel.refreshSelectedState()
    }

    fun createFilterListener(): SearchFilterView.FilterListener {
        val listener = object : SearchFilterView.FilterListener {

            override fun onFilterChanged(
                key: String,
                index: Int,
                param: Map<String, Any>
            ) {
                // Filter changes arriving after detach are dropped, and the search args are left
                // unchanged too.
                val view = view ?: return
                // A null param leaves both the filter and the view untouched.
                param?.let {
                    searchArgs.applySelectedFilters(key, param)
                    view.refreshByFilter()
                }

            }

            override fun onFastFilterClick(filterLabel: FilterFastLabelEntity) {
            }

            override fun onFilterGroupClick(bean: SearchFilterGroupBean<out FilterLabelItemEntity>) {
                val view = view ?: return
                when (bean.filterType) {
                    -1 -> {
                        view.goSelectCityActivity()
                    }
                }

            }

        }
        return listener
    }

    interface IMapHousesView : IBaseView {
        fun queryMapBuildingSuccess(data: MutableList<MapBuildingBean.MapBuildingItemBean>)
        fun queryMapBuildingFail(code: String?, errorMsg: String?)
        fun onGetBuildingDetail(detail: MutableList<MapBuildingBean.MapBuildingItemBean>?)
        fun refreshByFilter()
        fun goSelectCityActivity()
    }
}
