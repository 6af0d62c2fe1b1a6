// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

/** Result of an operation without a value; the SDK calls it on the main thread. */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
