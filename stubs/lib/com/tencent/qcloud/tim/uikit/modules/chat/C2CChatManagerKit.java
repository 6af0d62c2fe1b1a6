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

/** The one-to-one chat manager; also receives the IM SDK's new messages into the conversations. */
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
            receive(conv.getPeer(), info);
        }
        return false;
    }

    /** Adds an arrived message to its conversation and tells the listeners. */
    public void receive(String peer, MessageInfo info) {
        info.setPeer(peer);
        if (info.getFromUser() == null) info.setFromUser(peer);
        provider(peer).addMessageInfo(info);
        if (mCurrentChatInfo == null || !peer.equals(mCurrentChatInfo.getId())) {
            ConversationManagerKit.getInstance().addUnread(peer, 1);
        }
        for (OnMessageChangeListener l : new ArrayList<>(mListeners)) {
            l.onMessageReceive(info.getTIMMessage());
        }
        if (customType(info) == 2) {
            EventBus.getDefault().post(new ReceiveGetPhoneMsgEvent(info));
        }
    }
}
