/*
 * Describes one estate card as parsed from JSON, and through BaseMultiItemEntity it also reports a
 * fixed item type, so any list that switches on getItemType treats every instance the same. The
 * fields carry no logic, and all JSON keys match their field names except the one for the area.
 * Status and developer type each come as a pair of a raw value and a display name, and several
 * flags arrive as ints rather than booleans.
 */
package com.alrebex.bao.calreria.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotEstateItemEntity  implements BaseMultiItemEntity {
    /**
     * Parsed from the JSON key areaScope, so a payload whose key is buildArea is not read into
     * this field.
     */
    @SerializedName("areaScope")
    public String buildArea;
    public String buildDetailPicUrl;
    public String buildDevName;
    /**
     * buildDevType and buildDevTypeName are stored separately, so nothing keeps the name in step
     * with the type when only one of them is set.
     */
    public String buildDevType;
    public String buildDevTypeName;
    public String buildName;
    /**
     * Kept as text exactly as received. Nothing here parses it as a number, so sorting or
     * arithmetic must parse it first.
     */
    public String buildPrice;
    /**
     * An int status whose display text is held in buildSalesStatusName. An absent key leaves it at
     * 0.
     */
    public int buildSalesStatus;
    public String areaName;
    public String buildSalesStatusName;
    public String buildSellPoint;
    public String city;
    public String prodId;
    public String province;
    public String provinceCode;
    /**
     * An int flag rather than a boolean, and it is 0 when the key is absent.
     */
    public int buildIsNew;
    /**
     * Either list stays null when its key is missing, so callers must check for null before
     * iterating.
     */
    public List<String> buildEstates;
    public List<String> buildShowLabels;
    /**
     * Read under the keys qj and vr, and their getters use the is prefix. hasVr below is a
     * separate int field with no link to vr.
     */
    public boolean qj;
    public boolean vr;
    /**
     * These counts and flags are ints that default to 0 when absent, and a caller cannot tell that
     * from a real 0.
     */
    public int recommendedCount;
    public int liveStatus;
    public int sharingCount;
    public int isSpecialAisle;
    public int isRecommend;
    public int hasVr;


    public String getAreaName() {
        return areaName;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public String getBuildDetailPicUrl() {
        return buildDetailPicUrl;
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

    public List<String> getBuildEstates() {
        return buildEstates;
    }

    public int getBuildIsNew() {
        return buildIsNew;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getBuildPrice() {
        return buildPrice;
    }

    public int getBuildSalesStatus() {
        return buildSalesStatus;
    }

    public String getBuildSalesStatusName() {
        return buildSalesStatusName;
    }

    public String getBuildSellPoint() {
        return buildSellPoint;
    }

    public List<String> getBuildShowLabels() {
        return buildShowLabels;
    }

    public String getCity() {
        return city;
    }

    public int getHasVr() {
        return hasVr;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsSpecialAisle() {
        return isSpecialAisle;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProvince() {
        return province;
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

    public boolean isQj() {
        return qj;
    }

    public boolean isVr() {
        return vr;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public void setBuildDetailPicUrl(String buildDetailPicUrl) {
        this.buildDetailPicUrl = buildDetailPicUrl;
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

    public void setBuildEstates(List<String> buildEstates) {
        this.buildEstates = buildEstates;
    }

    public void setBuildIsNew(int buildIsNew) {
        this.buildIsNew = buildIsNew;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setBuildPrice(String buildPrice) {
        this.buildPrice = buildPrice;
    }

    public void setBuildSalesStatus(int buildSalesStatus) {
        this.buildSalesStatus = buildSalesStatus;
    }

    public void setBuildSalesStatusName(String buildSalesStatusName) {
        this.buildSalesStatusName = buildSalesStatusName;
    }

    public void setBuildSellPoint(String buildSellPoint) {
        this.buildSellPoint = buildSellPoint;
    }

    public void setBuildShowLabels(List<String> buildShowLabels) {
        this.buildShowLabels = buildShowLabels;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHasVr(int hasVr) {
        this.hasVr = hasVr;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSpecialAisle(int isSpecialAisle) {
        this.isSpecialAisle = isSpecialAisle;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProvince(String province) {
        this.province = province;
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
     * Always returns ESTATE_LIST_ITEM, which is 1, whatever the fields hold, so every instance
     * maps to the same row type.
     */
    @Override
    public int getItemType() {
        return ESTATE_LIST_ITEM;
    }
}
