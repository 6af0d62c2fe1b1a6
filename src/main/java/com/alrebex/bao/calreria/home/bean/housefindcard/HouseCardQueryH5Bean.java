/*
 * Carries a card type, a city code and a PreferenceData object together as one unit. The int
 * cardType reads 0 until set, while the string and object fields start null; every setter stores
 * the given reference as is.
 */
package com.alrebex.bao.calreria.home.bean.housefindcard;

/**
 * 查房卡h5传递接收的数据
 */
public class HouseCardQueryH5Bean {

    public int cardType;   //查房卡类型
    public String cityCode; //城市code
    public PreferenceData preferenceData;    //标签对象


    public int getCardType() {
        return cardType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public PreferenceData getPreferenceData() {
        return preferenceData;
    }
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setPreferenceData(PreferenceData preferenceData) {
        this.preferenceData = preferenceData;
    }
}
