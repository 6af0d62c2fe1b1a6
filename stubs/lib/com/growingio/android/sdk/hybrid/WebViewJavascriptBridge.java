// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.hybrid;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.growingio.android.sdk.collection.GrowingIO;

import org.json.JSONObject;

/** Lets a page's GrowingIO JS record events through the app's SDK instance. */
public class WebViewJavascriptBridge {
    public static final String NAME = "_vds_bridge";

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public static void bridgeForWebView(android.webkit.WebView webView) {
        if (webView == null) return;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebViewJavascriptBridge(), NAME);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public static void bridgeForWebView(com.tencent.smtt.sdk.WebView webView) {
        if (webView == null) return;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebViewJavascriptBridge(), NAME);
    }

    /** Called by the page with {"event": name, "attributes": {...}}. */
    @JavascriptInterface
    public void saveCustomEvent(String json) {
        try {
            JSONObject o = new JSONObject(json);
            GrowingIO.getInstance().track(o.optString("event"), o.optJSONObject("attributes"));
        } catch (Exception ignored) {
        }
    }
}
