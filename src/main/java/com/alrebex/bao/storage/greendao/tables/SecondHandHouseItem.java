/*
 * Holds one listing record as a mutable bean with sixty string, int and string-list attributes
 * covering location, project, building, house, price, live and promotion data. Each field is
 * public and also has a getter and setter, so callers can read or write it either way with the
 * same effect. An instance is filled either through the no-argument constructor followed by
 * setters, or in one step through the all-fields constructor. Nothing in the class validates,
 * converts or derives any value; each one comes back exactly as it was stored.
 */
package com.alrebex.bao.storage.greendao.tables;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 搜索结果
 */
public class SecondHandHouseItem {

    /**
     * areaCode : 聚点必填(不传有风险)
     * areaName :
     * buildArea :
     * buildCount : 12
     * buildDevName :
     * buildDevType :
     * buildDevTypeName : 开发类别名称
     * buildOnlineStatus : 红盘加推状态	0
     * buildOpenDate : 2019-01-18 00:00:00
     * buildPriceStr :
     * buildPriceTypeName :
     * buildSalesStatus : 未知
     * buildSalesStatusName : 楼盘销售状态
     * buildSubDate : 2019-01-16 00:00:00
     * buildTel :
     * buildTypePrice : 8600
     * cityCode : sdqd
     * cityName :
     * coverImage : 首页图片
     * gardenCode : 园区id
     * gardenName : 园区name
     * hasVr :
     * hftBuildId : 聚点楼盘id(指定开发项目专用)
     * houseArea :
     * houseConstructionArea :
     * houseId : 衍生品id
     * houseInnerArea :
     * houseTitle : 衍生品title
     * houseType : 号楼
     * id : 特价房id
     * isHot :
     * isRecommend :
     * isSpecialAisle :
     * isSubscribe :
     * labels : ["90㎡起","到手最新价","一手捡漏"]
     * liveStatus : 0
     * liveUrl :
     * prodAddress : 区域必填(不传会抛异常)
     * prodDetailPicUrl :
     * prodId : 开发项目或楼盘id(不传有风险)
     * prodName : 开发项目或楼盘名称
     * prodPrice :
     * prodSellPoint :
     * prodShortName : 开发项目或楼盘名称简称
     * provinceCode :
     * recommendedCount : 智推总数量(不存在指定结构时，默认为0)
     * sellPrice : 单价
     * sharingCount : 分享总数量(不存在指定结构时，默认为0)
     * tag : 筛选标签
     */

    public String areaCode;
    /**
     * When the no-argument constructor is used, string fields start as null and int fields as 0,
     * so an unset int cannot be told apart from a supplied 0.
     */
    public String areaName;
    public String buildArea;
    /**
     * Counts, dates and prices such as this one are kept as text; arithmetic or date comparison
     * needs the caller to parse them first, and nothing here checks their format.
     */
    public String buildCount;
    public String buildDevName;
    public String buildDevType;
    public String buildDevTypeName;
    /**
     * Status and flag fields are plain ints with no range check; whatever number is stored is
     * returned unchanged.
     */
    public int buildOnlineStatus;
    public String buildOpenDate;
    public String buildPriceStr;
    public String buildPriceTypeName;
    /**
     * The numeric sales status and buildSalesStatusName below are independent fields; setting one
     * never updates the other.
     */
    public int buildSalesStatus;
    public String buildSalesStatusName;
    public String buildSubDate;
    public String buildTel;
    /**
     * Kept as a String even though it holds a price, so an empty or non-numeric value is stored
     * without complaint.
     */
    public String buildTypePrice;
    public String cityCode;
    public String cityName;
    public String coverImage;
    public String gardenCode;
    public String gardenName;
    public int hasVr;
    public String hftBuildId;
    public String houseArea;
    public String houseConstructionArea;
    /**
     * houseId and djHouseId are separate strings; the class never relates or compares them.
     */
    public String houseId;


