// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.collection;

/** Runtime switches; data collection (GDPR) on or off. */
public class GConfig {
    private volatile boolean gdprEnabled;

    GConfig(boolean gdprEnabled) { this.gdprEnabled = gdprEnabled; }

    public void setGDPREnabled(boolean enabled) { gdprEnabled = enabled; }

    public boolean isGDPREnabled() { return gdprEnabled; }
}
