/*
 * Registers itself with the event center when constructed and, on each new visit, stores a user
 * event built from the Android ID and IMEI when at least one is present. The user attribute
 * setters validate a map or JSON object and then persist a user event from a UI-thread runnable.
 * do$Action and get$SubscriberMethods let the event center find and call onNewVisitEvent through a
 * string key.
 */
package com.growingio.android.sdk.collection;

import android.text.TextUtils;

import com.growingio.android.sdk.base.event.message.NewVisitEvent;
import com.growingio.android.sdk.interfaces.IGIOCDP;
import com.growingio.android.sdk.interfaces.IGrowingIO;
import com.growingio.android.sdk.models.UserEvent;
import com.growingio.cp_annotation.Subscribe;
import com.growingio.eventcenter.EventCenter;
import com.growingio.eventcenter.bus.SubscriberMethod;
import com.growingio.eventcenter.bus.ThreadMode;
import com.growingio.eventcenter.bus.meta.Subscriber;

import java.util.Map;

import org.json.JSONObject;

public class IGIOCDPImpl implements IGIOCDP, Subscriber {
    public final GrowingIO gio;

    public IGIOCDPImpl(GrowingIO core) {
        this.gio = core;
        // Registration happens in the constructor, so the instance can receive NewVisitEvent as
        // soon as it exists.
        EventCenter.getInstance().register(this);
    }

    @Subscribe
    public void onNewVisitEvent(NewVisitEvent event) {
        DeviceUUIDFactory deviceUUIDFactory = CoreInitialize.deviceUUIDFactory();
        final String androidId = deviceUUIDFactory.getAndroidId();
        final String imei = deviceUUIDFactory.getIMEI();
        // The event is skipped only when both ids are null or empty; one present id is enough.
        if (!TextUtils.isEmpty(androidId) || !TextUtils.isEmpty(imei)) {
            final UserEvent deviceUserEvent = UserEvent.makeFromDeviceInfo(androidId, imei);
            CoreInitialize.messageProcessor().persistEvent(deviceUserEvent);
        }
    }

    @Override
    public IGrowingIO setUserAttributes(Map<String, ?> attributes) {
        final JSONObject userVar = gio.mArgumentChecker.validMap(attributes);
        setUserVar(userVar);
        return gio;
    }

    @Override
    public IGrowingIO setUserAttributes(JSONObject attributes) {
        final JSONObject userVar = gio.mArgumentChecker.validJSONObject(attributes);
        setUserVar(userVar);
        return gio;
    }

    private void setUserVar(final JSONObject variable) {
        // Building and persisting the event happen inside the runnable handed to runOnUIThread,
        // not in the calling method itself.
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                CoreInitialize.messageProcessor().persistEvent(UserEvent.makeFromVar(variable));
            }
        });
    }

    @Override
    public void do$Action(String methodName, Object event) {
        // The name must match, character for character, the key registered in
        // get$SubscriberMethods; any other name only prints a message.
        if(methodName.equals("#onNewVisitEvent(com.growingio.android.sdk.base.event.message.NewVisitEvent")) {
            onNewVisitEvent((NewVisitEvent) event);
        }else{
            System.out.println("No such method to delegate");
        }
    }

    @Override
    public SubscriberMethod[] get$SubscriberMethods() {
        // Declares a single subscriber, delivered in POSTING mode, under the same key string that
        // do$Action compares.
        return new SubscriberMethod[]{new SubscriberMethod("onNewVisitEvent",NewVisitEvent.class,"#onNewVisitEvent(com.growingio.android.sdk.base.event.message.NewVisitEvent", ThreadMode.POSTING,0,false)};
    }
}
