// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.event.SendBuildingMsgSuccessEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each conversation's messages in memory and sends through the IM SDK when it is initialised;
 * without a running SDK (no native library here) a sent message stays in the local conversation.
 */
public abstract class ChatManagerKit {
    public static final String MODULE = "ChatManagerKit";

    public interface OnMessageChangeListener {
        void onMessageSend(TIMMessage message);

        void onMessageReceive(TIMMessage message);
    }

    protected final Map<String, ChatProvider> mProviders = new LinkedHashMap<>();
    protected final Map<String, String> mNames = new LinkedHashMap<>();
    protected final List<OnMessageChangeListener> mListeners = new ArrayList<>();
    protected ChatInfo mCurrentChatInfo;

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        mCurrentChatInfo = chatInfo;
        if (chatInfo != null && chatInfo.getId() != null) {
            provider(chatInfo.getId());
            if (chatInfo.getChatName() != null && !chatInfo.getChatName().isEmpty()) {
                mNames.put(chatInfo.getId(), chatInfo.getChatName());
            }
            ConversationManagerKit.getInstance().clearUnread(chatInfo.getId());
        }
    }

    /** The messages of the current chat, or null when no chat is open. */
    public ChatProvider getChatProvider() {
        return mCurrentChatInfo == null || mCurrentChatInfo.getId() == null ? null : provider(mCurrentChatInfo.getId());
    }

    public ChatProvider provider(String peer) {
        ChatProvider p = mProviders.get(peer);
        if (p == null) {
            p = new ChatProvider();
            mProviders.put(peer, p);
        }
        return p;
    }

    public Map<String, ChatProvider> getProviders() {
        return mProviders;
    }

    public String getChatName(String peer) {
        String name = mNames.get(peer);
        return name != null ? name : peer;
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

    public void sendMessage(final MessageInfo info, boolean retry, final IUIKitCallBack callBack) {
        final ChatInfo chat = mCurrentChatInfo;
        if (chat == null || chat.getId() == null) {
            if (callBack != null) callBack.onError(MODULE, -1, "no current chat");
            return;
        }
        info.setPeer(chat.getId());
        info.setSelf(true);
        ChatProvider p = provider(chat.getId());
        if (!retry) p.addMessageInfo(info);
        boolean sdkReady;
        try {
            sdkReady = TIMManager.getInstance().isInited();
        } catch (Throwable t) {
            sdkReady = false;
        }
        if (!sdkReady) {
            onSent(p, info, callBack);
            return;
        }
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, chat.getId())
                .sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        p.notifyChanged();
                        if (callBack != null) callBack.onError(MODULE, code, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        onSent(p, info, callBack);
                    }
                });
    }

    private void onSent(ChatProvider p, MessageInfo info, IUIKitCallBack callBack) {
        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        p.notifyChanged();
        for (OnMessageChangeListener l : new ArrayList<>(mListeners)) {
            l.onMessageSend(info.getTIMMessage());
        }
        if (customType(info) == 1) {
            EventBus.getDefault().post(new SendBuildingMsgSuccessEvent(info.getId()));
        }
        if (callBack != null) callBack.onSuccess(info);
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
