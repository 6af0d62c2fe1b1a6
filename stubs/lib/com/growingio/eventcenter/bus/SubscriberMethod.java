// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.eventcenter.bus;

/** One subscriber method: the event type it takes and the key the subscriber's do$Action dispatches on. */
public class SubscriberMethod {
    public final String methodName;
    public final Class<?> eventType;
    public final String methodString;
    public final ThreadMode threadMode;
    public final int priority;
    public final boolean sticky;

    public SubscriberMethod(String methodName, Class<?> eventType, String methodString, ThreadMode threadMode,
                            int priority, boolean sticky) {
        this.methodName = methodName;
        this.eventType = eventType;
        this.methodString = methodString;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
    }
}
