// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis:captcha, not served), written from the app's callers.
package com.netease.nis.captcha;

import android.content.Context;

/** Captcha settings, made with {@link Builder}. */
public class CaptchaConfiguration {
    public enum LangType { LANG_ZH_CN, LANG_ZH_TW, LANG_EN }

    final Context context;
    final String captchaId;
    final CaptchaListener listener;
    final LangType langType;
    final float dimAmount;

    private CaptchaConfiguration(Builder b, Context context) {
        this.context = context;
        this.captchaId = b.captchaId;
        this.listener = b.listener;
        this.langType = b.langType;
        this.dimAmount = b.dimAmount;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;
        private LangType langType = LangType.LANG_ZH_CN;
        private float dimAmount = 0.5f;

        public Builder captchaId(String id) { this.captchaId = id; return this; }
        public Builder listener(CaptchaListener l) { this.listener = l; return this; }
        /**
         * Stored but never read, so the dialog texts stay Chinese whatever is set, unlike the SDK,
         * which shows its captcha in this language.
         */
        public Builder languageType(LangType t) { this.langType = t; return this; }
        /** Dialog position (x, y, width, height); -1/0 centre the dialog. */
        public Builder position(int x, int y, int width, int height) { return this; }
        public Builder backgroundDimAmount(float amount) { this.dimAmount = amount; return this; }
        public Builder useDefaultFallback(boolean use) { return this; }
        public CaptchaConfiguration build(Context context) { return new CaptchaConfiguration(this, context); }
    }
}
