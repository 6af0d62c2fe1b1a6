/*
 * Builds the B-side message screen's list by joining mail/push messages and IM conversations, both
 * loaded from MessageRepository, with mail items placed first. While a view is attached, the
 * presenter listens for IM messages and pushes. Each event reloads only its own half, then
 * rebuilds the combined list using the other half cached in a field. Deleting a type "15" item
 * removes the IM conversation on a ThreadCenter task; deleting any other item goes to the
 * repository by type. Opening a chat logs into IM first if needed.
 */
package com.alrebex.bao.communication.presenter

import android.text.TextUtils
import app.log.Logger
import app.message.repository.MessageRepository
import app.push.message.PushReceiveManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.Im.ImManager
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.communication.bean.IMessageItem
import com.alrebex.lib.commonkit.utils.DataUtils
import com.alrebex.lib.commonkit.utils.ThreadCenter
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import kotlinx.coroutines.launch

/**
 * B端消息列表的Presenter
 *
 */
class MessageMainPresenterToB : BasePresenter<MessageMainPresenterToB.IView>(),
    TIMMessageListener, PushReceiveManager.PushCallback {

    private val TAG = "MessageMainPresenterToB"
    /**
     * Cached halves of the combined list. Each reload replaces one field and concatMessage reads
     * both, so a refresh of one side keeps the last known other side.
     */
    var mMailMsgList: List<IMessageItem>? = null
    var mImMsgList: List<IMessageItem>? = null

    interface IView : IBaseView {
        fun loadMessageSuccess(list: List<IMessageItem>)
        fun loadMessageFailed(errMsg:String)

        fun onDelMessageFailed(msgType : String,errMsg:String)
        fun onDelMessageSuccess(success : Boolean)
    }

    /**
     * Listener registration is paired with removal in onDetachView; keep both in step so callbacks
     * stop once the view is gone.
     */
    override fun onAttachView(view: IView) {
        super.onAttachView(view)
        ImManager.getInstance().addImMsgListener(this)
        PushReceiveManager.getInstance().addListener(this)
    }

    override fun onDetachView() {
        super.onDetachView()
        ImManager.getInstance().removeImMsgListener(this)
        PushReceiveManager.getInstance().removeListener(this)
    }

    fun loadAllMessageList() {
        if (null == mView) {
            return
        }
        // Mail is loaded first. If it is null, the IM list is not loaded and the view is not
        // called. A null IM list is treated as empty by concatMessage.
        mMainScope.launch {
            mMailMsgList = MessageRepository.loadMailMsgList()
            if (null == mMailMsgList) {
                return@launch
            }
            mImMsgList = MessageRepository.loadImMsgListToB()
            val list = concatMessage(mMailMsgList, mImMsgList)
            mView.loadMessageSuccess(list)
        }
    }

    /**
     *  删除消息
     *  @param messageItem
     */
    fun deleteMessage(messageItem: IMessageItem?) {

        if(null == messageItem){
            return
        }
        // TextUtils.equals handles a null msgType without throwing. The IM list is reloaded only
        // after the conversation delete has run on the task.
        if(TextUtils.equals(messageItem.msgType,"15")){
            //操作im数据库数据
            ThreadCenter.excuteTask(Runnable {
                ImManager.getInstance().deleteConversationAndMsg(messageItem.id)
                updateImMsgList()
            })
        }else{
            deleteMsgByType(messageItem.msgType)
        }

    }

    /**
     *  删除消息by  typeId
     */
    private fun deleteMsgByType(msgTypeId: String) {
        if (null == mView) {
            return
        }
        mView.showLoadingDialog()
        mMainScope.launch {
            val success = MessageRepository.deleteMsgByType(msgTypeId)
            mView.hideLoadingDialog()
            // success == true turns a null result into false.
            mView.onDelMessageSuccess(success == true)
        }
    }

    fun updateMailMsgList() {
        if (null == mView) {
            return
        }
        mView.showLoadingDialog()
        // The dialog is hidden before the null check, so a failed load does not leave it showing.
        // The view then keeps its previous list.
        mMainScope.launch {
            mMailMsgList = MessageRepository.loadMailMsgList()
            mView.hideLoadingDialog()
            if (null == mMailMsgList) {
                return@launch
            }
            val list = concatMessage(mMailMsgList, mImMsgList)
            mView.loadMessageSuccess(list)
        }
    }

    private fun updateImMsgList() {
        if (null == mView) {
            return
        }
        // No loading dialog here. If mail has not been loaded yet, mMailMsgList is null and the
        // list shows IM items only.
        mMainScope.launch {
            mImMsgList = MessageRepository.loadImMsgListToB()
            val list = concatMessage(mMailMsgList, mImMsgList)
            mView.loadMessageSuccess(list)
        }
    }

    override fun onNewMessages(msgs: MutableList<TIMMessage>?): Boolean {
        Logger.debug(TAG, "onNewMessages list =${msgs}")
        //通知刷新消息列表
        updateImMsgList()
        return false
    }

    override fun onReceiveMsg(data: Any?) {
        // Any push payload triggers a full mail reload; data is not read.
        updateMailMsgList()
    }

    override fun onClickReceiveMsg(msg: String?) {

    }

    /**
     *  前往聊天详情页面
     */
    fun gotoChatList(messageBean: IMessageItem) {
        val imManager = ImManager.getInstance()
        // Both branches open the same route with the item's msgType and title as extras; the
        // second does so only after autologin succeeds.
        if (imManager.isLoginIM()) {
            ARouter.getInstance().build("/communication/MessageImListDetailActivity")
                .withString("key_msg_type_id", messageBean.msgType)
                .withString("key_msg_type_content", messageBean.title)
                .navigation()
        } else {
            ImManager.getInstance().autologin(object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    ARouter.getInstance().build("/communication/MessageImListDetailActivity")
                        .withString("key_msg_type_id", messageBean.msgType)
                        .withString("key_msg_type_content", messageBean.title)
                        .navigation()
                }

                override fun onError(module: String, errCode: Int, errMsg: String) {
                    ToastUtil.toastLongMessage("IM未登录，无法和置业顾问聊天")
                    // The toast shows for every login error, but only code 6206 also triggers a
                    // token refresh.
                    if(6206 == errCode){
                        refreshImTokenFile()
                    }
                }

            })
        }
    }



    /**
     * Always returns a new list, never null. For example, mail [a, b] with IM null gives [a, b],
     * and mail null with IM [c] gives [c].
     */
    private fun concatMessage(list1: List<IMessageItem>?, list2: List<IMessageItem>?): List<IMessageItem> {
        val result = ArrayList<IMessageItem>()
        if(null != list1 && DataUtils.isListNotEmpty(list1)){
            result.addAll(list1)
        }

        if(null != list2 && DataUtils.isListNotEmpty(list2)){
            result.addAll(list2)
        }
        return result
    }

    private fun refreshImTokenFile(){
        // A null callback is passed, so the refresh result is not observed here.
        ImManager.getInstance().refreshImToken(null)
    }

}
