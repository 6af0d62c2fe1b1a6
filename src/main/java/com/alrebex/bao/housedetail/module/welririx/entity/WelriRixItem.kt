/*
 * Holds one record of the list in WelriRixEntity.records; every field is a var with a default, so
 * an instance can be built with no arguments and filled later.
 */
package com.alrebex.bao.housedetail.module.welririx.entity

import java.io.Serializable

/**
 * Names and codes sit in separate string fields, while buildSalesStatus, isSpecialAisle and
 * distinguishDateTypes are Int codes defaulting to zero.
 */
data class WelriRixItem(
        var id: String = "",
        var buildCover: String = "",
        var buildName: String = "",
        var buildSubDate: String = "",
        var buildOpenDate: String = "",
        var belongProvinceName: String = "",
        var belongProvinceCode: String = "",
        var belongCityName: String = "",
        var belongCityCode: String = "",
        var isSubscribe: Boolean = false,
        var buildDevType: String = "",
        var buildDevTypeName: String = "",
        var buildDevName: String = "",
        var buildSalesStatus: Int = 0,
        var buildSalesStatusName: String = "",
        var isSpecialAisle: Int = 0,
        var isRequesting: Boolean = false,
        var buildEstates: MutableList<String> = arrayListOf(),
        var distinguishDateTypes: Int = 0
): Serializable
