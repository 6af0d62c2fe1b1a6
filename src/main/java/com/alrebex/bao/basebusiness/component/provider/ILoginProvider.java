package com.alrebex.bao.basebusiness.component.provider;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginCallBack;
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.component.modularity.user.IUserInfoCallback;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;

/**
 * The login module's service, reached through ARouter at "/login/service": login state, the
 * current token and user, login listeners and the ways into the login screen.
 */
public interface ILoginProvider extends IProvider {

    boolean isLogin();

    TokenInfo getTokenInfo();

    UserInfo getUserInfo();

    void refreshUserInfo(IUserInfoCallback callback);

    void registerLoginListener(ILoginListener listener);

    void unRegisterLoginListener(ILoginListener listener);

    /**
     * Clears the local login (token and user) without a server call, e.g. after a forced logout.
     */
    void resetLoginStatus();

    void goToLogin();

    void toLoginActivity(Activity activity, int requestCode);

    void toLoginActivity(Bundle bundle, String navPath);

    /**
     * Opens the login screen from a push, the source names where the user came from.
     */
    void pushToLogin(String source);

    /**
     * Logs in with phone and SMS code (from H5), with the inviter's user id and app id.
     */
    void loginLogic(String phone, String code, String inviterUserId, String inviterAppId, ILoginCallBack<TokenInfo> callBack);
}
