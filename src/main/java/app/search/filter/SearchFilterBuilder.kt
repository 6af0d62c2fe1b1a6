/*
 * Holds one lazily created SearchRequest and turns filter-panel selections into field and label
 * changes on it. The select and toggle methods change that one instance, and most methods return
 * it. applySelectedFilters unpacks a selection map and passes it to applyFilterSelection, which
 * routes by panel title to a select method. Area, business district, subway and nearby choices
 * replace one another, because each of their handlers first calls clearSpecialFilters. Labels are
 * FilterLabel entries keyed by class name, built from label values and keys in tag mode and from
 * names and ids otherwise. Changes pile up across calls until resetFilter, switchCity or
 * searchKeyword calls clearFilter.
 */
package app.search.filter

import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity

/**
 * 搜索筛选构建器
 */
class SearchFilterBuilder {
    /**
     * The supplier object is itself the initializer, so the first access builds a request on page
     * 1 with size 10, and every method afterwards reads and writes that one instance.
     */
    private val lazyRequest = lazy(DefaultSearchRequestSupplier)

    /**
     * No other method in this class writes current, so a filter change keeps whatever page was
     * last set.
     */
    fun setCurrentPage(current: Long): SearchRequest {
        lazyRequest.value.current = current
        return lazyRequest.value
    }

    /**
     * Replaces cityCodes with a one-element list, or with null when cityCode is null, and drops
     * provinceCode so a province and specific cities are not both set; e.g. "A" gives cityCodes
     * ["A"].
     */
    fun selectCityCode(cityCode: String?): SearchRequest {
        var filterCityCodeList: MutableList<String>? = null
        lazyRequest.value.provinceCode = null
        cityCode?.let { filterCityCodeList = mutableListOf(it) }
        lazyRequest.value.cityCodes = filterCityCodeList
        return lazyRequest.value
    }

    /**
     * Leaves cityCodes untouched, so in the area branch the city set just before by selectCityCode
     * stays alongside these area ids.
     */
    fun selectAreas(sAreaCodeList: List<FilterLabelItemEntity>?): SearchRequest {
        lazyRequest.value.provinceCode = null
        lazyRequest.value.areaCodes =
            SearchFilterLabelManager.extractLabelIds(sAreaCodeList)
        return lazyRequest.value
    }

    /**
     * Labels named in filterMoreClearList are removed first, so a null or empty filterMoreLabel
     * still leaves those classes cleared; each entity then adds one label, from values and keys in
     * tag mode or from names and ids otherwise.
     */
    fun selectMoreFilters(
        filterMoreLabel: List<FilterLabelEntity>?, filterMoreClearList: List<String>?,
        isFilterMoreByTag: Boolean
    ): SearchRequest {
        lazyRequest.value.removeFilterLabels(filterMoreClearList)
        filterMoreLabel?.let {
            if (filterMoreLabel.isNotEmpty()) {
                for (info in it) {
                    val filterLabel = SearchRequest.FilterLabel()
                    filterLabel.labelClassName = info.labelClass
                    filterLabel.labelNames =
                        if (isFilterMoreByTag) SearchFilterLabelManager.extractLabelValues(
                            info.labelInfos
                        ) else SearchFilterLabelManager.extractLabelNames(info.labelInfos)
                    filterLabel.labelTags =
                        if (isFilterMoreByTag) SearchFilterLabelManager.extractLabelKeys(
                            info.labelInfos
                        ) else SearchFilterLabelManager.extractLabelIds(
                            info.labelInfos
                        )

                    lazyRequest.value.addFilterLabel(filterLabel)
                }
            }
        }

        return lazyRequest.value
    }

    fun resetFilter(): SearchRequest {
        lazyRequest.value.clearFilter()
        return lazyRequest.value
    }

    /**
     * The new city is set before clearFilter runs, so filters chosen under the old city do not
     * carry over.
     */
    fun switchCity(cityCode: String?): SearchRequest {
        lazyRequest.value.currentCityCode = cityCode
        lazyRequest.value.clearFilter()
        return lazyRequest.value
    }

    /**
     * Setting a keyword also drops the current filters through clearFilter.
     */
    fun searchKeyword(keyword: String): SearchRequest {
        lazyRequest.value.keyword = keyword
        lazyRequest.value.clearFilter()
        return lazyRequest.value
    }


