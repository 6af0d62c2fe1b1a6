// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat.event;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** Posted when a "get phone number" card (custom message type 2) arrives. */
public class ReceiveGetPhoneMsgEvent {
    public MessageInfo messageInfo;

    public ReceiveGetPhoneMsgEvent(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }
}
