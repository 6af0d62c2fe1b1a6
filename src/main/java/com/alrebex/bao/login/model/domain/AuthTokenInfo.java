/*
 * Plain holder for an access token and a union id, using snake_case field names with matching
 * accessors. Both are null until set.
 */
package com.alrebex.bao.login.model.domain;

/**
 * 授权登录,token 信息
 */
public class AuthTokenInfo {

    public String access_token;
    public String union_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }
}
