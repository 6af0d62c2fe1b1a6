/*
 * Implements the public tracking API. Changes to the user id, location, the data collection switch
 * and the device id switches are handed to runOnUIThread. Each track call validates its input,
 * builds a CustomEvent or PageEvent and passes it to the message processor from a UI-thread
 * runnable. Each public setter and track method returns the shared GrowingIO instance for
 * chaining, including when the input is rejected. Event runnables wait on coreAppState for
 * initialization to complete before they hand the event on.
 */
package com.growingio.android.sdk.collection;

import android.webkit.WebView;

import com.growingio.android.sdk.hybrid.WebViewJavascriptBridge;
import com.growingio.android.sdk.interfaces.IGIOCore;
import com.growingio.android.sdk.interfaces.IGrowingIO;
import com.growingio.android.sdk.models.PageEvent;

import java.util.Iterator;

import org.json.JSONObject;

public class IGIOCoreImpl implements IGIOCore {
    public final GrowingIO gio;
    public final CoreAppState coreAppState;
    public final DeviceUUIDFactory deviceUUIDFactory;

    public IGIOCoreImpl(GrowingIO core) {
        this.gio = core;
        // Both collaborators are captured once, at construction.
        coreAppState = CoreInitialize.coreAppState();
        deviceUUIDFactory = CoreInitialize.deviceUUIDFactory();
    }

    @Override
    public IGrowingIO bridgeForWebView(WebView webView) {
        WebViewJavascriptBridge.bridgeForWebView(webView);
        return gio;
    }

    @Override
    public IGrowingIO bridgeForWebView(com.tencent.smtt.sdk.WebView webView) {
        WebViewJavascriptBridge.bridgeForWebView(webView);
        return gio;
    }

