/*
 * Builds the search screen's filter data, meaning sort, price and area groups, quick labels and
 * "更多" overflow groups, from backend dictionary responses fetched on the IO dispatcher. Results
 * are kept in SparseArray caches. Entries stored as Pair(cityId, data) are reused only when their
 * first value equals the requested city. loadLabels sends each request by its numeric type range.
 * A cache hit reaches the callback registered for that position at once through notifyCallback; a
 * miss starts a coroutine on a new MainScope. buildFilterGroups and its helpers limit the visible
 * groups, insert a price group where the first price label stood, and fold the rest into "更多".
 */
package app.search.filter

import android.util.Pair
import android.util.SparseArray
import app.building.config.BuildConfigModel
import app.city.manager.CityInfoManager
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.search.bean.CityAreaFilterBean
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.BusinessAreaFilterEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterGroupEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import search.filter.SortOrder

/**
 * 搜索筛选标签管理器
 * 负责处理搜索筛选条件的获取、解析和缓存
 */
object SearchFilterLabelManager {

    /*筛选组缓存*/
    private val listCache by lazy { SparseArray<List<SearchFilterGroupBean<out FilterLabelItemEntity>>>() }

    /*按城市缓存的单个筛选组*/
    internal val pairCache by lazy { SparseArray<Pair<Long, SearchFilterGroupBean<out FilterLabelItemEntity>>>() }

    /*快捷筛选*/
    private val fastLabelCache by lazy { SparseArray<List<FilterFastLabelEntity>>() }

    /*按城市缓存的筛选组列表（按类型加载）*/
    internal val pairListCache by lazy { SparseArray<Pair<Long, List<SearchFilterGroupBean<out FilterLabelItemEntity>>>>() }

    /*按城市缓存的筛选组列表（重新加载）*/
    internal val orderCache by lazy { SparseArray<Pair<Long, List<SearchFilterGroupBean<out FilterLabelItemEntity>>>>() }

    /*筛选标签回调缓存*/
    private val callbackCache by lazy { SparseArray<LabelCallback>() }

    /*城市筛选标签*/
    private var labelCache: List<FilterLabelEntity>? = null

    /*默认筛选组*/
    internal var cachedFilterGroup: SearchFilterGroupBean<FilterGroupEntity>? = null

    /*当前城市*/
    private var currentCity: CityInfo? = null

    /*创建排序项*/
    fun createSortItems(): List<FilterLabelItemEntity> {
        // A new list is built on every call from the sort options, read by index: keyAt gives the
        // id text and valueAt gives the name. Callers can therefore change the selection flags
        // without affecting other sort groups.
        val list = mutableListOf<FilterLabelItemEntity>()
        for (index in 0 until SortOrder.defaultOrder.getSortOptions().size()) {
            val item = FilterLabelItemEntity(
                SortOrder.defaultOrder.getSortOptions().keyAt(index).toString(),
                SortOrder.defaultOrder.getSortOptions().valueAt(index)
            )
            // Only the first option starts selected and checked. With three options, items 1 and 2
            // start cleared.
            item.setSelected(index == 0)
            item.setChecked(index == 0)
            list.add(item)
        }
        return list
    }

    /*查询默认筛选组*/
    suspend fun queryDefaultGroup(): SearchFilterGroupBean<out FilterLabelItemEntity>? = withContext(Dispatchers.IO) {
        // queryAreaFilterLabel4Forecast also stores its result in cachedFilterGroup, so later
        // position-5 lookups in queryAreaFilterLabel4New return without a request.
        queryAreaFilterLabel4Forecast()
    }

    /**
     * 查询区域筛选标签
     */
    suspend fun queryAreaFilterLabel4New(
        position: Int,
        cityId: Long
    ): SearchFilterGroupBean<out FilterLabelItemEntity>? = when (position) {
        // Positions 1 and 2 share pairCache key 10000. The entry is reused only if it was loaded
        // for this cityId: an entry for city 110 asked for with 120 falls through to a fetch. This
        // method does not store the fetched group; queryAreaFilterLabelApi writes key 10000
        // itself.
        1, 2 -> {
            val pair = pairCache[10000]
            pair?.takeIf {
                it.first == cityId
            }?.second ?: fetchAreaFilterLabel(cityId)
        }

        // cityId is ignored here. Position 5 returns whatever default group was loaded last, and
        // any other position returns null.
        5 -> {
            cachedFilterGroup ?: queryDefaultGroup()
        }

        else -> null
    }

    /**
     * 获取区域筛选标签
     * @param cityId 城市ID
     */
    private suspend fun fetchAreaFilterLabel(cityId: Long): SearchFilterGroupBean<out FilterLabelItemEntity>? = withContext(Dispatchers.IO) {
        queryAreaFilterLabelApi(cityId)
    }

