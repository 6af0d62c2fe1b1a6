// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.models;

/** A page view; query holds the page attributes as "a=1&b=x". */
public class PageEvent extends VPAEvent {
    public final String query;

    public PageEvent(String page, String query) {
        super("page", page, null);
        this.query = query;
    }
}
