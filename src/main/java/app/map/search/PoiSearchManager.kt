/*
 * Runs a nearby POI search over filter classes and their tags, one keyword at a time, until one
 * keyword yields POIs within 3000 of the location; that result goes to a single callback.
 * startSearch begins the sweep, and each miss advances it through searchNext until there is a hit
 * or every class is used up. Later tab choices go through searchOrUseCache, which reuses results
 * cached by keyword. Detail and walking-route requests go to separate clients and report through
 * the same callback. init must run before searching, and release resets the session.
 */
package app.map.search

import app.log.Logger
import app.map.search2.PoiSearcher
import app.map.search2.RoutePlanner
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiDetailInfo
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.utils.DistanceUtil
import com.alrebex.bao.calreria.map.bean.MapNearByPoiBean
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import java.util.concurrent.atomic.AtomicBoolean

object PoiSearchManager : PoiSearcher.PoiResultListener, PoiSearcher.PoiDetailListener, RoutePlanner.RoutePlanListener {
    private var poiSearchClient: PoiSearcher? = null
    /**
     * Only the classes whose isInvalid is false, set by startSearch; searchNext relies on it being
     * set first.
     */
    private lateinit var searchKeys : List<FilterLabelEntity>
    /**
     * keyIndex picks the class in searchKeys and tagIndex the tag within its labelInfos; together
     * they mark where the sweep is.
     */
    private var keyIndex = 0
    private var tagIndex = 0
    /**
     * Mutated in place as the sweep moves, and the same object is handed to the callback, so
     * receivers see later changes to labelClass and labelValue.
     */
    var currentLabel = FilterLabelEntity("交通")
    /**
     * Keyword-to-results pairs, appended only for non-empty results and emptied only by release.
     */
    val resultCache by lazy {
        mutableListOf<Pair<String, List<MapNearByPoiBean>>>()
    }
    private var listener: PoiSearchCallback? = null
    lateinit var locationLatLng: LatLng
    private var routePlanClient: RoutePlanner? = null
    /**
     * True until a sweep delivers its first hit or runs out of classes; while true, a miss
     * advances the sweep instead of being reported.
     */
    private val firstSearch = AtomicBoolean(true)
    /**
     * Example with classes A (a1, a2), B (no tags) and C (c1): a miss on a1 searches a2. A miss on
     * a2 moves to B, which has no tags, so the method calls itself. There tagIndex becomes 1, B's
     * tags are null, keyIndex becomes 2 and c1 is searched.
     */
    private fun searchNext() {
        tagIndex += 1
        val labelInfos = searchKeys[keyIndex].labelInfos
        if (labelInfos == null || tagIndex >= labelInfos.size) {
            // 当前标签类别无下一个或者为空，跳到下一个类别，重置tab标识，显示下一个类别，开始搜索
            keyIndex += 1
            // Every class is used up with no hit: the label returns to the first class, the tabs
            // are set to (0, 0), a null result is reported and firstSearch is cleared, so the
            // sweep stops.
            if (keyIndex >= searchKeys.size) {
                keyIndex = 0
                currentLabel.labelClass = searchKeys[0].labelClass
                listener?.onPoiSearchTabInit(0, 0)
                listener?.onPoiSearchResult(currentLabel, null)
                firstSearch.set(false)
                return
            } else {
                tagIndex = 0
                currentLabel.labelClass = searchKeys[keyIndex].labelClass
                val willSearchClass = searchKeys[keyIndex].labelInfos
                // A next class with no tags is skipped in turn.
                if (willSearchClass.isNullOrEmpty()) {
                    searchNext()
                    return
                }
                val willSearchTag = willSearchClass[tagIndex].labelValue
                searchKeyword(locationLatLng, willSearchTag)
            }
        } else {
            currentLabel.labelClass = searchKeys[keyIndex].labelClass
            val willSearchTag = labelInfos[tagIndex].labelValue
            searchKeyword(locationLatLng, willSearchTag)
        }

    }

    /**
     * Stores the keyword on currentLabel first so onPoiFound caches results under it; the radius
     * is the same 3000 used by the distance filter.
     */
    private fun searchKeyword(latLng: LatLng, keyword: String) {
        currentLabel.labelValue = keyword
        poiSearchClient?.searchNearbyRadius(keyword, latLng, 3000)
    }

    /**
     * Until this runs, both clients are null, so searches and route requests do nothing.
     */
    fun init(callback: PoiSearchCallback?) {
        poiSearchClient = PoiSearcher().apply {
            setResultListener(this@PoiSearchManager)
            setDetailListener(this@PoiSearchManager)
        }
        routePlanClient = RoutePlanner().apply {
            setRoutePlanListener(this@PoiSearchManager)
        }
        listener = callback
    }

