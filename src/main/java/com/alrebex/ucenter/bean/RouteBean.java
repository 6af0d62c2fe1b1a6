/*
 * Route description handed to each IHDRouter start method except the address-only startH5Page: an
 * appId, token, union id and H5 address.
 */
package com.alrebex.ucenter.bean;

public class RouteBean {

    public String appId;
    public String token;
    public String unionId;
    public String h5Url;

    /**
     * All four parameters are Strings, so a wrong argument order compiles without warning.
     */
    public RouteBean(String appId, String token, String unionId, String h5Url) {
        this.appId = appId;
        this.token = token;
        this.unionId = unionId;
        this.h5Url = h5Url;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
