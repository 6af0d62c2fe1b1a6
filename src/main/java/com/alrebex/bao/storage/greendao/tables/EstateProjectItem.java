/*
 * Holds one project record as plain mutable state: every field is public and is read or written
 * either directly or through the matching getter and setter, with no checks or conversions. Prices
 * and areas are kept as Strings, and the flags and counts are ints whose values the class never
 * interprets. The all-arguments constructor fills every field at once, and the no-argument
 * constructor leaves them at Java defaults for filling field by field. No method depends on any
 * other, so they can be called in any order.
 */
package com.alrebex.bao.storage.greendao.tables;

import java.util.List;

/**
 * Nothing here checks for null, ranges or consistency between paired fields such as buildDevType
 * and buildDevTypeName, or buildSalesStatus and buildSalesStatusName. Each pair can hold unrelated
 * values, and callers must keep them aligned themselves.
 */
public class EstateProjectItem {

    /** 项目省份编码 */
    public String provinceCode;
    /**
     * 项目地址
     */
    public String prodAddress;

    /**
     * 城市名称
     */
    public String cityName;
    /**
     * 城市编码
     */
    public String cityCode;
    /**
     * 区域名称
     */
    public String areaName;
    /** 项目id  */
    public String prodId;

    /**
     * 项目名称
     */
    public String prodName;
    /**
     * 项目简称
     */
    public String prodShortName;
    /**
     * 项目封面图
     */
    public String prodDetailPicUrl;
    /** 是否新上市 */
    public int isNew;
    /**
     * 直播状态
     */
    public int liveStatus;
    /**
     * 项目均价
     */
    public String prodPrice;
    /**
     * 建筑面积
     */
    public String buildArea;
    /**
     * 楼盘卖点
     */
    public String prodSellPoint;
    /**
     * 是否有VR查看
     */
    public int hasVr;
    /**
     * 项目标签
     */
    public List<String> labels;
    /**
     * 转发数量
     */
    public int sharingCount;
    /**
     * 推荐数量
     */
    public int recommendedCount;
    /**
     * 是否为热销
     */
    public int isHot;
    /**
     * 开发商类型
     */
    public String buildDevType;
    /**
     * 开发商类型名称
     */
    public String buildDevTypeName;
    /**
     * 开发商名称
     */
    public String buildDevName;
    /**
     * 销售状态
     */
    public int buildSalesStatus;
    /**
     * 销售状态名称
     */
    public String buildSalesStatusName;
    /**
     * 是否推荐
     */
    public int isRecommend;

    /**
     * Unlike the other fields it has no descriptive comment; like the other int fields it is 0
     * until a setter or the full constructor assigns it.
     */
    public int isSpecialAisle;

    public String getAreaName() {
        return areaName;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public String getBuildDevName() {
        return buildDevName;
    }

    public String getBuildDevType() {
        return buildDevType;
    }

    public String getBuildDevTypeName() {
        return buildDevTypeName;
    }

    public int getBuildSalesStatus() {
        return buildSalesStatus;
    }

    public String getBuildSalesStatusName() {
        return buildSalesStatusName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getHasVr() {
        return hasVr;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsSpecialAisle() {
        return isSpecialAisle;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this
     * object's labels; it may also be null.
     */
    public List<String> getLabels() {
        return labels;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getProdAddress() {
        return prodAddress;
    }

    public String getProdDetailPicUrl() {
        return prodDetailPicUrl;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdPrice() {
        return prodPrice;
    }

    public String getProdSellPoint() {
        return prodSellPoint;
    }

    public String getProdShortName() {
        return prodShortName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public int getRecommendedCount() {
        return recommendedCount;
    }

    public int getSharingCount() {
        return sharingCount;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public void setBuildDevName(String buildDevName) {
        this.buildDevName = buildDevName;
    }

    public void setBuildDevType(String buildDevType) {
        this.buildDevType = buildDevType;
    }

    public void setBuildDevTypeName(String buildDevTypeName) {
        this.buildDevTypeName = buildDevTypeName;
    }

    public void setBuildSalesStatus(int buildSalesStatus) {
        this.buildSalesStatus = buildSalesStatus;
    }

    public void setBuildSalesStatusName(String buildSalesStatusName) {
        this.buildSalesStatusName = buildSalesStatusName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setHasVr(int hasVr) {
        this.hasVr = hasVr;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSpecialAisle(int isSpecialAisle) {
        this.isSpecialAisle = isSpecialAisle;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getLabels.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setProdAddress(String prodAddress) {
        this.prodAddress = prodAddress;
    }

    public void setProdDetailPicUrl(String prodDetailPicUrl) {
        this.prodDetailPicUrl = prodDetailPicUrl;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    public void setProdSellPoint(String prodSellPoint) {
        this.prodSellPoint = prodSellPoint;
    }

    public void setProdShortName(String prodShortName) {
        this.prodShortName = prodShortName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setRecommendedCount(int recommendedCount) {
        this.recommendedCount = recommendedCount;
    }

    public void setSharingCount(int sharingCount) {
        this.sharingCount = sharingCount;
    }

    /**
     * Leaves every String field and labels null and every int field 0.
     */
    public EstateProjectItem() {
    }

    /**
     * Parameter order is not field order: prodAddress comes before provinceCode, cityCode is
     * nineteenth, and isSpecialAisle precedes isRecommend. Many neighbouring parameters share a
     * type, so a swapped argument still compiles; for example, passing recommendedCount and isHot
     * in each other's places would silently store each value in the wrong field.
     */
    public EstateProjectItem(String prodAddress, String provinceCode, String cityName, String areaName, String prodId, String prodName, String prodShortName, String prodDetailPicUrl, int isNew, int liveStatus, String prodPrice, String buildArea, String prodSellPoint, int hasVr, List<String> labels, int sharingCount, int recommendedCount, int isHot, String cityCode, String buildDevType, String buildDevTypeName, String buildDevName, int buildSalesStatus, String buildSalesStatusName, int isSpecialAisle, int isRecommend) {
        this.prodAddress = prodAddress;
        this.provinceCode = provinceCode;
        this.cityName = cityName;
        this.areaName = areaName;
        this.prodId = prodId;
        this.prodName = prodName;
        this.prodShortName = prodShortName;
        this.prodDetailPicUrl = prodDetailPicUrl;
        this.isNew = isNew;
        this.liveStatus = liveStatus;
        this.prodPrice = prodPrice;
        this.buildArea = buildArea;
        this.prodSellPoint = prodSellPoint;
        this.hasVr = hasVr;
        // Stores the passed list reference directly, with the same sharing as setLabels.
        this.labels = labels;
        this.sharingCount = sharingCount;
        this.recommendedCount = recommendedCount;
        this.isHot = isHot;
        // cityCode is assigned here from its nineteenth-position parameter even though the field
        // is declared near the top of the class.
        this.cityCode = cityCode;
        this.buildDevType = buildDevType;
        this.buildDevTypeName = buildDevTypeName;
        this.buildDevName = buildDevName;
        this.buildSalesStatus = buildSalesStatus;
        this.buildSalesStatusName = buildSalesStatusName;
        // isSpecialAisle is assigned before isRecommend, matching the parameter list rather than
        // the field declarations, where isRecommend comes first.
        this.isSpecialAisle = isSpecialAisle;
        this.isRecommend = isRecommend;
    }
}