    public String djHouseId;
    public String houseInnerArea;
    public String houseTitle;
    public String houseType;
    /**
     * This id is a String, unlike the primitive long key used by the database entities handled by
     * NewCityDataDao.
     */
    public String id;
    public int isHot;
    /**
     * The is* fields are ints rather than booleans; the class gives no meaning to any value and
     * only stores and returns the number.
     */
    public int isNew;
    public int isRecommend;
    public int isSpecialAisle;
    public int isSubscribe;
    /**
     * Coordinates are text here and in lng; they must be parsed before any distance or map
     * calculation.
     */
    public String lat;
    public int liveStatus;
    public String liveUrl;
    public String lng;
    public String prodAddress;
    public String prodDetailPicUrl;
    public String prodId;
    public String prodName;
    public String prodPrice;
    public String prodSellPoint;
    public String prodShortName;
    public String provinceCode;
    /**
     * Counters default to 0 when the no-argument constructor is used and nothing sets them.
     */
    public int recommendedCount;
    public String sellPrice;
    public int sharingCount;
    /**
     * Kept as text, so if items are ordered by comparing this string directly, "10" sorts before
     * "9".
     */
    public String sortNumber;
    public int tag;
    /**
     * Neither reference price is derived from the other or from any area field; both are stored
     * exactly as supplied.
     */
    public String referencePrice;   //参考售价
    public String totalReferencePrice;              //参考总价


    /**
     * List fields are null until set and hold whatever list object is passed in; no copy is made,
     * so the item and the caller share the same list.
     */
    public List<String> houseStructures;  //户型图
    public List<String> houseLabel;  //户型图/标签userKeyword
    public List<String> labels;


    /**
     * Stored separately from cityCode; nothing in the class keeps the two equal.
     */
    public String selectCityCode;

    public List<String> relationIds;

    /**
     * Assigns all sixty fields in one call. The parameter order follows neither the field
     * declarations nor the comment block above: selectCityCode comes first and houseStructures
     * last, and many neighbouring parameters are Strings, so two swapped arguments still compile
     * and are stored under the wrong fields.
     */
    public SecondHandHouseItem(String selectCityCode, String prodId, String prodAddress, String provinceCode, String cityName, String areaName, String prodName, String prodShortName, String prodDetailPicUrl, int isNew, int liveStatus, String prodPrice, String buildArea, String prodSellPoint, int hasVr, List<String> labels, int sharingCount, int recommendedCount, int isHot, String cityCode, String buildDevType, String buildDevTypeName, String buildDevName, int buildSalesStatus, String buildSalesStatusName, int isSpecialAisle, int isRecommend, int tag, int buildOnlineStatus, int isSubscribe, String areaCode, String buildCount, String buildOpenDate, String buildPriceStr, String buildPriceTypeName, String buildSubDate, String buildTel, String buildTypePrice, String coverImage, String gardenCode, String gardenName, String hftBuildId, String houseArea, String houseConstructionArea, String houseId, String djHouseId, String houseInnerArea, String houseTitle, String houseType, String id, String lat, String liveUrl, String lng, String sellPrice, String sortNumber, String referencePrice, String totalReferencePrice, List<String> relationIds, List<String> houseLabel, List<String> houseStructures) {
        this.selectCityCode = selectCityCode;
        this.prodId = prodId;
        this.prodAddress = prodAddress;
        this.provinceCode = provinceCode;
        this.cityName = cityName;
        this.areaName = areaName;
        this.prodName = prodName;
        this.prodShortName = prodShortName;
        this.prodDetailPicUrl = prodDetailPicUrl;
        // Int parameters are copied by value, while the list parameters further down are stored by
        // reference.
        this.isNew = isNew;
        this.liveStatus = liveStatus;
        this.prodPrice = prodPrice;
        this.buildArea = buildArea;
        this.prodSellPoint = prodSellPoint;
        this.hasVr = hasVr;
        this.labels = labels;
        this.sharingCount = sharingCount;
        this.recommendedCount = recommendedCount;
        this.isHot = isHot;
        this.cityCode = cityCode;
        this.buildDevType = buildDevType;
        this.buildDevTypeName = buildDevTypeName;
        this.buildDevName = buildDevName;
        this.buildSalesStatus = buildSalesStatus;
        this.buildSalesStatusName = buildSalesStatusName;
        this.isSpecialAisle = isSpecialAisle;
        this.isRecommend = isRecommend;
        this.tag = tag;
        this.buildOnlineStatus = buildOnlineStatus;
        this.isSubscribe = isSubscribe;
        this.areaCode = areaCode;
        this.buildCount = buildCount;
        this.buildOpenDate = buildOpenDate;
        this.buildPriceStr = buildPriceStr;
        this.buildPriceTypeName = buildPriceTypeName;
        this.buildSubDate = buildSubDate;
        this.buildTel = buildTel;
        this.buildTypePrice = buildTypePrice;
        this.coverImage = coverImage;
        this.gardenCode = gardenCode;
        this.gardenName = gardenName;
        this.hftBuildId = hftBuildId;
        this.houseArea = houseArea;
        this.houseConstructionArea = houseConstructionArea;
        // houseId and djHouseId are adjacent String parameters; passing them in the wrong order
        // goes unnoticed.
        this.houseId = houseId;
        this.djHouseId = djHouseId;
        this.houseInnerArea = houseInnerArea;
        this.houseTitle = houseTitle;
        this.houseType = houseType;
        this.id = id;
        this.lat = lat;
        this.liveUrl = liveUrl;
        this.lng = lng;
        this.sellPrice = sellPrice;
        this.sortNumber = sortNumber;
        this.referencePrice = referencePrice;
        this.totalReferencePrice = totalReferencePrice;
        // The three lists are kept as the same objects the caller passed, so later changes made
        // through the caller's references show up in this item.
        this.relationIds = relationIds;
        this.houseLabel = houseLabel;
        this.houseStructures = houseStructures;
    }

