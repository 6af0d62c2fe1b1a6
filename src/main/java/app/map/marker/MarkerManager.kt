/*
 * Keeps the building items that back map markers for the current city and builds Baidu map marker
 * options and icons for them. The items come from a cached JSON string, from a product query by
 * id, or from the user's collection list, and results are reported through MarkerCallback. Every
 * icon created here is collected in mBitmapDescriptorList, so clearBitmaps can recycle them
 * together. setCallback also loads the cache, so it should run before filterBuildings or
 * querySimpleData read the list.
 */
package app.map.marker

import app.map.search2.MapBuildingUtils

import app.map.building.ui.MarkerFactory

import app.map.building.MapHouseUtils

import android.content.Context
import android.os.Message
import android.util.Log
import app.routing.CacheHolder
import app.map.search2.NetworkUtils
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MarkerOptions
import com.alrebex.bao.basebusiness.component.modularity.CollectBuildingBean
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.calreria.map.bean.MapBuildingBean.MapBuildingItemBean
import com.alrebex.bao.calreria.map.bean.MapSimpleBuildingBean
import com.alrebex.bao.calreria.map.bean.QueryIdsPosArgument
import com.google.gson.Gson

/**
 * 管理覆盖物的 Marker 绘制
 */
class MarkerManager {

    interface MarkerCallback {
        /**
         * 获取完短链楼盘信息后回调
         */
        fun onGetBuildingInfo()

        /**
         * 刷新楼盘信息后回调
         */
        fun onRefreshBuildingInfo()

        /**
         * 我的收藏列表加载完成
         */
        fun onGetCollectOk()

        /**
         * 我的收藏列表加载失败
         */
        fun onGetCollectError()
    }

    /**
     * When this is null, collection results are dropped and building-info results are not
     * reported.
     */
    private var callback: MarkerCallback? = null

    /**
     * 保存当前城市中能够显示的楼盘列表
     */
    private val mAllBuildingsForProvince = mutableListOf<MapBuildingItemBean>()

    fun setCallback(callback: MarkerCallback?) {
        this.callback = callback
        loadCachedBuildings()
    }

    fun clearCallback() {
        this.callback = null
    }

