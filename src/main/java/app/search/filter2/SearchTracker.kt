/*
 * Builds analytics payloads for search-page interactions and sends each one through
 * Analytics.trackEventWithMap, under either a fixed event name or one the caller passes in. The
 * functions keep no state of their own. Instead they read shared state: the current city from
 * AppCityManager, and the search source and keyword type that CacheStore holds under
 * "search_building_from" and "search_building_keyword_type". The tag events pass the caller's
 * source int through TagPageMapper to fill the page and product-type fields. The search-result
 * functions merge city codes, filter-bar names, filter label names and tags from a SearchRequest
 * into joined id and name fields.
 */
package app.search.filter2

import app.analytics.Analytics
import app.city.manager.CityInfoManager.AppCityManager
import app.core.CacheStore
import app.search.labels.SearchFromAnnotation
import search.filter.TagPageMapper
import app.search.labels.SearchTypeAnnotation
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.BuildInfo
import com.alrebex.bao.calreria.search.bean.BuildLabel
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.lib.commonkit.utils.DataUtils
import app.context.AppContext

/**
 * 点击搜索框下 热搜楼盘 事件
 */
fun trackHotSearchClick(adInfo: AdInfo) {
    // LinkedHashMap keeps keys in insertion order, so the payload lists its fields in the order
    // they are put here.
    val map: MutableMap<String, Any?> = LinkedHashMap()
    // When no source has been stored, Int.MAX_VALUE reaches labelOf, so the label then depends on
    // how labelOf handles an unknown value.
    map["searchSource_var"] = SearchFromAnnotation.labelOf(
        CacheStore.getIntOrDefault("search_building_from", Int.MAX_VALUE)
    )
    map["cityID_var"] = AppCityManager.instance().currentCity.id
    map["cityName_var"] = AppCityManager.instance().currentCity.cityName
    map["adID_var"] = adInfo.adId
    map["adName_var"] = adInfo.adName
    Analytics.trackEventWithMap("hotSearchClick", map)
}

/**
 * This payload has the same shape as trackHotSearchClick, but it carries the label's product id
 * and name instead of ad fields, under hotSearchDataClick.
 */
fun trackHotSearchDataClick(label: BuildLabel) {
    val map: MutableMap<String, Any?> = LinkedHashMap()
    map["searchSource_var"] = SearchFromAnnotation.labelOf(
        CacheStore.getIntOrDefault("search_building_from", Int.MAX_VALUE)
    )
    map["cityID_var"] = AppCityManager.instance().currentCity.id
    map["cityName_var"] = AppCityManager.instance().currentCity.cityName
    map["lpID_var"] = label.prodId
    map["lpName_var"] = label.prodName
    Analytics.trackEventWithMap("hotSearchDataClick", map)
}

fun trackFastLabelClick(entity: FilterFastLabelEntity, source: Int) {
    // An event is sent only when the label is checked, so unchecking reports nothing and the
    // caller must call this after toggling isChecked.
    if (entity.isChecked) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["tagGroup_var"] = entity.className
        map["tagName_var"] = entity.labelName
        // tagPage and productType both come from the same source int, so the two fields always
        // describe the same entry page.
        map["tagPage_var"] = TagPageMapper.tagPage(source)
        map["tagType_var"] = "快捷标签"
        map["cityName_var"] = AppCityManager.instance().currentCity.cityName
        map["productType_var"] = TagPageMapper.productType(source)
        Analytics.trackEventWithMap("tagClick", map)
    }
}

fun trackHotBuildClick(info: BuildInfo?) {
    // A null info returns before any cache or city lookup.
    info ?: return
    val map: MutableMap<String, Any?> = LinkedHashMap()
    val keyword = CacheStore.getIntOrDefault("search_building_from", Int.MAX_VALUE)
    map["searchSource_var"] = SearchFromAnnotation.labelOf(keyword)
    map["cityID_var"] = AppCityManager.instance().currentCity.id
    map["cityName_var"] = AppCityManager.instance().currentCity.cityName
    // An empty adId counts as no ad. For example, adId "" with prodId "88" sends hotBuildDataClick
    // with lpID_var "88", while adId "7" sends hotBuildClick with the ad fields and no product
    // fields.
    if (info.adId.isNullOrEmpty()) {
        map["lpID_var"] = info.prodId
        map["lpName_var"] = info.prodName
        Analytics.trackEventWithMap("hotBuildDataClick", map)
    } else {
        map["adID_var"] = info.adId
        map["adName_var"] = info.adName
        Analytics.trackEventWithMap("hotBuildClick", map)
    }
}

