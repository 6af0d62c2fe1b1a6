// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.eventcenter;

import com.growingio.eventcenter.bus.SubscriberMethod;
import com.growingio.eventcenter.bus.meta.Subscriber;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Event bus of the SDK: post delivers an event to every registered subscriber method of its type. */
public class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public static EventCenter getInstance() { return INSTANCE; }

    public void register(Subscriber subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Subscriber subscriber) { subscribers.remove(subscriber); }

    public void post(Object event) {
        for (Subscriber s : subscribers) {
            for (SubscriberMethod m : s.get$SubscriberMethods()) {
                // Delivers at once on the posting thread and ignores each method's threadMode,
                // priority and sticky flag, which the SDK's bus honours.
                if (m.eventType.isInstance(event)) s.do$Action(m.methodString, event);
            }
        }
    }
}
