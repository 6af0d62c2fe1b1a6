// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/** The conversation list: the IM SDK's conversations (newest first) and their unread total. */
public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public int mUnreadTotal;
    private final List<MessageUnreadWatcher> mWatchers = new ArrayList<>();

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** Builds the list now, newest conversation first. */
    public ConversationProvider loadConversationSync() {
        List<ConversationInfo> list = new ArrayList<>();
        int total = 0;
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = TIMConversation2ConversationInfo(c);
            if (info == null) continue;
            list.add(info);
            total += info.getUnRead();
        }
        mUnreadTotal = total;
        ConversationProvider provider = new ConversationProvider();
        provider.setDataSource(list);
        return provider;
    }

    public ConversationInfo TIMConversation2ConversationInfo(TIMConversation conversation) {
        if (conversation == null || conversation.getPeer() == null) return null;
        ConversationInfo info = new ConversationInfo();
        info.setId(conversation.getPeer());
        info.setTitle(C2CChatManagerKit.getInstance().getChatName(conversation.getPeer()));
        MessageInfo lastInfo = MessageInfoUtil.fromTIMMessage(conversation.getLastMsg());
        if (lastInfo != null) {
            info.setLastMessage(lastInfo);
            info.setLastMessageTime(lastInfo.getMsgTime());
        }
        info.setUnRead((int) conversation.getUnreadMessageNum());
        return info;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mWatchers.contains(watcher)) mWatchers.add(watcher);
        watcher.updateUnread(mUnreadTotal);
    }

    /** Counts the unread messages of all conversations again and tells the watchers, on the main thread. */
    public void updateUnread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::updateUnread);
            return;
        }
        loadConversationSync();
        for (MessageUnreadWatcher w : new ArrayList<>(mWatchers)) w.updateUnread(mUnreadTotal);
    }

    /** Takes the conversation off the list; its messages stay. */
    public void deleteConversation(String id, boolean isGroup) {
        // isGroup is ignored and a C2C conversation is always deleted, whereas TUIKit deletes a
        // group conversation when isGroup is true.
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, id);
        updateUnread();
    }

    /** Removes the conversation and its messages (an open chat with it is emptied). */
    public void deleteConversationAndMsg(String id, boolean isGroup) {
        // isGroup is ignored here too, so a group conversation's messages are never removed by
        // this stub, unlike TUIKit, which picks the group type from isGroup.
        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, id);
        new Handler(Looper.getMainLooper()).post(() -> {
            C2CChatManagerKit kit = C2CChatManagerKit.getInstance();
            ChatProvider open = kit.getChatProvider();
            if (open != null && kit.getCurrentChatInfo() != null && id.equals(kit.getCurrentChatInfo().getId())) open.clear();
            updateUnread();
        });
    }
}
