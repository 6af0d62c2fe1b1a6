package com.alrebex.ucenter.interfaces.callback;

/**
 * 获取AuthCode的callback
 */
public interface GetAuthCodeCallback {

    /**
     * 获取authcode
     *
     * @param errorCode {@link com.alrebex.ucenter.interfaces.other.LoginResultCode}。
     */
    void onResult(int errorCode, String authCode);

}
