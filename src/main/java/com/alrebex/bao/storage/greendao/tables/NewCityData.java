/*
 * Holds one city record as public fields with matching getters and setters. No checks or
 * conversions are applied to any value.
 */
package com.alrebex.bao.storage.greendao.tables;

public class NewCityData {
    /**
     * Primitive long, so an instance made with the no-argument constructor has id 0, not null.
     */
    public long id;
    public String province;
    public String cityName;
    public String cityCode;
    /**
     * Coordinates are kept as strings exactly as given; nothing here parses or validates them.
     */
    public String lng;
    public String lat;
    public String pinyin;
    public String prodIds;

    /**
     * Copies each argument into the field of the same name, in declaration order.
     */
    public NewCityData(long id, String province, String cityName, String cityCode, String lng, String lat, String pinyin, String prodIds) {
        this.id = id;
        this.province = province;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.lng = lng;
        this.lat = lat;
        this.pinyin = pinyin;
        this.prodIds = prodIds;
    }

    /**
     * Leaves every string field null and id at 0 until setters run.
     */
    public NewCityData() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getProdIds() {
        return prodIds;
    }

    public void setProdIds(String prodIds) {
        this.prodIds = prodIds;
    }
}
