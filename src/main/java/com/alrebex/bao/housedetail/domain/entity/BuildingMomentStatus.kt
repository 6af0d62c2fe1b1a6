package com.alrebex.bao.housedetail.domain.entity

/**
 * @description 楼盘动态实体
 * @packagename com.alrebex.bao.housedetail.domain.entity
 */
data class BuildingMomentStatus(
    val state: Int
)
