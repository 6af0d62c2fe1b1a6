/*
 * Notified of login success with a TokenInfo, of login failure, and of logout, forced or not.
 */
package com.alrebex.bao.basebusiness.component.modularity.login;

public interface ILoginListener {

    void onLoginSuccess(TokenInfo tokenInfo);

    void onLoginFailed(String code, String msg);

    void onLogout(boolean forceLogout);

}