    /**
     * 加载缓存的楼盘数据
     */
    private fun loadCachedBuildings() {
        // The cache is consumed once: it is set to null afterwards even if parsing throws, so a
        // later setCallback finds nothing to load.
        if (CacheHolder.buildingJson == null) return
        try {
            val json: String? = CacheHolder.buildingJson
            val gson = Gson()
            val buildingBeans: List<MapBuildingItemBean> = gson.fromJson<List<MapBuildingItemBean>>(json,
                MapBuildingItemBean.ListType().type)
            // An empty cached list leaves any existing items in place instead of wiping them.
            if (buildingBeans.isNotEmpty()) {
                mAllBuildingsForProvince.clear()
                mAllBuildingsForProvince.addAll(buildingBeans)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        CacheHolder.buildingJson = null
    }

    /**
     * 获取匹配的楼盘列表
     */
    fun filterBuildings(id: Long, province: Boolean): List<MapBuildingItemBean> {
        return MapBuildingUtils.filterValidBuildings(id, province, mAllBuildingsForProvince)
    }

    /**
     * 利用获取的简单楼盘信息来组装
     */
    fun querySimpleData(id: Long, province: Boolean): List<MapSimpleBuildingBean> {
        return MapBuildingUtils.toSimpleBuildings(id, province, this.mAllBuildingsForProvince)
    }

    /**
     * 存放楼盘信息的图标
     */
    private val mBitmapDescriptorList = mutableListOf<BitmapDescriptor>()

    /**
     * 获取短链楼盘的信息
     */
    fun queryBuildingInfo(first: Boolean) {
        // The query asks for every item currently held, in list order.
        val idsPosArgument = QueryIdsPosArgument()
        for (item in mAllBuildingsForProvince) {
            idsPosArgument.prodIds.add(item.prodId)
        }
        NetworkUtils.request<String> {
            builder = BaseBaoBuilder<String>("/backapi/prod/prod/v1/listAppProductByParam", false)
                .addBodyObj(idsPosArgument)
            // Both branches fire the same callback, so the UI advances even when the request
            // fails; first only chooses between onGetBuildingInfo and onRefreshBuildingInfo.
            onMessage { msg: Message ->
                if (msg.what == 1) {
                    val json = msg.data.getString("json")
                    Log.i("TAG", "onBusinessSuccess: building info  by ids $json")
                    try {
                        // Parse errors are caught here so that the callback below is still
                        // reached.
                        MapBuildingUtils.applyShortBuildingData(json, mAllBuildingsForProvince)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (callback != null) {
                        if (first) {
                            callback!!.onGetBuildingInfo()
                        } else {
                            callback!!.onRefreshBuildingInfo()
                        }
                    }
                } else {
                    //获取楼盘失败
                    if (callback != null) {
                        if (first) {
                            callback!!.onGetBuildingInfo()
                        } else {
                            callback!!.onRefreshBuildingInfo()
                        }
                    }
                }
                false
            }

        }
    }

    fun loadCollectedBuildings() {
        MapHouseUtils.loadCollectedBuildings(object : MapHouseUtils.CollectCallback {
            override fun onResult(list: MutableList<CollectBuildingBean>?) {
                // Results arriving after clearCallback are ignored and leave the current list
                // untouched.
                if (callback == null) return
                // The collection fully replaces the current items, and each collected building is
                // converted into a map item.
                mAllBuildingsForProvince.clear()
                if (list != null) {
                    for (collectBuildingBean in list) {
                        mAllBuildingsForProvince.add(MapHouseUtils.toBuildingItem(collectBuildingBean))
                    }
                }
                // A null or empty collection is reported as an error rather than as an empty
                // success.
                if (mAllBuildingsForProvince.size == 0) {
                    callback!!.onGetCollectError()
                } else {
                    callback!!.onGetCollectOk()
                }
            }
        })
    }

    /**
     * 创建普通楼盘覆盖物
     */
    fun createMarkers(context: Context?, buildings: List<MapBuildingItemBean>?): List<MarkerOptions> {
        return MarkerFactory.buildNormalBuildingMarkers(context, buildings, mBitmapDescriptorList)
    }

    /**
     * 创建简单楼盘 Marker
     */
    fun createSimpleMarkers(
        context: Context?,
        beans: List<MapSimpleBuildingBean>?,
    ): MutableList<MarkerOptions> {
        return MarkerFactory.buildSelectableSimpleMarkers(context, beans, mBitmapDescriptorList)
    }

    /**
     * 创建普通楼盘
     */
    fun createIcon(context: Context?, bean: MapBuildingItemBean?): BitmapDescriptor {
        val bitmapDescriptor: BitmapDescriptor = MarkerFactory.createMarkerIcon(context, bean)
        // The icon is tracked so that clearBitmaps can later recycle it together with the marker
        // icons.
        MarkerFactory.collectBitmap(bitmapDescriptor, mBitmapDescriptorList)
        return bitmapDescriptor
    }

    /**
     * 创建高亮楼盘
     */
    fun createHighlightIcon(context: Context?, bean: MapBuildingItemBean?): BitmapDescriptor {
        val bitmapDescriptor: BitmapDescriptor = MarkerFactory.createSimplePopMarker(context, bean)
        MarkerFactory.collectBitmap(bitmapDescriptor, mBitmapDescriptorList)
        return bitmapDescriptor
    }

    fun clearBitmaps() {
        MarkerFactory.recycleBitmaps(mBitmapDescriptorList)
    }

    /**
     * Returns a new single-element mutable list holding bean.
     */
    fun wrapInList(bean: MapBuildingItemBean): MutableList<MapBuildingItemBean> {
        val result: MutableList<MapBuildingItemBean> = mutableListOf()
        result.add(bean)
        return result
    }


}
