/*
 * Shows a web page whose address and toolbar title come from the launching intent and lets the
 * page's file inputs open a system file chooser. onShowFileChooser keeps the page's callback in
 * uploadMessage and starts the chooser for REQUEST_SELECT_FILE; onActivityResult then parses the
 * returned intent into URIs, hands them to that callback and clears it. Each callback is answered
 * once and then dropped, so a new chooser never finds a stale one.
 */
package com.alrebex.bao.basebusiness.ui.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.webview.BaseWebViewActivity;

import app.log.Logger;

/**
 * h5 依赖 {@link com.alrebex.bao.basebusiness.webview.BaseWebViewActivity}
 * 文件选择通过 startActivityForResult() 调起，结果在 onActivityResult 内处理
 */
@Route(path = "/jsbridge/FileUploadWebViewActivity")
public class FileUploadWebViewActivity extends BaseWebViewActivity {
    public static final String TAG = FileUploadWebViewActivity.class.getSimpleName();
    public String mToolBarTitle;
    public String mUrl;

    /**
     * Request code checked in onActivityResult on Android 5.0 and later.
     */
    public final static int REQUEST_SELECT_FILE = 10000;
    /**
     * Request code for the single-URI callback path used below Android 5.0.
     */
    public final static int FILECHOOSER_RESULTCODE = 10002;

    /**
     * 收到文件后回调接口
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * 收到文件后回调接口
     */
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public String getUrl() {
        // Only values starting with http are used as they are; every other value is appended to
        // ENV.h5Url as a path.
        if (!TextUtils.isEmpty(mUrl) && mUrl.startsWith("http")) {
            return mUrl;
        } else {
            String realUrl = ENV.h5Url + mUrl;
            Logger.error("getUrl:real url = " + realUrl);
            return ENV.h5Url + mUrl;
        }
    }

    @Override
    public void initContentView() {
        super.initContentView();
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            mToolBarTitle = intent.getStringExtra("toolBarTitle");
        }
        //标题设置
        setHeadTitle(mToolBarTitle);
        // Subclasses WebChromeClientImpl and overrides only onShowFileChooser, so the rest of that
        // client's handling stays as it is.
        mWebView.setWebChromeClient(new WebChromeClientImpl() {
            // For Android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser still waiting gets null first, which tells the page it was cancelled,
                // before the new callback replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                // createIntent builds the chooser intent from the page's accepted types and
                // selection mode.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    ToastBao.showShort("\u65e0\u6cd5\u6253\u5f00\u6587\u4ef6\u9009\u62e9");
                    // Returning false after clearing the callback tells the WebView that no
                    // chooser was shown, so no value will be delivered for this request.
                    return false;
                }
                // Returning true means the callback is answered later from onActivityResult.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On Android 5.0 and later only REQUEST_SELECT_FILE results are handled; parseResult gives
        // null for a cancelled result, so the page still gets an answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != REQUEST_SELECT_FILE) {
                return;
            }
            if (uploadMessage == null) {
                return;
            }
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Cleared so the next chooser request does not treat this callback as pending.
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }

            Uri uri = null;
            // Below 5.0 a single URI is passed, and it stays null unless the result is RESULT_OK
            // with an intent.
            if (intent != null && Activity.RESULT_OK == resultCode) {
                uri = intent.getData();
            }
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
    }
}
