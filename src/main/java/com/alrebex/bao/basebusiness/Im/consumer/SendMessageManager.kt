/*
 * Starts a delayed task for a chat after the user sends a message there, and cancels it when a
 * message arrives from that chat's peer. addMessageRunnable must run first so that a runnable
 * exists for the current chat. onMessageSend schedules it on TaskHandler and onMessageReceive
 * cancels and drops it. The shared mIsActive flag stops double scheduling and guards removal.
 * getUserSig separately refreshes a signature string in the "im_file" store.
 */
package com.alrebex.bao.basebusiness.Im.consumer

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMMessage
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit
import app.core.TaskHandler
import app.storage.SPUtils
import app.time.TimeUtils
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SendMessageManager: ChatManagerKit.OnMessageChangeListener {

    //sp key
    const val USER_SIG = "im_user_sig"
    const val USER_SIG_EXPIRATION = "user_sig_expiration"
    /**
     * 60 * 1000 ms, so the runnable fires 60 seconds after it is posted.
     */
    const val INTERVAL_TIME = 60 * 1000L

    /**
     * Keyed by chat id. It holds at most one runnable per chat, because addMessageRunnable never
     * replaces an existing entry.
     */
    val mMap: MutableMap<String, MessageRunnable> = LinkedHashMap()
    /**
     * onMessageSend reads this, not the sent message, to pick which runnable to schedule.
     */
    var mCurrentSenderId: String = ""

    init {
        C2CChatManagerKit.getInstance().addMessageChangeListener(this)
    }

    fun addMessageRunnable(chatId: String) {
        mCurrentSenderId = chatId
        if (!mMap.containsKey(chatId)) {
            Logger.info("send_message", "---add id = $chatId")
            mMap[chatId] = MessageRunnable(chatId)
        }
    }

    fun removeMessageRunnable(chatId: String) {
        val messageRunnable = mMap[chatId]
        // A runnable that is still scheduled is kept. onMessageReceive clears the flag first so
        // that its own removal goes through.
        if (messageRunnable?.mIsActive == true) return
        Logger.error("send_message", "---remove id = $chatId")
        mMap.remove(chatId)
    }

    fun getUserSig() {
        val saveTime = SPUtils.getLong("im_file", USER_SIG_EXPIRATION, 0L)
        // A signature saved earlier today is reused without a network call.
        if (TimeUtils.isToday(saveTime)) {
            Logger.info("send_message", "userSig有效不再获取")
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val response = BaseBaoBuilder<Any>("/backapi/appupdate/appapi/SingKey/v1/queryAndroidSingKey")
                .addBody("userId", "administrator")
                .buildSync()
            if (response != null) {
                val resp = response.getResp(object : TypeToken<BaseResp<String>>(){}.type) as BaseResp<String>?
                if (resp?.isSuccessful == true) {
                    SPUtils.put("im_file", USER_SIG, resp.data)
                    // The timestamp is written only on success, so a failed or null response lets
                    // the next call retry.
                    SPUtils.put("im_file", USER_SIG_EXPIRATION, System.currentTimeMillis())
                    Logger.info("send_message", "userSig updated")
                } else {
                    Logger.error("send_message", "code = ${response.code} && response = ${response.response}")
                }
            }
        }
    }

    override fun onMessageSend(message: TIMMessage?) {
        if (message == null) return
        val messageRunnable = mMap[mCurrentSenderId]
        // A missing runnable or an already active one fails this check, so a second send within
        // the interval does not restart the timer.
        if (messageRunnable?.mIsActive == false) {
            Logger.debug("send_message", "---execute id = ${messageRunnable.senderId} && runnable = $messageRunnable")
            messageRunnable.mIsActive = true
            TaskHandler.instance.postDelayed(messageRunnable, INTERVAL_TIME)
        }
    }

    override fun onMessageReceive(message: TIMMessage?) {
        if (message == null) return
        Logger.info("send_message", "SendMessageManager.kt|onMessageReceive = ${message.sender}")
        val runnable = mMap[message.sender]
        if (runnable != null) {
            Logger.info("send_message", "---cancel id = ${message.sender} && runnable = $runnable")
            TaskHandler.instance.cancel(runnable)
            runnable.mIsActive = false
            removeMessageRunnable(runnable.senderId)
        }
    }
}
