/*
 * Mutable data holder for one house listing and its broker, where every field is a String with a
 * default, so any subset can be set.
 */
package com.alrebex.bao.housedetail.domain.entity

data class DynamicHouseEntity(
    var brokerId: String = "",
    var brokerName: String = "",
    var brokerPic: String = "",
    var publishTime: String = "",
    var houseLayout: String = "",
    var houseArea: String = "",
    var totalReferencePrice: String = "",
    var totalPrice: String = "",
    var housePic: String = "",
    var houseId: String = ""
)
