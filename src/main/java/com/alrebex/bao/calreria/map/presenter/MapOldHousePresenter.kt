/*
 * Presenter for a map search of older homes. It holds the area and village lists, the search
 * parameters and the marker bitmaps, and it routes filter choices to a filter handler and to two
 * selection managers. A city load fills the lists through an observed area model, whose messages
 * append areas (what 19) or villages (what 20). A village detail model reports search results to
 * the attached listener. attachListener must run before results can reach a view, because it
 * copies the flagged models onto the listener and registers the observers once. UI filter results
 * enter through applyFilterResult, which sends area-tab results to handleFilterSelection and every
 * other tab into the search parameters.
 */
package com.alrebex.bao.calreria.map.presenter

import android.content.Context
import android.os.Message
import android.util.Log

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.map.location.LocationInfo
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.calreria.map.bean.MapBusinessDistrictBean
import com.alrebex.bao.calreria.map.bean.MapMetroBean
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.google.gson.Gson

import app.location.LocationManager2
import app.map.building.AreaModel
import app.map.building.BusinessDistrictManager
import app.map.building.MapFilterHandler
import app.map.building.OldHouseSelectManager
import app.map.building.VillageDetailModel
import app.map.building.ui.MarkerFactory
import app.map.search2.FieldMarker
import app.map.search2.ViewInjector
import app.push.jpush.JPushHelper
import app.search.filter.SearchFilterBuilder

import java.util.Observable
import java.util.Observer

/**条件搜索*/
class MapOldHousePresenter : LocationManager2.LocationListener {

    /**
     * Every callback uses a safe call on this field, so events that arrive before attachListener
     * or after clearListener are dropped.
     */
    private var listener: OnChangeListener? = null

    /**
     * Set by the first observeModels call, so each model gets only one observer for the life of
     * this presenter.
     */
    private var modelsObserved = false

    /**
     * Filled by houseModel messages with what 19 and read live by areaLoader and filterDispatcher;
     * loadCityData empties it.
     */
    private val areas = mutableListOf<OldHouseAreaBean>()
    /**
     * Filled by houseModel messages with what 20 and read live by villageLoader; loadCityData
     * empties it.
     */
    private val villages = mutableListOf<OldHouseAreaBean>()
    private val searchParams = SearchFilterBuilder()
    /**
     * A getter, so each read returns the handler's current list rather than a snapshot.
     */
    val metroList: MutableList<MapMetroBean> get() = filterDispatcher.metroBeans

    val businessDistricts: MutableList<MapBusinessDistrictBean> get() = areaLoader.buildSelectableList()

    /**获取地铁打点的坐标位置*/
    fun getLatLngs(): MutableList<LatLng> = filterDispatcher.selectedMetroPositions

    val hasFilterSelected: Boolean get() = filterDispatcher.isAllMetroSelected()

    /**
     * Every marker builder below passes this list to MarkerFactory, so clearBitmapDescriptors can
     * recycle every bitmap created since.
     */
    private val bitmapDescriptors = mutableListOf<BitmapDescriptor>()

    val hasMetros: Boolean get() = filterDispatcher.metroBeans.size > 0

    /**获取片区板块数据*/
    fun loadAreas(productId: Long, isSingle: Boolean): MutableList<OldHouseAreaBean> {
        // Returns the shared list itself, so later city-load additions show up in what the caller
        // holds.
        return areas
    }

    /**回收打点图标*/
    fun clearBitmapDescriptors() {
        MarkerFactory.recycleBitmaps(bitmapDescriptors)
    }

    /**获取小区数据*/
    fun fetchVillages(): MutableList<OldHouseAreaBean> {
        // Syncs the manager's clicked state before returning the list.
        villageLoader.syncClickedState()
        return villages
    }

    //----------------------------model-----------------------------------

    @FieldMarker
    private val villageModel = VillageDetailModel()

    /**Observable*/
    @FieldMarker
    private val houseModel = AreaModel()

    /**
     * The manager gets the same villages list each time it asks, so it sees additions and clears.
     */
    private val villageLoader = OldHouseSelectManager(object : OldHouseSelectManager.OnOldHouseSelectListener {
        override fun getData(): MutableList<OldHouseAreaBean> {
            return villages
        }
    })

    private val areaLoader = BusinessDistrictManager(object : BusinessDistrictManager.AreaDataSource {
        override val data: MutableList<OldHouseAreaBean>
            get() = areas
    })

