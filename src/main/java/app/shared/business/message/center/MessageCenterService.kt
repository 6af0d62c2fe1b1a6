package app.shared.business.message.center

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.component.modularity.IMessageListener
import com.alrebex.bao.basebusiness.component.provider.ICommunicationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

/**
 * The message module's service ("/communication/service"): the unread total (IM conversations plus
 * unread mail) and the listeners told when it changes. State is shared by every instance.
 */
@Route(path = "/communication/service")
class MessageCenterService : ICommunicationProvider {

    override fun init(context: Context?) {}

    /** IM unread plus mail unread. */
    val totalUnreadCount: Int
        get() = ConversationManagerKit.getInstance().mUnreadTotal + mailUnread

    override fun getUnreadMsgCount(): Int = totalUnreadCount

    override fun registerListener(listener: IMessageListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun unRegisterListener(listener: IMessageListener) {
        listeners.remove(listener)
    }

    /** Records the unread mail count and tells the listeners the new total. */
    fun setMailUnread(count: Int) {
        mailUnread = count
        notifyChanged()
    }

    /** Tells the listeners the total and how much it grew since the last notice. */
    fun notifyChanged() {
        val total = totalUnreadCount
        val added = total - lastTotal
        lastTotal = total
        listeners.toList().forEach { it.onUnreadCountChange(total, added) }
    }

    companion object {
        private val listeners = ArrayList<IMessageListener>()
        private var mailUnread = 0
        private var lastTotal = 0
        private val sInstance by lazy { MessageCenterService() }

        @JvmStatic
        fun getInstance(): MessageCenterService = sInstance

        /** Follows the IM unread total from now on. */
        @JvmStatic
        fun watchIm() {
            ConversationManagerKit.getInstance().addUnreadWatcher { sInstance.notifyChanged() }
        }
    }
}
