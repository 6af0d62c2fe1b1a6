/*
 * Holds one building entry for quick reporting, with every value, including coordinates and price,
 * kept as a String. Supplies a Gson TypeToken for reading a list of these entries.
 */
package com.alrebex.bao.calreria.map.bean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @desc 单个快速报备的楼盘
 */
public class ShortBuildingItemBean {
    /**
     * lat and lng are text, so they must be parsed into numbers before they can make a map
     * position.
     */
    public String lat;
    public String lng;
    public String cityCode;
    public String prodId;
    public String prodPrice;
    public String areaScope;
    public String buildSalesStatusName;

    public String getAreaScope() {
        return areaScope;
    }

    public String getBuildSalesStatusName() {
        return buildSalesStatusName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdPrice() {
        return prodPrice;
    }

    public void setAreaScope(String areaScope) {
        this.areaScope = areaScope;
    }

    public void setBuildSalesStatusName(String buildSalesStatusName) {
        this.buildSalesStatusName = buildSalesStatusName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    /**
     * Subclassing TypeToken keeps the generic type List<ShortBuildingItemBean> available at
     * runtime. Passing new ListType().getType() to Gson's fromJson therefore gives typed elements
     * instead of generic maps.
     */
    public static class ListType extends TypeToken<List<ShortBuildingItemBean>> {

    }
}
