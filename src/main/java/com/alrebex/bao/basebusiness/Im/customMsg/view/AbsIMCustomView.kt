/*
 * Base class for rendering chat custom messages: each subclass keeps the chat activity and builds
 * its card into the given message group in attachView.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.view

import com.alrebex.bao.basebusiness.Im.ChatActivity
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup

/**
 * 将数据类和Holder解耦合
 */
abstract class AbsIMCustomView(var mChatActivity: ChatActivity<*, *>) {
    abstract fun attachView(parent: ICustomMessageViewGroup, customMsgBean: CustomMsgBean)
}
