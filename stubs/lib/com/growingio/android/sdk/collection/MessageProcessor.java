// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.collection;

import android.util.Log;

import com.growingio.android.sdk.base.event.message.NewVisitEvent;
import com.growingio.android.sdk.models.VPAEvent;
import com.growingio.eventcenter.EventCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the recorded events in memory (nothing is uploaded); dropped while data collection is off. */
public class MessageProcessor {
    private final List<VPAEvent> events = Collections.synchronizedList(new ArrayList<>());
    private final GConfig config;
    private final SessionManager sessions;

    MessageProcessor(GConfig config, SessionManager sessions) {
        this.config = config;
        this.sessions = sessions;
    }

    public void persistEvent(VPAEvent event) {
        if (event == null || !config.isGDPREnabled()) return;
        sessions.touch();
        events.add(event);
        Log.d("GrowingIO", "event " + event);
    }

    public void saveCustomEvent(CustomEvent event) { persistEvent(event); }

    /** Starts a visit: subscribers of NewVisitEvent (IGIOCDPImpl) record the device ids. */
    public void saveVisit(boolean newSession) {
        persistEvent(new VPAEvent("visit", newSession ? "new" : "resume", null));
        EventCenter.getInstance().post(new NewVisitEvent());
    }

    public List<VPAEvent> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