    /**
     * Bridges the filter handler back to this presenter: loading state, the business lists from
     * areaLoader, business id selection and the special-business refresh.
     */
    private val filterDispatcher = MapFilterHandler(object : MapFilterHandler.FilterCallback {
        override fun showLoading(loading: Boolean?) {
            // A null flag does nothing; false clears the area selection silently; true also calls
            // onResetArea.
            loading?.let { resetAreaFilter(isRefresh = loading) }
        }

        override val selectedBusinesses: MutableList<MapBusinessDistrictBean>
            get() = areaLoader.selectedBusinesses
        override val businessList: MutableList<MapBusinessDistrictBean>
            get() = areaLoader.collectBusinesses()
        override fun selectBusinessIds(selectedIds: MutableList<String>?) {
            // setAreaFilter requires non-null ids; null throws inside it.
            setAreaFilter(selectedIds)
        }

        override fun getOldHouseAreas(productId: Long, isSingle: Boolean): MutableList<OldHouseAreaBean> =
                loadAreas(productId, isSingle)

        override fun refreshByFilterSpecialBusiness(message: Message?) {
            listener?.refreshByFilterSpecialBusiness(message)
        }
    })

    fun loadCityData(cityInfo: CityInfo?) {
        areas.clear()
        villages.clear()
        // The lists are cleared first because the observer appends to them rather than replacing
        // them; the page is reset to 1 for a fresh load.
        houseModel.load(cityInfo, searchParams.setCurrentPage(1))
    }

    override fun onReceiveLocation(info: LocationInfo) {
    }

    fun clearMetros() {
        filterDispatcher.metroBeans.clear()
    }

    /**重置区域筛选*/
    fun resetAreaFilter(isRefresh: Boolean = true) {
        areaLoader.clearSelected()
        // onResetArea is sent only when isRefresh is true and a listener is attached.
        listener?.takeIf { isRefresh }?.onResetArea()
    }

    fun buildAreaMarkers(context: Context?, areas: List<OldHouseAreaBean>?): MutableList<MarkerOptions> {
        return MarkerFactory.buildOldHouseAreaMarkers(context, areas, bitmapDescriptors)
    }

    fun buildBusinessMarkers(context: Context?, businessDistricts: List<MapBusinessDistrictBean>?): MutableList<MarkerOptions> {
        return MarkerFactory.buildBusinessDistrictMarkers(context, businessDistricts, bitmapDescriptors)
    }

    fun buildVillageMarkers(context: Context?, villages: List<OldHouseAreaBean>?, cityCode: String?): MutableList<MarkerOptions> {
        return MarkerFactory.buildOldHouseMarkersWithPrice(context, villages, bitmapDescriptors, cityCode)
    }

    fun buildVillageMarkersNoCity(context: Context?, villages: List<OldHouseAreaBean>?): MutableList<MarkerOptions> {
        return MarkerFactory.buildOldHouseMarkers(context, villages, bitmapDescriptors)
    }

    fun clearListener() {
        listener?.let {
            listener = null
        }
    }

    fun resetAll() {
        // Clears metros, area selection, village selection and search filters in turn;
        // resetAreaFilter runs with its default, so the listener is told.
        clearMetros()
        resetAreaFilter()
        villageLoader.clearSelection()
        searchParams.resetFilter()
    }

    fun getVillages(): MutableList<OldHouseAreaBean> {
        return villages
    }

    fun queryVillages(field: String?) {
        // field must be non-null; null throws NullPointerException here.
        villageLoader.selectGarden(field!!)
    }

    /**板块更新*/
    fun setAreaFilter(areaIds: MutableList<String>?) {
        areaLoader.selectByIds(areaIds!!)
    }

    /**楼盘*/
    fun searchVillages(cityName: String?, channel: String?, field: String?, projectType: Int) {
        villageModel.load(cityName, channel, field, projectType, searchParams.setCurrentPage(1))
    }

    //____________________________________view interface___________________________________________

    interface OnChangeListener : IBaseView {

        fun onResetArea()

        fun refreshByFilter()

        fun refreshByFilterSpecialBusiness(msg: Message?)

        /**选择筛选条件*/
        fun onSelectFilter(field: String, orderField: String)

        fun onGetVillageList(success: Boolean, villageList: List<HouseItemEntity?>?)

        fun onAfterNetwork()

    }

