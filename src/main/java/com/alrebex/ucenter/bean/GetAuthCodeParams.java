/*
 * Mutable holder for a token, a union id and a desAppId. The constructor takes three Strings in
 * that order, so swapped arguments still compile; no value is checked.
 */
package com.alrebex.ucenter.bean;

public class GetAuthCodeParams {

    public String token;
    public String unionId;
    public String desAppId;

    public GetAuthCodeParams(String token, String unionId, String desAppId) {
        this.token = token;
        this.unionId = unionId;
        this.desAppId = desAppId;
    }

    public String getDesAppId() {
        return desAppId;
    }

    public String getToken() {
        return token;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setDesAppId(String desAppId) {
        this.desAppId = desAppId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
