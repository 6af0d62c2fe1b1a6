/*
 * Mutable holder of share settings, filled in field by field. Every text field is nullable and
 * starts as null, and tracking data can be attached as an optional Gson JsonObject.
 */
package com.alrebex.bao.basebusiness.webview.entities

import com.google.gson.JsonObject

class DirectShareInfo {
    var shareModeType: String? = null
    var shareDataType: String? = null
    var shareTitle: String? = null
    var shareDesc: String? = null
    var shareImgUrl: String? = null
    var shareImgData: String? = null
    var thumbImgUrl: String? = null
    var thumbImgData: String? = null
    var destinationUrl: String? = null
    var mpOriginID: String? = null
    var mpPath: String? = null
    var copyInfo: String? = null
    /**
     * Unlike the other fields, this is a non-null Int inferred from its default.
     */
    var quality = 1 //1：高  2：中  3：低
    //data_埋点参数
    var buryingPoint: JsonObject? = null
}
