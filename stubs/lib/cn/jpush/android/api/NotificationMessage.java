// Stand-in for the JPush Android client SDK (cn.jiguang.sdk:jpush, not served), written from the app's callers.
package cn.jpush.android.api;

/** A notification; notificationExtras is the JSON string of its extras. */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId + ", title="
                + notificationTitle + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
