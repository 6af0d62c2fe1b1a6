// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

/** How a message is received; a one-to-one message is always received and notified. */
public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify(0), NotReceive(1), ReceiveNotNotify(2);

    private final long value;

    TIMGroupReceiveMessageOpt(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
