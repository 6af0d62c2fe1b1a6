/*
 * Shows one web page full-screen: onCreate builds a WebPageContentView, copies its progress bar
 * and WebView into the activity's fields, configures the WebView, then loads the address from the
 * intent extra key_h5_url. Each link the page follows is reloaded in the same WebView, and load
 * progress drives the bar, which hides at 100.
 */
package com.alrebex.ucenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import auth.sdk.LogUtil;

public class WebViewPage extends Activity {

    public WebView webView;
    public ProgressBar progressBar;

    public final void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true tells WebView the app handled the navigation, so the code loads the
            // same address itself after making the bar visible again. WebView calls this
            // WebResourceRequest overload from API 24 on.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtil.log("WebViewPage", "shouldOverrideUrlLoading:  url = " + request.getUrl().toString());
                progressBar.setVisibility(View.VISIBLE);
                webView.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is reset to 0 and hidden, so the next navigation starts from an
                // empty bar.
                if (newProgress == 100) {
                    //加载完毕
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void loadIntentUrl() {
        String h5Url = getIntent().getStringExtra("key_h5_url");
        LogUtil.log("WebViewPage", "loadUrl: h5 = " + h5Url);
        // A missing extra yields null, and isEmpty treats null like an empty string, so both cases
        // show the toast and load nothing.
        if (!TextUtils.isEmpty(h5Url)) {
            webView.loadUrl(h5Url);
        } else {
            Toast.makeText(this, "跳转失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Scales by display density: dpToPx(2) at density 3.0 gives 6.0, and at 1.75 gives 3.5, which
     * the (int) cast in WebPageContentView truncates to 3.
     */
    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebPageContentView contentView = new WebPageContentView(this);
        webView = contentView.webView;
        progressBar = contentView.progressBar;

        setContentView(contentView);
        // The clients are set before the first load so that its progress already reaches the bar.
        setupWebView();
        loadIntentUrl();
    }

    public class WebPageContentView extends LinearLayout {

        public ProgressBar progressBar;
        public WebView webView;

        public WebPageContentView(Context context) {
            super(context);
            LayoutParams mainLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.setLayoutParams(mainLp);

            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            LayoutParams progressLp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) dpToPx(2));
            progressBar.setLayoutParams(progressLp);
            addView(progressBar);
            progressBar.setMax(100);

            webView = new WebView(context);
            LayoutParams webLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(webView, webLp);
        }
    }

}