    /**
     * 根据筛选类型调用对应的处理方法
     */
    fun applyFilterSelection(
        filterOptionTitle: String,
        selectFilterList: Any?,
        selectFilterParentItem: FilterLabelItemEntity?,
        filterMoreClearList: List<String>?,
        isSearchByTag: Boolean
    ) {
        // Dispatch is by exact panel title; any title not listed falls to selectGenericFilter,
        // which uses the title as the label class name.
        when (filterOptionTitle) {
            "区域" -> {
                val areaList = selectFilterList as? List<FilterLabelItemEntity>
                // Tag mode stores the choice as area and business-district labels, while the other
                // mode writes the parent's labelId as the city code and the children as area ids.
                if (isSearchByTag) {
                    selectBusinessDistrict(areaList, selectFilterParentItem)
                } else {
                    selectCityCode(selectFilterParentItem?.labelId)
                    selectAreas(areaList)
                }
            }

            "城市" -> {
                @Suppress("UNCHECKED_CAST")
                val cityList = selectFilterList as? List<FilterLabelItemEntity>
                // selectProvince returns the non-null request, so whenever a parent item is given
                // it runs and the empty branch is taken; selectCities runs only when there is no
                // parent.
                if (selectFilterParentItem != null && selectProvince(
                        selectFilterParentItem,
                        cityList
                    ) != null
                ) {

                } else {
                    selectCities(cityList)
                }
            }

            "地铁" -> {
                @Suppress("UNCHECKED_CAST")
                selectSubway(selectFilterList as? List<FilterLabelItemEntity>, selectFilterParentItem)
            }

            "排序" -> {
                @Suppress("UNCHECKED_CAST")
                val list = selectFilterList as? MutableList<FilterLabelItemEntity>
                // Only the first element is used; an empty, null or wrongly typed value passes
                // null and clears both sort fields.
                selectSort(list?.firstOrNull(), isSearchByTag)
            }

            "更多" -> {
                // This panel hands over whole label groups rather than single items, hence the
                // different element type.
                @Suppress("UNCHECKED_CAST")
                val list = selectFilterList as? MutableList<FilterLabelEntity>
                selectMoreFilters(list, filterMoreClearList, isSearchByTag)
            }

            "附近" -> {
                @Suppress("UNCHECKED_CAST")
                selectNearby(selectFilterList as? List<FilterLabelItemEntity>)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                selectGenericFilter(
                    filterOptionTitle,
                    selectFilterList as? MutableList<FilterLabelItemEntity>,
                    filterMoreClearList,
                    isSearchByTag
                )
            }
        }
    }

    fun applySelectedFilters(
        filterOptionTitle: String,
        selectedMap: Map<String, Any?>,
        isSearchByTag: Boolean = false
    ) {
        // Values are read by fixed keys and cast softly below; a missing key or a value of another
        // type arrives as null.
        val selectFilterList = selectedMap["selected_filter_list"]
        val selectFilterParentItem = selectedMap["select_filter_parent_item"]
        val filterMoreClearList = selectedMap["filter_more_contains_keys"]

        applyFilterSelection(
            filterOptionTitle,
            selectFilterList,
            selectFilterParentItem as? FilterLabelItemEntity,
            filterMoreClearList as? MutableList<String>,
            isSearchByTag
        )
    }


    /**
     * A null or empty city list means the whole province: provinceCode is set and cityCodes
     * cleared. Otherwise the province is dropped and only the listed city ids are kept, so this
     * method never leaves both fields set.
     */
    fun selectProvince(
        selectOne: FilterLabelItemEntity,
        sCityCodeList: List<FilterLabelItemEntity>?
    ): SearchRequest {
        if (sCityCodeList.isNullOrEmpty()) {
            //选择整个省
            lazyRequest.value.provinceCode = selectOne.labelId
            lazyRequest.value.cityCodes = null
        } else {
            //选择省下的城市
            lazyRequest.value.provinceCode = null
            lazyRequest.value.cityCodes =
                SearchFilterLabelManager.extractLabelIds(sCityCodeList)
        }
        return lazyRequest.value
    }


    /**
     * Same as the list branch of selectProvince, with no province to fall back on.
     */
    fun selectCities(sCityCodeList: List<FilterLabelItemEntity>?): SearchRequest {
        lazyRequest.value.provinceCode = null
        lazyRequest.value.cityCodes =
            SearchFilterLabelManager.extractLabelIds(sCityCodeList)
        return lazyRequest.value
    }