/**
 * 选择输入标签
 */
fun trackManualTagClick(entity: FilterLabelItemEntity, groupName: String, source: Int) {
    // Unlike the filter-bar functions, this has no isChecked guard, so every call sends a
    // tagClick.
    val map: MutableMap<String, Any?> = LinkedHashMap()
    map["tagGroup_var"] = groupName
    map["tagName_var"] = entity.labelName
    map["tagPage_var"] = TagPageMapper.tagPage(source)
    map["tagType_var"] = "手动输入"
    map["cityName_var"] = AppCityManager.instance().currentCity.cityName
    map["productType_var"] = TagPageMapper.productType(source)
    Analytics.trackEventWithMap("tagClick", map)
}

/**
 * 选择筛选标签
 */
fun trackFilterBarClick(entity: FilterLabelEntity, groupName: String, source: Int) {
    if (entity.isChecked) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["tagGroup_var"] = groupName
        // The tag name here is the group entity's labelClass, not a labelName as in
        // trackFilterItemClick.
        map["tagName_var"] = entity.labelClass
        map["tagPage_var"] = TagPageMapper.tagPage(source)
        map["tagType_var"] = "筛选栏"
        map["cityName_var"] = AppCityManager.instance().currentCity.cityName
        map["productType_var"] = TagPageMapper.productType(source)
        Analytics.trackEventWithMap("tagClick", map)
    }
}

fun trackFilterItemClick(entity: FilterLabelItemEntity, groupName: String, source: Int) {
    if (entity.isChecked) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["tagGroup_var"] = groupName
        map["tagName_var"] = entity.labelName
        map["tagPage_var"] = TagPageMapper.tagPage(source)
        map["tagType_var"] = "筛选栏"
        map["cityName_var"] = AppCityManager.instance().currentCity.cityName
        map["productType_var"] = TagPageMapper.productType(source)
        Analytics.trackEventWithMap("tagClick", map)
    }
}

/**
 * The payload matches trackHotSearchClick exactly; only the event name searchtipClick differs.
 */
fun trackSearchTipClick(adInfo: AdInfo) {
    val map: MutableMap<String, Any?> = LinkedHashMap()
    val keyword = CacheStore.getIntOrDefault("search_building_from", Int.MAX_VALUE)
    map["searchSource_var"] = SearchFromAnnotation.labelOf(keyword)
    map["cityID_var"] = AppCityManager.instance().currentCity.id
    map["cityName_var"] = AppCityManager.instance().currentCity.cityName
    map["adID_var"] = adInfo.adId
    map["adName_var"] = adInfo.adName
    Analytics.trackEventWithMap("searchtipClick", map)
}

