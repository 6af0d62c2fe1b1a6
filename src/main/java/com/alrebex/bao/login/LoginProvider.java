/*
 * Implements the shared login provider by delegating state queries to the LoginManager and
 * UserManager singletons. It opens the login screen through ARouter in several ways: plain, for a
 * result, with a follow-up route, or in a new task tagged with a source. Other modules reach it by
 * its route rather than by type.
 */
package com.alrebex.bao.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginCallBack;
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.component.modularity.user.IUserInfoCallback;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.model.UserManager;
import com.alrebex.bao.login.model.protocal.IModelCallBack;

/**
 * The login module's service ("/login/service"): login state, token and user from LoginManager and
 * UserManager, and the ways into LoginActivity ("/login/loginActivity").
 */
@Route(path = "/login/service")
public class LoginProvider implements ILoginProvider {
    /**
     * Login screen route used by every navigation method here; the screen must be registered under
     * this path.
     */
    public static final String LOGIN_PATH = "/login/loginActivity";

    /**
     * Nothing to set up; ARouter calls this once when it first creates the provider.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isLogin() {
        return LoginManager.getInstance().isLogin();
    }

    @Override
    public TokenInfo getTokenInfo() {
        return LoginManager.getInstance().getTokenInfo();
    }

    @Override
    public UserInfo getUserInfo() {
        return UserManager.getInstance().getUserInfo();
    }

    @Override
    public void refreshUserInfo(IUserInfoCallback callback) {
        UserManager.getInstance().refreshUserInfo(callback);
    }

    @Override
    public void registerLoginListener(ILoginListener listener) {
        LoginManager.getInstance().registerLoginListener(listener);
    }

    @Override
    public void unRegisterLoginListener(ILoginListener listener) {
        LoginManager.getInstance().unregisterLoginListener(listener);
    }

    /** Local logout (token, saved login, user row), listeners told it was forced. */
    @Override
    public void resetLoginStatus() {
        LoginManager.getInstance().reset();
    }

    @Override
    public void goToLogin() {
        ARouter.getInstance().build(LOGIN_PATH).navigation();
    }

    @Override
    public void toLoginActivity(Activity activity, int requestCode) {
        // Starts the login screen for a result, so its outcome returns to the activity's
        // onActivityResult with requestCode.
        ARouter.getInstance().build(LOGIN_PATH).navigation(activity, requestCode);
    }

    /** After login, LoginActivity goes on to navPath with the same extras. */
    @Override
    public void toLoginActivity(Bundle bundle, String navPath) {
        // nav_path is written after the bundle's extras, so it replaces any nav_path the bundle
        // already holds.
        ARouter.getInstance().build(LOGIN_PATH).with(bundle).withString("nav_path", navPath).navigation();
    }

    @Override
    public void pushToLogin(String source) {
        // The new-task flag lets this start the login screen from a non-activity context;
        // login_business carries the caller's source.
        ARouter.getInstance().build(LOGIN_PATH).withString("login_business", source)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    /** SMS-code login for a page; the inviter ids are not part of the code-login request. */
    @Override
    public void loginLogic(String phone, String code, String inviterUserId, String inviterAppId,
                           final ILoginCallBack<TokenInfo> callBack) {
        // Adapts the model callback to the page's callback. A null callBack still runs the login
        // and only drops the outcome.
        LoginManager.getInstance().loginByCode(phone, code, new IModelCallBack<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo data) {
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (callBack != null) callBack.onFailure(code, msg);
            }
        });
    }
}