    fun selectSubway(
        subwayList: List<FilterLabelItemEntity>?,
        parentItem: FilterLabelItemEntity?
    ): SearchRequest {
        // Clearing area, business-district, subway and nearby state first makes this subway choice
        // replace any of them.
        clearSpecialFilters(lazyRequest.value)
        if (parentItem != null && !parentItem.labelValue.isNullOrEmpty()) {
            val parentLabel = SearchRequest.FilterLabel()
            parentLabel.labelClassName = "地铁线"
            parentLabel.labelNames = arrayListOf(parentItem.labelValue)
            // The tag joins id and name with a semicolon, e.g. id 12 and name L give "12;L", the
            // same form toggleFilter and addSelectedFilter use in tag mode.
            parentLabel.labelTags = arrayListOf("${parentItem.labelId};${parentItem.labelName}")
            lazyRequest.value.addFilterLabel(parentLabel)
        }
        if (!subwayList.isNullOrEmpty()) {
            val filterLabel = SearchRequest.FilterLabel()
            // With a parent the children are stored as stations, and without one the list itself
            // is taken as lines. A parent with an empty labelValue adds no line label, yet its
            // children still go under "地铁站".
            filterLabel.labelClassName = if (parentItem != null) "地铁站" else "地铁线"
            filterLabel.labelNames =
                SearchFilterLabelManager.extractLabelValues(subwayList)
            filterLabel.labelTags =
                SearchFilterLabelManager.extractLabelKeys(subwayList)

            lazyRequest.value.addFilterLabel(filterLabel)
        }
        return lazyRequest.value
    }

    /**
     * Works like selectSubway for areas: the parent becomes a "区域" label and the children become
     * "商圈" labels, or "区域" labels when there is no parent.
     */
    fun selectBusinessDistrict(
        sAreaCodeList: List<FilterLabelItemEntity>?,
        parentItem: FilterLabelItemEntity?
    ): SearchRequest {
        clearSpecialFilters(lazyRequest.value)
        if (parentItem != null && !parentItem.labelValue.isNullOrEmpty()) {
            val parentLabel = SearchRequest.FilterLabel()
            parentLabel.labelClassName = "区域"
            parentLabel.labelNames = arrayListOf(parentItem.labelValue)
            parentLabel.labelTags = arrayListOf("${parentItem.labelId};${parentItem.labelName}")
            lazyRequest.value.addFilterLabel(parentLabel)
        }
        if (!sAreaCodeList.isNullOrEmpty()) {
            val filterLabel = SearchRequest.FilterLabel()
            filterLabel.labelClassName = if (parentItem != null) "商圈" else "区域"
            filterLabel.labelNames =
                SearchFilterLabelManager.extractLabelValues(sAreaCodeList)
            filterLabel.labelTags =
                SearchFilterLabelManager.extractLabelKeys(sAreaCodeList)

            lazyRequest.value.addFilterLabel(filterLabel)
        }
        return lazyRequest.value
    }

    fun selectNearby(nearbyList: List<FilterLabelItemEntity>?): SearchRequest {
        clearSpecialFilters(lazyRequest.value)
        // Only the first item counts: its labelValue becomes distance, and a non-empty labelExtra
        // is split on commas, first part to currentLat and second to currentLon, e.g. "31.2,121.5"
        // gives lat "31.2" and lon "121.5". An empty list leaves distance and coordinates null
        // after the clear above.
        nearbyList?.takeIf { it.isNotEmpty() }
            ?.get(0)
            ?.let { nearby ->
                lazyRequest.value.distance = nearby.labelValue
                val location = nearby.labelExtra
                    ?.takeIf { it.isNotEmpty() }
                    ?.split(",")
                if (location != null) {
                    lazyRequest.value.currentLat = location[0]
                    lazyRequest.value.currentLon = location[1]
                }
            }
        return lazyRequest.value
    }

    fun selectGenericFilter(
        filterOptionTitle: String,
        filterList: List<FilterLabelItemEntity>?,
        filterMoreClearList: List<String>?,
        isSearchByTag: Boolean
    ): SearchRequest {
        // A non-empty clear list is removed instead of the title, so the title's own old label
        // stays unless the list names it.
        if (!filterMoreClearList.isNullOrEmpty()) {
            lazyRequest.value.removeFilterLabels(filterMoreClearList)
        } else {
            lazyRequest.value.removeFilterLabel(filterOptionTitle)
        }
        // An empty selection therefore only removes the old label and adds no new one.
        if (!filterList.isNullOrEmpty()) {
            val filterLabel = SearchRequest.FilterLabel()
            filterLabel.labelClassName = filterOptionTitle
            filterLabel.labelNames =
                if (isSearchByTag) SearchFilterLabelManager.extractLabelValues(filterList) else SearchFilterLabelManager.extractLabelNames(
                    filterList
                )
            filterLabel.labelTags =
                if (isSearchByTag) SearchFilterLabelManager.extractLabelKeys(filterList) else SearchFilterLabelManager.extractLabelIds(
                    filterList
                )
            lazyRequest.value.addFilterLabel(filterLabel)
        }
        return lazyRequest.value
    }

