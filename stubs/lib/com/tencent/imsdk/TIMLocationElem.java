// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

import org.json.JSONException;
import org.json.JSONObject;

/** A place: its description and coordinates (it arrives from the server; the app sends none). */
public class TIMLocationElem extends TIMElem {
    String desc;
    double latitude, longitude;

    public TIMLocationElem() {
        type = TIMElemType.Location;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    void write(JSONObject o) throws JSONException {
        o.put("desc", desc);
        o.put("latitude", latitude);
        o.put("longitude", longitude);
    }
}
