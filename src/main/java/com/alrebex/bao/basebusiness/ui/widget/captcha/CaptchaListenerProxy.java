/*
 * Adapts the captcha library's listener so a subclass only implements onValidateProxy, which is
 * always delivered on the main thread.
 */
package com.alrebex.bao.basebusiness.ui.widget.captcha;

import android.os.Handler;
import android.os.Looper;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import android.util.Log;

/**
 * CaptchaListener that screens implement with one method: the validate result is handed to
 * {@link #onValidateProxy} on the main thread; ready/error/close are only logged.
 */
public abstract class CaptchaListenerProxy implements CaptchaListener {
    private static final String TAG = "CaptchaListenerProxy";
    /**
     * Bound to the main looper when the proxy is built, so the proxy may be created on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onValidateProxy(String result, String validate, String msg);

    @Override
    public void onReady() {
        Log.d(TAG, "captcha ready");
    }

    @Override
    public void onValidate(final String result, final String validate, final String msg) {
        // On the main thread the call is made directly, before onValidate returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onValidateProxy(result, validate, msg);
        } else {
            // From any other thread the call is queued and runs later, after the messages already
            // posted to the main thread.
            mainHandler.post(() -> onValidateProxy(result, validate, msg));
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Errors are only logged; a screen that must react to them has to override this method.
        Log.e(TAG, "captcha error " + code + " " + msg);
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
        Log.d(TAG, "captcha closed " + closeType);
    }
}
