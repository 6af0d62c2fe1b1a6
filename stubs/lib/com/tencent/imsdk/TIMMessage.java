// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: its elements, sender (and the name the server knows the sender by), time in seconds and the
 * receiver's read mark. Written to the wire and the device as JSON (toJson / fromJson).
 */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String id;
    String sender;
    String senderNickname;
    boolean self;
    boolean read;
    long time;
    int customInt;
    TIMConversation conversation;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    /** Seconds since the epoch: the server's time for a sent or received message. */
    public long timestamp() {
        return time;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void setCustomInt(int value) {
        customInt = value;
    }

    /** A one-to-one message has no group member profile. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return null;
    }

    /** No sender here sets offline-push settings. */
    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return null;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    JSONObject toJson() throws JSONException {
        JSONArray a = new JSONArray();
        for (TIMElem e : elems) {
            JSONObject o = new JSONObject().put("type", e.getType().name());
            e.write(o);
            a.put(o);
        }
        return new JSONObject().put("id", id).put("from", sender).put("fromName", senderNickname).put("self", self)
                .put("read", read).put("time", time).put("customInt", customInt).put("elems", a);
    }

    static TIMMessage fromJson(JSONObject o) {
        TIMMessage m = new TIMMessage();
        m.id = o.optString("id");
        m.sender = o.optString("from");
        m.senderNickname = o.optString("fromName", null);
        m.self = o.optBoolean("self");
        m.read = o.optBoolean("read");
        m.time = o.optLong("time");
        m.customInt = o.optInt("customInt");
        JSONArray a = o.optJSONArray("elems");
        for (int i = 0; a != null && i < a.length(); i++) {
            TIMElem e = TIMElem.read(a.optJSONObject(i));
            if (e != null) m.elems.add(e);
        }
        return m;
    }
}
