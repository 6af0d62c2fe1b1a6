/*
 * Gson model pairing a TRTC account with its signature.
 */
package com.alrebex.bao.basebusiness.ui.webview

import com.google.gson.annotations.SerializedName

data class TrtcTokenInfo(
        @SerializedName("trtcAccount") val trtcAccount: String,
        @SerializedName("trtcSig") val trtcSig: String)
