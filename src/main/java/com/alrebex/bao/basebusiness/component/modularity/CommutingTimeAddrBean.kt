/*
 * A Parcelable data holder for a start point and an end address, with the end address's
 * coordinates, a community name and city fields. Gson reads the JSON key "name" into endAddrName,
 * and Parcelize lets an instance travel inside an Intent or Bundle.
 */
package com.alrebex.bao.basebusiness.component.modularity

import android.os.Parcelable
import com.baidu.mapapi.model.LatLng
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so each of them, including
 * both LatLng values, is written and read back.
 */
@Parcelize
data class CommutingTimeAddrBean(
    @SerializedName("name")
    var endAddrName: String = "",//公司简称
    var addressDetails: String = "",//公司详细地址
    var startLating: LatLng = LatLng(0.toDouble(), 0.toDouble()),
    var endLating: LatLng = LatLng(0.toDouble(), 0.toDouble()),
    var lat: Double = 0.toDouble(),//公司位置lat
    var lng: Double = 0.toDouble(),//公司位置lng
    var communityName: String = "",//项目或小区名称
    // 定位的时候使用城市
    var cityName: String = "",
    var cityCode: String = ""
) : Parcelable {

    /**
     * Puts single quotes around the text fields and also around lat and lng, while LatLng values
     * print with their own toString.
     */
    override fun toString(): String {
        return "CommutingTimeAddrBean(endAddrName='$endAddrName', addressDetails='$addressDetails', " +
                "startLating=$startLating, endLating=$endLating, lat='$lat', lng='$lng', " +
                "communityName='$communityName', cityName='$cityName', cityCode='$cityCode')"
    }
}
