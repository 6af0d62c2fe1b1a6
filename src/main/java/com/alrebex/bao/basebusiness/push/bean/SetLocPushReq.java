/*
 * Serializable request body that pairs the push registration id with two city codes, one for the
 * site city and one for the located city. Each getter and setter maps one-to-one to its public
 * field.
 */
package com.alrebex.bao.basebusiness.push.bean;

import java.io.Serializable;

/**
 * Describe: 设置定位和城市
 **/
public class SetLocPushReq implements Serializable {

    public String jpushId;// jpushId
    public String siteCityCode;///安居城市编码
    public String lbsCityCode;///定位城市代码

    public String getJpushId() {
        return jpushId;
    }

    public String getLbsCityCode() {
        return lbsCityCode;
    }

    public String getSiteCityCode() {
        return siteCityCode;
    }

    /**
     * The parameter name differs, but the value is stored in jpushId, which getJpushId returns.
     */
    public void setJpushId(String pushRegistrationId) {
        this.jpushId = pushRegistrationId;
    }

    public void setLbsCityCode(String lbsCityCode) {
        this.lbsCityCode = lbsCityCode;
    }

    public void setSiteCityCode(String siteCityCode) {
        this.siteCityCode = siteCityCode;
    }
}
