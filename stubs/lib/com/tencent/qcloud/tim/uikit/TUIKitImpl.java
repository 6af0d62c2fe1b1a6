// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * Initialises the served IM SDK (com.tencent.imsdk) and logs in through it. Where the SDK cannot start
 * (no native library, no network) it reports the SDK's own error to the caller.
 */
public class TUIKitImpl {
    public static final String MODULE = "TUIKit";
    static Context sAppContext;
    static boolean sLoginTimeOut;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TUIKitConfigs cfg = configs != null ? configs : TUIKitConfigs.getConfigs();
        if (cfg.getSdkConfig() == null) {
            cfg.setSdkConfig(new TIMSdkConfig(sdkAppID));
        }
        try {
            TIMManager.getInstance().init(sAppContext, cfg.getSdkConfig());
        } catch (Throwable t) {
            android.util.Log.e(MODULE, "IM SDK init failed: " + t);
        }
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        try {
            TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // 6208: kicked offline by another login
                    sLoginTimeOut = code == 6208;
                    if (callback != null) callback.onError(MODULE, code, desc);
                }

                @Override
                public void onSuccess() {
                    sLoginTimeOut = false;
                    if (callback != null) callback.onSuccess(null);
                }
            });
        } catch (Throwable t) {
            if (callback != null) callback.onError(MODULE, 6017, String.valueOf(t.getMessage()));
        }
    }

    /** True after the server has put this account offline (login timed out / kicked). */
    public static boolean isLoinTimeOut() {
        return sLoginTimeOut;
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
