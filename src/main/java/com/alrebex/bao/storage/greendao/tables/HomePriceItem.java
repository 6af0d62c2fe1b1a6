/*
 * Plain data holder for one row of HOME_PRICE_ITEM, with public fields and matching getters and
 * setters that HomePriceItemDao uses to bind and read values column by column.
 */
package com.alrebex.bao.storage.greendao.tables;

/**
 * 描述：房价 表
 */
public class HomePriceItem {

    /**
     * Stored in a UNIQUE NOT NULL column, so the table can hold at most one row per cityCode.
     */
    public int cityCode;
    public String cityName;
    public String createBy;
    public String createTime;
    /**
     * Despite the name, this is an ordinary NOT NULL column and not a key; HomePriceItemDao
     * declares no primary key.
     */
    public int id;
    public int isDeleted;
    public int monthlyCompare;
    /**
     * Int fields default to 0, and because their columns are NOT NULL, an unset field is written
     * as 0 rather than NULL.
     */
    public int price;
    public String showDate;
    public String updateBy;
    public String updateTime;

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getMonthlyCompare() {
        return monthlyCompare;
    }

    public void setMonthlyCompare(int monthlyCompare) {
        this.monthlyCompare = monthlyCompare;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Argument order mirrors column order 0 to 10, which readEntity relies on when it passes
     * cursor values by position.
     */
    public HomePriceItem(int cityCode, String cityName, String createBy, String createTime, int id, int isDeleted, int monthlyCompare, int price, String showDate, String updateBy, String updateTime) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.createBy = createBy;
        this.createTime = createTime;
        this.id = id;
        this.isDeleted = isDeleted;
        this.monthlyCompare = monthlyCompare;
        this.price = price;
        this.showDate = showDate;
        this.updateBy = updateBy;
        this.updateTime = updateTime;
    }

    /**
     * The no-argument form leaves the strings null and the numbers 0.
     */
    public HomePriceItem() {
    }
}
