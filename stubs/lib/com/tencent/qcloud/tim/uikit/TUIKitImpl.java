// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

/**
 * Initialises the IM SDK (the stand-in in stubs/lib/com/tencent/imsdk), puts the chat manager first among its
 * message listeners, and logs in through it, reporting the SDK's own error code on failure.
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
        TIMManager.getInstance().init(sAppContext, cfg.getSdkConfig());
        TIMManager.getInstance().addMessageListener(C2CChatManagerKit.getInstance());
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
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
    }

    /** True after the server has put this account offline (login timed out / kicked). */
    public static boolean isLoinTimeOut() {
        return sLoginTimeOut;
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
