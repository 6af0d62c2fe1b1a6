// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis:captcha, not served), written from the app's callers.
// The real SDK shows a puzzle from NetEase's servers; this one shows a local challenge (type the shown digits)
// and reports the result of that local check: a token only when the typed digits match.
package com.netease.nis.captcha;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.UUID;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    /** Tags of the challenge views, so a test or a caller can find them. */
    public static final String TAG_CHALLENGE = "captcha_challenge";
    public static final String TAG_INPUT = "captcha_input";

    private static final Captcha INSTANCE = new Captcha();
    private static final SecureRandom RANDOM = new SecureRandom();

    private CaptchaConfiguration configuration;
    private AlertDialog dialog;

    public static Captcha getInstance() { return INSTANCE; }

    /** Keeps the configuration; null without a context or captcha id (the callers then skip the check). */
    public Captcha init(CaptchaConfiguration config) {
        if (config == null || config.context == null || config.captchaId == null || config.captchaId.isEmpty()) {
            return null;
        }
        this.configuration = config;
        return this;
    }

    /** Shows the challenge; the listener gets onValidate with the result of the check. */
    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null) return;
        final Context ctx = config.context;
        final String challenge = String.valueOf(1000 + RANDOM.nextInt(9000));
        LinearLayout box = new LinearLayout(ctx);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView shown = new TextView(ctx);
        shown.setTag(TAG_CHALLENGE);
        shown.setText(challenge);
        shown.setTextSize(24);
        shown.setGravity(Gravity.CENTER);
        final EditText input = new EditText(ctx);
        input.setTag(TAG_INPUT);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("请输入上方数字");
        box.addView(shown);
        box.addView(input);
        dismiss();
        dialog = new AlertDialog.Builder(ctx)
                .setTitle("安全验证")
                .setView(box)
                .setPositiveButton("验证", (d, w) -> {
                    CaptchaListener l = config.listener;
                    if (l == null) return;
                    if (challenge.equals(input.getText().toString().trim())) {
                        // The token is a random local hex string that Yidun's servers never
                        // issued, unlike the real SDK, whose validate token the app's backend
                        // checks with Yidun.
                        l.onValidate("true", UUID.randomUUID().toString().replace("-", ""), "");
                        l.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
                    } else {
                        l.onValidate("false", "", "验证失败");
                    }
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (config.listener != null) config.listener.onClose(CloseType.USER_CLOSE);
                })
                .create();
        if (dialog.getWindow() != null) dialog.getWindow().setDimAmount(config.dimAmount);
        dialog.show();
        if (config.listener != null) config.listener.onReady();
    }

    /** Closes any open challenge and forgets the configuration (and with it the activity and listener). */
    public void destroy() {
        dismiss();
        configuration = null;
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
