package com.alrebex.ucenter.interfaces.callback;

/**
 * Reports whether the checked token has expired.
 */
public interface CheckTokenCallback {

    /**
     * @param isExpired false 表示token没有失效
     */
    void onResult(boolean isExpired);
}
