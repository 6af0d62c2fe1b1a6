// Stand-in for the JPush Android client SDK (cn.jiguang.sdk:jpush, not served), written from the app's callers.
package cn.jpush.android.data;

import java.util.concurrent.atomic.AtomicLong;

/** A local notification; each gets its own id. */
public class JPushLocalNotification {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 100000);
    private long notificationId = NEXT.incrementAndGet();

    public long getNotificationId() { return notificationId; }

    public void setNotificationId(long id) { notificationId = id; }
}
