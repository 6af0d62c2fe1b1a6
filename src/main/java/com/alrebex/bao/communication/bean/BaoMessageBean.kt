/*
 * Adapts a MailTypeBean to IMessageItem by reading its fields on each access, so changes to bean
 * show at once.
 */
package com.alrebex.bao.communication.bean

import app.time.TimeUtils
import com.alrebex.bao.communication.core.MailTypeBean
import communication.CommunicationConfig

/** A mail group of the message centre (one mail type with its newest mail). */
class BaoMessageBean(val bean: MailTypeBean) : IMessageItem {
    override val id: String? get() = bean.type
    override val type: String? get() = bean.type
    /**
     * A missing type becomes "" here, while type and id stay null.
     */
    override val msgType: String get() = bean.type ?: ""
    override val title: String? get() = bean.title
    override val content: String? get() = bean.content
    override val time: Long
        get() = bean.sendTime?.let { runCatching { TimeUtils.parseMillis(it) }.getOrDefault(0L) } ?: 0L
    override val unreadNum: Int get() = bean.unreadNum
    override val sortPosition: Int get() = bean.sortPosition
    override var displayMode: Int = CommunicationConfig.stateOnline
    val sendTime: String? get() = bean.sendTime
}
