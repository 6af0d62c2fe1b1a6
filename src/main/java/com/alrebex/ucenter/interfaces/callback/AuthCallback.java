package com.alrebex.ucenter.interfaces.callback;

/**
 * Reports the result of authLogin with a code and a message.
 */
public interface AuthCallback {

    /**
     * 登陆回调
     *
     * @param errorCode {@link com.alrebex.ucenter.interfaces.other.LoginResultCode}。
     */
    void onResult(int errorCode, String msg);

}
