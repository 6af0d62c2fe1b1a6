// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
