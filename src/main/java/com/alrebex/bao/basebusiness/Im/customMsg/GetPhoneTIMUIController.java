/*
 * Draws the chat card that asks the user to let a broker get their phone number, and runs the
 * agreement flow behind it. onDraw inflates the card at 231 dp wide. If the message bean already
 * has isAuth == 1, the card shows as agreed. Otherwise onDraw wires the agree button to the
 * authAgree request and calls getPhoneAuthStatus to check the server. Either success path greys
 * the button and calls updateIMMessage, which sets isAuth to 1, writes the bean back into the
 * message element as Gson JSON and hands the message to C2CChatManagerKit. The button and
 * ChatLayoutHelper are held through WeakReferences, so callbacks that arrive late skip the work
 * that needs them.
 */
package com.alrebex.bao.basebusiness.Im.customMsg;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.Im.customMsg.bean.ChatParamBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.GetPhoneCustomMsgBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.PhoneAuthStatus;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.lib.http.core.HttpCallBack;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import app.analytics.BuildingTracker;
import app.log.Logger;
import app.context.AppContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取电话自定义消息UI的控制器
 */
@Deprecated
public class GetPhoneTIMUIController {


    /**
     * 获取经纪人授权同意状态
     */
    public static void getPhoneAuthStatus(final GetPhoneCustomMsgBean msgBean, final WeakReference<TextView> weakReference, final MessageInfo messageInfo) {

        // The request body holds the broker id from the message and the fixed source "IM".
        Map<String, Object> quuryParams = new HashMap<>();
        quuryParams.put("brokerId", msgBean.broker_id);
        quuryParams.put("optSourceType", "IM");

        // The request is asynchronous, so the callback may run after the card's view is gone; that
        // is why it works through the weak reference.
        new BaseBaoBuilder<BaseResp<PhoneAuthStatus>>("/appapi/customer/traffic/biz/v1/getAuthStatus")
                .addBodyMap(quuryParams).buildAsync(new HttpCallBack<BaseResp<PhoneAuthStatus>>() {
            @Override
            public void onError(String stateCode, String errorInfo) {

                // Failures are only logged, so the button keeps its clickable state.
                Logger.debug("auth_agree", "获取电话授权状态失败！ && stateCode = " + stateCode + " && errorInfo " + errorInfo);

            }

            @Override
            public void onSuccess(BaseResp<PhoneAuthStatus> baseResp) {
                // A missing body or data leaves the card unchanged.
                if (baseResp == null || baseResp.data == null) {
                    Logger.debug("auth_agree", "baseResp == null or" + " baseResp.data == null");

                    return;
                }

                Logger.debug("auth_agree", "authStatus = " + baseResp.data.authStatus);

                // Only authStatus 1 counts as agreed; any other value leaves the button as drawn.
                if (1 == baseResp.data.authStatus) {
                    TextView textView = weakReference.get();

                    // The local message update sits inside this check, so if the button view has
                    // been collected the stored message keeps its old isAuth.
                    if (textView != null) {
                        textView.setClickable(false);
                        textView.setText("已同意授权");
                        textView.setTextColor(0xFF989CA3);

                        // 更新本地的消息记录
                        updateIMMessage(messageInfo, msgBean);
                    }

                }

            }
        });


    }


    /**
     * Adds the card to viewGroup. chatLayoutHelper is dereferenced when isAuth is not 1, so it
     * must be non-null in that case.
     */
    public static void onDraw(ICustomMessageViewGroup viewGroup,
                              final GetPhoneCustomMsgBean getPhoneCustomMsgBean, final ChatLayoutHelper chatLayoutHelper, final MessageInfo messageInfo) {

        // A null bean still adds the bare layout, so the message row gets content, then logs and
        // stops.
        if (getPhoneCustomMsgBean == null) {
            View rootView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.chat_get_phone_msg, null, false);

            viewGroup.addMessageContentView(rootView);

            Logger.error("IM", "GetPhoneCustomMsgBean is null");

            return;
        }

