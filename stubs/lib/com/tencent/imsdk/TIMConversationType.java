// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

/** One-to-one or group conversation (the app chats one-to-one). */
public enum TIMConversationType {
    /**
     * Only these two kinds exist here; the real SDK's enum also has Invalid and System.
     */
    C2C, Group
}
