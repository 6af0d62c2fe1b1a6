// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/** Who the chat is with; passed to the chat screen as a Serializable extra. */
public class ChatInfo implements Serializable {
    private String chatName = "";
    private TIMConversationType type = TIMConversationType.C2C;
    private String id;
    private Object extra;
    private Object param;

    public String getChatName() { return chatName; }
    public void setChatName(String chatName) { this.chatName = chatName; }
    public TIMConversationType getType() { return type; }
    public void setType(TIMConversationType type) { this.type = type; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    /** A card (CustomMsgBean) the chat sends on opening. */
    public Object getExtra() { return extra; }
    public void setExtra(Object extra) { this.extra = extra; }
    /** The app's chat parameters (ChatParamBean). */
    public Object getParam() { return param; }
    public void setParam(Object param) { this.param = param; }
}
