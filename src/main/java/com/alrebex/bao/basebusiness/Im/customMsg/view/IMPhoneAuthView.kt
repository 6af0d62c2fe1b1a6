/*
 * Renders a chat card that asks the user to authorize sharing their phone number with a broker,
 * and carries out that authorization. attachView inflates the card into the message bubble. If the
 * bean already has isAuth equal to 1, it shows the agreed state and stops. Otherwise it wires the
 * agree button and, in a separate coroutine, queries the server for the current status. Either a
 * confirmed status or a successful agree call greys the button and rewrites every phone-auth
 * message in the chat provider's data source so its payload carries isAuth = 1, then refreshes the
 * list. A successful agree also sends a success custom message and may report an analytics event.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.view

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.BuildingTracker
import app.log.Logger
import app.trace.AppTrace
import com.alrebex.bao.basebusiness.Im.ChatActivity
import com.alrebex.bao.basebusiness.Im.consumer.ChatActivity2C
import com.alrebex.bao.basebusiness.Im.customMsg.ChatLayoutHelper
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.GetPhoneCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.PhoneAuthStatus
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.view.AutoSplitTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 授权电话号码的消息
 */
class IMPhoneAuthView(chatActivity: ChatActivity<*, *>): AbsIMCustomView(chatActivity) {
    /**
     * The message this view is bound to. It is read only after a successful agree, to decide
     * whether to report analytics. Nothing in this class assigns it, so that check depends on
     * callers setting it.
     */
    var mMessageInfo: MessageInfo? = null

    @SuppressLint("InflateParams")
    override fun attachView(parent: ICustomMessageViewGroup, customMsgBean: CustomMsgBean) {
        // Any other bean type is ignored, so nothing is added to the parent for it.
        if (customMsgBean !is GetPhoneCustomMsgBean) return

        // Inflated with a null parent, so layout params from the XML root are not applied; the
        // params are set by hand below.
        val root = LayoutInflater.from(AppTrace.getContext())
            .inflate(R.layout.chat_get_phone_msg, null, false)
        val titleTv = root.findViewById<TextView>(R.id.im_get_phone_title)
        titleTv.text = customMsgBean.ask_title
        val contentTv = root.findViewById<AutoSplitTextView>(R.id.im_get_phone_content)
        contentTv.text = customMsgBean.ask_message
        contentTv.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The card width is fixed at 231 dp, converted to pixels with the current density; at
        // density 3.0 this gives 693 px.
        params.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 231f, AppTrace.getContext().resources.displayMetrics)
            .toInt()
        root.layoutParams = params

        // The card is added before the isAuth check, so an already-authorized card is still
        // displayed.
        parent.addMessageContentView(root)

        val phone_agree_btn = root.findViewById<TextView>(R.id.im_get_phone_agree)
        // Weak references keep the click handler and the status coroutine, which can outlive this
        // view, from holding the button or the activity.
        val phone_agree_btn_weak = WeakReference(phone_agree_btn)
        val mChatActivityWeak = WeakReference(mChatActivity)

