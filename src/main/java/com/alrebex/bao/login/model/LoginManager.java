/*
 * Holds the signed-in user's TokenInfo for the whole app, cached in the tokenInfo field and
 * persisted in SPUtils under SMART_LOGIN_SP_FILE; getTokenInfo reads it back from storage when the
 * field is null. Each sign-in path (verification code, password, user-centre auth code) and
 * register posts to a server endpoint. On success, updateTokenInfo stores the token before
 * notifyAllListenerSuccess tells every registered ILoginListener, so listeners already see
 * isLogin() as true. init configures the user-centre SDK that loginByAuthCode uses, then
 * revalidates any stored token through refreshToken. reset and logOut undo all of it: listeners,
 * IM account, memory, storage, user info and cookies.
 */
package com.alrebex.bao.login.model;

import android.text.TextUtils;

import com.alrebex.bao.basebusiness.Im.ImManager;
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.ResponseCodeEnum;
import com.alrebex.bao.login.model.domain.AuthTokenInfo;
import com.alrebex.bao.login.model.domain.BaseReqBean;
import com.alrebex.bao.login.model.domain.LoginByVerifyCodeBean;
import com.alrebex.bao.login.model.domain.RegisterReq;
import com.alrebex.bao.login.model.protocal.IModelCallBack;
import com.alrebex.bao.login.presenter.LoginPresenter;
import com.alrebex.lib.commonkit.utils.EncryUtils;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.commonkit.utils.ThreadCenter;
import com.alrebex.lib.http.bean.RestResponse;
import com.alrebex.ucenter.HDUCenter;
import com.alrebex.ucenter.HDUCenterConfig;
import com.alrebex.bao.basebusiness.jni.HDBEncrypt;
import com.alrebex.ucenter.bean.CheckAuthParams;
import com.alrebex.ucenter.interfaces.callback.CheckAuthCallback;

