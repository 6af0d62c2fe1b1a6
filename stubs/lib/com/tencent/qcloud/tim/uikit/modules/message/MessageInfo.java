// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.UUID;

/** One chat message as the UI shows it: the IM SDK message, its element, the sender and a display text. */
public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private String id = UUID.randomUUID().toString();
    private String fromUser;
    private String peer;
    private boolean self;
    private int msgType;
    private int status;
    private long msgTime;
    private Object extra;
    private TIMMessage timMessage;
    private TIMElem element;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFromUser() { return fromUser; }
    public void setFromUser(String fromUser) { this.fromUser = fromUser; }
    public String getPeer() { return peer; }
    public void setPeer(String peer) { this.peer = peer; }
    public boolean isSelf() { return self; }
    public void setSelf(boolean self) { this.self = self; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    /** Seconds since the epoch, as the IM SDK gives them. */
    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
    /** The text shown for the message (the text itself, or a label for a custom message). */
    public Object getExtra() { return extra; }
    public void setExtra(Object extra) { this.extra = extra; }
    public TIMMessage getTIMMessage() { return timMessage; }
    public void setTIMMessage(TIMMessage timMessage) { this.timMessage = timMessage; }
    public TIMElem getElement() { return element; }
    public void setElement(TIMElem element) { this.element = element; }
}
