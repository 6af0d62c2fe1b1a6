/*
 * Shows a web page in the shared web-view screen, taking its address and display options from the
 * launching intent, and lets the page read a contact from the device address book. getContact
 * stores a proxy holding the caller's callback and asks the permission dispatcher to run
 * readContacts, either at once or after the user grants READ_CONTACTS. The picker's result comes
 * back through onActivityResult to the same proxy, and only the proxy from the most recent
 * getContact call receives it.
 */
package com.alrebex.bao.basebusiness.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.widget.QMUIStatusBarHelper;
import com.alrebex.bao.basebusiness.webview.BaseWebViewActivity;
import com.alrebex.bao.basebusiness.webview.entities.Contact;

import app.log.Logger;

@Route(path = "/jsbridge/CommonWebViewActivity")
public class CommonWebViewActivity extends BaseWebViewActivity {
    public static final String TAG = CommonWebViewActivity.class.getSimpleName();

    public String mToolBarTitle;
    public String mUrl;
    public CommWebViewContactProxy mContactProxy;


    @Override
    public String getUrl() {
        // Values starting with http are used as they are, an empty or null value is returned
        // unchanged, and any other value is treated as a path appended to ENV.h5Url, e.g. "a/b"
        // becomes ENV.h5Url + "a/b".
        if (TextUtils.isEmpty(mUrl)) {
            return mUrl;
        } else if (!TextUtils.isEmpty(mUrl) && mUrl.startsWith("http")) {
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
            // need_full_screen switches to immersive full-screen mode, and status_color equal to
            // "white" selects dark status-bar mode; other values leave the status bar alone.
            boolean fullScreen = intent.getBooleanExtra("need_full_screen", false);
            String statusColor = intent.getStringExtra("status_color");
            if (fullScreen) {
                immerse();
                setIsFullScreen(true);
            }
            if (TextUtils.equals(statusColor, "white")) {
                QMUIStatusBarHelper.setStatusBarDarkMode(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getContact(final CommWebCallback<Contact> callback) {
        mContactProxy = new CommWebViewContactProxy(this, callback);
        // The proxy must be set first because readContacts returns early without it, and
        // readContacts may run inside this call when the permission is already held.
        CommonWebViewActivityPermissionsDispatcher.readContactsWithPermissionCheck(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (mContactProxy != null) {
            // The proxy receives every activity result with its request code; the result code is
            // not passed on.
            mContactProxy.onActivityResult(requestCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher call readContacts once the contacts permission request is granted.
        CommonWebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void readContacts() {
        if (mContactProxy == null) return;
        // An ActivityNotFoundException from the proxy is caught and only its stack trace printed.
        try {
            mContactProxy.getNativeAddressBook();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Carries one result, such as the chosen Contact, back to the caller of getContact.
     */
    public interface CommWebCallback<T> {
        void onFinish(T t);
    }
}