import app.analytics.Analytics;
import app.context.AppContext;
import app.core.CurrentUserProvider;
import app.routing.ARouterUtil;
import app.storage.SPUtils;
import app.time.TimeUtils;
import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginManager {

    /**
     * Storage key of the persisted token; reset removes it, and changing it would leave a token
     * stored under the old key unread.
     */
    public String SMART_LOGIN_SP_FILE = "smart_login_sp_file";
    /**
     * Sent as registerFrom when registering.
     */
    public String PLATFORM = "Android";

    /**
     * Holder class: the JVM creates the single instance when Inner is first loaded, which happens
     * on the first getInstance call.
     */
    public static class Inner {
        public static LoginManager instance = new LoginManager();
    }

    public static LoginManager getInstance() {
        return Inner.instance;
    }

    private LoginManager() {

    }


    /**
     * In-memory copy of the token; null means it is not loaded yet or the user signed out, and
     * getTokenInfo then falls back to storage.
     */
    public TokenInfo tokenInfo;

    public String TAG = LoginManager.class.getSimpleName();

    /**
     * Listeners to every sign-in, sign-out and failure event, each held once; they stay registered
     * until unregisterLoginListener removes them.
     */
    public List<ILoginListener> loginListeners = new ArrayList<>();

    /**
     * 注册模块间的自动登录状态监听
     */
    public void registerLoginListener(ILoginListener loginListener) {
        Logger.info(TAG, "registerLoginListener==================loginListener=" + loginListener);
        // A repeat registration is ignored, since contains compares with equals, so one listener
        // gets each event once.
        if (!loginListeners.contains(loginListener)) {
            loginListeners.add(loginListener);
        }
    }

    /**
     * 注册模块间的自动登录状态监听，当时登陆状态的时候会回调过去
     */
    public void registerLoginListenerStick(ILoginListener loginListener) {
        Logger.info(TAG, "registerLoginListenerStick==================loginListener=" + loginListener);
        if (!loginListeners.contains(loginListener)) {
            loginListeners.add(loginListener);
        }
        // Replays the current token at once, so a listener registered after sign-in still learns
        // that the user is signed in; a null listener is never called.
        if(isLogin() && loginListener != null){
            loginListener.onLoginSuccess(getTokenInfo());
        }
    }

    public void unregisterLoginListener(ILoginListener loginListener) {
        Logger.info(TAG, "unregisterLoginListener==================loginListener=" + loginListener);
        loginListeners.remove(loginListener);
    }

    public void init() {
        // the user-centre SDK (统一用户中心登录): this app's id and key from the signing library, its server from settings
        HDUCenter.init(new HDUCenterConfig(AppContext.getContext())
                .setMyAppId(HDBEncrypt.getUCenterAppID())
                .setAppKey(HDBEncrypt.getUCenterAppKey(HDBEncrypt.getEnv()))
                .setUcSeverUrl(System.getProperty("app.ucenter.url")));
        // With no stored token this only sends a failure to the listeners registered so far;
        // otherwise the server may hand back a new token.
        refreshToken();
    }

    public void reset() {
        // Listeners are told before the token is cleared, so during onLogout getTokenInfo still
        // returns the old token.
        notifyAllListenerLogout(true);
        // the IM account is the signed-in user's: it goes with the sign-in, and the next user's is fetched anew
        ImManager.getInstance().logout(null);
        // Both the field and storage must be cleared, because getTokenInfo reloads from storage
        // whenever the field is null; clearing only one would bring the token back.
        setData(null);
        SPUtils.remove(SMART_LOGIN_SP_FILE);

        //清空个人中心记录
        UserManager.getInstance().clearUserInfo();

        // Cookies are cleared in a task posted to the main thread, so they may still exist when
        // reset returns.
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                CurrentUserProvider.clearLoginCookies();
            }
        });
    }

    private void setData(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public TokenInfo getTokenInfo() {
        // When nothing is stored this stays null, and every later call reads storage again.
        if (tokenInfo == null) {
            tokenInfo = getSPTokenInfo();
        }
        return tokenInfo;
    }

    private TokenInfo getSPTokenInfo() {
        return SPUtils.getObject(SMART_LOGIN_SP_FILE, TokenInfo.class);
    }

    /**
     * 是否是登录状态
     */
    public boolean isLogin() {
        if (getTokenInfo() == null) {
            return false;
        }
        // Both union_id and access_token must be non-empty; a stored token missing either counts
        // as signed out.
        return !TextUtils.isEmpty(getTokenInfo().union_id) &&
                !TextUtils.isEmpty(getTokenInfo().access_token);
    }


    /**
     * 未登陆跳转
     *
     * @return true 未登陆, false 登录
     */
    public boolean isJumpToLoginActivity() {
        if (!isLogin()) {
            // Opens the default login screen as a side effect before reporting that the user is
            // not signed in.
            ARouterUtil.openLoginDefault();
            return true;
        } else return false;
    }

    /**
     * 退出登录
     */
    public BaseResp logOut() {
        // The response is read as soon as buildSync returns, and reset then clears local state
        // whatever the reply was, before the response is parsed.
        RestResponse response = new BaseBaoBuilder<BaseResp>("/appapi/broker/member/v1/logout")
                .addBodyObj(new BaseReqBean())
                .buildSync();
        reset();
        return response.getResp(BaseResp.class);
    }


    /**
     * 统一用户中心认证成功后
     */
    private void onUserCenterAuthSuccess(IModelCallBack<TokenInfo> modelCallBack, AuthTokenInfo authTokenInfo) {

        // Exchanges the user-centre token for this app's TokenInfo: the unionId and Authorization
        // headers carry it, and terminalType marks the platform.
        new BaseBaoBuilder<BaseResp<TokenInfo>>("/appapi/broker/uucas/v1/authLogin")
                .addHeader("unionId", authTokenInfo.union_id)
                .addHeader("Authorization", authTokenInfo.access_token)
                .addHeader("terminalType", "android")
                // the request is sent with an empty body
                .addBodyObj(new Object())
                .buildAsync(new BusinessCallback<BaseResp<TokenInfo>>() {
                    @Override
                    public void onError(String stateCode, String errorInfo) {
                        onAuthFailed(modelCallBack, stateCode, errorInfo);
                    }

                    @Override
                    public void onBusinessSuccess(BaseResp<TokenInfo> baseResp) {

                        // A reply without data is treated as a failure with code -1, so the caller
                        // always hears back.
                        if (baseResp != null && baseResp.data != null) {
                            onAuthSuccess(modelCallBack, baseResp.data);

                        } else {
                            onAuthFailed(modelCallBack, "-1", "AUTH_LOGIN resp is null");
                        }


                    }
                });
    }


    private void onAuthSuccess(IModelCallBack<TokenInfo> modelCallBack, final TokenInfo tokenInfo) {

        // Everything runs on the main thread in this order: analytics, persist, listeners, caller.
        // On this path the phone number is not attached and user info is not refreshed.
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                reportLoginSuccess(LoginPresenter.LoginType.BY_AUTH);
                updateTokenInfo(tokenInfo);
                notifyAllListenerSuccess(tokenInfo);
                if (modelCallBack != null) {
                    modelCallBack.onSuccess(tokenInfo);
                }
            }
        });

    }

    private void onAuthFailed(IModelCallBack<TokenInfo> modelCallBack, String stateCode, String errorInfo) {

        Analytics.trackEventWithValue("noLoginClick", "noLogin_var", errorInfo);
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                // The message shown is looked up from stateCode through ErrorMapping, and
                // errorInfo only reaches analytics; modelCallBack must be non-null here.
                modelCallBack.onFailure(stateCode, ErrorMapping.getMessageByCode(stateCode));
            }
        });

    }

    private void onAuthFailedWithLocalInfo(IModelCallBack<TokenInfo> modelCallBack, String stateCode, String errorInfo) {

        Analytics.trackEventWithValue("noLoginClick", "noLogin_var", errorInfo);
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                // Unlike onAuthFailed, this passes the raw errorInfo (often the SDK's JSON data)
                // to the caller as the message.
                modelCallBack.onFailure(stateCode, errorInfo);
            }
        });

    }

    /**
     * 统一用户中心授权登录
     *
     * @param authCode      授权码
     * @param phone         手机号不加密
     * @param modelCallBack 登录结果回调
     */
    public void loginByAuthCode(String unionID, String authCode, String phone,
                                final IModelCallBack<TokenInfo> modelCallBack) {

        Logger.info(TAG, "loginByAuthCode==>unionId=" + unionID + "  phone=" + phone);

        // Success needs two levels: the SDK's code must be 0, and then the "code" property inside
        // data must be "0". For example, data {"code":"0","result":{...}} has its result parsed as
        // AuthTokenInfo and handed to onUserCenterAuthSuccess. Every other outcome ends in
        // onAuthFailedWithLocalInfo.
        HDUCenter.getHDTools().checkAuthCode(new CheckAuthCallback() {
            @Override
            public void onResult(int code, String data) {

                Logger.debug(TAG, "loginByAuthCode onResult:  code is " + code);

                try {
                    if (code == 0) {

                        String innerCode = GsonUtil.getStrJsonProp("code", data);
                        if ("0".equals(innerCode)) {

                            String authTokenStr = GsonUtil.getStrJsonProp("result", data);
                            AuthTokenInfo authTokenInfo = GsonUtil.jsonToObject(authTokenStr, AuthTokenInfo.class);
                            if (authTokenInfo != null) {
                                // 统一用户中心认证成功后
                                onUserCenterAuthSuccess(modelCallBack, authTokenInfo);
                            } else {
                                onAuthFailedWithLocalInfo(modelCallBack, innerCode, data);
                            }
                        } else {
                            onAuthFailedWithLocalInfo(modelCallBack, innerCode, data);
                        }


                    } else if (code == 4) {
                        // SDK code 4 is reported with the fixed message 授权已取消 in place of data.
                        onAuthFailedWithLocalInfo(modelCallBack, code + "", "授权已取消");
                    } else {
                        // 统一用户中心授权失败后
                        onAuthFailedWithLocalInfo(modelCallBack, code + "", data);
                    }

                } catch (Exception e) {
                    // Malformed JSON, or any other exception while handling the result, becomes
                    // code -1 with the exception's message.
                    onAuthFailedWithLocalInfo(modelCallBack, "-1", e.getMessage());
                }

            }
        }, new CheckAuthParams(authCode, unionID));

    }

    /**
     * 验证码登录
     */
    public void loginByCode(final String phone, String verifyCode,
                            final IModelCallBack<TokenInfo> modelCallBack) {


        LoginByVerifyCodeBean loginByVerifyCodeBean = new LoginByVerifyCodeBean();
        loginByVerifyCodeBean.phone = phone;
        loginByVerifyCodeBean.code = verifyCode;

        // City codes are read from the lbs_file store with their prefix stripped: "CS123456"
        // becomes "123456" and is sent as siteCityCode, while "0" or the default "000000" leaves
        // the field unset.
        String cityCode = SPUtils.getString("lbs_file", "push_city", "000000");
        cityCode = cityCode.replace("CS", "");

        if (!cityCode.equals("0") && !cityCode.equals("000000")) {
            loginByVerifyCodeBean.siteCityCode = cityCode;
        }

        // The push_lbs value follows the same rule with its CL prefix and fills lbsCityCode.
        cityCode = SPUtils.getString("lbs_file", "push_lbs", "000000");
        cityCode = cityCode.replace("CL", "");

        if (!cityCode.equals("0") && !cityCode.equals("000000")) {
            loginByVerifyCodeBean.lbsCityCode = cityCode;
        }

        // The push id is sent as stored, or as the fixed default when none is stored.
        loginByVerifyCodeBean.jpushId = SPUtils.getString("lbs_file", "push_id", "A000000000000000");


        new BaseBaoBuilder<BaseResp<TokenInfo>>("/appapi/broker/uucas/v1/loginByCode")
                .addBodyObj(loginByVerifyCodeBean)
                .buildAsync(new BusinessCallback<BaseResp<TokenInfo>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<TokenInfo> resp) {
                        // A reply without data is a failure for the caller only; listeners are not
                        // told in this case.
                        if (resp == null || resp.data == null) {
                            if (modelCallBack != null) {
                                modelCallBack.onFailure("-1", "服务器数据格式不正确");
                            }
                            return;
                        }

                        // The phone is set before persisting, so the stored token carries it.
                        resp.data.setPhoneNumber(phone);
                        // Storing before notifying lets listeners that call getTokenInfo or
                        // isLogin see the new token.
                        updateTokenInfo(resp.data);
                        notifyAllListenerSuccess(resp.data);

                        //同步用户信息
                        UserManager.getInstance().refreshUserInfo(null);

                        if (modelCallBack != null) {
                            modelCallBack.onSuccess(resp.data);
                        }

                        reportLoginSuccess(LoginPresenter.LoginType.BY_CODE);


                    }

                    @Override
                    public void onError(String stateCode, String errorInfo) {
                        // Failures go to analytics, then the caller, then every listener.
                        Analytics.trackEventWithValue("noLoginClick", "noLogin_var", errorInfo);
                        if (modelCallBack != null) {
                            modelCallBack.onFailure(stateCode, errorInfo);
                        }
                        notifyAllListenerFailed(stateCode, errorInfo);

                    }
                });

    }


    public void register(String phoneNumber, String password, String verifyCode,
                            final IModelCallBack<Object> modelCallBack) {

        // The password is sent only as its EncryUtils.strMD5 digest, and the verification code
        // travels as secret.
        String encryPwd = EncryUtils.strMD5(password);

        RegisterReq req = new RegisterReq();
        req.secret = verifyCode;
        req.phone = phoneNumber;
        req.pwd = encryPwd;
        req.registerFrom=PLATFORM;

        new BaseBaoBuilder<BaseResp<TokenInfo>>("/appapi/broker/uucas/v1/register")
                .addBodyObj(req)
                .buildAsync(new BusinessCallback<BaseResp<TokenInfo>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<TokenInfo> resp) {
                        // A returned token signs the user in just as a login does, but without
                        // reportLoginSuccess.
                        if (resp != null && resp.data != null) {
                            resp.data.setPhoneNumber(phoneNumber);
                            updateTokenInfo(resp.data);
                            notifyAllListenerSuccess(resp.data);
                            UserManager.getInstance().refreshUserInfo(null);
                        }
                        if (modelCallBack != null) {
                            // The caller gets the whole response even when it or its data is null,
                            // and must check for a token itself.
                            modelCallBack.onSuccess(resp);
                        }

                        // Registration is tracked only when a token came back.
                        trackRegister(resp);
                    }

                    @Override
                    public void onError(String stateCode, String errorInfo) {
                        if (modelCallBack != null) {
                            modelCallBack.onFailure(stateCode + "", errorInfo);
                        }
                    }
                });
    }
    /**
     * 随时刷新token
     */
    public void refreshToken() {
        final TokenInfo info = getTokenInfo();
        // With no token, listeners receive failure -1 and no request is sent.
        if (info == null) {
            notifyAllListenerFailed("-1", "info is null");
            return;
        }

        new BaseBaoBuilder<BaseResp<TokenInfo>>("/appapi/broker/member/v1/refreshToken")
                .addBody("accessToken", info.access_token)
                .addBody("unionId", info.union_id)
                .buildAsync(new BusinessCallback<BaseResp<TokenInfo>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<TokenInfo> refreshTokenResp) {
                        if (refreshTokenResp == null || refreshTokenResp.data == null) {
                            Logger.error(TAG, "refreshToken error refreshTokenResp is" + refreshTokenResp);
                        } else {
                            // Example: if the stored access_token is a1 and the reply also carries
                            // a1 with the same union_id, nothing changes. A reply carrying a2 is
                            // stored and announced to listeners.
                            if (info.access_token.equals(refreshTokenResp.data.access_token) &&
                                    info.union_id.equals(refreshTokenResp.data.union_id)) {
                                //如果token没变化，不进行更新
                                return;
                            }
                            updateTokenInfo(refreshTokenResp.data);
                            notifyAllListenerSuccess(refreshTokenResp.data);
                        }
                    }

                    @Override
                    public void onError(String stateCode, String errorInfo) {
                        // Errors are only logged, and the stored token stays as it was.
                        Logger.error(TAG, "refreshToken error stateCode=" + stateCode + "  errorInfo=" + errorInfo);
                    }
                });
    }

    /**
     * 密码登录
     */
    public void loginByPwd(String validate, String phone, String pwd, final IModelCallBack<TokenInfo> callBack) {
        try {

            String encryPwd = EncryUtils.strMD5(pwd);

            LoginByVerifyCodeBean loginByVerifyCodeBean = new LoginByVerifyCodeBean();
            loginByVerifyCodeBean.phone = phone;
            // Same body as loginByCode, but with the hashed password in place of a code.
            loginByVerifyCodeBean.pwd = encryPwd;


            // City and push values follow the same prefix and default rules as in loginByCode.
            String cityCode = SPUtils.getString("lbs_file", "push_city", "000000");
            cityCode = cityCode.replace("CS", "");
            if (!cityCode.equals("0") && !cityCode.equals("000000")) {
                loginByVerifyCodeBean.siteCityCode = cityCode;
            }

            cityCode = SPUtils.getString("lbs_file", "push_lbs", "000000");
            cityCode = cityCode.replace("CL", "");

            if (!cityCode.equals("0") && !cityCode.equals("000000")) {
                loginByVerifyCodeBean.lbsCityCode = cityCode;
            }

            loginByVerifyCodeBean.jpushId = SPUtils.getString("lbs_file", "push_id", "A" + "000000000000000");


            // The validate argument goes out unchanged as a header of the same name.
            new BaseBaoBuilder<BaseResp<TokenInfo>>("/appapi/broker/uucas/v1/loginUucas")
                    .addHeader("validate", validate)
                    .addBodyObj(loginByVerifyCodeBean)
                    .buildAsync(new BusinessCallback<BaseResp<TokenInfo>>() {
                        @Override
                        public void onBusinessSuccess(BaseResp<TokenInfo> resp) {
                            Logger.error(TAG, "loginByPwd onSuccess ");

                            // A TOKEN_NEW_DEVICES reply reaches the caller as a failure with the
                            // server's message; nothing is stored and listeners are not told.
                            // callBack must be non-null throughout.
                            if (resp != null && ResponseCodeEnum.TOKEN_NEW_DEVICES.equals(resp.code)) {
                                callBack.onFailure(ResponseCodeEnum.TOKEN_NEW_DEVICES, resp.message);
                            } else {

                                if(resp != null && resp.data != null){
                                    TokenInfo loginData = resp.data;
                                    Logger.error(TAG, "loginByPwd onSuccess loginData=" + loginData.toString());
                                    loginData.setPhoneNumber(phone);
                                    // The order is phone, persist, listeners, user-info refresh,
                                    // analytics, then the caller.
                                    updateTokenInfo(loginData);
                                    notifyAllListenerSuccess(loginData);


                                    //同步用户信息
                                    UserManager.getInstance().refreshUserInfo(null);
                                    reportLoginSuccess(LoginPresenter.LoginType.BY_PWD);
                                    callBack.onSuccess(resp.data);
                                }
                                else {
                                    callBack.onFailure("-1", "服务器数据格式不正确");
                                }
                            }
                        }

                        @Override
                        public void onError(String stateCode, String errorInfo) {
                            Logger.error(TAG, " loginByPwd onError errorInfo=" + errorInfo);
                            Analytics.trackEventWithValue("noLoginClick", "noLogin_var", errorInfo);
                            // The caller hears first, then every listener.
                            callBack.onFailure(stateCode + "", errorInfo);
                            notifyAllListenerFailed(stateCode, errorInfo);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateTokenInfo(TokenInfo tokenInfo) {

        // tokenInfo must be non-null; storage is written before the field, so both hold the same
        // token once this returns.
        Logger.info(TAG, "updateLoginData tokenInfo ====================>" + tokenInfo.toString());
        saveLoginData(tokenInfo);
        setData(tokenInfo);
    }

    private void saveLoginData(TokenInfo loginData) {
        SPUtils.putObject(SMART_LOGIN_SP_FILE, loginData);
    }

    /**
     * 通知所有登录状态监听
     */
    private void notifyAllListenerSuccess(TokenInfo tokenInfo) {
        if (tokenInfo!=null){
            // The analytics user id is set from union_id before any listener runs; a null token
            // still reaches the listeners.
            Analytics.setUserId(tokenInfo.getUnion_id());
        }
        Logger.info(TAG, "notifyAllListenerSuccess==================TokenInfo=" + tokenInfo);
        for (ILoginListener loginListener : loginListeners) {
            loginListener.onLoginSuccess(tokenInfo);
        }
    }

    private void notifyAllListenerLogout(boolean isReLogin) {
        // Clears the analytics user id; reset always passes isReLogin as true.
        Analytics.clearUserId();
        for (ILoginListener loginListener : loginListeners) {
            loginListener.onLogout(isReLogin);
        }

    }

    private void notifyAllListenerFailed(String errCode, String errorMsg) {

        // Listeners are called in registration order.
        for (ILoginListener loginListener : loginListeners) {
            loginListener.onLoginFailed(errCode, errorMsg);
        }
    }

    /**
     * 注册埋点
     */
    private void trackRegister(BaseResp<TokenInfo> resp) {
        // Only a response with data counts as a registration, and the event records the current
        // time.
        if (resp!=null&&resp.data != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("registetime_var", TimeUtils.nowDateTime());
            Analytics.trackEventWithMap("registerSuccess", map);
        }
    }


    private void reportLoginSuccess(LoginPresenter.LoginType loginType) {
        // Maps each login type to the label recorded with loginSuccess; a type not listed records
        // nothing.
        switch (loginType) {
            case BY_PWD:
                Analytics.trackEventWithValue("loginSuccess", "loginType_var", "密码登录");
                break;
            case BY_CODE:
                Analytics.trackEventWithValue("loginSuccess", "loginType_var", "验证码登录");
                break;
            case BY_AUTH:
                Analytics.trackEventWithValue("loginSuccess", "loginType_var", "统一用户中心登录");
                break;
        }
    }
}
