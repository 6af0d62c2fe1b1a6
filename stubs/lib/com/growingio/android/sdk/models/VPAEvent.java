// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.models;

import org.json.JSONObject;

/** A recorded event: its type, a name and its attributes. */
public class VPAEvent {
    public final String type;
    public final String name;
    public final JSONObject attributes;
    public final long time = System.currentTimeMillis();

    public VPAEvent(String type, String name, JSONObject attributes) {
        this.type = type;
        this.name = name;
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        return type + ":" + name + (attributes == null ? "" : " " + attributes);
    }
}
