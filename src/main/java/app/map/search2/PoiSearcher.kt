/*
 * Wraps a Baidu PoiSearch. Callers set a result or detail listener and then start a nearby keyword
 * search or a detail lookup by uid. The SDK answers through the callback methods here, which
 * forward to whichever listener is set at that moment. The search instance is created with the
 * object and registered in init, and release() drops both listeners and destroys it.
 */
package app.map.search2

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiDetailInfo
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchOption
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.alrebex.lib.commonkit.utils.DataUtils

class PoiSearcher : OnGetPoiSearchResultListener {

    /**
     * May be null. Every use goes through ?.let, so with no instance the search calls do nothing
     * and no listener is ever called.
     */
    private val poiSearch: PoiSearch? = PoiSearch.newInstance()
    /**
     * Poi搜索结果回调监听
     */
    interface PoiResultListener {
        /**
         * Poi搜索结果回调
         *
         * @param pois
         */
        fun onPoiFound(pois: List<PoiInfo>)

        /**
         * 没有找到搜索结果
         */
        fun onPoiNotFound()
    }
    private var resultListener: PoiResultListener? = null

    /**
     * poi详细信息回调
     */

    interface PoiDetailListener {
        fun onPoiDetailFound(details: List<PoiDetailInfo>?)
    }

    private var detailListener: PoiDetailListener? = null

    /**
     * 释放资源
     */
    fun release() {
        // The listeners are cleared before the destroy call, so a result that arrives afterwards
        // reaches no one.
        resultListener = null
        detailListener = null
        poiSearch?.destroy()
    }

    /**
     * Runs after poiSearch is initialised because it is declared above this block. It routes every
     * PoiSearch callback to this object.
     */
    init {
        poiSearch?.let {
            it.setOnGetPoiSearchResultListener(this)
        }
    }

    /**
     * 当前选择的poi地址信息详情
     *
     * @param poiUid 百度地图详情id
     */
    fun fetchPoiDetail(poiUid: String) {
        poiSearch?.let {
            it.searchPoiDetail(PoiDetailSearchOption().poiUids(poiUid))
        }
    }

    /**
     * result回调
     * 设置回调监听
     * @param resultListener
     */
    fun setResultListener(resultListener: PoiResultListener?) {
        this.resultListener = resultListener
    }

    /**
     * 地图详细百度地图详情回调，主要用位置页详情信息
     * @param listener
     */

    fun setDetailListener(listener: PoiDetailListener?) {
        detailListener = listener
    }

    /**
     * 按百度地图搜索地址
     * @param sw 关键字 如"酒店"、"加油站"
     * @param center 搜索以该位置为中心
     */
    fun searchNearby(sw: String, center: LatLng) {
        // Uses a default radius of 5000 metres.
        searchNearbyRadius(sw, center, 5000)
    }

    /**
     * 按范围搜索
     * @param sw 关键字
     * @param center 搜索位置
     * @param radius 搜索范围 米
     */
    fun searchNearbyRadius(sw: String, center: LatLng, radius: Int) {
        // Requests only the first page (index 0) with up to 20 entries. Later pages are never
        // fetched here.
        poiSearch?.let {
            it.searchNearby(
                PoiNearbySearchOption()
                    .location(center)
                    .keyword(sw)
                    .radius(radius)
                    .pageNum(0)
                    .pageCapacity(20)
            )
        }
    }

    override fun onGetPoiResult(result: PoiResult?) {
        // A null result or RESULT_NOT_FOUND goes to onPoiNotFound. Any other result, whatever its
        // error code, is reported as found when allPoi is non-empty and as not found otherwise.
        if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (!DataUtils.isListEmpty(result.allPoi)) {
                //有数据搜索数据
                resultListener?.onPoiFound(result.allPoi)
            } else {
                resultListener?.onPoiNotFound()
            }
        } else {
            resultListener?.onPoiNotFound()
        }
    }

    /**
     * This overload is empty. Only the PoiDetailSearchResult version below reaches detailListener.
     */
    override fun onGetPoiDetailResult(result: PoiDetailResult?) {

    }

    /**
     * When result is null, the listener receives null instead of a list.
     */
    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
        // 百度地图搜索到poi地址详情后触发
        detailListener?.onPoiDetailFound(result?.getPoiDetailInfoList())
    }

    override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {

    }

}
