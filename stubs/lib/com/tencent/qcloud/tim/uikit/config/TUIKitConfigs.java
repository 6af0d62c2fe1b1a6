// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.TIMSdkConfig;

/** Settings handed to TUIKit.init; holds the IM SDK config it builds from the app id. */
public class TUIKitConfigs {
    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();
    private TIMSdkConfig sdkConfig;

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public TIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public TUIKitConfigs setSdkConfig(TIMSdkConfig config) {
        this.sdkConfig = config;
        return this;
    }
}
