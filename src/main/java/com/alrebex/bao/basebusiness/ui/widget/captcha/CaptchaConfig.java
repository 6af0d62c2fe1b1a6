/*
 * Holds static captcha settings that captcha screens read; the class has only statics, so its
 * constructor is private.
 */
package com.alrebex.bao.basebusiness.ui.widget.captcha;

import com.netease.nis.captcha.CaptchaConfiguration;

/**
 * App-wide settings of the NetEase captcha: the captcha id (set once at start by InitManager) and the
 * language every captcha dialog uses.
 */
public final class CaptchaConfig {
    /**
     * Fixed to simplified Chinese, and every dialog that reads it uses the same language.
     */
    public static final CaptchaConfiguration.LangType LANG_TYPE = CaptchaConfiguration.LangType.LANG_ZH_CN;
    /** Set by {@link #init}; null until then, and Captcha.init then gives no captcha. */
    public static volatile String CAPTCHA_ID;

    private CaptchaConfig() {}

    public static void init(String captchaId) {
        // The field is volatile, so a value written here on one thread is seen by captcha code
        // running on another.
        CAPTCHA_ID = captchaId;
    }
}