    /**
     * Leaves every field at its Java default, null for objects and 0 for ints; callers fill the
     * object afterwards through setters or the public fields.
     */
    public SecondHandHouseItem() {
    }

    /**
     * Returns the stored list itself, so changes made through the result also change this item.
     */
    public List<String> getRelationIds() {
        return relationIds;
    }

    /**
     * Replaces the reference without copying; null is accepted and is later returned as null.
     */
    public void setRelationIds(List<String> relationIds) {
        this.relationIds = relationIds;
    }



    public List<String> getHouseStructures() {
        return houseStructures;
    }

    public void setHouseStructures(List<String> houseStructures) {
        this.houseStructures = houseStructures;
    }

    public List<String> getHouseLabel() {
        return houseLabel;
    }

    public void setHouseLabel(List<String> houseLabel) {
        this.houseLabel = houseLabel;
    }


    /**
     * Returns the raw text; no currency or number formatting is applied.
     */
    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getTotalReferencePrice() {
        return totalReferencePrice;
    }

    public void setTotalReferencePrice(String totalReferencePrice) {
        this.totalReferencePrice = totalReferencePrice;
    }
    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * Returns the same text that was stored, with no numeric conversion.
     */
    public String getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }


    /**
     * Returns the stored value only; it is not checked against cityCode.
     */
    public String getSelectCityCode() {
        return selectCityCode;
    }

    public void setSelectCityCode(String selectCityCode) {
        this.selectCityCode = selectCityCode;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdAddress() {
        return prodAddress;
    }

    public void setProdAddress(String prodAddress) {
        this.prodAddress = prodAddress;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdShortName() {
        return prodShortName;
    }

    public void setProdShortName(String prodShortName) {
        this.prodShortName = prodShortName;
    }

    public String getProdDetailPicUrl() {
        return prodDetailPicUrl;
    }

    public void setProdDetailPicUrl(String prodDetailPicUrl) {
        this.prodDetailPicUrl = prodDetailPicUrl;
    }

    /**
     * Returns the raw int; 0 may mean either "not set" or a supplied 0.
     */
    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getProdSellPoint() {
        return prodSellPoint;
    }

    public void setProdSellPoint(String prodSellPoint) {
        this.prodSellPoint = prodSellPoint;
    }

    public int getHasVr() {
        return hasVr;
    }

    public void setHasVr(int hasVr) {
        this.hasVr = hasVr;
    }

    /**
     * Returns 0 when the count was never set.
     */
    public int getSharingCount() {
        return sharingCount;
    }

    public void setSharingCount(int sharingCount) {
        this.sharingCount = sharingCount;
    }

    public int getRecommendedCount() {
        return recommendedCount;
    }

    public void setRecommendedCount(int recommendedCount) {
        this.recommendedCount = recommendedCount;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBuildDevType() {
        return buildDevType;
    }

    public void setBuildDevType(String buildDevType) {
        this.buildDevType = buildDevType;
    }

    public String getBuildDevTypeName() {
        return buildDevTypeName;
    }

    public void setBuildDevTypeName(String buildDevTypeName) {
        this.buildDevTypeName = buildDevTypeName;
    }

    public String getBuildDevName() {
        return buildDevName;
    }

    public void setBuildDevName(String buildDevName) {
        this.buildDevName = buildDevName;
    }

    /**
     * Returns only the number; the matching name is read separately through
     * getBuildSalesStatusName.
     */
    public int getBuildSalesStatus() {
        return buildSalesStatus;
    }

    public void setBuildSalesStatus(int buildSalesStatus) {
        this.buildSalesStatus = buildSalesStatus;
    }

    public String getBuildSalesStatusName() {
        return buildSalesStatusName;
    }

    public void setBuildSalesStatusName(String buildSalesStatusName) {
        this.buildSalesStatusName = buildSalesStatusName;
    }

    public int getIsSpecialAisle() {
        return isSpecialAisle;
    }

    public void setIsSpecialAisle(int isSpecialAisle) {
        this.isSpecialAisle = isSpecialAisle;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Returns text, so a caller that needs a number must parse it and handle null or empty values.
     */
    public String getBuildCount() {
        return buildCount;
    }

    public void setBuildCount(String buildCount) {
        this.buildCount = buildCount;
    }

    public int getBuildOnlineStatus() {
        return buildOnlineStatus;
    }

    public void setBuildOnlineStatus(@Nullable() int buildOnlineStatus) {
        this.buildOnlineStatus = buildOnlineStatus;
    }

    public String getBuildOpenDate() {
        return buildOpenDate;
    }

    public void setBuildOpenDate(String buildOpenDate) {
        this.buildOpenDate = buildOpenDate;
    }

    public String getBuildPriceStr() {
        return buildPriceStr;
    }

    public void setBuildPriceStr(String buildPriceStr) {
        this.buildPriceStr = buildPriceStr;
    }

    public String getBuildPriceTypeName() {
        return buildPriceTypeName;
    }

    public void setBuildPriceTypeName(String buildPriceTypeName) {
        this.buildPriceTypeName = buildPriceTypeName;
    }

    public String getBuildSubDate() {
        return buildSubDate;
    }

    public void setBuildSubDate(String buildSubDate) {
        this.buildSubDate = buildSubDate;
    }

    public String getBuildTel() {
        return buildTel;
    }

    public void setBuildTel(String buildTel) {
        this.buildTel = buildTel;
    }

    /**
     * Returned as text exactly as stored, with no parsing.
     */
    public String getBuildTypePrice() {
        return buildTypePrice;
    }

    public void setBuildTypePrice(String buildTypePrice) {
        this.buildTypePrice = buildTypePrice;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getGardenCode() {
        return gardenCode;
    }

    public void setGardenCode(String gardenCode) {
        this.gardenCode = gardenCode;
    }

    public String getGardenName() {
        return gardenName;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }

    public String getHftBuildId() {
        return hftBuildId;
    }

    public void setHftBuildId(String hftBuildId) {
        this.hftBuildId = hftBuildId;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseConstructionArea() {
        return houseConstructionArea;
    }

    public void setHouseConstructionArea(String houseConstructionArea) {
        this.houseConstructionArea = houseConstructionArea;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    /**
     * Returns the value exactly as stored, independent of getHouseId.
     */
    public String getDjHouseId() {
        return djHouseId;
    }

    public void setDjHouseId(String djHouseId) {
        this.djHouseId = djHouseId;
    }

    public String getHouseInnerArea() {
        return houseInnerArea;
    }

    public void setHouseInnerArea(String houseInnerArea) {
        this.houseInnerArea = houseInnerArea;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    /**
     * Returns the String id; it is never filled from a database row id the way
     * updateKeyAfterInsert fills NewCityData.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw text; no parsing or range check happens here.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Returned exactly as stored; an empty or non-numeric string passes through unchanged.
     */
    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }


}
