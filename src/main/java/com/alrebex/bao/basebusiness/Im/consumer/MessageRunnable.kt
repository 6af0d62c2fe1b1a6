/*
 * Sends one fixed text message through the IM server's REST send endpoint, from senderId to the
 * account stored under im_account, then deregisters itself. run builds a POST request whose URL
 * carries the app id and the stored user signature, logs a copy of the URL with the signature
 * masked, and sends the body synchronously. Afterwards it clears mIsActive and asks
 * SendMessageManager to drop the task for this senderId.
 */
package com.alrebex.bao.basebusiness.Im.consumer

import android.util.Log
import app.log.Logger
import app.storage.SPUtils
import com.alrebex.bao.basebusiness.Im.customMsg.bean.IMSendMsgRequest
import com.alrebex.bao.basebusiness.Im.customMsg.bean.MsgBody
import com.alrebex.bao.basebusiness.Im.customMsg.bean.MsgContent
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.lib.http.builder.CommonBuilder
import com.alrebex.lib.http.core.RequestMethod
import kotlin.random.Random

class MessageRunnable(
    val senderId: String  //发送方ID
) : Runnable {

    public override fun run() {
        val userSig = SPUtils.getString("im_file",
            "im_user_sig", "出错了，我是默认值")
        val builder: CommonBuilder<Any> = object : CommonBuilder<Any>() {
            override fun getMethod(): RequestMethod {
                return RequestMethod.POST
            }

            override fun getUrl(): String {
                return ENV.IM_SERVER + String.format("/v4/openim/sendmsg?sdkappid=%s&identifier=administrator&usersig=%s&contenttype=json",
                    ENV.TX_IM_APP_ID,userSig)
            }
        }
        // 日志中不输出 usersig
        val url: String = ENV.IM_SERVER + String.format("/v4/openim/sendmsg?sdkappid=%s&identifier=administrator&usersig=%s&contenttype=json",
            ENV.TX_IM_APP_ID,"***")
        // Only the masked URL is logged; the real one is built inside getUrl.
        Log.i("send_message", "MessageRunnable|run: url = $url")
        val imSendMsgRequest = IMSendMsgRequest()
        //发送方ID
        imSendMsgRequest.From_Account = senderId
        //接收方ID
        imSendMsgRequest.To_Account = SPUtils.getString("im_file",
            "im_account", "")
        imSendMsgRequest.SyncOtherMachine = 1 // 消息同步至发送方
        imSendMsgRequest.MsgLifeTime = 60
        // Seeded from the clock, this gives a value from 0 to Int.MAX_VALUE minus 1.
        imSendMsgRequest.MsgRandom =  Random(System.currentTimeMillis())
            .nextInt(0, Integer.MAX_VALUE) // 消息随机数
        val imMessage = MsgBody()
        val imMsgContent = MsgContent()
        imMsgContent.Text = "您好，我现在不方便看手机，有问题欢迎留言，稍后我将第一时间回复您！您也可以直接点击页面右上角电话联系我~" //消息文本
        imMessage.MsgContent = imMsgContent
        imMessage.MsgType = "TIMTextElem"

        imSendMsgRequest.MsgBody = listOf(imMessage)
        // buildSync returns the response directly, so run blocks until the request ends. A null
        // response only skips the logging.
        val response = builder.addBodyObj(imSendMsgRequest).buildSync()
        if (response != null) {
            Logger.info("send_message", response.response)
        }
        // Reached whether or not a response came back, so the task is removed from the manager
        // after a single attempt.
        mIsActive = false
        //每次发送结束后, 移除当前任务
        SendMessageManager.removeMessageRunnable(senderId)
    }

    var mIsActive = false
}
