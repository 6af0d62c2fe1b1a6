/*
 * Receives the outcome of an auth-code check as a code and a message.
 */
package com.alrebex.ucenter.interfaces.callback;

public interface CheckAuthCallback {

    /**
     * @param errorCode {@link com.alrebex.ucenter.interfaces.other.LoginResultCode}。
     */
    void onResult(int errorCode, String msg);
}
