/*
 * Receives the result of fetching a user: a UserInfo on success, or an error code and message.
 */
package com.alrebex.bao.basebusiness.component.modularity.login;

import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;

public interface IUserListener {

    void onGetUserSuccess(UserInfo userInfo);

    void onGetUserFailed(String code, String msg);

}