        // isAuth comes from the message payload itself, which changeMsgStatus rewrites after
        // authorization. When it is 1, no listener or status request is set up.
        if (customMsgBean.isAuth == 1){
            //已经完成了授权的操作
            phone_agree_btn.isClickable = false
            phone_agree_btn.text = "已同意授权"
            phone_agree_btn.setTextColor(0xFF989CA3.toInt())
            return
        }
        root.isClickable = true
        val chatParamBean = mChatActivity.chatParamBean
        // Without chat params the customer phone needed by the agree request is missing, so the
        // button gets no listener.
        if (chatParamBean == null){
            Logger.error("auth_agree", "ChatParamBean == null")
            return
        }
        phone_agree_btn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The request itself switches to IO inside agreePhoneAuth, and the result comes
                // back on Main, so the view updates below run on the UI thread.
                MainScope().launch(Dispatchers.Main) {
                    // broker_id is checked on each click; when it is null, no request is sent and
                    // the button stays clickable.
                    if (customMsgBean.broker_id == null){
                        Logger.error("auth_agree", "broker_id == null,无法发起授权申请")
                        return@launch
                    }
                    val success = agreePhoneAuth(customMsgBean.broker_id, chatParamBean.customerPhone)
                    if (success){
                        Logger.debug("auth_agree", "电话授权成功！")
                        phone_agree_btn_weak.get()?.apply {
                            isClickable = false
                            text = "已同意授权"
                            setTextColor(0xFF989CA3.toInt())
                        }

                        //授权成功之后，需要对本地已经存在的所有电话授权消息进行状态更改
                        updateAllPhoneAuthMessage()
                        // If the activity has been collected, the success message and analytics
                        // are skipped, but the button and the stored messages have already been
                        // updated.
                        val chatActivity = mChatActivityWeak.get() ?: return@launch
                        // A bare custom bean with only its type set tells the other side that the
                        // phone was granted.
                        val msg = CustomMsgBean()
                        msg.hdb_msgType = CustomMsgBean.MESSAGE_TYPE_GET_PHONE_SUCCESS
                        chatActivity.sendCustomMsg(msg)

                        // 上报同意授权的埋点数据
                        val boundMsgBean = ChatLayoutHelper.convertToCustomBean(mMessageInfo)
                        // The event is reported only when the bound message is itself a phone
                        // request and the chat is a consumer chat, whose consult info and self id
                        // go into the event.
                        if (boundMsgBean?.hdb_msgType == CustomMsgBean.MESSAGE_TYPE_GET_PHONE
                            && chatActivity is ChatActivity2C
                        ) {
                            val consultInfo = chatActivity.consultInfo
                            val activityParams = chatActivity.chatParamBean
                            BuildingTracker.trackImPhoneAuth(
                                "imAgreeService",
                                consultInfo,
                                activityParams.selfId
                            )
                        }
                    }
                }
            }
        })
        // Runs on each attach, so a card whose payload still says unauthorized is corrected when
        // the server already reports authorization.
        MainScope().launch{
            if (customMsgBean.broker_id == null){
                Logger.error("auth_agree", "broker_id == null,不再获取授权状态")
                return@launch
            }
            val phoneAuthStatus = getPhoneAuthStatus(customMsgBean.broker_id)
            if (phoneAuthStatus){
                // This activity check also guards updateAllPhoneAuthMessage, which notifies
                // through mChatActivity.
                if (mChatActivityWeak.get() != null){
                    // The button is read through its weak reference after the status request
                    // returns; it may already be collected while the activity is still alive,
                    // so it is only updated when still present.
                    phone_agree_btn_weak.get()?.apply {
                        isClickable = false
                        text = "已同意授权"
                        setTextColor(0xFF989CA3.toInt())
                    }
                    //授权成功之后，需要对本地已经存在的所有电话授权消息进行状态更改
                    updateAllPhoneAuthMessage()
                }
            }
        }
    }

    fun updateAllPhoneAuthMessage() {
        // Filters the in-memory provider messages down to phone requests. If the provider or its
        // data source is null, nothing is rewritten, but the list is still notified.
        C2CChatManagerKit.getInstance().chatProvider?.dataSource?.filter {
            val customBean = ChatLayoutHelper.convertToCustomBean(it)
            customBean?.hdb_msgType == CustomMsgBean.MESSAGE_TYPE_GET_PHONE
        }?.forEach {
            val element = it.element as? TIMCustomElem
            if (element != null) {
                // Each payload is re-parsed as GetPhoneCustomMsgBean so its other fields survive
                // when it is serialized again with isAuth set.
                val customMsgBean = Gson().fromJson(
                    String(element.data), GetPhoneCustomMsgBean::class.java
                )
                changeMsgStatus(it, customMsgBean)
            }
        }
        mChatActivity.notifyMsgListDataSetChanged()
    }

    /**
     * Sets isAuth to 1, serializes the bean back into the message's custom element and re-adds
     * that element to the TIM message, so later attaches take the already-authorized path. The
     * change is made in memory only.
     */
    private fun changeMsgStatus(messageInfo: MessageInfo?, customMsgBean: GetPhoneCustomMsgBean) {
        customMsgBean.isAuth = 1
        val data = Gson().toJson(customMsgBean).toByteArray()
        val timMessage = messageInfo!!.timMessage
        val elem = messageInfo.element as TIMCustomElem
        elem.data = data
        timMessage.addElement(elem)
        messageInfo.timMessage = timMessage
        messageInfo.element = elem
    }

    /**
     * 获取电话授权状态
     */
    suspend fun getPhoneAuthStatus(brokerId: String): Boolean = withContext(Dispatchers.IO){
        // The request body holds the broker id and the source tag IM.
        val params = hashMapOf<String, Any?>()
        params["brokerId"] = brokerId
        params["optSourceType"] = "IM"

        val netRes = BaseBaoBuilder<Any>("/appapi/customer/traffic/biz/v1/getAuthStatus")
            .addBodyObj(params)
            .buildSync()
        val baseResp = netRes.getResp<BaseResp<PhoneAuthStatus>>(object : TypeToken<BaseResp<PhoneAuthStatus>>() {}.type)
        // A null response and null data both return false, so request failures look the same as
        // "not authorized".
        if (baseResp == null) return@withContext false
        if (baseResp.data == null){
            Logger.error("auth_agree", "baseResp == null or baseResp.data == null")
            Logger.error("auth_agree", "errorCode = ${netRes.code} && errorMsg = ${netRes.msg}")
            return@withContext false
        }else{
            Logger.debug("auth_agree", "authStatus = ${baseResp.data.authStatus}")
            // Only authStatus 1 counts as authorized; for example, 0 or 2 returns false.
            return@withContext (baseResp.data.authStatus == 1)
        }
    }

    /**同意电话授权*/
    suspend fun agreePhoneAuth(brokerId: String, userPhone: String): Boolean = withContext(Dispatchers.IO) {
        // The request sends the broker id, the customer phone, status 1 and the source tag IM.
        val params : HashMap<String, Any?> = hashMapOf()
        params["brokerId"] = brokerId
        params["userPhone"] = userPhone
        params["status"] = 1
        params["optSourceType"] = "IM"
        val netRes = BaseBaoBuilder<Any>(
            "/appapi/customer/traffic/biz/v1/authAgree" )
            .addBodyMap(params)
            .buildSync()
        val baseResp = netRes.getResp<BaseResp<PhoneAuthStatus>>(object : TypeToken<BaseResp<PhoneAuthStatus>>() {}.type)
        // A null response or null data returns false, so the click handler leaves the button
        // clickable for another try.
        if (baseResp == null) return@withContext false
        if (baseResp.data == null){
            Logger.error("auth_agree", "baseResp == null or baseResp.data == null")
            Logger.error("auth_agree", "errorCode = ${netRes.code} && errorMsg = ${netRes.msg}")
            return@withContext false
        }else{
            Logger.debug("auth_agree", "authSuccess = ${baseResp.data.authSuccess}")
            // Only authSuccess 1 counts as success; any other value is treated like a failure.
            return@withContext (baseResp.data.authSuccess == 1)
        }
    }
}
