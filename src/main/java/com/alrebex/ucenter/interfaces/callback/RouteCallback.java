/*
 * Receives the outcome of an IHDRouter request as a code and a message.
 */
package com.alrebex.ucenter.interfaces.callback;

public interface RouteCallback {

    /**
     * @param errorCode {@link com.alrebex.ucenter.interfaces.other.LoginResultCode}。
     */
    void onResult(int errorCode, String msg);

}
