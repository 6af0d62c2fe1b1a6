/*
 * Maps the JSON "status" field of a VR guide response.
 */
package com.alrebex.bao.basebusiness.ui.webview

import com.google.gson.annotations.SerializedName

data class VrGuideResp(
    @SerializedName("status")
    val status:Int
)
