// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.collection;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/** Checks event/page names (non-empty, at most 50 chars) and attribute objects (at most 100 keys). */
public class ArgumentChecker {
    static final int MAX_NAME = 50;
    static final int MAX_KEYS = 100;

    public boolean isIllegalEventName(String name) {
        return name == null || name.trim().isEmpty() || name.length() > MAX_NAME;
    }

    public boolean isIllegalPageName(String name) {
        return name == null || name.trim().isEmpty();
    }

    /** The object itself when every key is a legal name and it is small enough, else null. */
    public JSONObject validJSONObject(JSONObject json) {
        if (json == null || json.length() > MAX_KEYS) return null;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            if (isIllegalEventName(keys.next())) return null;
        }
        return json;
    }

    public JSONObject validMap(Map<String, ?> map) {
        if (map == null) return null;
        try {
            return validJSONObject(new JSONObject(map));
        } catch (Exception e) {
            return null;
        }
    }
}
