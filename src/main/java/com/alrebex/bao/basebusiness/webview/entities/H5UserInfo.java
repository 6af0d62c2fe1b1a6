/*
 * Holds one user's login state and profile values as public mutable fields, each also reachable
 * through a getter and setter pair. The constructor fills every field except sign.
 */
package com.alrebex.bao.basebusiness.webview.entities;

/**
 * H5用户信息
 */
public class H5UserInfo {
    public boolean isLogin;
    public boolean isCertified;
    public String userName;
    public String phone;
    public String token;
    public String unionId;
    public String avatar;
    public String brokerId;
    public String idCard;
    /**
     * Not a constructor argument, so a new instance holds null here until setSign assigns it.
     */
    public String sign;

    /**
     * Takes nine positional values with seven adjacent strings, so swapping two of them still
     * compiles; passing phone before userName stores each in the other's field.
     */
    public H5UserInfo(boolean isLogin,boolean isCertified,String userName,String phone,String token, String unionId, String avatar, String brokerId, String idCard) {
        this.isLogin = isLogin;
        this.isCertified = isCertified;
        this.userName=userName;
        this.phone=phone;
        this.token = token;
        this.unionId = unionId;
        this.avatar = avatar;
        this.brokerId = brokerId;
        this.idCard = idCard;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The doubled "is" comes from the field name itself starting with "is"; isIsLogin below
     * follows the same pattern.
     */
    public boolean isIsCertified() {
        return isCertified;
    }

    public boolean isIsLogin() {
        return isLogin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIsCertified(boolean isCertified) {
        this.isCertified = isCertified;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
