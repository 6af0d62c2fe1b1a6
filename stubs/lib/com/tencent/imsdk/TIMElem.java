// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

import org.json.JSONException;
import org.json.JSONObject;

/** One part of a message; on the wire and on the device it is a JSON object with its "type". */
public class TIMElem {
    protected TIMElemType type;

    public TIMElemType getType() {
        return type;
    }

    /** The element's own fields, added to the object that names its type. */
    void write(JSONObject o) throws JSONException {
    }

    /** The element a JSON object describes (by its type); null for a kind this SDK does not carry. */
    static TIMElem read(JSONObject o) {
        switch (o.optString("type")) {
            case "Text":
                TIMTextElem t = new TIMTextElem();
                t.setText(o.optString("text"));
                return t;
            case "Custom":
                TIMCustomElem c = new TIMCustomElem();
                c.setData(o.optString("data").getBytes());
                c.desc = o.optString("desc", null);
                c.ext = o.has("ext") ? o.optString("ext").getBytes() : null;
                return c;
            case "Location":
                TIMLocationElem l = new TIMLocationElem();
                l.desc = o.optString("desc");
                l.latitude = o.optDouble("latitude");
                l.longitude = o.optDouble("longitude");
                return l;
            default:
                return null;
        }
    }
}
