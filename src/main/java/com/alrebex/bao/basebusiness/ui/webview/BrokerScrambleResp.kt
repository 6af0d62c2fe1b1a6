/*
 * Gson-parsed response holding personId and an integer status.
 */
package com.alrebex.bao.basebusiness.ui.webview

import com.google.gson.annotations.SerializedName

data class BrokerScrambleResp(
    @SerializedName("personId")
    val personId: String,
    @SerializedName("status")
    val status: Int,
)
