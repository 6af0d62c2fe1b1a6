// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

/** The kinds of message element the app tells apart. */
public enum TIMElemType {
    /**
     * These are a subset: the real SDK's enum also has kinds such as Invalid, GroupTips and
     * GroupSystem.
     */
    Text, Image, Sound, Custom, File, Face, Location, Video
}
