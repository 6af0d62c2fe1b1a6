/*
 * Request holder for IHDTools.checkAuthCode, carrying an auth code and a union id; its fields are
 * public and settable, and no value is validated.
 */
package com.alrebex.ucenter.bean;

public class CheckAuthParams {

    public String authCode;
    public String unionId;

    public CheckAuthParams(String authCode, String unionId) {
        this.authCode = authCode;
        this.unionId = unionId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
