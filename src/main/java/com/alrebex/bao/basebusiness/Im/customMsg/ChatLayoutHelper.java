/*
 * Holds per-chat state (the ChatLayout, consult info, consult detail and chat parameters) and
 * applies the app's look and behaviour to the Tencent chat layout. customizeChatLayout must run
 * first, because sendCustomMsg, setConsultInfoBean and the title-bar calls reach through
 * mChatLayout; setRightClick alone skips when it is null. Custom messages travel as Gson JSON
 * inside a custom element: sendCustomMsg serializes a bean into one, and convertToCustomBean
 * parses it back.
 */
package com.alrebex.bao.basebusiness.Im.customMsg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.alrebex.bao.basebusiness.Im.ChatActivity;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ChatParamBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ConsultDetailBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ConsultInfoBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.api.ENV;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import app.routing.ARouterUtil;
import app.log.Logger;

/**
 * 此帮助类的用途：
 * 1. 对 ChatLayout 进行自定义
 * 2. 获取各种状态
 */

public class ChatLayoutHelper {
    public static final String TAG = ChatLayoutHelper.class.getSimpleName();

    /**
     * Expected to be an Activity. The back button casts it to Activity, and getActivity casts it
     * to ChatActivity.
     */
    public final Context mContext;

    public ChatLayout mChatLayout;

    public ConsultInfoBean mConsultInfoBean;

    public ConsultDetailBean mConsultDetailBean;

