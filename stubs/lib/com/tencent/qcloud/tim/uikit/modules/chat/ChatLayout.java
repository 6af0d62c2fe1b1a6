// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/** The one-to-one chat view: title bar, message list and input bar, bound to C2CChatManagerKit. */
public class ChatLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        mMessageLayout = new MessageLayout(context);
        mInputLayout = new InputLayout(context);
        addView(mTitleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mMessageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(mInputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Default look and the input bar's send action. */
    public void initDefault() {
        mInputLayout.setOnSendText(text -> {
            sendMessage(MessageInfoUtil.buildTextMessage(text), false);
            return kotlin.Unit.INSTANCE;
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        if (chatInfo == null) return;
        mTitleBar.setTitle(chatInfo.getChatName());
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        mMessageLayout.setProvider(C2CChatManagerKit.getInstance().getChatProvider());
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        C2CChatManagerKit.getInstance().sendMessage(msg, retry, null);
    }

    public void notifyMsgListDataSetChanged() {
        mMessageLayout.refresh();
    }

    /** Leaves the chat: the list stops following it and no chat is current any more. */
    public void exitChat() {
        mMessageLayout.setProvider(null);
        if (C2CChatManagerKit.getInstance().getCurrentChatInfo() == mChatInfo) {
            C2CChatManagerKit.getInstance().setCurrentChatInfo(null);
        }
    }
}
