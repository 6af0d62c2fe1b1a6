/*
 * Answers the page's "user" namespace: getToken reads the current token and user records from the
 * login provider, builds an H5UserInfo, and returns it as serialized ResultEntity JSON through the
 * completion callback.
 */
package app.web.jsbridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.webview.entities.H5UserInfo;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.jsbridge.ResultEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.webview.bridge.contract.HostBridge;
import j.d.b.bridge.CompletionCallback;
import app.log.Logger;

public class UserBridge extends BasePlugin {
    public UserBridge(HostBridge webViewHost) {
        super(webViewHost);
    }

    @Override
    public String nameSpace() {
        return "user";
    }

    /**
     * Returns null when either the token or the user record is missing. isLogin means the access
     * token is non-empty, and isAuth is true only for approve states 2 and 3.
     */
    public final H5UserInfo buildH5UserInfo() {
        ILoginProvider iLoginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        TokenInfo tokenInfo = iLoginProvider.getTokenInfo();
        UserInfo userInfo = iLoginProvider.getUserInfo();
        if (tokenInfo == null || userInfo == null) {
            return null;
        }
        boolean isLogin = !TextUtils.isEmpty(tokenInfo.access_token);
        boolean isAuth = userInfo.getApprove_state() == 2
                || userInfo.getApprove_state() == 3;
        return new H5UserInfo(isLogin, isAuth, userInfo.getName(),
                tokenInfo.phoneNumber, tokenInfo.getAccess_token(), tokenInfo.getUnion_id(), userInfo.getAvatar(), tokenInfo.getUserId(), userInfo.getId_card());
    }

    @JavascriptInterface
    public void getToken(Object args, CompletionCallback callback) {
        H5UserInfo h5UserInfo = buildH5UserInfo();
        JsonObject tokenJsonObject;
        // With no user info the data becomes an empty JSON object and the success flag is false.
        if (h5UserInfo == null) {
            tokenJsonObject = new JsonObject();
        } else {
            tokenJsonObject = new Gson().toJsonTree(h5UserInfo).getAsJsonObject();
        }
        Logger.debug("getToken: getToken is called");
        // The code 0 and the message "ok" are fixed, so only the success flag tells the page
        // whether data is present.
        ResultEntity resultEntity = new ResultEntity(h5UserInfo != null, 0, "ok", tokenJsonObject);
        String callbackMsg = GsonUtil.toJson(resultEntity);
        Logger.debug("getToken: result = " + (h5UserInfo != null));
        // The result is delivered synchronously within the same bridge call.
        callback.complete(callbackMsg);
    }

}
