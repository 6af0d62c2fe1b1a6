/*
 * Plain record for one city: a long id, province, city name and code, longitude and latitude kept
 * as strings, a pinyin form and a prodIds string. DaoSession registers this class with
 * EstateCityDataDao.
 */
package com.alrebex.bao.storage.greendao.tables;

public class EstateCityData {

    public long id;
    public String province;
    public String cityName;
    public String cityCode;
    /**
     * Coordinates are strings, so any numeric use needs parsing first, and an unset coordinate is
     * null rather than 0.
     */
    public String lng;
    public String lat;
    public String pinyin;
    public String prodIds;

    /**
     * Fills all eight fields in parameter order; the no-argument constructor below instead leaves
     * id at 0 and every string null.
     */
    public EstateCityData(long id, String province, String cityName, String cityCode, String lng, String lat, String pinyin, String prodIds) {
        this.id = id;
        this.province = province;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.lng = lng;
        this.lat = lat;
        this.pinyin = pinyin;
        this.prodIds = prodIds;
    }

    public EstateCityData() {
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getProdIds() {
        return this.prodIds;
    }

    public void setProdIds(String prodIds) {
        this.prodIds = prodIds;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