    /**
     * Each POI becomes a bean with its distance from locationLatLng, and only those within 3000
     * are kept. Example: POIs at 800 and 3500 keep only the first, which is cached and reported;
     * if none are kept, this counts as a miss.
     */
    override fun onPoiFound(list: List<PoiInfo>) {
        if (list.isNotEmpty()) {
            val locationPoiBeans = arrayListOf<MapNearByPoiBean>()
            list.forEach {
                val poiBean = MapNearByPoiBean(1).apply {
                    poiUid = it.uid
                    poiName = it.name
                    poiAreaName = it.area
                    poiAddress = it.address
                    poiLatLng = it.location
                    poiDistance = DistanceUtil.getDistance(locationLatLng, it.location)
                }
                locationPoiBeans.add(poiBean)
            }
            val filter = locationPoiBeans.filter {
                it.poiDistance <= 3000
            }
            if (filter.isEmpty()) {
                onPoiNotFound()
                return
            }
            Logger.debug("MapPoiSearchManager", "labelClass ${currentLabel.labelClass} keyword : ${currentLabel.labelValue} result size:${filter.size}")
            resultCache.add(currentLabel.labelValue to filter)
            // The tab-init callback fires only for the first hit of a sweep and passes the class
            // and tag indices where it was found.
            if (firstSearch.get()) {
                listener?.onPoiSearchTabInit(keyIndex, tagIndex)
            }
            firstSearch.set(false)
            listener?.onPoiSearchResult(currentLabel, filter.toList())
        } else {
            onPoiNotFound()
        }
    }

    /**
     * A null list reports null; otherwise only the first detail is passed on.
     */
    override fun onPoiDetailFound(detailInfo: List<PoiDetailInfo>?) {
        listener?.onPoiDetailResult(detailInfo?.get(0))
    }

    /**
     * During the first sweep a miss moves to the next tag; after that, it is reported as a null
     * result for currentLabel.
     */
    override fun onPoiNotFound() {
        if (firstSearch.get()) {
            searchNext()
        } else {
            listener?.onPoiSearchResult(currentLabel, null)
        }
    }

    interface PoiSearchCallback {
        /** 首次搜索标签展示回调 */
        fun onPoiSearchTabInit(keyTabIndex: Int, tagTabIndex: Int)
        /** POI搜索结果回调 */
        fun onPoiSearchResult(label: FilterLabelEntity, results: List<MapNearByPoiBean>?)
        /** POI详情搜索结果回调 */
        fun onPoiDetailResult(detailInfo: PoiDetailInfo?)
        /** 路线规划结果的回调 */
        fun onPoiRoutePlanResult(routeLine: WalkingRouteLine?)
    }

    /**
     * Sets firstSearch back to true so the next startSearch runs a full sweep; init is needed
     * again because both clients are dropped.
     */
    fun release() {
        listener = null
        firstSearch.set(true)
        resultCache.clear()
        poiSearchClient?.release()
        poiSearchClient = null
        routePlanClient?.release()
        routePlanClient = null
    }

    /**
     * With no valid classes, nothing is searched or reported, and the indices keep their old
     * values.
     */
    fun startSearch(location: LatLng, array: List<FilterLabelEntity>) {
        locationLatLng = location
        val filterData = array.filter { !(it.isInvalid) }
        searchKeys = filterData
        if(filterData.isEmpty()){
            return
        }
        keyIndex = 0
        tagIndex = 0
        currentLabel.labelClass = searchKeys[0].labelClass
        // If the first valid class has no tags, the sweep moves on to the next class.
        val firstTags = searchKeys[0].labelInfos
        if (firstTags.isNullOrEmpty()) {
            searchNext()
            return
        }
        val firstPoi = firstTags[0].labelValue
        searchKeyword(location, firstPoi)
    }

    /**
     * Adopts the caller's labelEntity as currentLabel, so searchKeyword writes the keyword into
     * that object. A cached non-empty list is reported at once and ends the first sweep; otherwise
     * a search runs, with the usual handling of a miss.
     */
    fun searchOrUseCache(labelEntity :FilterLabelEntity, location: LatLng, keyword : String){
        currentLabel = labelEntity
        val result = resultCache.firstOrNull {
            it.first == keyword
        }?.second
        if(result.isNullOrEmpty()){
            searchKeyword(location, keyword)
        }else{
            firstSearch.set(false)
            listener?.onPoiSearchResult(labelEntity, result.toList())
        }
    }

    fun requestPoiDetail(poiUid: String) {
        poiSearchClient?.fetchPoiDetail(poiUid)
    }

    fun planRoute(type: String, start: LatLng, end: LatLng) {
        routePlanClient?.planRoute(type, start, end)
    }

    /**
     * Only "WALKING" yields a route, the first route line; any other type, a failed cast or a null
     * result reports null.
     */
    override fun onRoutePlanResult(type: String, result: SearchResult?) {
        var routeLine: WalkingRouteLine? = null
        when (type) {
            "WALKING" -> {
                val walkingResult = result as? WalkingRouteResult
                routeLine = walkingResult?.routeLines?.firstOrNull()
            }
        }
        listener?.onPoiRoutePlanResult(routeLine)
    }
}
