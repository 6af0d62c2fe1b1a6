/*
 * The common read model the message list works with. Each implementation computes these values
 * from the source it wraps, and displayMode is the only writable property.
 */
package com.alrebex.bao.communication.bean

/**
 * One row of the message centre: a mail group (BaoMessageBean) or an IM conversation (ImMessageBean).
 * type and msgType name the same thing (the mail type, "15" for an IM conversation).
 */
interface IMessageItem {
    val id: String?
    val type: String?
    val msgType: String
    val title: String?
    val content: String?
    /** Millis of the newest message, 0 when unknown. */
    val time: Long
    val unreadNum: Int
    val sortPosition: Int
    /** CommunicationConfig.stateOnline (full row) or stateOffline (half row). */
    var displayMode: Int
}
