// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.models;

import org.json.JSONException;
import org.json.JSONObject;

/** User attributes (from the app) or the device ids of a new visit. */
public class UserEvent extends VPAEvent {
    private UserEvent(String name, JSONObject attributes) {
        super("user", name, attributes);
    }

    public static UserEvent makeFromDeviceInfo(String androidId, String imei) {
        JSONObject json = new JSONObject();
        try {
            json.put("androidId", androidId);
            json.put("imei", imei);
        } catch (JSONException ignored) {
        }
        return new UserEvent("device", json);
    }

    public static UserEvent makeFromVar(JSONObject variable) {
        return new UserEvent("var", variable);
    }
}
