// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.collection;

import java.util.UUID;

/** A session id, renewed when no event came within the session interval. */
public class SessionManager {
    private final long interval;
    private String sessionId;
    private long lastTouch;

    SessionManager(long interval) { this.interval = interval; }

    synchronized String touch() {
        long now = System.currentTimeMillis();
        if (sessionId == null || now - lastTouch > interval) sessionId = UUID.randomUUID().toString();
        lastTouch = now;
        return sessionId;
    }

    public synchronized String getSessionIdInner() {
        return sessionId == null ? touch() : sessionId;
    }
}
