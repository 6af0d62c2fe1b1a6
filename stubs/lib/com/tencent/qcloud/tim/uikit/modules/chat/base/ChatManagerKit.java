// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.event.SendBuildingMsgSuccessEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open chat: its messages (the IM SDK conversation's history when it opens, then what is sent and
 * received), sent through the IM SDK; opening a chat marks its messages read.
 */
public abstract class ChatManagerKit {
    public static final String MODULE = "ChatManagerKit";
    /** How many kept messages a chat shows when it opens. */
    static final int HISTORY = 100;

    public interface OnMessageChangeListener {
        void onMessageSend(TIMMessage message);

        void onMessageReceive(TIMMessage message);
    }

    protected final Map<String, String> mNames = new LinkedHashMap<>();
    protected final List<OnMessageChangeListener> mListeners = new ArrayList<>();
    protected ChatInfo mCurrentChatInfo;
    protected ChatProvider mProvider;

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    /** Opens the chat: loads its history from the IM SDK and marks it read. */
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        mCurrentChatInfo = chatInfo;
        mProvider = null;
        if (chatInfo == null || chatInfo.getId() == null) return;
        if (chatInfo.getChatName() != null && !chatInfo.getChatName().isEmpty()) {
            mNames.put(chatInfo.getId(), chatInfo.getChatName());
        }
        mProvider = new ChatProvider();
        TIMConversation conversation = conversation(chatInfo.getId());
        conversation.getLocalMessage(HISTORY, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                List<TIMMessage> oldestFirst = new ArrayList<>(msgs);
                Collections.reverse(oldestFirst);
                for (TIMMessage m : oldestFirst) {
                    MessageInfo info = MessageInfoUtil.fromTIMMessage(m);
                    if (info != null) mProvider.getDataSource().add(info);
                }
            }
        });
        conversation.setReadMessage(null, null);
        ConversationManagerKit.getInstance().updateUnread();
    }

    /** The messages of the open chat, or null when no chat is open. */
    public ChatProvider getChatProvider() {
        return mProvider;
    }

    /** The name the chat was opened with, else the name the peer's messages carry, else its id. */
    public String getChatName(String peer) {
        String name = mNames.get(peer);
        if (name != null) return name;
        final String[] found = {peer};
        conversation(peer).getLocalMessage(HISTORY, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                for (TIMMessage m : msgs) {
                    if (!m.isSelf() && m.getSenderNickname() != null) {
                        found[0] = m.getSenderNickname();
                        return;
                    }
                }
            }
        });
        return found[0];
    }

    public void addMessageChangeListener(OnMessageChangeListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeMessageChangeListener(OnMessageChangeListener listener) {
        mListeners.remove(listener);
    }

    public TIMMessage getLastMessage() {
        ChatProvider p = getChatProvider();
        if (p == null || p.getDataSource().isEmpty()) return null;
        return p.getDataSource().get(p.getDataSource().size() - 1).getTIMMessage();
    }

    public void updateMessage(MessageInfo info) {
        ChatProvider p = getChatProvider();
        if (p != null) p.updateMessageInfo(info);
    }

    /** Sends to the open chat's peer; the message shows at once, then as sent or failed by the SDK's answer. */
    public void sendMessage(final MessageInfo info, boolean retry, final IUIKitCallBack callBack) {
        final ChatInfo chat = mCurrentChatInfo;
        final ChatProvider p = mProvider;
        if (chat == null || chat.getId() == null || p == null) {
            if (callBack != null) callBack.onError(MODULE, -1, "no current chat");
            return;
        }
        info.setPeer(chat.getId());
        info.setSelf(true);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (!retry) p.addMessageInfo(info);
        conversation(chat.getId()).sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                p.notifyChanged();
                if (callBack != null) callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                info.setMsgTime(timMessage.timestamp());
                p.notifyChanged();
                for (OnMessageChangeListener l : new ArrayList<>(mListeners)) {
                    l.onMessageSend(timMessage);
                }
                if (customType(info) == 1) {
                    EventBus.getDefault().post(new SendBuildingMsgSuccessEvent(info.getId()));
                }
                if (callBack != null) callBack.onSuccess(info);
            }
        });
    }

    protected static TIMConversation conversation(String peer) {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
    }

    /** The app's custom message type (hdb_msgType) of a custom message, or -1. */
    public static int customType(MessageInfo info) {
        if (!(info.getElement() instanceof TIMCustomElem)) return -1;
        try {
            return new JSONObject(new String(((TIMCustomElem) info.getElement()).getData())).optInt("hdb_msgType", -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
