/*
 * Wraps the message-center backend and the IM conversation kit as suspend calls that switch to the
 * IO dispatcher and block there on synchronous requests. The clear and pin calls post the app port
 * with a mail type and return the response's success flag. The mail list is parsed from JSON, and
 * convertMailBeans then sets each bean's sort position and display mode through applyBeanStatus.
 * IM conversations are either folded into one summary mail bean or wrapped one per item.
 */
package app.message.repository

import app.time.TimeUtils
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import communication.CommunicationConfig
import com.alrebex.bao.communication.bean.BaoMessageBean
import com.alrebex.bao.communication.bean.IMessageItem
import com.alrebex.bao.communication.bean.ImMessageBean
import com.alrebex.bao.communication.center.IMessageCenter
import com.alrebex.bao.communication.core.MailTypeBean
import com.alrebex.lib.commonkit.utils.DataUtils
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.http.bean.RestResponse
import com.google.gson.reflect.TypeToken
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 消息 Repository 数据仓库类。
 * 发起网络请求、获取数据。
 */
object MessageRepository {

    /**
     * Asks the backend to clear the mails of the given type for this app port, returning the
     * response's success flag.
     */
    suspend fun deleteMsgByType(type: String): Boolean? {
        return withContext(Dispatchers.IO) {
            val bodyParams = HashMap<String, Any?>()
            bodyParams["appPort"] = IMessageCenter.TYPE_BAO_APP
            bodyParams["type"] = type
            // buildSync blocks the IO thread until the reply is parsed into a BaseResp.
            val resp: BaseResp<*> = BaseBaoBuilder<Any>("/backapi/msg/appapi/msg/v1/imail/clear")
                .addBodyMap(bodyParams)
                .buildSync()
                .getResp(BaseResp::class.java)
            resp?.isSuccessful()
        }
    }

    /**
     * 加载会话列表
     */
    suspend fun loadImMsgListToB(): List<IMessageItem>? {
        return withContext(Dispatchers.IO) {
            val items = ArrayList<IMessageItem>()
            val provider: ConversationProvider =
                ConversationManagerKit.getInstance().loadConversationSync()
            val allInfo = provider.dataSource
            // Summary mail of type "20" with sort position 2, the same slot convertMailBeans gives
            // non-business mails. sendTime stays null when there are no conversations.
            var messageBean = MailTypeBean().also {
                it.type = "20"
                // The unread count is the kit's total across all conversations, not only the first
                // one's.
                it.unreadNum = ConversationManagerKit.getInstance().mUnreadTotal
                it.sendTime = null
                it.displayType = "0"
                it.sortPosition = 2
            }
            // 仅使用第一条会话记录
            if (DataUtils.isListNotEmpty(allInfo)) {
                for (conversationInfo in allInfo) {
                    messageBean.title = conversationInfo.title
                    messageBean.sendTime =
                        TimeUtils.formatDateTime(conversationInfo.lastMessageTime * 1000)
                    // The cast throws ClassCastException if extra is not a String.
                    messageBean.content = conversationInfo.lastMessage.extra as String
                    break
                }
            }
            // Exactly one item is returned even when there are no conversations; title and content
            // then keep the bean's defaults.
            val item = BaoMessageBean(messageBean)
            items.add(item)
            items
        }
    }

    /**
     * 加载IM消息
     */
    suspend fun loadImMsgListToC(): List<IMessageItem>? {
        return withContext(Dispatchers.IO) {
            val items = ArrayList<IMessageItem>()
            // Each conversation from the synchronous load becomes one ImMessageBean in source
            // order, and an empty source gives an empty list.
            ConversationManagerKit.getInstance().loadConversationSync().let {
                val infos: MutableList<ConversationInfo> = ArrayList()
                // The loop reads a copy of the provider's list, not the list itself.
                infos.addAll(it.dataSource)
                val infoList: MutableList<ConversationInfo> = infos
                infoList.forEach { info ->
                    ImMessageBean(info).also {
                        items.add(it)
                    }
                }
            }
            items
        }
    }

    /**
     * 获取邮件消息列表
     */
    suspend fun loadMailMsgList(): List<IMessageItem>? {
        return withContext(Dispatchers.IO) {
            val bodyParams = HashMap<String, Any?>()
            bodyParams["appPort"] = IMessageCenter.TYPE_BAO_APP
            val bodyMap = bodyParams
            // Posts only the app port to the v2 group endpoint. The TypeToken keeps the generic
            // List<MailTypeBean> type for Gson.
            val result: RestResponse = BaseBaoBuilder<Any>("/backapi/msg/appapi/msg/v2/imail/group")
                .addBodyMap(bodyMap)
                .buildSync()
            val resp: BaseResp<List<MailTypeBean>>? =
                GsonUtil.jsonToObject(
                    result.response,
                    object : TypeToken<BaseResp<List<MailTypeBean>>>() {}.type
                )
            if (resp != null) {
                // Only a response whose isSuccessful is exactly true is converted. A false or null
                // flag returns null, the same as an unparsable body. On success, a null data field
                // yields an empty list.
                if (resp.isSuccessful == true) {
                    convertMailBeans(resp.data)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    fun applyBeanStatus(bean: BaoMessageBean, needLimit: Boolean) {
        // Types "4" and "5" show offline only when needLimit is set. Every other type, and all
        // types when needLimit is false, show online.
        if (needLimit && (bean.type == "4" || bean.type == "5")) {
            bean.displayMode = CommunicationConfig.stateOffline
        } else {
            bean.displayMode = CommunicationConfig.stateOnline
        }
    }

    private fun convertMailBeans(beanItems: List<MailTypeBean>?): List<IMessageItem> {
        val items = ArrayList<IMessageItem>()
        beanItems?.let { safeItems ->
            val businessBeans = safeItems.filter { it.type == "4" || it.type == "5" }
            // The limit applies only when exactly two beans have type "4" or "5". One "4" and one
            // "5" both go offline, while a lone "4" stays online.
            val needLimitBeansStatus = businessBeans.size == 2
            for (bean in safeItems) {
                val sortPosition: Int
                // Maps "4" to 0, "5" to 1 and everything else to 2. The list order itself is left
                // unchanged; only the field is set.
                when (bean.type) {
                    "4" -> sortPosition = 0
                    "5" -> sortPosition = 1
                    else -> sortPosition = 2
                }
                bean.sortPosition = sortPosition
                val item = BaoMessageBean(bean)
                applyBeanStatus(item, needLimitBeansStatus)
                items.add(item)
            }
        }
        // A null input list yields an empty list.
        return items
    }

    /**
     * 案场邮件置顶
     */
    suspend fun updateMarketInline(): Boolean? {
        // Pins the type "11" mail, stamped with the current time as sendTime, and returns the
        // response's success flag.
        return withContext(Dispatchers.IO) {
            val bodyParams = HashMap<String, Any?>()
            bodyParams["appPort"] = IMessageCenter.TYPE_BAO_APP
            bodyParams["type"] = "11"
            bodyParams["sendTime"] = TimeUtils.nowDateTime()
            val resp: BaseResp<*> = BaseBaoBuilder<Any>("/backapi/msg/appapi/msg/v1/imail/marketInline")
                .addBodyMap(bodyParams)
                .buildSync()
                .getResp(BaseResp::class.java)
            resp?.isSuccessful()
        }
    }

}
