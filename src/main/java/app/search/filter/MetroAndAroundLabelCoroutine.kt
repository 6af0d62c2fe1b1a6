/*
 * Fetches the subway and nearby options for a city synchronously and parses them as business-area
 * entities. Each class that has labels becomes a FilterGroupEntity. The labels of each group, and
 * the station sub-items of each label where present, start with an added "不限" entry. Labels in the
 * "附近" class get a km suffix and the city's current coordinates.
 */
package app.search.filter

import app.city.manager.CityInfoManager.AppCityManager
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.search.bean.filter.BusinessAreaFilterEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterGroupEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.lib.commonkit.utils.GsonUtil

/** 协程加载地铁/附近筛选（自定义解析 + km 标签逻辑） */
internal suspend fun queryMetroAndAroundLabelApi(
    cityCode: Long,
    apiFilterType: Int
): List<FilterGroupEntity>? {
    val resp = BaseBaoBuilder<Any>(
        "/backapi/houseapi/appapi/dict/v1/getSubwayAndNearbyInfo", false
    ).addBody("cityCode", cityCode)
        .addBody("flag", apiFilterType)
        .buildSync()

    val baseResp = GsonUtil.jsonToObject<BaseResp<List<BusinessAreaFilterEntity>>>(
        resp.response, BusinessAreaListTypeToken().type
    )

    // A null or empty data list returns null rather than an empty list.
    val data = baseResp?.data?.takeIf { it.isNotEmpty() }
    if (data == null) return null

    // Classes with null or empty labelInfos are dropped, so every returned group has at least one
    // real label plus the "不限" entry.
    return data.filter { !it.labelInfos.isNullOrEmpty() }
        .map { entity ->
            val label = entity.labelClass
            FilterGroupEntity(label).apply {
                labelInfos = entity.labelInfos
                    ?.map {
                        // For a "附近" label named "3", the result is "3km". Other classes keep
                        // their names unchanged.
                        val name = if ("附近" == label) it.labelName + "km" else it.labelName
                        val point = AppCityManager.instance().getLatLng()
                        FilterLabelEntity(it.labelId, name).apply {
                            labelValue = it.labelValue
                            if ("附近" == label) {
                                // labelExtra is "first,second" from getLatLng, or null when no
                                // point is available. Other classes never set it.
                                labelExtra = if (point != null) "${point.first},${point.second}" else null
                            }
                            // A null or empty station list leaves labelInfos null, so no "不限"
                            // station entry is added.
                            labelInfos = it.stationInfos?.takeIf { s -> s.isNotEmpty() }
                                ?.map { s ->
                                    FilterLabelItemEntity(s.stationId, s.stationName).apply {
                                        labelValue = s.stationId
                                        // Coordinates are written as longitude first, then
                                        // latitude.
                                        labelExtra = "${s.longitude},${s.latitude}"
                                    }
                                }?.toMutableList()
                                ?.apply { add(0, FilterLabelItemEntity("不限")) }
                        }
                    }?.toMutableList()
                    ?.apply { add(0, FilterLabelEntity("不限")) }
            }
        }
}
