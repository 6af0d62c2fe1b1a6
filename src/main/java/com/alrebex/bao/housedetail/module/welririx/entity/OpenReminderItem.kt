/*
 * Holds one reminder record: building names, province and city codes, and dates kept as strings,
 * plus related estate names and a flag for whether dates are told apart.
 */
package com.alrebex.bao.housedetail.module.welririx.entity

import java.io.Serializable

/**
 * Every field defaults to zero, false, an empty string or an empty list, so an instance can be
 * built without arguments.
 */
data class OpenReminderItem(
    var id: Long = 0L,
    var buildName: String = "",
    var buildCover: String = "",
    var buildSubDate: String = "",
    var buildOpenDate: String = "",
    var belongProvinceName: String = "",
    var belongProvinceCode: String = "",
    var belongCityName: String = "",
    var belongCityCode: String = "",
    var isRequesting: Boolean = false,
    var buildDevType: String = "",
    var buildEstates: MutableList<String> = mutableListOf(), //关联楼盘
    var distinguishDateTypes: Int = 0  //是否区分日期类型，0=不区分日期，1=区分日期
) : Serializable
