// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.collection;

import com.growingio.android.sdk.models.VPAEvent;

import org.json.JSONObject;

/** A custom (track) event, optionally with a number item (key, percent). */
public class CustomEvent extends VPAEvent {
    public final String page;
    public final TrackItem item;

    public CustomEvent(String name) { this(name, null); }

    public CustomEvent(String name, JSONObject variable) { this(name, null, variable, null); }

    public CustomEvent(String name, String page, JSONObject variable, TrackItem item) {
        super("custom", name, variable);
        this.page = page;
        this.item = item;
    }

    public static class TrackItem {
        public final String key;
        public final String percent;

        public TrackItem(String key, String percent) {
            this.key = key;
            this.percent = percent;
        }
    }
}