    /*查询2级区域标签*/
    suspend fun queryAreaLabel4Second(type: Int, cityId: Long, mode: Int): SearchFilterGroupBean<out FilterLabelItemEntity>? {
        // cacheKey is assigned at most once, in the branch that uses it, and the type 1005 branch
        // never needs it.
        val cacheKey: Int
        // The type picks source and key. 1005 gives null. 1004 uses key 10002 and
        // fetchFilterGroup. 2002 or 1003 use key 10003, the area entity only. Any other type uses
        // key 20001 when mode is 0 and 10001 otherwise, the area entity plus the group list. Each
        // branch returns the cached group only for a matching city, and it caches every non-null
        // fresh result under its key.
        var result: SearchFilterGroupBean<out FilterLabelItemEntity>? = if (type == 1005) {
            null
        } else if (type == 1004) {
            cacheKey = 10002
            pairCache[cacheKey]?.takeIf {
                it.first == cityId
            }?.second ?: fetchFilterGroup(cityId)?.also { group ->
                pairCache.put(cacheKey, Pair(cityId, group))
            }
        } else if (type == 2002 || type == 1003) {
            cacheKey = 10003
            pairCache[cacheKey]?.takeIf {
                it.first == cityId
            }?.second ?: querySecondAreaLabelApi(cityId, mode, false)?.also { group ->
                pairCache.put(cacheKey, Pair(cityId, group))
            }
        } else {
            cacheKey = if (mode == 0) {
                20001
            } else {
                10001
            }
            pairCache[cacheKey]?.takeIf {
                it.first == cityId
            }?.second ?: querySecondAreaLabelApi(cityId, mode, true)?.also { group ->
                pairCache.put(cacheKey, Pair(cityId, group))
            }
        }
        // For a city other than the selected one, groups whose labelClass is "附近" are dropped. The
        // new list is set on the same object held in pairCache, so a later hit for this city
        // returns the list already filtered.
        val shouldRemoveNearbyFilter = !CityInfoManager.getInstance().isSelectedCityId(cityId)
        if (shouldRemoveNearbyFilter && result != null) {
            // The unchecked cast treats the elements as FilterGroupEntity so that labelClass can
            // be read.
            @Suppress("UNCHECKED_CAST")
            val filteredList = (result.filterList as List<FilterGroupEntity>?)?.filterNot {
                it.labelClass == "附近"
            }
            @Suppress("UNCHECKED_CAST")
            (result as SearchFilterGroupBean<FilterGroupEntity>).filterList = filteredList
        }
        // The first remaining entry is marked checked so a default area tab is active. A null or
        // empty filterList is left as it is.
        result?.filterList?.takeIf { it.isNotEmpty() }?.let {
            it[0].setChecked(true)
        }
        return result
    }

    /*查询区域筛选项*/
    suspend fun fetchAreaEntity(
        cityId: Long,
        mode: Int
    ): FilterGroupEntity? = withContext(Dispatchers.IO) {
        // queryAreaLabelApi is declared as Any? but returns either a FilterGroupEntity or null, so
        // this cast matches what it produces.
        queryAreaLabelApi(cityId, mode) as FilterGroupEntity?
    }

    /*查询筛选组*/
    suspend fun fetchFilterGroup(cityId: Long): SearchFilterGroupBean<FilterGroupEntity>? = withContext(Dispatchers.IO) {
        queryMapAreaData(cityId)
    }

    /*查询筛选组列表*/
    suspend fun fetchFilterGroupList(cityId: Long, mode: Int): List<FilterGroupEntity>? = withContext(Dispatchers.IO) {
        queryMetroAndAroundLabelApi(cityId, mode)
    }

    /*加载标签，优先使用缓存*/
    fun reloadLabels(dictType: Int, cityId: Long?) {
        // A null cityId falls back to the current city from CityInfoManager.
        val currentCityId = cityId ?: CityInfoManager.getInstance().currentCity.id
        // orderCache is keyed by dictType itself. A hit for the same city notifies on the calling
        // thread and passes no quick labels; any other case starts a background load.
        val entry = orderCache[dictType]
        val result = entry?.takeIf {
            it.first == currentCityId
        }?.second

        if (result != null) {
            notifyCallback(dictType, result, null)
        } else {
            launchLabelRequest(dictType, currentCityId)
        }
    }

    /**
     * 启动标签请求协程
     */
    private fun launchLabelRequest(dictType: Int, cityId: Long) {
        // Each call creates its own MainScope, so the loader coroutine starts on the main
        // dispatcher.
        MainScope().launch {
            loadCommunityFilterLabels(dictType, cityId)
        }
    }

    /**
     * 请求标签数据列表
     */
    private suspend fun requestLabelList(path: String, cityId: Long, mode: Int): List<FilterLabelEntity>? = withContext(Dispatchers.IO) {
        // Shared by queryOrderLabel and queryPriceLabel. Both treat a null or empty list as "no
        // group".
        queryFilterLabelApi(path, cityId, mode)
    }

    /*加载标签数据*/
    fun loadLabels(i: Int, id: Long?) {
        // Routing by range: above 2000 goes to reloadLabels, 1001–2000 to loadLabelsByType and
        // 1–1000 to loadNormalLabels. For example 2002, 1004 and 3 go to each path in that order.
        // Zero or a negative type does nothing, and no callback is invoked.
        if (i > 2000) {
            reloadLabels(i, id)
        } else if (i > 1000) {
            loadLabelsByType(i, id)
        } else if (i > 0) {
            loadNormalLabels(i, id)
        }
    }

    /**
     * 加载普通标签
     */
    private fun loadNormalLabels(i: Int, cityId: Long?) {
        // A null cityId falls back to the current city before the loader is started on the main
        // dispatcher.
        val currentCityId = cityId ?: CityInfoManager.getInstance().currentCity.id
        MainScope().launch {
            NewHouseFilterLabelLoader(i, currentCityId).load()
        }
    }

