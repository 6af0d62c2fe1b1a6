/*
 * Plain in-memory holder for one estate listing: names, prices, location, status numbers, counters
 * and two string lists. Each value is a public field that also has a getter and setter. It carries
 * no logic; every accessor reads or writes its field directly. The full constructor fills every
 * field except areaName, while the no-argument constructor leaves reference fields null and int
 * fields 0.
 */
package com.alrebex.bao.storage.greendao.tables;

import java.util.List;

public class HotEstateItem {

    /**
     * Fields are public, so callers can bypass the accessors; a rule added to a setter would not
     * cover direct field writes.
     */
    public String prodId;
    /**
     * This and the other int fields hold whatever numbers the caller supplies; nothing here checks
     * their range.
     */
    public int buildIsNew;
    public String buildDetailPicUrl;
    public int liveStatus;
    public String buildName;
    /**
     * Price and area are held as text, so they are stored and returned exactly as given, with no
     * parsing or unit handling.
     */
    public String buildPrice;
    public String city;
    public String province;
    public String buildArea;
    public String buildSellPoint;
    public int sharingCount;
    public int recommendedCount;
    public int hasVr;
    /**
     * The list reference is kept as passed rather than copied, so later changes to the caller's
     * list show up here, and a null list stays null.
     */
    public List<String> labels;
    public String buildDevType;
    public String buildDevTypeName;
    public String buildDevName;
    public int buildSalesStatus;
    public String buildSalesStatusName;
    public int isSpecialAisle;
    public int isRecommend;
    public String provinceCode;
    public List<String> buildEstates;
    /**
     * areaName has no getter or setter and is not set by either constructor, so it stays null
     * unless written directly to the field.
     */
    public String areaName;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public int getBuildIsNew() {
        return buildIsNew;
    }

    public void setBuildIsNew(int buildIsNew) {
        this.buildIsNew = buildIsNew;
    }

    public String getBuildDetailPicUrl() {
        return buildDetailPicUrl;
    }

    public void setBuildDetailPicUrl(String buildDetailPicUrl) {
        this.buildDetailPicUrl = buildDetailPicUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getBuildPrice() {
        return buildPrice;
    }

    public void setBuildPrice(String buildPrice) {
        this.buildPrice = buildPrice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getBuildSellPoint() {
        return buildSellPoint;
    }

    public void setBuildSellPoint(String buildSellPoint) {
        this.buildSellPoint = buildSellPoint;
    }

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

    public int getHasVr() {
        return hasVr;
    }

    public void setHasVr(int hasVr) {
        this.hasVr = hasVr;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's data.
     */
    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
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

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * Same as labels: the stored reference is returned, not a copy.
     */
    public List<String> getBuildEstates() {
        return buildEstates;
    }

    public void setBuildEstates(List<String> buildEstates) {
        this.buildEstates = buildEstates;
    }

    /**
     * Parameters follow field declaration order up to buildEstates; areaName is left out, so an
     * object built here has a null areaName.
     */
    public HotEstateItem(String prodId, int buildIsNew, String buildDetailPicUrl, int liveStatus, String buildName, String buildPrice, String city, String province, String buildArea, String buildSellPoint, int sharingCount, int recommendedCount, int hasVr, List<String> labels, String buildDevType, String buildDevTypeName, String buildDevName, int buildSalesStatus, String buildSalesStatusName, int isSpecialAisle, int isRecommend, String provinceCode, List<String> buildEstates) {
        this.prodId = prodId;
        this.buildIsNew = buildIsNew;
        this.buildDetailPicUrl = buildDetailPicUrl;
        this.liveStatus = liveStatus;
        this.buildName = buildName;
        this.buildPrice = buildPrice;
        this.city = city;
        this.province = province;
        this.buildArea = buildArea;
        this.buildSellPoint = buildSellPoint;
        this.sharingCount = sharingCount;
        this.recommendedCount = recommendedCount;
        this.hasVr = hasVr;
        this.labels = labels;
        this.buildDevType = buildDevType;
        this.buildDevTypeName = buildDevTypeName;
        this.buildDevName = buildDevName;
        this.buildSalesStatus = buildSalesStatus;
        this.buildSalesStatusName = buildSalesStatusName;
        this.isSpecialAisle = isSpecialAisle;
        this.isRecommend = isRecommend;
        this.provinceCode = provinceCode;
        this.buildEstates = buildEstates;
    }

    /**
     * Leaves all String and List fields null and all int fields 0, for code that fills the object
     * through setters or direct field access.
     */
    public HotEstateItem() {
    }
}
