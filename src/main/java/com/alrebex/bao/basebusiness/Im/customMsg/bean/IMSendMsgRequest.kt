/*
 * Holds a send-message request from one account to another, carrying message bodies.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean

/**
 * Every field has a default, so the no-argument constructor works.
 */
data class IMSendMsgRequest(
    var SyncOtherMachine: Int? = 0,
    var From_Account:String? = "",
    var To_Account: String? = "",
    var MsgBody:List<MsgBody>?= emptyList(),
    //消息保留的时长
    var MsgLifeTime: Int? = 0,
    var MsgRandom: Int? = 0,
    var MsgSeq: Int? = 0,
    var MsgTimeStamp: Int? = 0,
    var CloudCustomData: String? = ""
)