    /*查询普通筛选标签*/
    suspend fun queryNormalFilterLabel(type: Int, keyword: String, cityId: Long): Pair<List<SearchFilterGroupBean<out FilterLabelItemEntity>>, List<FilterFastLabelEntity>>? {
        // The cache key comes from the type. Types up to 100 are used as they are. 1001 and 1002
        // become type/100 plus the city id as Int, so both give 10 + 320 = 330 for city 320. Other
        // types above 100 become type/100, so 2002 gives 20.
        val key = if (type > 100) {
            if (type == 1001 || type == 1002) {
                type / 100 + cityId.toInt()
            } else {
                type / 100
            }
        } else {
            type
        }
        // A non-empty cached list is returned with the quick labels stored under the same key,
        // which may be null. The city is not checked here; it only takes part through the key for
        // 1001 and 1002.
        return listCache[key]?.takeIf {
            it.isNotEmpty()
        }?.let {
            Pair(it, fastLabelCache[key])
        } ?: fetchNormalFilterLabel(type, key, cityId, keyword)
    }

    /*请求普通筛选标签*/
    private suspend fun fetchNormalFilterLabel(
        type: Int,
        key: Int,
        cityId: Long,
        keyword: String
    ): Pair<List<SearchFilterGroupBean<out FilterLabelItemEntity>>, List<FilterFastLabelEntity>>? = withContext(Dispatchers.IO) {
        // type is passed as the third argument only below 1000 and as null otherwise. type and key
        // are always passed as the fourth and fifth.
        NormalFilterLabelFetch(keyword, cityId, if (type < 1000) type else null, type, key).fetch()
    }

    /*排序标签*/
    suspend fun queryOrderLabel(type: Int, cityId: Long, mode: Int): SearchFilterGroupBean<out FilterLabelItemEntity>? {
        // Type 1004 has no sort group at all.
        if (type == 1004) return null
        // Mode 0 uses key 20003 and any other mode 10006. A cached group for the same city is
        // returned at once through the non-local return.
        val key = if (mode == 0) 20003 else 10006
        val entry = pairCache[key]
        entry?.takeIf {
            it.first == cityId
        }?.second?.let { return it }

        var result: SearchFilterGroupBean<out FilterLabelItemEntity>? = null
        // Only the first label class in the response is used. Its first item is marked checked and
        // selected as the default sort, and the group (filterType 5) is cached for this city. A
        // null or empty response returns null and caches nothing.
        requestLabelList("/backapi/houseapi/appapi/dict/v1/getCourtOrHouseSortInfo", cityId, mode)?.takeIf {
            it.isNotEmpty()
        }?.let { labels ->
            labels[0].labelInfos?.get(0)?.apply {
                setChecked(true)
                setSelected(true)
            }
            result = SearchFilterGroupBean<FilterLabelItemEntity>().apply {
                groupName = labels[0].labelClass
                filterList = labels[0].labelInfos
                filterType = 5
            }.also {
                pairCache.put(key, Pair(cityId, it))
            }
        }
        return result
    }

    /**
     * 根据类型获取字典接口路径
     */
    internal fun getDictPath(position: Int): String {
        // Types 1001 and 1002 read the v2 dictionary path; every other position reads v1.
        return when (position) {
            1001, 1002 -> "/backapi/houseapi/appapi/dict/v2/getHouseDictList"
            else -> "/backapi/houseapi/appapi/dict/v1/getHouseDictList"
        }
    }

    /**
     * 价格标签
     */
    suspend fun queryPriceLabel(type: Int, cityId: Long, mode: Int): SearchFilterGroupBean<out FilterLabelItemEntity>? {
        // Cities with government pricing enabled get no price group. Nothing is requested or
        // cached for them.
        if (BuildConfigModel.isGovPriceEnabled(cityId.toString())) {
            return null
        }
        // The key depends on mode first. Mode 0 gives 20002 for any type. Otherwise 1001 or 1002
        // give 10005, and anything else 10004. For example mode 1 with type 1002 gives 10005.
        val key = if (mode == 0) 20002 else if (type == 1001 || type == 1002) 10005 else 10004
        val entry = pairCache[key]
        entry?.takeIf {
            it.first == cityId
        }?.second?.let { return it }

        var result: SearchFilterGroupBean<out FilterLabelItemEntity>? = null
        // A null or empty response leaves result null and caches nothing.
        requestLabelList("/backapi/houseapi/appapi/dict/v1/getHousePriceList", cityId, mode)
            ?.takeIf { it.isNotEmpty() }
            ?.let { labels ->
                result = if (labels.size > 1) {
                    SearchFilterGroupBean<FilterLabelItemEntity>().apply {
                        groupName = "价格"
                        filterList = labels
                        filterType = 3
                    }.also {
                        pairCache.put(key, Pair(cityId, it))
                    }
                } else {
                    SearchFilterGroupBean<FilterLabelItemEntity>().apply {
                        groupName = labels[0].labelClass
                        filterList = labels[0].labelInfos
                        filterType = if (key == 10005) 7 else 4
                    }.also {
                        pairCache.put(key, Pair(cityId, it))
                    }
                }
            }
        return result
    }

    /**
     * 获取城市筛选标签列表
     */
    fun getCityFilterLabels(): List<FilterLabelEntity>? {
        // The list is built once and then reused; only a null or empty cache triggers a rebuild.
        // It does not depend on the current city.
        if (labelCache.isNullOrEmpty()) {
            val sortedProvinces = CityInfoManager.getInstance().getAllProvinces().toMutableList()
            // Provinces are sorted with ChineseCollatorComparator on a copy, leaving the manager's
            // list untouched.
            sortedProvinces.sortWith(ChineseCollatorComparator)
            val cityLabels = mutableListOf<FilterLabelEntity>()
            var index = 0
            for (province in sortedProvinces) {
                val provinceCode = CityInfoManager.getInstance().getProvinceCode(province)
                val cities = CityInfoManager.getInstance().getCitiesByProvince(province)
                val provinceEntity = FilterLabelEntity(provinceCode, province)
                // Only the first province in sorted order starts checked, and none start selected.
                provinceEntity.setChecked(index == 0)
                provinceEntity.setSelected(false)
                // Every province's list begins with a "不限" item, followed by its cities as (id
                // text, city name). A null city list leaves only "不限".
                val unlimitedItem = FilterLabelItemEntity("不限")
                provinceEntity.labelInfos = mutableListOf(unlimitedItem)
                cities?.let { cityList ->
                    provinceEntity.labelInfos.addAll(
                        cityList.map { city ->
                            FilterLabelItemEntity(city.id.toString(), city.cityName)
                        }
                    )
                }
                cityLabels.add(provinceEntity)
                index++
            }
            labelCache = cityLabels
        }
        return labelCache
    }

