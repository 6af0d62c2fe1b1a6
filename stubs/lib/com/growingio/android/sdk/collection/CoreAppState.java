// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.collection;

/** Current user id and location that events are tagged with. */
public class CoreAppState {
    private volatile String userId;
    private volatile double[] location;

    public void setUserId(String userId) { this.userId = userId; }
    public void clearUserId() { userId = null; }
    public String getUserId() { return userId; }
    public void setLocation(double latitude, double longitude) { location = new double[]{latitude, longitude}; }
    public void clearLocation() { location = null; }
    public double[] getLocation() { return location; }

    /** Init is synchronous in this stand-in: once GrowingIO exists it is complete. */
    public void waitUntilInitComplete() {
    }
}
