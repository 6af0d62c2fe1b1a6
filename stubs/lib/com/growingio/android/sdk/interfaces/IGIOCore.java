// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.interfaces;

import android.webkit.WebView;

import org.json.JSONObject;

public interface IGIOCore {
    IGrowingIO bridgeForWebView(WebView webView);
    IGrowingIO bridgeForWebView(com.tencent.smtt.sdk.WebView webView);
    IGrowingIO clearGeoLocation();
    IGrowingIO clearUserId();
    IGrowingIO disableDataCollect();
    IGrowingIO enableDataCollect();
    String getDeviceId();
    String getSessionId();
    String getVisitUserId();
    IGrowingIO setAndroidIdEnable(boolean enable);
    IGrowingIO setGeoLocation(double latitude, double longitude);
    IGrowingIO setImeiEnable(boolean enable);
    IGrowingIO setUserId(String userId);
    IGrowingIO track(String event);
    IGrowingIO track(String event, JSONObject variable);
    IGrowingIO track(String event, JSONObject variable, String nKey, String nPercent);
    IGrowingIO trackPage(String page);
    IGrowingIO trackPage(String page, JSONObject variable);
}
