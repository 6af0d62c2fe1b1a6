/*
 * WebView that applies fixed settings when it is built, sends page loading through a
 * BridgeWebViewClient, and blocks scrolling through scrollTo and overScrollBy.
 */
package com.alrebex.lib.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import j.d.b.bridge.BridgeWebViewClient;

public class CommonWebView extends WebView {

    public BridgeWebViewClient webClient;

    public CommonWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
        initSettings();
    }

    public static Context createCompatContext(Context context) {
        // On API 21 and 22 only, the view is built on a context made from an empty Configuration;
        // other levels use the given context.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 22) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Ignores the requested position and always goes back to the origin.
        super.scrollTo(0, 0);
    }

    /**
     * Runs from the constructor, so every instance has these settings and a client before any
     * listener is set.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void initSettings() {
        String ca_path = getContext().getFilesDir().getAbsolutePath() + "/webcache";
        WebSettings settings = getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        // 设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);

        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);

        settings.setSavePassword(false);
        setSaveEnabled(false);
        settings.setSupportZoom(true);

        // setOnRequestListener relies on this field being assigned here.
        webClient = new BridgeWebViewClient();
        setWebViewClient(webClient);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, which lets secure pages load insecure
            // subresources.
            settings.setMixedContentMode(0);
        }
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returns false without calling the superclass, so its over-scroll handling does not run.
        return false;
    }

    public void setOnRequestListener(BridgeWebViewClient.BridgeListener listener) {
        webClient.setListener(listener);
    }
}
