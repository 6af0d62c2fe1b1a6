/*
 * Holds one attribute name and value within a group for product prodId; images is typed Any.
 */
package com.alrebex.bao.housedetail.domain.entity

data class BuildingMomentRelationDto(
    val attrDes: String,
    val attrId: Int,
    val attrName: String,
    val attrValue: String,
    val groupDes: String,
    val groupId: Int,
    val groupName: String,
    val images: Any,
    val prodId: Long
)
