/*
 * Shows a titled web page from the intent's "title" and "url" extras, and the back icon closes it.
 */
package com.alrebex.bao.consumer.module.splash;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrebex.bao.consumer.R;

/**
 * Agreement page opened from the consent dialog (AgreeActivity.gotoH5Page): the "title" extra in
 * the title bar, the "url" extra in a WebView. It is shown before consent is stored, so it uses
 * nothing that the module init sets up.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TextView title = findViewById(R.id.tv_title);
        // A missing title extra sets null, which leaves the title empty.
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