    /**
     * 查询二级区域标签API
     */
    private suspend fun querySecondAreaLabelApi(
        cityId: Long,
        mode: Int,
        includeGroupList: Boolean = true
    ): SearchFilterGroupBean<FilterGroupEntity>? {
        // The area entity is requested first, and the group list only when includeGroupList is
        // true. If both are missing or empty, the result is null.
        val areaData = fetchAreaEntity(cityId, mode)
        val locationData = if (includeGroupList) fetchFilterGroupList(cityId, mode) else null
        if (areaData == null && locationData.isNullOrEmpty()) {
            return null
        }
        return SearchFilterGroupBean<FilterGroupEntity>().apply {
            groupName = "区域"
            filterType = 6
            // The area entity, if any, comes first, followed by the group-list entries in response
            // order.
            filterList = mutableListOf<FilterGroupEntity>().apply {
                areaData?.let { add(it) }
                locationData?.takeIf {
                    it.isNotEmpty()
                }?.let { addAll(it) }
            }
        }
    }

    /**
     * 异步加载标签
     */
    fun loadAreaLabels(i: Int, key: Int, cityId: Long) {
        // Each call creates its own MainScope; the loader receives the original type, the city and
        // the cache key.
        MainScope().launch {
            SecondFilterLabelLoader(i, cityId, key).load()
        }
    }

    /**
     * 根据类型加载标签
     */
    fun loadLabelsByType(i: Int, cityId: Long?) {
        val currentCityId = cityId ?: CityInfoManager.getInstance().currentCity.id
        // Types 1003–1005 are their own key, and any other type is divided by 100, so 1001 and
        // 1002 share key 10. A hit for the same city notifies under the original type, not the
        // key.
        val key = when (i) {
            1003, 1004, 1005 -> i
            else -> i / 100
        }

        val entry = pairListCache[key]
        val result = entry?.takeIf {
            it.first == currentCityId
        }?.second

        if (result != null) {
            notifyCallback(i, result, null)
        } else {
            loadAreaLabels(i, key, currentCityId)
        }
    }

    /*设置回调*/
    fun registerCallback(position: Int, callback: LabelCallback?) {
        if (callback != null) {
            // A null callback leaves any earlier registration in place. A new callback for the
            // same position replaces the old one. registerCallback and removeCallback lock the
            // same SparseArray.
            synchronized(callbackCache) {
                callbackCache.put(position, callback)
            }
        }
    }

    /**
     * 清除组选择
     */
    fun clearGroupSelection(groups: List<FilterGroupEntity>?) {
        // Clears three levels: each group's flags, then its label entities through
        // clearLabelSelection, then their items.
        if (groups.isNullOrEmpty()) return

        groups.forEach { group ->
            group.apply {
                setChecked(false)
                setSelected(false)
            }
            clearLabelSelection(group.labelInfos)
        }
    }

    /**
     * 清除标签项选择
     */
    fun clearItemSelection(items: List<FilterLabelItemEntity>?) {
        if (items.isNullOrEmpty()) return

        items.forEach { item ->
            item.setSelected(false)
            item.setChecked(false)
        }
    }

    /**
     * 更新标签项选中状态
     */
    fun updateItemChecked(items: List<FilterLabelItemEntity>?, reset: Boolean) {
        if (items.isNullOrEmpty()) return

        // When reset is true every item ends up unchecked; otherwise checked copies isSelected, so
        // only selected items stay checked.
        items.forEach { item ->
            item.setChecked(!reset && item.isSelected)
        }
    }

    /**
     * 清除标签选择
     */
    fun clearLabelSelection(labels: List<FilterLabelEntity>?) {
        if (labels.isNullOrEmpty()) return

        labels.forEach { label ->
            label.apply {
                setChecked(false)
                setSelected(false)
            }
            clearItemSelection(label.labelInfos)
        }
    }
    /**
     * 更新标签选中状态
     */
    fun updateLabelChecked(labels: List<FilterLabelEntity>?, reset: Boolean) {
        if (labels.isNullOrEmpty()) return

        // Applies the same rule as updateItemChecked at both the label level and the item level.
        labels.forEach { label ->
            label.setChecked(!reset && label.isSelected)
            updateItemChecked(label.labelInfos, reset)
        }
    }

    /**
     * 选择指定位置的标签
     */
    fun selectLabelAt(labels: List<FilterLabelEntity>?, position: Int) {
        if (labels.isNullOrEmpty()) return

        // For a valid position every other label and its items are cleared, and the label at that
        // position keeps its current flags. An out-of-range position such as -1 clears every
        // label.
        if (position >= 0 && position < labels.size) {
            labels.forEachIndexed { index, label ->
                if (index != position) {
                    label.setChecked(false)
                    label.setSelected(false)
                    clearItemSelection(label.labelInfos)
                }
            }
        } else {
            clearLabelSelection(labels)
        }
    }
    /**
     * 设置当前城市
     */
    fun setCurrentCity(city: CityInfo?) {
        currentCity = city
    }

