/*
 * Holds one partner candidate's avatar, name, mobile and verification time as strings, with
 * getters and setters.
 */
package com.alrebex.bao.consumer.module.mine.bean;

public class PartnerCandidate {

    /**
     * avatar :
     * verifiedTime : 03-13
     */

    public String Name;
    public String avatar;
    public String mobile;
    /**
     * Kept as display text such as "03-13" and never parsed here.
     */
    public String verifiedTime;

    /**
     * Avatar comes before name in the parameters, unlike the field order.
     */
    public PartnerCandidate(String avatar, String name, String mobile, String verifiedTime) {
        this.avatar = avatar;
        Name = name;
        this.mobile = mobile;
        this.verifiedTime = verifiedTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return Name;
    }

    public String getVerifiedTime() {
        return verifiedTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setVerifiedTime(String verifiedTime) {
        this.verifiedTime = verifiedTime;
    }
}
