/* Stand-in for Huawei HMS ML Kit card ICR (com.huawei.hms:ml-computer-card-icr-cn, Huawei repository, not served), written from the app's callers. */
package com.huawei.hms.feature.dynamic;

/** Carries an object across the dynamic-module boundary. */
public final class ObjectWrapper {
    private final Object object;

    private ObjectWrapper(Object object) {
        this.object = object;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }
}