    /**
     * 获取当前城市
     */
    fun getCurrentCity(): CityInfo? {
        return currentCity
    }
    /**
     * 构建包含排序选项的筛选组
     */
    fun buildSortGroups(
        labels: List<FilterLabelEntity>?
    ): List<SearchFilterGroupBean<out FilterLabelItemEntity>>? {
        // The sort group is appended last with order -1. When the labels are null or empty,
        // buildFilterGroups returns null and no sort group is added.
        val result = buildFilterGroups(labels)?.apply {
            val sortGroup = SearchFilterGroupBean<FilterLabelItemEntity>().apply {
                order = -1
                groupName = "排序"
                filterType = 5
                filterList = createSortItems()
            }
            this.add(sortGroup)
        }
        return result
    }
    /**
     * 构建包含城市选项的筛选组
     */
    fun buildCityGroups(
        labels: List<FilterLabelEntity>?
    ): List<SearchFilterGroupBean<out FilterLabelItemEntity>>? {
        // The city group is inserted at index 0 with filterType -1 and no filterList set. Null or
        // empty labels give null.
        val result = buildFilterGroups(labels)?.apply {
            val cityGroup = SearchFilterGroupBean<FilterLabelItemEntity>().apply {
                order = -1
                groupName = "城市"
                filterType = -1
            }
            this.add(0, cityGroup)
        }
        return result
    }

    /**
     * 构建筛选组
     * @param subset 原始标签数据集
     * @param position 筛选组数量
     */
    fun buildFilterGroups(
        subset: List<FilterLabelEntity>?,
        position: Int = 3
    ): MutableList<SearchFilterGroupBean<out FilterLabelItemEntity>>? {
        // The position parameter is the maximum number of top-level groups. Null or empty input
        // returns null, so no group of any kind is built.
        if (subset.isNullOrEmpty()) return null

        val filterList = mutableListOf<SearchFilterGroupBean<out FilterLabelItemEntity>>()
        val priceItems = SearchFilterGroupBean<FilterLabelEntity>()
        val themeItems = SearchFilterGroupBean<FilterLabelEntity>()

        // 价格组的插入位置：第一个价格标签的下标
        var i = subset.size - 1

        // Example with position 3 and [A, 单价, 总价, B, C]. A becomes group 0. Both price labels go
        // into priceItems, and i stays 1. B and C become groups. addPriceGroup inserts "价格" at
        // index 1, giving [A, 价格, B, C]. collapseMoreItems then moves B and C into "更多", which
        // gives [A, 价格, 更多].
        subset.forEachIndexed { index, item ->
            when (item.labelClass) {
                "单价（万/㎡）", "总价（万/套）" -> {
                    // 处理价格类型标签
                    i = i.coerceAtMost(index)
                    // i holds the index of the first price label seen so far. Price labels are
                    // grouped only if that first one lies before position - 1, at index 0 or 1
                    // when position is 3. Otherwise they are handled like ordinary labels.
                    if (i + 1 >= position) {
                        addLabelGroup(index, item, filterList, themeItems, position)
                    } else {
                        priceItems.addFilterItem(item)
                    }
                }
                else -> {
                    // 处理常规标签
                    addLabelGroup(index, item, filterList, themeItems, position)
                }
            }
        }

        // 添加价格组
        addPriceGroup(i, filterList, priceItems)

        // 折叠超过限制数量的筛选项
        collapseMoreItems(subset, filterList, themeItems, position)

        return filterList
    }

    /**
     * 添加标签组到筛选列表
     * @param i 当前遍历索引
     * @param labelEntity 标签实体
     * @param filterList 筛选组列表
     * @param themeLabelGroup “更多”标签组
     * @param position 组数量限制
     */
    private fun addLabelGroup(
        i: Int,
        labelEntity: FilterLabelEntity,
        filterList: MutableList<SearchFilterGroupBean<out FilterLabelItemEntity>>,
        themeLabelGroup: SearchFilterGroupBean<FilterLabelEntity>,
        position: Int
    ) {
        // Groups are added until the limit is reached, with order set to the current size.
        // originalOrder keeps the index into the source list so collapseMoreItems can recover the
        // entity later. Any label past the limit goes to the overflow group.
        if (filterList.size < position) {
            filterList.add(SearchFilterGroupBean<FilterLabelItemEntity>().apply {
                order = filterList.size
                groupName = labelEntity.labelClass
                filterType = 4
                this.filterList = labelEntity.labelInfos
                originalOrder = i
            })
        } else {
            themeLabelGroup.addFilterItem(labelEntity)
        }
    }
    /**
     * 折叠超过数量限制的筛选项
     */
    private fun collapseMoreItems(
        subset: List<FilterLabelEntity>,
        filterList: MutableList<SearchFilterGroupBean<out FilterLabelItemEntity>>,
        themeLabelGroup: SearchFilterGroupBean<FilterLabelEntity>,
        position: Int
    ) {
        // One slot is kept for "更多" when overflow labels already exist or the list is over the
        // limit, so the visible total stays at position. With position 3 and four groups,
        // limitSize becomes 2 and groups 2 and 3 move.
        var limitSize = position
        if (!themeLabelGroup.isEmpty || filterList.size > limitSize) {
            limitSize--
        }
        if (filterList.size > limitSize) {
            val excessItems = mutableListOf<SearchFilterGroupBean<out FilterLabelItemEntity>>()
            filterList.forEachIndexed { index, item ->
                if (index >= limitSize) {
                    excessItems.add(item)
                }
            }
            // Inserting at index 0 while walking the excess groups backwards keeps their original
            // order. They are placed ahead of the labels that overflowed earlier.
            for (item: SearchFilterGroupBean<out FilterLabelItemEntity> in excessItems.reversed()) {
                themeLabelGroup.addFilterItem(0, subset[item.originalOrder])
                filterList.remove(item)
            }
        }
        // The overflow group always goes last, with order equal to its final index.
        if (!themeLabelGroup.isEmpty) {
            themeLabelGroup.order = filterList.size
            themeLabelGroup.groupName = "更多"
            themeLabelGroup.filterType = 10000
            filterList.add(themeLabelGroup)
        }
    }
    /**
     * 添加价格筛选组
     */
    private fun addPriceGroup(
        filterListSize: Int,
        filterList: MutableList<SearchFilterGroupBean<out FilterLabelItemEntity>>,
        themeLabelGroup: SearchFilterGroupBean<FilterLabelEntity>
    ) {
        // The filterListSize parameter is the index of the first price label, not a size. With no
        // collected price labels nothing is inserted.
        if (themeLabelGroup.isEmpty) return

        // Two or more price classes become one "价格" group (filterType 3) whose entries are the
        // classes. A single class is shown directly as its items (filterType 4). Either group is
        // inserted where the first price label stood.
        if (themeLabelGroup.filterSize() > 1) {
            themeLabelGroup.apply {
                order = filterListSize
                groupName = "价格"
                filterType = 3
            }
            filterList.add(filterListSize, themeLabelGroup)
        } else {
            val priceGroup = SearchFilterGroupBean<FilterLabelItemEntity>().apply {
                order = filterListSize
                groupName = themeLabelGroup.filterList[0].labelClass
                this.filterList = themeLabelGroup.filterList[0].labelInfos
                filterType = 4
            }
            filterList.add(filterListSize, priceGroup)
        }
    }