fun trackSearchResultClick(
    trackEvent: String,
    entity: BuildingEntity,
    request: SearchRequest?,
    filterBarName: List<String>?,
    sort: FilterLabelItemEntity?,
    hasTip: Boolean
) {
    // Without a request, nothing is sent.
    request ?: return
    // HashMap does not keep insertion order, unlike the LinkedHashMap payloads elsewhere in this
    // file.
    val map: MutableMap<String, Any?> = HashMap()
    request.keyword?.takeIf { k -> k.isNotEmpty() }?.let { k ->
        map["searchWords_var"] = k
    }
    // An unset keyword type falls back to 3 before it is labelled.
    map["searchType_var"] = SearchTypeAnnotation.labelOf(
        CacheStore.getIntOrDefault("search_building_keyword_type", 3)
    )

    // Names and ids are gathered in order. Names take the filter-bar names, then the label names
    // (only without a tip), then the tag names (only with a tip). Ids take the city codes, then
    // the tags.
    val selectTipNames = ArrayList<String>()
    val selectTipIds = ArrayList<String>()

    filterBarName?.takeIf { list -> list.isNotEmpty() }?.let { list ->
        selectTipNames.addAll(list)
    }

    request.cityCodes?.takeIf { list -> list.isNotEmpty() }?.let { list ->
        selectTipIds.addAll(list)
    }

    request.filterLabelNames()?.takeIf { list -> list.isNotEmpty() }?.let { list ->
        if (!hasTip) {
            selectTipNames.addAll(list) // this control filter label name field
        }
    }

    // with a tip each tag is "id;name"
    request.filterLabelTags()?.takeIf { list -> list.isNotEmpty() }?.let { list ->
        if (hasTip) {
            // For example, hasTip with tags ["12;Park"] and cityCodes ["310000"] gives ids
            // ["310000","12"] and names ["Park"], after any filter-bar names.
            list.forEach { value ->
                val splits = value.split(";")
                selectTipIds.add(splits[0])
                selectTipNames.add(splits[1])
            }
        } else {
            // Without a tip, the whole tag string is recorded as an id.
            selectTipIds.addAll(list)
        }
    }
    // An empty list leaves its field out entirely rather than sending an empty value.
    if (selectTipNames.isNotEmpty()) {
        map["selectTipName_var"] = DataUtils.list2String(selectTipNames)
    }
    if (selectTipIds.isNotEmpty()) {
        map["selectTipID_var"] = DataUtils.list2String(selectTipIds)
    }

    map["choiceCity_var"] = AppCityManager.instance().currentCity.cityName
    sort?.let {
        map["sortType_var"] = sort.labelName
    }
    // Any other event name still sends the shared fields, just without entity fields.
    when (trackEvent) {
        "xqSearchResultClick" -> {
            map["xqName_var"] = entity.prodName
            map["xqID_var"] = entity.prodId
        }
        "searchResultClick" -> {
            map["lpName_var"] = entity.prodName
            map["lpID_var"] = entity.prodId
            // For this event, cityName_var comes from the clicked entity rather than from the
            // current city.
            map["cityName_var"] = entity.cityName
        }
        "esfSearchResultClick" -> {
            // If the entity is not a HouseItemEntity, the event is still sent, but without house
            // fields.
            if (entity is HouseItemEntity) {
                map["fyName_var"] = entity.houseTitle
                map["fyID_var"] = entity.houseId
            }
        }
    }
    Analytics.trackEventWithMap(trackEvent, map)
}

fun trackAgentCardClick(request: SearchRequest?, data: HouseItemEntity?, loc: String?) {
    // Without a request, nothing is sent, even when data and loc are given.
    request ?: return
    val map: MutableMap<String, Any?> = LinkedHashMap()
    request.keyword?.takeIf { k -> k.isNotEmpty() }?.let { k ->
        map["searchWords_var"] = k
    }
    map["searchType_var"] = SearchTypeAnnotation.labelOf(
        CacheStore.getIntOrDefault("search_building_keyword_type", 3)
    )
    map["choiceCity_var"] = AppCityManager.instance().currentCity.cityName
    val selectTipIds = ArrayList<String>()
    val selectTipNames = ArrayList<String>()

    request.filterLabelTags()?.takeIf { list -> list.isNotEmpty() }?.let { list ->
        list.forEach { value ->
            val splits = value.split(";")
            // Unlike the other search events, tags are always split here whatever the tip state,
            // so a tag without "id;name" adds its id only.
            selectTipIds.add(splits[0])
            splits.getOrNull(1)?.let { name -> selectTipNames.add(name) }
        }
    }
    if (selectTipIds.isNotEmpty()) {
        // Both lists are joined with a plain comma via joinToString, rather than with
        // DataUtils.list2String as the other search events do.
        map["selectTipID_var"] = selectTipIds.joinToString(",")
    }
    if (selectTipNames.isNotEmpty()) {
        map["selectTipName_var"] = selectTipNames.joinToString(",")
    }

    // houseId is reported as areaID alongside prodName as areaName, and each is skipped when null
    // or empty.
    data?.also { d ->
        d.prodName?.takeIf { v -> v.isNotEmpty() }?.let { v ->
            map["areaName"] = v
        }
        d.houseId?.takeIf { v -> v.isNotEmpty() }?.let { v ->
            map["areaID"] = v
        }
    }

    loc?.takeIf { s -> s.isNotEmpty() }?.let { s ->
        map["clickLocation"] = s
    }

    // Types 3 and 4 share the searchAgentCardClick event and differ only in agentCardType_var,
    // while type 5 sends searchWeekReportClick. Any other type, or null data, sends nothing, even
    // though the map has already been built.
    when (data?.type) {
        3 -> {
            map["agentCardType_var"] = "小区经纪人卡片"
            Analytics.trackEventWithMap("searchAgentCardClick", map)
        }
        4 -> {
            map["agentCardType_var"] = "商圈经纪人卡片"
            Analytics.trackEventWithMap("searchAgentCardClick", map)
        }
        5 -> {
            val tag = data?.tag
            // A tag of 5 selects the first report card label; any other tag, including null,
            // selects the second.
            map["reportCardType_var"] = if (tag == 5) {
                "行政区周报卡片"
            }
            else {
                "小区周报卡片"
            }
            val trackKey = "searchWeekReportClick"

            Analytics.trackEventWithMap(trackKey, map)
        }
    }
}

