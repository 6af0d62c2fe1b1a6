/*
 * Holds one address as province name and code, city name and code, and an area name, all strings
 * with public fields and unchecked getters and setters; every field starts null.
 */
package com.alrebex.bao.basebusiness.component.modularity;

/**
 * <pre>
 *     desc   :地址对象
 * </pre>
 */
public class AddrEntity {
    public String provName;
    public String provCode;
    public String cityName;
    public String cityCode;
    /**
     * Area has only a name; unlike province and city, it has no code field.
     */
    public String areaName;

    public String getAreaName() {
        return areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvCode() {
        return provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }
}