    public ChatParamBean mChatParamBean;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    /**
     * Stores the layout and then configures, in turn, its title bar, message list and input bar.
     * The left title icon finishes the hosting activity.
     */
    public void customizeChatLayout(ChatLayout layout) {
        mChatLayout = layout;

        // 设置 TitleBar 事件
        TitleBarLayout titleBar = mChatLayout.getTitleBar();
        titleBar.setLeftIcon(R.drawable.black_back);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
        titleBar.setRightIcon(R.drawable.service_phone);

        // 修改消息 Bubble
        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        messageLayout.setBackground(new ColorDrawable(0xf9fafb));
        messageLayout.setAvatarRadius(36);
        messageLayout.setAvatarSize(new int[]{36, 36});
        messageLayout.setNameFontSize(17);
        messageLayout.setNameFontColor(0x8B5A2B00);
        messageLayout.setChatContextFontSize(15);
        messageLayout.setLeftBubble(mContext.getDrawable(R.drawable.chat_other_bg));
        messageLayout.setRightBubble(mContext.getDrawable(R.drawable.chat_bubble_myself));
        messageLayout.setLeftChatContentFontColor(Color.parseColor("#272D38"));
        messageLayout.setChatTimeFontSize(15);
        messageLayout.setRightChatContentFontColor(Color.parseColor("#ffffff"));
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // 因为您重写了长按消息响应，这里需要调用ChatLayout的showItemPopMenu方法来显示Pop菜单。
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            // Ignores null messages and the user's own avatar, and logs and stops when no
            // ChatParamBean has been set. Otherwise it opens the consultant web page of the
            // message's sender.
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if(messageInfo == null){
                    return;
                }
                //点击自己的头像不跳转
                if(messageInfo.isSelf()){
                    return;
                }
                ChatParamBean chatParamBean = getChatParamBean();
                // bid is always null, so the formatted URL contains "bid=null". The pattern has
                // four %s slots; inletSource is passed as an empty string.
                String bid = null;
                if (chatParamBean == null) {
                    Logger.error("ChatParamBean为空！");
                    return;
                }
                String personId = messageInfo.getFromUser();
                // The sender id fills the path and the broker type fills zygwType, and the result
                // is appended to ENV.h5Url. For example, sender "u1" with broker type 2 gives
                // h5Url + "/building/consultant/u1?bid=null&zygwType=2&inletSource=".
                String urlMine = "/building/consultant/%s?bid=%s&zygwType=%s&inletSource=%s";
                String url = String.format(urlMine,personId,bid,chatParamBean.getBrokerType(),"");
                url = ENV.h5Url + url;
                Logger.info(url + "www#####");
                ARouterUtil.openWebViewWithIntercept(true, url);
            }
        });

        // 输入栏颜色及扩展栏按钮
        InputLayout inputLayout = mChatLayout.getInputLayout();
        inputLayout.setBackgroundColor(Color.WHITE);
        // Capture, photo and video actions stay enabled; only file sending is turned off.
        inputLayout.disableCaptureAction(false);
        inputLayout.disableSendPhotoAction(false);
        inputLayout.disableVideoRecordAction(false);
        inputLayout.disableSendFileAction(true);
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomMsg(CustomMsgBean customMsgBean ) {
        // Serializes the whole bean with Gson into a custom message. House-detail and community
        // cards are additionally tagged through setCustomInt on the underlying TIM message, while
        // other types keep the default. Sending goes through mChatLayout, so customizeChatLayout
        // must have run.
        Gson gson = new Gson();
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(gson.toJson(customMsgBean));
        if (customMsgBean.hdb_msgType == CustomMsgBean.MESSAGE_TYPE_HOUSES_DETAIL || customMsgBean.hdb_msgType == CustomMsgBean.MESSAGE_TYPE_COMMUNITY){
            messageInfo.getTIMMessage().setCustomInt(4369);
        }
        messageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        mChatLayout.sendMessage(messageInfo, false);
    }

    /**
     * 将 MessageInfo 转化为 CustomMsgBean
     * @param info 消息
     * @return CustomMsgBean，不是自定义消息或解析失败时为 null
     */
    public static CustomMsgBean convertToCustomBean(MessageInfo info) {
        // Only TIMCustomElem payloads are parsed. The bytes are decoded with the platform default
        // charset and read as the base CustomMsgBean, so subclass-only fields are not filled. Bad
        // JSON is logged and yields null, just like a non-custom message.
        if (!(info.getElement() instanceof TIMCustomElem)) {
            return null;
        } else {
            TIMCustomElem elem = (TIMCustomElem) info.getElement();
            CustomMsgBean customEntity = null;
            try {
                customEntity = new Gson().fromJson(new String(elem.getData()), CustomMsgBean.class);
            } catch (Exception e) {
                Logger.error(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
            }
            return customEntity;
        }
    }

    /**
     * Returns null only when mContext is null; any context that is not a ChatActivity throws
     * ClassCastException.
     */
    public ChatActivity getActivity() {
        ChatActivity chatActivity;
        if (mContext == null) return null;
        chatActivity = (ChatActivity) mContext;
        return chatActivity;
    }

    /**
     * Shows the find-house card exactly when a non-null bean is set, so passing null hides it.
     * Needs mChatLayout.
     */
    public void setConsultInfoBean(ConsultInfoBean consultInfoBean) {
        mConsultInfoBean = consultInfoBean;
        mChatLayout.getInputLayout().isShowFindHouseCard(getConsultInfoBean() != null);
    }

    public ConsultInfoBean getConsultInfoBean() {
        return mConsultInfoBean;
    }

    public void setConsulDetail(ConsultDetailBean bean) {
        mConsultDetailBean = bean;
    }

    public void setChatParamBean(ChatParamBean bean) {
        mChatParamBean = bean;
    }

    public ChatParamBean getChatParamBean() {
        return mChatParamBean;
    }

    /**
     * Passes the icon resource and the listener to the title bar. It does nothing until
     * customizeChatLayout has stored a layout.
     */
    public void setRightClick(View.OnClickListener listener, int resRight) {
        if (mChatLayout != null) {
            TitleBarLayout titleBar = mChatLayout.getTitleBar();
            titleBar.setRightComplain(resRight);
            titleBar.setComponClickListener(listener);
        }
    }


}