    /**
     * The two sort fields exclude each other: tag mode sets sortOrder from labelValue, otherwise
     * orderType from labelId, and the unused field is nulled so a mode switch leaves no stale
     * sort. Unlike the other select methods it returns nothing.
     */
    fun selectSort(sortItem: FilterLabelItemEntity?, isSearchByTag: Boolean){

        if (isSearchByTag){
            lazyRequest.value.orderType = null
            lazyRequest.value.sortOrder = sortItem?.labelValue
        } else {
            lazyRequest.value.sortOrder = null
            lazyRequest.value.orderType = sortItem?.labelId
        }

    }

    fun toggleFilter(selectedOne: FilterFastLabelEntity, isFilterMoreByTag: Boolean = false):
            SearchRequest {

        // Looks up an existing label by class name; selecting appends to its lists, creating them
        // if null, and deselecting removes the matching name and tag, dropping the whole label
        // once no names remain.
        lazyRequest.value.findFilterByKey(selectedOne.className)?.let { labelFinded ->

            val searchKey =
                if (isFilterMoreByTag) selectedOne.labelValue else selectedOne.labelName
            // In tag mode the tag is "id;name", otherwise the id alone, so a removal only matches
            // when the same mode was used to add it.
            val searchTag =
                if (isFilterMoreByTag) "${selectedOne.labelId};${selectedOne.labelName}" else selectedOne.labelId

            if (selectedOne.isSelected) {
                if (null != labelFinded.labelNames) {
                    // labelTags is updated alongside, so names and tags stay in step after a
                    // toggle.
                    labelFinded.labelNames.add(searchKey)
                } else {
                    labelFinded.labelNames =
                        mutableListOf(searchKey)
                }
                if (null != labelFinded.labelTags) {
                    labelFinded.labelTags.add(searchTag)
                } else {
                    labelFinded.labelTags =
                        mutableListOf(searchTag)
                }
            } else {
                labelFinded.labelNames?.remove(searchKey)
                labelFinded.labelTags?.remove(searchTag)
                if (labelFinded.labelNames.isNullOrEmpty()) {
                    lazyRequest.value.removeFilterLabel(selectedOne.className)
                }
            }
            // The explicit Unit makes the let block non-null, so the elvis branch runs only when
            // no label for this class exists.
            Unit
        } ?: addSelectedFilter(selectedOne, lazyRequest.value, isFilterMoreByTag)
        return lazyRequest.value
    }

    /**
     * Builds a new label with one name and one tag for the class; a deselected item with no
     * existing label is ignored.
     */
    fun addSelectedFilter(
        selectedOne: FilterFastLabelEntity,
        sharedRequest: SearchRequest,
        isFilterMoreByTag: Boolean
    ) {
        if (selectedOne.isSelected) {
            val searchKey =
                if (isFilterMoreByTag) selectedOne.labelValue else selectedOne.labelName

            val filterLabel = SearchRequest.FilterLabel()
            filterLabel.labelClassName = selectedOne.className
            filterLabel.labelNames =
                mutableListOf(searchKey)
            val searchTag = if (isFilterMoreByTag) "${selectedOne.labelId};${selectedOne.labelName}" else selectedOne.labelId
            filterLabel.labelTags =
                mutableListOf(searchTag)
            sharedRequest.addFilterLabel(filterLabel)
        }
    }

    /**
     * Removes the four location label classes and the nearby distance and coordinates;
     * selectSubway, selectBusinessDistrict and selectNearby call it so these choices replace one
     * another.
     */
    fun clearSpecialFilters(request: SearchRequest) {
        request.removeFilterLabel("区域")
        request.removeFilterLabel("商圈")
        request.removeFilterLabel("地铁线")
        request.removeFilterLabel("地铁站")
        request.distance = null
        request.currentLat = null
        request.currentLon = null
    }

    fun getSharedRequest(): SearchRequest = lazyRequest.value
    fun getRequest(): SearchRequest = getSharedRequest()
    /**
     * The getter gets a JVM name because its default name getRequest would clash with the
     * getRequest function.
     */
    @get:JvmName("requestValue") val request: SearchRequest get() = getSharedRequest()
    /**
     * Reading the request here creates it if it does not exist yet, so this may report on a fresh
     * default request.
     */
    fun isFilterEmpty(): Boolean {
        return getSharedRequest().isFilterEmpty()
    }

}
