/*
 * Holds one city record: a numeric id, province, city name, city code, longitude and latitude as
 * strings, pinyin and a prodIds string. It has public fields with plain accessors, and CityDataDao
 * stores it with id as the primary key.
 */
package com.alrebex.bao.storage.greendao.tables;

/**
 * 功能描述：底层的城市数据
 */
public class CityData {
    /**
     * A primitive long, so it is never null; a CityData made with the no-arg constructor has id 0,
     * and CityDataDao stores it as _id 0.
     */
    public long id;
    public String province;
    public String cityName;
    //城市编码
    public String cityCode;
    /**
     * Coordinates are kept as text; nothing here parses or checks them.
     */
    public String lng;
    public String lat;
    //拼音
    public String pinyin;
    public String prodIds;

    /**
     * The argument order matches the column order that CityDataDao.readEntity reads, from id at
     * offset+0 to prodIds at offset+7.
     */
    public CityData(long id, String province, String cityName, String cityCode,
            String lng, String lat, String pinyin, String prodIds) {
        this.id = id;
        this.province = province;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.lng = lng;
        this.lat = lat;
        this.pinyin = pinyin;
        this.prodIds = prodIds;
    }

    public CityData() {
    }

    /**
     * Getters return the raw fields, so the String getters can return null, unlike those in
     * BuildingListCfg.
     */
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