    /**
     * 构建区域筛选组
     */
    fun buildAreaGroups(
        labels: List<FilterLabelEntity>?
    ): List<SearchFilterGroupBean<out FilterLabelItemEntity>>? {
        // The city group comes first (filterType 1, filled from getCityFilterLabels) and the sort
        // group last. Both use order -1. Null or empty labels give null.
        val groups = buildFilterGroups(labels)?.apply {
            add(0, SearchFilterGroupBean<FilterLabelItemEntity>().apply {
                order = -1
                groupName = "城市"
                filterType = 1
                filterList = getCityFilterLabels()
            })
            add(SearchFilterGroupBean<FilterLabelItemEntity>().apply {
                order = -1
                groupName = "排序"
                filterType = 5
                filterList = createSortItems()
            })
        }
        return groups
    }

    /**
     * 获取默认筛选组
     */
    fun buildDefaultGroups(
        labels: List<FilterLabelEntity>?
    ): List<SearchFilterGroupBean<out FilterLabelItemEntity>>? {
        // Only the limited and collapsed groups, with no city or sort group added.
        val groups = buildFilterGroups(labels)
        return groups
    }

    /**
     * 构建筛选组列表
     */
    private fun toGroupList(
        labels: List<FilterLabelEntity>?
    ): List<SearchFilterGroupBean<FilterLabelItemEntity>>? {
        // One group per label with order equal to its index. There is no limit, price grouping or
        // "更多" here. An empty list gives an empty result.
        if (labels == null) return null

        return mutableListOf<SearchFilterGroupBean<FilterLabelItemEntity>>().also { groups ->
            labels.forEachIndexed { index, label ->
                groups.add(
                    SearchFilterGroupBean<FilterLabelItemEntity>().apply {
                        order = index
                        groupName = label.labelClass
                        filterType = 4
                        filterList = label.labelInfos
                    }
                )
            }
        }
    }
    /**
     * 构建快捷筛选标签
     */
    private fun buildFastLabels(dictType: Int, position: Int, labels: List<FilterLabelEntity>?): MutableList<FilterFastLabelEntity>? {
        // Each item of every label becomes a quick label that carries its parent's labelClass.
        // return@forEach skips labels whose infos are null or empty and moves on to the next one.
        if (labels.isNullOrEmpty()) return null
        val label = mutableListOf<FilterFastLabelEntity>()
        labels.forEach { item ->
            val infos = item.labelInfos
            val items = if (!infos.isNullOrEmpty()) infos else return@forEach
            items.forEach { labelEntity ->
                label.add(FilterFastLabelEntity(labelEntity.labelId, labelEntity.labelName, item.labelClass))
            }

        }

        /*更新缓存*/
        if (dictType == 1 || dictType == 2) {
            // For dictType 1 or 2 any cached quick labels at this position are dropped instead of
            // stored, but the built list is still returned.
            fastLabelCache.remove(position)
        } else {
            fastLabelCache.put(position, label)
        }
        return label
    }

    private fun buildGroupsByType( dictType: Int, position: Int, labels: List<FilterLabelEntity>?): List<SearchFilterGroupBean<out FilterLabelItemEntity>>? {
        // Sort-type groups for dictType 1 or 2 are returned without being stored in listCache.
        // Every other non-null result is stored under position.
        if(dictType==1||dictType==2){
            return buildSortGroups(labels)
        }
        val groups = when (dictType) {
            3 -> buildAreaGroups(labels)
            4 -> buildCityGroups(labels)
            5 -> buildDefaultGroups(labels)
            else -> toGroupList(labels)
        } ?: return null

        listCache.put(position,groups)
        return groups
    }