        final View rootView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.chat_get_phone_msg, null, false);

        TextView getPhoneTitleTextView = (TextView) rootView.findViewById(R.id.im_get_phone_title);

        getPhoneTitleTextView.setText(getPhoneCustomMsgBean.ask_title);

        TextView getPhoneContentTextView = (TextView) rootView.findViewById(R.id.im_get_phone_content);

        getPhoneContentTextView.setText(getPhoneCustomMsgBean.ask_message);

        // The content text is stretched to the card's width.
        rootView.findViewById(R.id.im_get_phone_content).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Converted from dp to pixels for the current screen; at density 3.0, 231 dp gives 693 px.
        float width = 231;

        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                AppContext.getContext().getResources().getDisplayMetrics());

        rootView.setLayoutParams(layoutParams);

        viewGroup.addMessageContentView(rootView);

        TextView agreeButton = (TextView) rootView.findViewById(R.id.im_get_phone_agree);

        // The click callback and the status query both reach the button through this reference,
        // and the helper through the next one, so neither keeps the view alive.
        final WeakReference<TextView> btnReference = new WeakReference<TextView>(agreeButton);


        final WeakReference<ChatLayoutHelper> chatHelperReference = new WeakReference<>(chatLayoutHelper);

        // 判断是否已经同意授权
        if (getPhoneCustomMsgBean.isAuth == 1) {
            // 已经同意授权，修改TextView样式
            agreeButton.setClickable(false);

            agreeButton.setText("已同意授权");

            agreeButton.setTextColor(0xFF989CA3);
        } else {
            // Only the pending branch makes the whole card clickable.
            rootView.setClickable(true);
            final ChatParamBean chatParamBean = chatLayoutHelper.getChatParamBean();

            // Without chat params there is no customer phone to send, so the method returns before
            // attaching the listener or querying the status.
            if(chatParamBean==null){
                Logger.error("auth_agree", "ChatParamBean == null");

                return;
            }
            // Each tap sends a new request; the button is disabled only after a successful reply.
            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> quuryParams = new HashMap<>();
                    quuryParams.put("brokerId", getPhoneCustomMsgBean.broker_id);

                    // The customer phone comes from the chat params captured above, not from the
                    // message.
                    quuryParams.put("userPhone", chatParamBean.getCustomerPhone());

                    // 表示同意
                    quuryParams.put("status", 1);

                    quuryParams.put("optSourceType", "IM");

                    // Unlike getPhoneAuthStatus, this reply is judged by authSuccess rather than
                    // authStatus.
                    new BaseBaoBuilder<BaseResp<PhoneAuthStatus>>("/appapi/customer/traffic/biz/v1/authAgree")
                            .addBodyMap(quuryParams).buildAsync(new HttpCallBack<BaseResp<PhoneAuthStatus>>() {
                        @Override
                        public void onError(String stateCode, String errorInfo) {

                            Logger.debug("auth_agree", "电话授权失败！ && stateCode = " + stateCode + " && errorInfo " + errorInfo);

                        }

                        @Override
                        public void onSuccess(BaseResp<PhoneAuthStatus> baseResp) {
                            // A missing body or data ends the flow: no UI change, no message, no
                            // tracking.
                            if (baseResp == null || baseResp.data == null) {
                                Logger.debug("auth_agree", "baseResp == null or" + " baseResp.data == null");

                                return;
                            }

                            Logger.debug("auth_agree", "authStatus = " + baseResp.data.authSuccess);

                            // Any value other than 1 is treated as not agreed and only logged.
                            if (1 == baseResp.data.authSuccess) {
                                Logger.debug("auth_agree", "电话授权成功！");

                                // 同意授权 = 1
                                TextView textView = btnReference.get();

                                if (textView != null) {
                                    textView.setClickable(false);

                                    textView.setText("已同意授权");

                                    textView.setTextColor(0xFF989CA3);

                                }

                                // 更新本地消息
                                updateIMMessage(messageInfo, getPhoneCustomMsgBean);

                                // The local message is updated even if the button view is gone,
                                // which differs from getPhoneAuthStatus.
                                ChatLayoutHelper chatLayoutHelper = chatHelperReference.get();

                                // Once the helper is collected, neither the success message nor
                                // the tracking event is sent.
                                if (chatLayoutHelper == null) {
                                    return;
                                }

                                // 授权成功要发送授权成功状态的消息
                                CustomMsgBean customMsgBean = new CustomMsgBean();

                                // A type-3 message with no other fields tells the other side the
                                // authorization succeeded.
                                customMsgBean.hdb_msgType = CustomMsgBean.MESSAGE_TYPE_GET_PHONE_SUCCESS;

                                chatLayoutHelper.sendCustomMsg(customMsgBean);

                                // Tracking fires only when the drawn message parses back as a
                                // type-2 get-phone message.
                                CustomMsgBean msgBean = ChatLayoutHelper.convertToCustomBean(messageInfo);

                                if (msgBean != null) {
                                    if (msgBean.hdb_msgType == CustomMsgBean.MESSAGE_TYPE_GET_PHONE) {
                                        BuildingTracker.trackImPhoneAuth("imAgreeService", chatLayoutHelper.getConsultInfoBean(), chatLayoutHelper.getChatParamBean().getSelfId());
                                    }
                                }
                            }
                        }
                    });
                }
            });

            // Asks the server for the current state, so a card agreed elsewhere is greyed once the
            // reply arrives.
            getPhoneAuthStatus(getPhoneCustomMsgBean, btnReference, messageInfo);
        }
    }


    /**
     * 更改IM消息
     */
    public static void updateIMMessage(MessageInfo msgInfo, GetPhoneCustomMsgBean msgBean) {
        // Mutates the caller's bean, so in-memory copies also read as agreed.
        msgBean.isAuth = 1;
        String data = new Gson().toJson(msgBean);
        TIMMessage timMessage = msgInfo.getTIMMessage();
        // The cast assumes the message's element is a custom element.
        TIMCustomElem elem = (TIMCustomElem) msgInfo.getElement();
        // String.getBytes() with no argument uses the platform default charset.
        elem.setData(data.getBytes());
        timMessage.addElement(elem);
        msgInfo.setTIMMessage(timMessage);
        msgInfo.setElement(elem);

        // The updated message is handed to the chat manager so that the stored message carries
        // isAuth = 1.
        C2CChatManagerKit.getInstance().updateMessage(msgInfo);
    }

}
