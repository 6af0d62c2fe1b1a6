package app.search.filter

import app.map.building.MapHouseUtils

/** 协程加载区域筛选 */
internal suspend fun queryMapAreaData(cityCode: Long) =
    MapHouseUtils.buildAreaFilterGroup(cityCode.toString())