    /*标签键*/
    fun extractLabelKeys(labelInfos: List<FilterLabelItemEntity>?) = labelInfos?.map { "${it.labelId};${it.labelName}" }

    /*标签ID*/
    fun extractLabelIds( labelInfos: List<FilterLabelItemEntity>?) = labelInfos?.map {
        it.labelId
    }

    /*标签值*/
    fun extractLabelValues( labelInfos: List<FilterLabelItemEntity>?) = labelInfos?.map {
        it.labelValue
    }

    /*标签名称*/
    fun extractLabelNames( labelInfos: List<FilterLabelItemEntity>?) = labelInfos?.map {
        it.labelName
    }

    /**
     * 移除回调
     *
     * @param position 回调位置
     */
    fun removeCallback(position: Int) {
        synchronized(callbackCache) {
            callbackCache.remove(position)
        }
    }

    /**
     * 构建标签对
     * @param dictType 构建字典类型
     * @param position 缓存位置
     * @param labels 标签信息
     */
    internal fun buildLabelPair(dictType: Int,position: Int,labels: List<FilterLabelEntity>?): Pair<List<SearchFilterGroupBean<out FilterLabelItemEntity>>?, List<FilterFastLabelEntity>?>? {
        if (labels == null) return null
        // Labels are split by their own position field. Value 1 feeds the quick labels and value 0
        // the groups; any other value is ignored. Either half of the pair may be null when its
        // bucket is missing or yields nothing.
        val groupedLabels = labels.groupBy { it.position }
        val labelGroup: List<FilterFastLabelEntity>? = buildFastLabels(dictType,position,groupedLabels[1])
        val groups = buildGroupsByType(dictType,position, groupedLabels[0])

        return Pair(groups, labelGroup)
    }

    /**
     * 通知筛选回调
     */
    internal fun notifyCallback(
        position: Int,
        data: List<SearchFilterGroupBean<out FilterLabelItemEntity>>?,
        fastLabels: List<FilterFastLabelEntity>?
    ) {
        // The receiver gets clones rather than the cached instances. Nothing happens when no
        // callback is registered for this position.
        callbackCache[position]?.onLabelsLoaded(
            position,
            data?.map { it.clone() },
            fastLabels?.map { it.clone() }
        )
    }

    /**
     * 添加区域筛选组；超过4组时，第4组起折叠到“更多”
     */
    internal fun addAreaFilterGroup(
        groups: MutableList<SearchFilterGroupBean<out FilterLabelItemEntity>>?,
        areaGroup: SearchFilterGroupBean<out FilterLabelItemEntity>?
        ) {
        // Only more than four groups get collapsed. For six groups, groups 3–5 are turned into
        // label entities (groupName becomes labelClass, filterList becomes labelInfos) inside a
        // trailing "更多", which leaves four. A list of exactly four is left as it is.
        groups?.takeIf { it.size > 4 }?.let { list ->
            val moreGroup = SearchFilterGroupBean<FilterLabelEntity>()
            val excessItems = mutableListOf<SearchFilterGroupBean<out FilterLabelItemEntity>>()
            list.forEachIndexed { index, item ->
                if (index >= 3) {
                    excessItems.add(item)
                }
            }
            // The entities are added in list order, so "更多" keeps the order of the groups it
            // replaces.
            for (item in excessItems) {
                val entity = FilterLabelEntity()
                entity.labelClass = item.groupName
                entity.labelInfos = item.filterList
                moreGroup.addFilterItem(entity)
                list.remove(item)
            }
            if (!moreGroup.isEmpty) {
                moreGroup.order = list.size
                moreGroup.groupName = "更多"
                moreGroup.filterType = 10000
                list.add(moreGroup)
            }
        }
        // The area group is appended after any collapsing, so it always comes last and is never
        // folded into "更多". A null or empty group, or a null list, is skipped.
        if (areaGroup != null && !areaGroup.isEmpty && groups != null) {
            groups.add(areaGroup)
        }
    }


    /**
     * 标签加载器回调接口
     */
    interface LabelCallback {
        /**
         * 标签数据加载完成回调
         * @param position 当前回调位置
         * @param data 筛选组数据
         * @param fastLabels 快速标签数据
         */
        fun onLabelsLoaded(
            position: Int,
            data: List<SearchFilterGroupBean<out FilterLabelItemEntity>>?,
            fastLabels: List<FilterFastLabelEntity>?
        )
    }
}

/**
 * Makes a synchronous request with cityCode and flag, then uses only the first entry of the
 * response. That entry becomes one FilterGroupEntity whose labels each carry labelValue. The
 * labels list gets a leading "不限" entry. A null or empty data list returns null.
 */