fun trackSearchEvent(
    trackEvent: String,
    request: SearchRequest?,
    noResult: Boolean,
    filterBarName: List<String>?,
    sort: FilterLabelItemEntity?,
    hasTip: Boolean
) {
    // This follows the same tip assembly as trackSearchResultClick, and adds the search source and
    // a result flag.
    request ?: return
    val map: MutableMap<String, Any?> = LinkedHashMap()
    val keyword = CacheStore.getIntOrDefault("search_building_from", Int.MAX_VALUE)
    map["searchSource_var"] = SearchFromAnnotation.labelOf(keyword)
    request.keyword?.takeIf { k -> k.isNotEmpty() }?.let { k ->
        map["searchWords_var"] = k
    }
    val selectTipNames = ArrayList<String>()
    val selectTipIds = ArrayList<String>()

    // Here the filter-bar names fill cityName_var as well as the tip names, so this payload's
    // cityName_var is the joined filter-bar list, not a city from AppCityManager.
    filterBarName?.takeIf { list -> list.isNotEmpty() }?.let { list ->
        map["cityName_var"] = DataUtils.list2String(list)
        selectTipNames.addAll(list)
    }

    request.cityCodes?.takeIf { list -> list.isNotEmpty() }?.let { list ->
        selectTipIds.addAll(list)
    }

    request.filterLabelNames()?.takeIf { list -> list.isNotEmpty() }?.let { list ->
        if (!hasTip) {
            selectTipNames.addAll(list) // this control filter label name field
        }
    }

    // with a tip each tag is "id;name"
    request.filterLabelTags()?.takeIf { list -> list.isNotEmpty() }?.let { list ->
        if (hasTip) {
            list.forEach { value ->
                val splits = value.split(";")
                selectTipIds.add(splits[0])
                selectTipNames.add(splits[1])
            }
        } else {
            selectTipIds.addAll(list)
        }
    }
    if (selectTipNames.isNotEmpty()) {
        map["selectTipName_var"] = DataUtils.list2String(selectTipNames)
    }
    if (selectTipIds.isNotEmpty()) {
        map["selectTipID_var"] = DataUtils.list2String(selectTipIds)
    }

    map["choiceCity_var"] = AppCityManager.instance().currentCity.cityName
    // The result flag is a string resource read through the app context, so its text follows the
    // app's resource configuration.
    map["searchIfResult_var"] = if (noResult) {
        AppContext.context()
            .getString(R.string.search_track_key_result_empty)
    } else {
        AppContext.context()
            .getString(R.string.search_track_key_result_not_empty)
    }
    map["searchType_var"] = SearchTypeAnnotation.labelOf(
        CacheStore.getIntOrDefault("search_building_keyword_type", 3)
    )
    sort?.let {
        map["sortType_var"] = sort.labelName
    }
    Analytics.trackEventWithMap(trackEvent, map)
}

fun trackSearchResultPageView(request: SearchRequest?, filterBarName: List<String>?) {
    request ?: return
    val map: MutableMap<String, Any?> = HashMap()
    // The keyword is put as it is, so a null or empty keyword still appears under searchWords_var,
    // unlike the other search events, which skip it.
    map["searchWords_var"] = request.keyword
    map["searchType_var"] = SearchTypeAnnotation.labelOf(
        CacheStore.getIntOrDefault("search_building_keyword_type", 3)
    )
    // cityName_var is set only when filter-bar names exist, and this event sends no current-city
    // field.
    filterBarName?.takeIf { list -> list.isNotEmpty() }?.let { list ->
        map["cityName_var"] = DataUtils.list2String(list)
    }
    Analytics.trackEventWithMap("searchResultPageView", map)
}
