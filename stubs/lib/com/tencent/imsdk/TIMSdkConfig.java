// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

/** The SDK's settings: the app id it is started with. */
public class TIMSdkConfig {
    /**
     * Nothing reads this value here, because TIMManager.init in this stub ignores the config.
     */
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }
}
