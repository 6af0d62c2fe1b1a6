// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's own content (its cards: JSON text as bytes), with an optional description and extension. */
public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    String desc;
    byte[] ext;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public byte[] getExt() {
        return ext;
    }

    @Override
    void write(JSONObject o) throws JSONException {
        o.put("data", new String(data));
        if (desc != null) o.put("desc", desc);
        if (ext != null) o.put("ext", new String(ext));
    }
}
