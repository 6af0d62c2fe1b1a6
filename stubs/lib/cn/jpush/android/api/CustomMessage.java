// Stand-in for the JPush Android client SDK (cn.jiguang.sdk:jpush, not served), written from the app's callers.
package cn.jpush.android.api;

/** A pass-through (custom) message. */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
