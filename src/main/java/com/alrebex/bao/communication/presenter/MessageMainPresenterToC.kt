/*
 * Presents one merged message list that combines mail messages and IM messages for an attached
 * view. Each source is loaded through MessageRepository into its own cached field, so refreshing
 * one source reuses the last result of the other when concatMessage rebuilds the list. Incoming IM
 * messages and push receipts trigger these partial reloads, and the presenter registers for both
 * only between onAttachView and onDetachView. The merged list is ordered by sortPosition, and
 * items with equal position are ordered newest minute first.
 */
package com.alrebex.bao.communication.presenter

import android.text.TextUtils
import app.shared.business.message.center.MessageCenterService
import app.message.repository.MessageRepository
import app.log.Logger
import app.push.message.PushReceiveManager
import app.time.TimeUtils
import com.alrebex.bao.basebusiness.Im.ImManager
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.communication.bean.IMessageItem
import com.alrebex.lib.commonkit.utils.DataUtils
import com.alrebex.lib.commonkit.utils.ThreadCenter
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import kotlinx.coroutines.launch
import java.util.Collections

class MessageMainPresenterToC : BasePresenter<MessageMainPresenterToC.IView>(), TIMMessageListener,
    PushReceiveManager.PushCallback {

    var TAG = "MessageMainPresenterToC"
    /**
     * Last loaded mail list. It is kept so that an IM-only refresh can still show mail items.
     */
    var mMailMsgList: List<IMessageItem>? = null
    /**
     * Last loaded IM list. It stays null until the first successful load.
     */
    var mImMsgList: List<IMessageItem>? = null

    /**
     * 获取全部的消息列表, 会连续查询mail, im
     */
    fun loadAllMessageList() {
        if (mView == null) return
        mMainScope.launch {
            mMailMsgList = MessageRepository.loadMailMsgList()
            // A null mail result stops the whole load, so the IM list is not fetched and the view
            // gets no update.
            if (mMailMsgList == null) return@launch
            mImMsgList = MessageRepository.loadImMsgListToC()
            mView.loadMessageSuccess(concatMessage(mMailMsgList, mImMsgList))
        }
    }

    fun deleteMessage(item: IMessageItem?) {
        item ?: return
        // 该类型的消息通过IM会话删除
        if (TextUtils.equals(item.msgType, "15")) {
            ThreadCenter.excuteTask {
                ImManager.getInstance().deleteConversationAndMsg(item.id)
                updateImMsgList()
            }
        } else {
            deleteMsgByType(item.msgType)
        }
    }

    fun updateMarketUnReadCount() {
        mMainScope.launch {
            MessageRepository.updateMarketInline()
        }
    }

    private fun deleteMsgByType(type: String) {
        if (mView == null) return
        mView.showLoadingDialog()
        mMainScope.launch {
            val result = MessageRepository.deleteMsgByType(type)
            mView.hideLoadingDialog()
            // A null result counts as failure, as does false.
            mView.onDelMessageSuccess(result == true)
        }
    }

    /**
     * Mail items go in before IM items, and a null or empty list is skipped. The result is a new
     * mutable list, empty when both sources are empty.
     */
    private fun concatMessage(mailMsgList: List<IMessageItem>?, imMessages: List<IMessageItem>?): List<IMessageItem> {
        val stackList = mutableListOf<IMessageItem>()
        mailMsgList?.takeIf { DataUtils.isListNotEmpty(it) }?.let {
            stackList.addAll(it)
        }
        imMessages?.takeIf { DataUtils.isListNotEmpty(it) }?.let {
            stackList.addAll(it)
        }

        // 先按照SendTime先进行一次排序
        sortListBySendTime(stackList)
        // 按照Position进行第二次的排序
        sortListByPosition(stackList)

        return stackList
    }

    override fun onAttachView(view: IView) {
        super.onAttachView(view)
        /*注册消息接收监听*/
        ImManager.getInstance().addImMsgListener(this)
        PushReceiveManager.getInstance().addListener(this)
    }


    override fun onDetachView() {
        super.onDetachView()
        ImManager.getInstance().removeImMsgListener(this)
        PushReceiveManager.getInstance().removeListener(this)
    }

    fun updateMailMsgList() {
        if (mView == null) return
        mMainScope.launch {
            mMailMsgList = MessageRepository.loadMailMsgList()
            // When the mail result is null, the field is still overwritten with null but the view
            // is not refreshed.
            mMailMsgList?.apply {
                mView.loadMessageSuccess(concatMessage(mMailMsgList, mImMsgList))
            }
        }

        // 读取未读总数，仅为其副作用
        MessageCenterService.getInstance().totalUnreadCount
    }

    private fun updateImMsgList() {
        if (mView == null) return
        mMainScope.launch {
            mImMsgList = MessageRepository.loadImMsgListToC()
            mView.loadMessageSuccess(concatMessage(mMailMsgList, mImMsgList))
        }

        // 读取未读总数，仅为其副作用
        MessageCenterService.getInstance().totalUnreadCount
    }

    override fun onNewMessages(list: MutableList<TIMMessage>?): Boolean {
        Logger.debug(TAG, "onNewMessages list =$list")
        updateImMsgList()
        return false
    }

    override fun onReceiveMsg(data: Any?) {
        updateMailMsgList()
    }

    override fun onClickReceiveMsg(type: String?) {

    }


    /**
     * 排序规则：
     * 按照获取时间进行排序
     * 这样就可以保证获取的内容将会按照时间的先后排序，
     * 获取后再按照position进行排序，就可以保证在同一个时间中，
     * 也将按照上述的position进行排序。
     */
    private fun sortListBySendTime(messageItemList: List<IMessageItem>) {
        // Sorts the given list in place, which concatMessage passes as its own mutable list.
        Collections.sort(messageItemList) { o1, o2 ->
            val time1 = o1.time
            val time2 = o2.time
            // Times are compared as minute-precision strings, so two messages in the same minute
            // compare equal and keep their relative order. The fixed-width pattern makes string
            // order match time order.
            val date1 = TimeUtils.formatWithLocale(time1, "yyyy-MM-dd HH:mm")
            val date2 = TimeUtils.formatWithLocale(time2, "yyyy-MM-dd HH:mm")
            if (date1 < date2) {
                // Returning 1 when the first item is earlier puts later messages first
                // (descending).
                1
            } else if (date1 == date2) {
                0
            } else {
                -1
            }
        }
    }

    private fun sortListByPosition(messageItemList: List<IMessageItem>) {
        Collections.sort(messageItemList) { o1, o2 ->
            if (o1.sortPosition > o2.sortPosition) {
                1
            } else if (o1.sortPosition == o2.sortPosition) {
                0
            } else {
                -1
            }
        }
    }

    interface IView : IBaseView {
        fun loadMessageSuccess(item: List<IMessageItem>)
        fun loadMessageFailed(msg: String)

        fun onDelMessageSuccess(result: Boolean)
        fun onDelMessageFailed(msg: String?, type: String?)
    }
}
