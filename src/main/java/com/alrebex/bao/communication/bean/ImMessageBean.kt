/*
 * Adapts a ConversationInfo to IMessageItem, reading it fresh on each access.
 */
package com.alrebex.bao.communication.bean

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import communication.CommunicationConfig

/** An IM conversation shown in the message centre (type "15"); id is the peer's IM account. */
class ImMessageBean(val info: ConversationInfo) : IMessageItem {
    override val id: String? get() = info.id
    override val type: String get() = TYPE_IM
    override val msgType: String get() = TYPE_IM
    override val title: String? get() = info.title
    override val content: String? get() = info.lastMessage?.extra?.toString()
    /**
     * Multiplied by 1000 to give the millis IMessageItem.time expects, so the source value is in
     * seconds.
     */
    override val time: Long get() = info.lastMessageTime * 1000
    override val unreadNum: Int get() = info.unRead
    /**
     * Every conversation gets the same fixed sort position.
     */
    override val sortPosition: Int get() = 2
    override var displayMode: Int = CommunicationConfig.stateOnline

    companion object {
        const val TYPE_IM = "15"
    }
}