suspend fun SearchFilterLabelManager.queryAreaLabelApi(cityCode: Long, flag: Int): Any? = withContext(Dispatchers.IO) {
    val req = BaseBaoBuilder<Any>("/backapi/houseapi/appapi/dict/v1/getHouseAreaInfo", false)
        .addBody("cityCode", cityCode)
        .addBody("flag", flag)
        .buildSync()
    var filterGroupBean: Any? = null
    val bean = GsonUtil.jsonToObject<BaseResp<List<BusinessAreaFilterEntity>>>(
        req.response,
        object : TypeToken<BaseResp<List<BusinessAreaFilterEntity>>>() {}.type
    )?.data.takeUnless { it.isNullOrEmpty() }
    bean?.firstOrNull()?.let {
        val subGroupBean = FilterGroupEntity(it.labelClass)
        subGroupBean.labelInfos = it.labelInfos?.map { entity ->
            val labelBean = FilterLabelEntity(entity.labelId, entity.labelName)
            labelBean.labelValue = entity.labelValue
            // Nested business-area items, with "不限" first and businessAreaId used as both id and
            // value, are added only for cities that BuildConfigModel.isShowAreaCity accepts. For
            // other cities, labelInfos is left untouched.
            if (BuildConfigModel.isShowAreaCity(cityCode.toString())) {
                labelBean.labelInfos = entity.businessAreaInfo?.map { areaList ->
                    val labelItemBean = FilterLabelItemEntity(areaList.businessAreaId, areaList.businessAreaName)
                    labelItemBean.labelValue = areaList.businessAreaId
                    labelItemBean
                }?.toMutableList()?.apply {
                    add(0, FilterLabelItemEntity("不限"))
                }
            }
            labelBean
        }?.toMutableList()?.apply {
            add(0, FilterLabelEntity("不限"))
        }
        filterGroupBean = subGroupBean
    }
    filterGroupBean
}

/**
 * Rebuilds a two-level tree from a flat list grouped by level. Level-2 entries become labels, and
 * level-3 entries attach to the label whose code equals their parentCode. For example, a child
 * whose parentCode is A lands under A after "不限". A null or empty response returns null.
 */
suspend fun SearchFilterLabelManager.queryAreaFilterLabelApi(cityCode: Long): SearchFilterGroupBean<FilterLabelEntity>? =
    withContext(Dispatchers.IO) {
        val req = BaseBaoBuilder<Any>("/backapi/prod/prod/v2/queryProductDistrictList", false)
            .addBody("currentCityCode", cityCode)
            .buildSync()
        var filterGroupBean: SearchFilterGroupBean<FilterLabelEntity>? = null
        val bean = GsonUtil.jsonToObject<BaseResp<List<CityAreaFilterBean>>>(
            req.response,
            object : TypeToken<BaseResp<List<CityAreaFilterBean>>>() {}.type
        )?.data.takeUnless { it.isNullOrEmpty() }
        bean?.groupBy {
            it.level
        }?.apply {
            // If the response has no level-3 entries at all, each label's labelInfos ends up null.
            // If other labels have children, a label without any gets only "不限".
            val labelList = this[2]?.map { topEntity ->
                FilterLabelEntity(topEntity.code, topEntity.name).also { labelBean ->
                    labelBean.labelInfos = this[3]?.filter {
                        it.parentCode == topEntity.code
                    }?.map { FilterLabelItemEntity(it.code, it.name) }?.toMutableList()?.apply {
                        add(0, FilterLabelItemEntity("不限"))
                    }
                }
            }
            // groupBy creates keys only for non-empty groups, so a non-null level-2 list always
            // has a first entry to mark checked.
            labelList?.let { groupList ->
                groupList[0].isChecked = true
                filterGroupBean = SearchFilterGroupBean<FilterLabelEntity>().apply {
                    groupName = "区域"
                    filterType = 0
                    filterList = groupList
                    // cached under the fixed key 10000 together with the city it was loaded for
                    SearchFilterLabelManager.pairCache.put(10000, Pair(cityCode, this))
                }
            }
        }
        filterGroupBean
    }

/**
 * Builds a three-level tree with no city parameter. Level 1 becomes groups, level 2 labels and
 * level 3 items, each linked to its parent by parentCode. Both the label list and each item list
 * get a leading "不限". A null or empty response returns null and leaves cachedFilterGroup
 * unchanged.
 */
suspend fun SearchFilterLabelManager.queryAreaFilterLabel4Forecast(): SearchFilterGroupBean<FilterGroupEntity>? =
    withContext(Dispatchers.IO) {
        val req = BaseBaoBuilder<Any>("/backapi/prod/prod/v2/queryNewProductDistrictList", false)
            .buildSync()
        var filterGroupBean: SearchFilterGroupBean<FilterGroupEntity>? = null
        val bean = GsonUtil.jsonToObject<BaseResp<List<CityAreaFilterBean>>>(
            req.response,
            object : TypeToken<BaseResp<List<CityAreaFilterBean>>>() {}.type
        )?.data.takeUnless { it.isNullOrEmpty() }
        bean?.groupBy {
            it.level
        }?.apply {
            val labelGroupList = this[1]?.map { topEntity ->
                FilterGroupEntity(topEntity.code, topEntity.name).also { labelGroupBean ->
                    labelGroupBean.labelInfos = this[2]?.filter {
                        it.parentCode == topEntity.code
                    }?.map { labelEntity ->
                        FilterLabelEntity(labelEntity.code, labelEntity.name).also { labelBean ->
                            labelBean.labelInfos = this[3]?.filter {
                                it.parentCode == labelEntity.code
                            }?.map { FilterLabelItemEntity(it.code, it.name) }?.toMutableList()?.apply {
                                add(0, FilterLabelItemEntity("不限"))
                            }
                        }
                    }?.toMutableList()?.apply {
                        add(0, FilterLabelEntity("不限"))
                    }
                }
            }
            // The first level-1 group is marked checked; groupBy never produces an empty list for
            // a present level.
            labelGroupList?.let { groupList ->
                groupList[0].isChecked = true
                val groupBean = SearchFilterGroupBean<FilterGroupEntity>().apply {
                    groupName = "区域"
                    filterType = 2
                    filterList = groupList
                }
                // Storing the group here is what makes position 5 in queryAreaFilterLabel4New skip
                // the request on later calls.
                SearchFilterLabelManager.cachedFilterGroup = groupBean
                filterGroupBean = groupBean
            }
        }
        filterGroupBean
    }
