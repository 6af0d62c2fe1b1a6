// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.growingio.android.sdk.interfaces.IGrowingIO;

import org.json.JSONObject;

import java.util.Map;

/**
 * SDK entry. Before startWithConfiguration, getInstance() gives an instance that drops every call (as the
 * real SDK's empty instance does).
 */
public class GrowingIO implements IGrowingIO {
    private static volatile GrowingIO instance;
    private static final GrowingIO NOT_STARTED = new GrowingIO();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final ArgumentChecker mArgumentChecker = new ArgumentChecker();
    public GConfig mGConfig;
    private IGIOCoreImpl core;
    private IGIOCDPImpl cdp;

    private GrowingIO() {}

    /**
     * This only builds the local in-memory event pipeline and records one visit; it registers no
     * activity callbacks, so no page or click events are ever collected automatically, unlike the
     * GrowingIO SDK, which tracks them on its own once started.
     */
    public static synchronized GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        if (instance != null) return instance;
        ICfgCoreImpl cfg = configuration.core;
        if (application == null || cfg.projectId == null || cfg.projectId.isEmpty()) return NOT_STARTED;
        if (configuration.channel != null) cfg.setChannel(configuration.channel);
        cfg.setApp(application);
        GrowingIO gio = new GrowingIO();
        gio.mGConfig = new GConfig(cfg.gdprEnabled);
        CoreInitialize.coreAppState = new CoreAppState();
        CoreInitialize.deviceUUIDFactory = new DeviceUUIDFactory(application, cfg.deviceId);
        CoreInitialize.deviceUUIDFactory.setAndroidIdEnable(cfg.androidIdEnable);
        CoreInitialize.deviceUUIDFactory.setImeiEnable(cfg.imeiEnable);
        CoreInitialize.sessionManager = new SessionManager(cfg.sessionInterval);
        CoreInitialize.messageProcessor = new MessageProcessor(gio.mGConfig, CoreInitialize.sessionManager);
        gio.core = new IGIOCoreImpl(gio);
        gio.cdp = new IGIOCDPImpl(gio);
        instance = gio;
        CoreInitialize.messageProcessor.saveVisit(true);
        return gio;
    }

    public static GrowingIO getInstance() {
        GrowingIO gio = instance;
        return gio != null ? gio : NOT_STARTED;
    }

    public static void runOnUIThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }

    private boolean off() { return core == null; }

    @Override public IGrowingIO bridgeForWebView(WebView webView) { return off() ? this : core.bridgeForWebView(webView); }
    @Override public IGrowingIO bridgeForWebView(com.tencent.smtt.sdk.WebView webView) { return off() ? this : core.bridgeForWebView(webView); }
    @Override public IGrowingIO clearGeoLocation() { return off() ? this : core.clearGeoLocation(); }
    @Override public IGrowingIO clearUserId() { return off() ? this : core.clearUserId(); }
    @Override public IGrowingIO disableDataCollect() { return off() ? this : core.disableDataCollect(); }
    @Override public IGrowingIO enableDataCollect() { return off() ? this : core.enableDataCollect(); }
    @Override public String getDeviceId() { return off() ? null : core.getDeviceId(); }
    @Override public String getSessionId() { return off() ? null : core.getSessionId(); }
    @Override public String getVisitUserId() { return off() ? null : core.getVisitUserId(); }
    @Override public IGrowingIO setAndroidIdEnable(boolean enable) { return off() ? this : core.setAndroidIdEnable(enable); }
    @Override public IGrowingIO setGeoLocation(double lat, double lng) { return off() ? this : core.setGeoLocation(lat, lng); }
    @Override public IGrowingIO setImeiEnable(boolean enable) { return off() ? this : core.setImeiEnable(enable); }
    @Override public IGrowingIO setUserId(String userId) { return off() ? this : core.setUserId(userId); }
    @Override public IGrowingIO track(String event) { return off() ? this : core.track(event); }
    @Override public IGrowingIO track(String event, JSONObject variable) { return off() ? this : core.track(event, variable); }
    @Override public IGrowingIO track(String event, JSONObject variable, String nKey, String nPercent) {
        return off() ? this : core.track(event, variable, nKey, nPercent);
    }
    @Override public IGrowingIO trackPage(String page) { return off() ? this : core.trackPage(page); }
    @Override public IGrowingIO trackPage(String page, JSONObject variable) { return off() ? this : core.trackPage(page, variable); }
    @Override public IGrowingIO setUserAttributes(Map<String, ?> attributes) { return off() ? this : cdp.setUserAttributes(attributes); }
    @Override public IGrowingIO setUserAttributes(JSONObject attributes) { return off() ? this : cdp.setUserAttributes(attributes); }
}
