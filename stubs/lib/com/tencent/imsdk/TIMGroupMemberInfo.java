// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

/** A group member's profile; one-to-one messages have none (TIMMessage.getSenderGroupMemberProfile is null). */
public class TIMGroupMemberInfo {
    private String nameCard;

    public String getNameCard() {
        return nameCard;
    }
}
