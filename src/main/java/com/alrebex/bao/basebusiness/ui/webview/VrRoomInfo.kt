package com.alrebex.bao.basebusiness.ui.webview

import com.google.gson.annotations.SerializedName

/**
 * @Description:VR房间信息
 */
data class VrRoomInfo(
    @SerializedName("roomId")
    val roomId:String,
    @SerializedName("linkUrl")
    val vrlink:String
)