    @Override
    public IGrowingIO clearGeoLocation() { // Always run in UI Thread
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                coreAppState.clearLocation();
            }
        });
        return gio;
    }

    @Override
    public IGrowingIO clearUserId() { // Always run in UI Thread
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                coreAppState.clearUserId();
            }
        });
        return gio;
    }

    @Override
    public IGrowingIO disableDataCollect() { // Always run in UI Thread
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The disable and enable methods differ only in the value they write to the GDPR
                // flag of the shared config.
                gio.mGConfig.setGDPREnabled(false);
            }
        });
        return gio;
    }

    @Override
    public IGrowingIO enableDataCollect() { // Always run in UI Thread
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                gio.mGConfig.setGDPREnabled(true);
            }
        });
        return gio;
    }

    @Override
    public String getDeviceId() {
        // Looks the factory up through CoreInitialize on each call instead of using the field
        // captured in the constructor.
        return CoreInitialize.deviceUUIDFactory().getDeviceId();
    }

    @Override
    public String getSessionId() {
        return CoreInitialize.sessionManager().getSessionIdInner();
    }

    @Override
    public String getVisitUserId() {
        // The visit user id is the device id; no separate value is kept.
        return getDeviceId();
    }

    @Override
    public IGrowingIO setAndroidIdEnable(final boolean enable) { // Always run in UI Thread
        // The current flag is read before queuing, so a call that matches the current value does
        // nothing; only switching the flag on also saves a new visit.
        if (deviceUUIDFactory.androidIdEnable != enable) {
            GrowingIO.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    deviceUUIDFactory.setAndroidIdEnable(enable);
                    if (enable) {
                        CoreInitialize.messageProcessor().saveVisit(false);
                    }
                }
            });
        }
        return gio;
    }

    @Override
    public IGrowingIO setGeoLocation(final double latitude, final double longitude) { // Always run in UI Thread
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                coreAppState.setLocation(latitude, longitude);
            }
        });
        return gio;
    }

    @Override
    public IGrowingIO setImeiEnable(final boolean enable) { // Always run in UI Thread
        // This follows the same pattern as setAndroidIdEnable: nothing happens unless the value
        // changes, and a fresh visit is saved only when the flag is switched on.
        if (deviceUUIDFactory.imeiEnable != enable) {
            GrowingIO.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    deviceUUIDFactory.setImeiEnable(enable);
                    if (enable) {
                        CoreInitialize.messageProcessor().saveVisit(false);
                    }
                }
            });
        }
        return gio;
    }

    @Override
    public IGrowingIO setUserId(final String userId) { // Always run in UI Thread
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                coreAppState.setUserId(userId);
            }
        });
        return gio;
    }

    @Override
    public IGrowingIO track(String eventName) {
        // A rejected name drops the event silently, and the caller still gets the GrowingIO
        // instance.
        if (gio.mArgumentChecker.isIllegalEventName(eventName)) {
            return gio;
        }
        track(new CustomEvent(eventName));
        return gio;
    }

    @Override
    public IGrowingIO track(String eventName, JSONObject jsonObject) {
        if (gio.mArgumentChecker.isIllegalEventName(eventName)) {
            return gio;
        }

        // A null object is allowed and is tracked without variables, but a non-null object that
        // fails validation drops the whole event.
        JSONObject checked = jsonObject;
        if (checked != null) {
            checked = gio.mArgumentChecker.validJSONObject(checked);
            if (checked == null) {
                return gio;
            }
        }

        track(new CustomEvent(eventName, checked));
        return gio;
    }

    @Override
    public IGrowingIO track(String event, JSONObject variable, String nKey, String nPercent) {
        if (gio.mArgumentChecker.isIllegalEventName(event)) {
            return gio;
        }

        JSONObject checked = variable;
        if (checked != null) {
            checked = gio.mArgumentChecker.validJSONObject(checked);
            if (checked == null) {
                return gio;
            }
        }

        // Both the key and the percent must be non-blank; for example, an nKey of " " trims to
        // length 0 and the event is dropped.
        if (nKey == null || nKey.trim().length() <= 0 || nPercent == null || nPercent.trim().length() <= 0) {
            return gio;
        }
        track(new CustomEvent(event, null, checked, new CustomEvent.TrackItem(nKey, nPercent)));
        return gio;
    }

    @Override
    public IGrowingIO trackPage(String pageName) {
        // Delegates with no variables, so the page event gets an empty query string.
        return trackPage(pageName, null);
    }

    @Override
    public IGrowingIO trackPage(String pageName, JSONObject jsonObject) {
        if (gio.mArgumentChecker.isIllegalPageName(pageName)) {
            return gio;
        }

        JSONObject checked = jsonObject;
        if (checked != null) {
            checked = gio.mArgumentChecker.validJSONObject(checked);
            if (checked == null) {
                return gio;
            }
        }

        // Page names are stored with a leading slash; for example, "home" becomes "/home".
        if (!pageName.startsWith("/")) {
            pageName = "/" + pageName;
        }
        // Joins the variables as key=value pairs in the order keys() returns them, so {a:1,b:"x"}
        // gives "a=1&b=x"; values use their string form with no escaping.
        final StringBuilder builder = new StringBuilder();
        if (checked != null) {
            final Iterator<String> iterator = checked.keys();
            String key;
            Object value;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = checked.opt(key);
                builder.append(key).append("=").append(value).append("&");
            }
            // Removes the trailing '&'. An empty object leaves an empty builder here, with
            // nothing to remove.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }

        track(new PageEvent(pageName, builder.toString()));
        return gio;
    }

    public void track(final CustomEvent customEvent) { // Always run in UI Thread
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Waits on coreAppState before saving, so the event is handed on only after
                // initialization completes.
                coreAppState.waitUntilInitComplete();
                CoreInitialize.messageProcessor().saveCustomEvent(customEvent);
            }
        });
    }

    public void track(final PageEvent pageEvent) { // Always run in UI Thread
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                coreAppState.waitUntilInitComplete();
                // Page events go directly to persistEvent, whereas custom events go through
                // saveCustomEvent.
                CoreInitialize.messageProcessor().persistEvent(pageEvent);
            }
        });
    }
}
