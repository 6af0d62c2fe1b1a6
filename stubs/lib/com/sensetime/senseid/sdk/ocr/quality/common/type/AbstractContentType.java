/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality.common.type;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractContentType {

    public abstract JSONObject generateContentJson(Context context, long requestDuration, int result, String sdkVersion);

    public JSONObject generateCommonContentJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
