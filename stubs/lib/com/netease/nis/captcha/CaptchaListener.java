// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis:captcha, not served), written from the app's callers.
package com.netease.nis.captcha;

/** Result callbacks of a captcha check. */
public interface CaptchaListener {
    void onReady();

    /** result "true"/"false"; validate: the token to hand to the server (empty when the check failed). */
    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
