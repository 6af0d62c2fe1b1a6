/*
 * Carries a VR guide request as a Serializable, so it can travel as an intent extra, with Gson
 * names matching each property. The activity fills the var fields (vrlink, roomId, uheadPortrait,
 * uphone) before the request is sent.
 */
package com.alrebex.bao.basebusiness.ui.webview

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VrGuideReq(
    @SerializedName("vrlink")
    var vrlink: String?,
    @SerializedName("houseAvePrice")
    val houseAvePrice: String?,
    @SerializedName("coverPicture")
    val coverPicture: String?,
    @SerializedName("uheadPortrait")
    var uheadPortrait: String?,
    @SerializedName("roomId")
    var roomId: String?,
    @SerializedName("houseId")
    val houseId: String?,
    @SerializedName("houseName")
    val houseName: String?,
    @SerializedName("sourceType")
    val sourceType: Int?,
    @SerializedName("uphone")
    var uphone: String?
) : Serializable
