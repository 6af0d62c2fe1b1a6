/*
 * Delivers a fetched UserInfo, or an error code and message on failure.
 */
package com.alrebex.bao.basebusiness.component.modularity.user;

public interface IUserInfoCallback {

    void onGetUserInfoSuccess(UserInfo userInfo);

    void onGetUserInfoFailed(String code, String msg);

}
