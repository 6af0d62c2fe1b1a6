package com.alrebex.bao.calreria.home.bean

/**
 * The flags are strings, so check against "1" rather than testing them as numbers or booleans.
 */
data class HouseFindEntity(
        /**是否有新房名片 1 是,0 否*/
        val hasNewHouseCard: String,
        /**是否有二手房名片 1 是,0 否*/
        val hasSecondHandHouseCard: String,
        /**新房名片关联的楼盘数*/
        val buildingCount: Int,
        /**新房名片关联的盘号总数*/
        val houseCount: Int
)
