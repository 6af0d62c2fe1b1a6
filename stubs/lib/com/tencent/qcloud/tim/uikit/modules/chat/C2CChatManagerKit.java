// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.event.ReceiveGetPhoneMsgEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-to-one chat manager; listens to the IM SDK (TUIKitImpl.init registers it first): a message for the
 * open chat joins it and is marked read, any other stays unread in its conversation.
 */
public class C2CChatManagerKit extends ChatManagerKit implements TIMMessageListener {
    private static final C2CChatManagerKit sInstance = new C2CChatManagerKit();

    public static C2CChatManagerKit getInstance() {
        return sInstance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation conv = msg.getConversation();
            MessageInfo info = MessageInfoUtil.fromTIMMessage(msg);
            if (conv == null || info == null) continue;
            if (mProvider != null && mCurrentChatInfo != null && conv.getPeer().equals(mCurrentChatInfo.getId())) {
                mProvider.addMessageInfo(info);
                conv.setReadMessage(msg, null);
            }
            for (OnMessageChangeListener l : new ArrayList<>(mListeners)) {
                l.onMessageReceive(msg);
            }
            if (customType(info) == 2) {
                EventBus.getDefault().post(new ReceiveGetPhoneMsgEvent(info));
            }
        }
        ConversationManagerKit.getInstance().updateUnread();
        return false;
    }
}
