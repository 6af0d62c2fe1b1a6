/*
 * Mutable holder pairing an auth code with a union id; the public fields and the accessors touch
 * the same two values, and nothing is checked, so either may be null.
 */
package com.alrebex.ucenter.bean;

public class CheckAuthInfo {

    public String authCode;
    public String unionId;

    public CheckAuthInfo(String authCode, String unionId) {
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
