/* Stand-in for Huawei HMS ML Kit card ICR (com.huawei.hms:ml-computer-card-icr-cn, Huawei repository, not served), written from the app's callers. */
package com.huawei.hms.common;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }
}
