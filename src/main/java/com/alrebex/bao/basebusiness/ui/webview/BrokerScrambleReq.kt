/*
 * Gson-serialized request carrying roomId, houseId and sourceType under the same JSON keys.
 */
package com.alrebex.bao.basebusiness.ui.webview

import com.google.gson.annotations.SerializedName

data class BrokerScrambleReq(
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("houseId")
    val houseId: String,
    @SerializedName("sourceType")
    val sourceType: Int,
)
