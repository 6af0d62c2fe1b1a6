/*
 * Contract for auth utilities: decrypting strings, checking whether a token has expired, getting
 * and checking auth codes, and returning to the app identified by appId.
 */
package com.alrebex.ucenter.interfaces.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alrebex.ucenter.bean.CheckAuthParams;
import com.alrebex.ucenter.interfaces.callback.CheckAuthCallback;
import com.alrebex.ucenter.interfaces.callback.CheckTokenCallback;
import com.alrebex.ucenter.interfaces.callback.GetAuthCodeCallback;

public interface IHDTools {

    //解密
    String decrypt(String str);

    void checkTokenExpired(String appId, String token, @NonNull CheckTokenCallback callback);

    /**
     * The auth code is delivered through the callback rather than returned; the callback also
     * receives a LoginResultCode value.
     */
    void getAuthCode(String appId, String token, String desAppId, @NonNull GetAuthCodeCallback callback);

    void checkAuthCode(@NonNull CheckAuthCallback callback, CheckAuthParams checkAuthParams);

    /**
     * Same check as the two-argument form, but it also receives the caller's appId and token.
     */
    void checkAuthCode(String appId, String token, @NonNull CheckAuthCallback callback, CheckAuthParams checkAuthParams);

    void goBackToOrigin(String appId, Context context);
}
