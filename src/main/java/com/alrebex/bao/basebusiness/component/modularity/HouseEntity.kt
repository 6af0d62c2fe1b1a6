/*
 * Holds one loaded page of HouseItemEntity results, with paging and success flags and a distance
 * count.
 */
package com.alrebex.bao.basebusiness.component.modularity

/**
 * 楼盘实体
 */
class HouseEntity {
    var isFirstLoad: Boolean = false
    var noMore: Boolean = false
    var success: Boolean = false
    var houseList: MutableList<HouseItemEntity> = mutableListOf()
    /**
     * Starts at -1 until a count is set.
     */
    var withInDistanceCount: Int = -1
}