    /**
     * Checks two shapes in turn. If there is no selected list but there is a parent item, type 21
     * goes to the metro handler and type 19 to the area handler. Otherwise the first list entry's
     * type picks the route: 22 metro, 20 business (onMultiSelected when the list has more than one
     * entry), 23 distance, 19 area. A caught exception is logged and the next step runs. Any case
     * that does not return ends in the message below.
     */
    fun handleFilterSelection(result: Map<String, *>) {
        try {
            // Example: a map with only a parent item of type 19 reaches onAreaClicked and returns
            // before the list step.
            if (null == result["selected_filter_list"] && result["select_filter_parent_item"] != null) {
                val entity = result["select_filter_parent_item"] as FilterLabelItemEntity?
                if (entity!!.TYPE_WHAT == 21) {
                    filterDispatcher.onMetroClicked(null, entity, true)
                    return
                } else if (entity.TYPE_WHAT == 19) {
                    filterDispatcher.onAreaClicked(entity)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("MapOldHousePresenter", "onFilterChanged: type error metro " + e.message)
        }

        // A missing list throws NullPointerException and an empty list throws
        // IndexOutOfBoundsException at the first entry; both are caught, and control reaches the
        // fallback message.
        try {
            @Suppress("UNCHECKED_CAST")
            val list = result["selected_filter_list"] as List<FilterLabelItemEntity>?

            val entry = list!![0]
            if (entry.TYPE_WHAT == 22) {
                filterDispatcher.onMetroClicked(list, entry, false)
                return
            } else if (entry.TYPE_WHAT == 20) {
                if (list.size > 1) {
                    filterDispatcher.onMultiSelected(list, result)
                } else {
                    filterDispatcher.onBusinessClicked(list, entry)
                }
                return
            } else if (entry.TYPE_WHAT == 23) {
                filterDispatcher.onDistanceSelected(entry)
                return
            } else if (entry.TYPE_WHAT == 19) {
                filterDispatcher.onAreaClicked(entry)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("MapOldHousePresenter", "onFilterChanged: type error metro " + e.message)
        }

        // 未命中上述筛选类型时通知刷新
        val message = Message.obtain()
        // Also reached when the first step found a parent item of another type and the list step
        // threw or matched nothing.
        message.what = 169
        listener?.refreshByFilterSpecialBusiness(message)
    }

    fun attachListener(listener: OnChangeListener?) {
        this.listener = listener
        // This copies the @FieldMarker models onto the listener before observers are attached.
        // observeModels adds its observers only on the first attach, so attaching twice gives no
        // duplicate callbacks.
        ViewInjector.copyFlaggedField(this, listener)
        // Runs after the flagged fields are copied and before the observers are added.
        ViewInjector.dispatchToListeners(this)
        observeModels()
    }

    private fun observeModels() {
        if (modelsObserved) return
        modelsObserved = true
        villageModel.addObserver(object : Observer {
            override fun update(obj: Observable?, arg: Any?) {
                // what 1 delivers success with the list; any other value delivers failure with
                // null. With no listener, both sides are null and nothing is called.
                villageModel.getValue()?.let {
                    listener?.takeIf { _ -> it.what == 1 }?.onGetVillageList(true, it.obj as List<HouseItemEntity?>)
                            ?: listener?.onGetVillageList(false, null)
                }
            }
        })
        houseModel.addObserver(object : Observer {
            override fun update(obj: Observable?, arg: Any?) {
                houseModel.getValue()?.let {
                    // Only what 1 reaches the listener; 19 and 20 only append to the lists read by
                    // the managers and getters.
                    if (it.what == 1) listener?.onAfterNetwork()
                    if (it.what == 19) {
                        areas.addAll(it.obj as List<OldHouseAreaBean>)
                    }
                    if (it.what == 20) {
                        villages.addAll(it.obj as List<OldHouseAreaBean>)
                    }
                }
            }
        })
    }

    fun applyFilterResult(key: String, tabIndex: Int, paramMap: Map<String, *>?) {
        // Only the area tab goes through handleFilterSelection; a null map is ignored on both
        // branches.
        if (key == "区域") {
            if (paramMap == null) {
                return
            }
            Log.i("MapOldHousePresenter", "onFilterChanged: filter result ${Gson().toJson(paramMap)}")
            handleFilterSelection(paramMap)
        } else {
            if (paramMap != null) {
                // Other tabs merge their selection into searchParams, then ask the view to
                // refresh.
                searchParams.applySelectedFilters(key, paramMap, true)
                listener?.refreshByFilter();
            }
        }
    }
}
