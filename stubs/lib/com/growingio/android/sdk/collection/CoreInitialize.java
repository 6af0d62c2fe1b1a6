// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.collection;

/** Holder of the SDK's singletons, set up by GrowingIO.startWithConfiguration. */
public final class CoreInitialize {
    static CoreAppState coreAppState;
    static DeviceUUIDFactory deviceUUIDFactory;
    static MessageProcessor messageProcessor;
    static SessionManager sessionManager;

    private CoreInitialize() {}

    public static CoreAppState coreAppState() { return coreAppState; }
    public static DeviceUUIDFactory deviceUUIDFactory() { return deviceUUIDFactory; }
    public static MessageProcessor messageProcessor() { return messageProcessor; }
    public static SessionManager sessionManager() { return sessionManager; }
}
