// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The conversation list: the IM SDK's conversations when it runs, plus the chats held in memory. */
public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public int mUnreadTotal;
    private final Map<String, Integer> mUnread = new HashMap<>();
    private final List<MessageUnreadWatcher> mWatchers = new ArrayList<>();

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** Builds the list now, newest conversation first. */
    public ConversationProvider loadConversationSync() {
        List<ConversationInfo> list = new ArrayList<>();
        List<TIMConversation> sdkList = null;
        try {
            sdkList = TIMManager.getInstance().getConversationList();
        } catch (Throwable ignored) {
        }
        if (sdkList != null) {
            for (TIMConversation c : sdkList) {
                ConversationInfo info = TIMConversation2ConversationInfo(c);
                if (info != null) list.add(info);
            }
        }
        for (Map.Entry<String, ChatProvider> e : C2CChatManagerKit.getInstance().getProviders().entrySet()) {
            List<MessageInfo> msgs = e.getValue().getDataSource();
            if (msgs.isEmpty() || contains(list, e.getKey())) continue;
            MessageInfo last = msgs.get(msgs.size() - 1);
            ConversationInfo info = new ConversationInfo();
            info.setId(e.getKey());
            info.setTitle(C2CChatManagerKit.getInstance().getChatName(e.getKey()));
            info.setLastMessage(last);
            info.setLastMessageTime(last.getMsgTime());
            info.setUnRead(unread(e.getKey()));
            list.add(info);
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        ConversationProvider provider = new ConversationProvider();
        provider.setDataSource(list);
        return provider;
    }

    private static boolean contains(List<ConversationInfo> list, String id) {
        for (ConversationInfo i : list) if (id.equals(i.getId())) return true;
        return false;
    }

    public ConversationInfo TIMConversation2ConversationInfo(TIMConversation conversation) {
        if (conversation == null || conversation.getPeer() == null) return null;
        ConversationInfo info = new ConversationInfo();
        info.setId(conversation.getPeer());
        info.setTitle(C2CChatManagerKit.getInstance().getChatName(conversation.getPeer()));
        TIMMessage last = conversation.getLastMsg();
        MessageInfo lastInfo = MessageInfoUtil.fromTIMMessage(last);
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

    public int unread(String peer) {
        Integer n = mUnread.get(peer);
        return n == null ? 0 : n;
    }

    public void addUnread(String peer, int n) {
        mUnread.put(peer, unread(peer) + n);
        updateTotal();
    }

    public void clearUnread(String peer) {
        if (mUnread.remove(peer) != null) updateTotal();
    }

    private void updateTotal() {
        int total = 0;
        for (int n : mUnread.values()) total += n;
        mUnreadTotal = total;
        for (MessageUnreadWatcher w : new ArrayList<>(mWatchers)) w.updateUnread(total);
    }

    /** Removes the conversation from the list (the in-memory chat goes with it). */
    public void deleteConversation(String id, boolean isGroup) {
        clearUnread(id);
        try {
            if (TIMManager.getInstance().isInited()) {
                TIMManager.getInstance().deleteConversation(com.tencent.imsdk.TIMConversationType.C2C, id);
            }
        } catch (Throwable ignored) {
        }
        C2CChatManagerKit.getInstance().getProviders().remove(id);
    }

    /** Removes the conversation and its messages. */
    public void deleteConversationAndMsg(String id, boolean isGroup) {
        ChatProvider p = C2CChatManagerKit.getInstance().getProviders().get(id);
        if (p != null) p.clear();
        deleteConversation(id, isGroup);
        try {
            if (TIMManager.getInstance().isInited()) {
                TIMManager.getInstance().deleteConversationAndLocalMsgs(com.tencent.imsdk.TIMConversationType.C2C, id);
            }
        } catch (Throwable ignored) {
        }
    }
}
