// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat.event;

/** Posted once a building card (custom message type 1) has been sent; msgKey names the sent message. */
public class SendBuildingMsgSuccessEvent {
    public String msgKey;

    public SendBuildingMsgSuccessEvent(String msgKey) {
        this.msgKey = msgKey;
    }

    public String getMsgKey() {
        return msgKey;
    }
}
