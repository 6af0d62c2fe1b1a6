/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality.common.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonparseUtil {
    private JsonparseUtil() {
    }

    public static int optInt(String json, String key, int fallback) {
        try {
            return new JSONObject(json).optInt(key, fallback);
        } catch (JSONException e) {
            return fallback;
        }
    }
}
