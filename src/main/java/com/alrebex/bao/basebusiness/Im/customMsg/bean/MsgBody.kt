/*
 * Pairs a message type string with content that defaults to an empty MsgContent.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean

data class MsgBody(
    var MsgContent: MsgContent?= MsgContent(),
    var MsgType:String? = ""
)
