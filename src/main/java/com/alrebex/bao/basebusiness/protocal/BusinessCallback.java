/*
 * Wraps HttpCallBack so that subclasses receive only successful business results through
 * onBusinessSuccess.
 */
package com.alrebex.bao.basebusiness.protocal;

import app.core.LoginKickManager;
import com.alrebex.lib.http.core.HttpCallBack;

public abstract class BusinessCallback<T> extends HttpCallBack<T> {

    @Override
    public void onSuccess(T response) {
        // A null response fails instanceof and falls through to the else branch.
        if (response instanceof BaseResp) {
            BaseResp resp = (BaseResp) response;
            String code = resp.code;
            // A BaseResp with code "000000" counts as success, and any other code goes to onError
            // with the server message; after either branch, LoginKickManager is handed the
            // response.
            if ("000000".equals(code)) {
                onBusinessSuccess(response);
            } else {
                onError(code, resp.message);
            }
            LoginKickManager.getInstance().handleLoginResponse((BaseResp) response);
        } else {
            // A non-BaseResp response skips the code check: null becomes error "-1", and any other
            // value counts as success.
            if (null == response) {
                onError("-1", "response is null");
                return;
            }
            onBusinessSuccess(response);
        }
    }

    public abstract void onBusinessSuccess(T response);
}
