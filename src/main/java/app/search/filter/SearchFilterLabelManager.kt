package app.search.filter

import android.util.Pair
import app.building.config.BuildConfigModel
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.search.bean.CityAreaFilterBean
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.BusinessAreaFilterEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterGroupEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The result is null when the response is empty or fails to parse; otherwise it is a
 * FilterGroupEntity.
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
    // Only the first entry of the response is used; any further entries are ignored.
    bean?.firstOrNull()?.let {
        val subGroupBean = FilterGroupEntity(it.labelClass)
        subGroupBean.labelInfos = it.labelInfos?.map { entity ->
            val labelBean = FilterLabelEntity(entity.labelId, entity.labelName)
            labelBean.labelValue = entity.labelValue
            // Business-area sub-items are built only for cities that pass this check; elsewhere
            // each label keeps labelInfos unset.
            if (BuildConfigModel.isShowAreaCity(cityCode.toString())) {
                labelBean.labelInfos = entity.businessAreaInfo?.map { areaList ->
                    val labelItemBean = FilterLabelItemEntity(areaList.businessAreaId, areaList.businessAreaName)
                    labelItemBean.labelValue = areaList.businessAreaId
                    labelItemBean
                }?.toMutableList()?.apply {
                    // The "不限" item goes in at index 0 so it always precedes the real business
                    // areas; if the server sends no business areas, the list stays null and gets
                    // no such item.
                    add(0, FilterLabelItemEntity("不限"))
                }
            }
            labelBean
        }?.toMutableList()?.apply {
            // A leading "不限" label is added only when labelInfos is non-null, so a response
            // without labelInfos leaves the group with no labels.
            add(0, FilterLabelEntity("不限"))
        }
        filterGroupBean = subGroupBean
    }
    filterGroupBean
}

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
        // Entries are bucketed by level so each tier can be joined to its parent through
        // parentCode. For example, a level-3 item with parentCode 7 lands under the level-2 label
        // whose code is 7.
        bean?.groupBy {
            it.level
        }?.apply {
            // Only levels 2 and 3 are read; any other level in the response is dropped.
            val labelList = this[2]?.map { topEntity ->
                FilterLabelEntity(topEntity.code, topEntity.name).also { labelBean ->
                    labelBean.labelInfos = this[3]?.filter {
                        it.parentCode == topEntity.code
                    }?.map { FilterLabelItemEntity(it.code, it.name) }?.toMutableList()?.apply {
                        add(0, FilterLabelItemEntity("不限"))
                    }
                }
            }
            labelList?.let { groupList ->
                groupList[0].isChecked = true
                filterGroupBean = SearchFilterGroupBean<FilterLabelEntity>().apply {
                    groupName = "区域"
                    filterType = 0
                    filterList = groupList
                    // cached under the fixed key 10000 together with the city it was loaded for
                    SearchFilterLabelManager.instance.getPairGroupCache().put(10000, Pair(cityCode, this))
                }
            }
        }
        filterGroupBean
    }

suspend fun SearchFilterLabelManager.queryAreaFilterLabel4Forecast(): SearchFilterGroupBean<FilterLabelEntity>? =
    withContext(Dispatchers.IO) {
        val req = BaseBaoBuilder<Any>("/backapi/prod/prod/v2/queryNewProductDistrictList", false)
            .buildSync()
        var filterGroupBean: SearchFilterGroupBean<FilterLabelEntity>? = null
        val bean = GsonUtil.jsonToObject<BaseResp<List<CityAreaFilterBean>>>(
            req.response,
            object : TypeToken<BaseResp<List<CityAreaFilterBean>>>() {}.type
        )?.data.takeUnless { it.isNullOrEmpty() }
        bean?.groupBy {
            it.level
        }?.apply {
            // This builds three tiers (1 → 2 → 3). Each tier below the top gets its own leading
            // "不限" entry.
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
            labelGroupList?.let { groupList ->
                groupList[0].isChecked = true
                val groupBean = SearchFilterGroupBean<FilterLabelEntity>().apply {
                    groupName = "区域"
                    filterType = 2
                    filterList = groupList
                }
                SearchFilterLabelManager.instance.getCityAreaFilterLabelGroup(groupBean)
                filterGroupBean = groupBean
            }
        }
        filterGroupBean
    }
