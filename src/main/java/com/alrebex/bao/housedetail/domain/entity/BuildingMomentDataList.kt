/*
 * Groups building-moment relation entries under one titled, dated group; isSelect defaults to
 * false unless supplied.
 */
package com.alrebex.bao.housedetail.domain.entity

data class BuildingMomentDataList(
    val buildingMomentRelationDtoList: List<BuildingMomentRelationDto>,
    val groupDate: String,
    val groupDes: String,
    val groupName: String,
    val id: Int,
    val saleAddress: String,
    val title: String,
    var isSelect: Boolean = false
)
