// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

import java.util.List;

/** Told of the messages that arrive while logged in; returning true keeps them from the listeners after it. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
