/*
 * Contract for the login app: check that it exists, start an auth login reporting through a
 * callback, record login state, and open the auth page.
 */
package com.alrebex.ucenter.interfaces.sdk;

import androidx.annotation.NonNull;

import com.alrebex.ucenter.interfaces.callback.AuthCallback;

public interface IHDAuth {

    //验证App是否存在
    boolean isAuthAppExisted();

    void authLogin(@NonNull AuthCallback callback);

    boolean existLoginApp();

    void updateLoginState(boolean value);

    /**
     * Reports its outcome only through the boolean result.
     */
    boolean startAuthPage(String appId, String token, String unionId, String authCode, String syncHome);
}
