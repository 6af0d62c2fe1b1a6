/*
 * Holds one building's summary for a list entry as public fields with pass-through accessors. The
 * fields cover identifiers, names, a price string, int flags, location names, counts and label
 * lists. isUnCollect is a boolean with no counterpart in the sample data shown in the class
 * comment, and it defaults to false. toString reports only isUnCollect and prodId.
 */
package com.alrebex.bao.basebusiness.component.modularity;

import java.util.List;

public class CollectBuildingBean {

    /**
     * buildOnlineStatus : 1
     * prodId : 610
     * prodName : 111111111111111
     * prodShortName :
     * prodPrice : 0
     * prodSellPoint :
     * isNew : 0
     * isHot : 0
     * buildType : 洋房
     * liveStatus : 0
     */

    public int buildOnlineStatus;
    public String prodId;
    public String prodName;
    public String prodShortName;
    /**
     * The price is held as text even though the sample shows 0, so callers must parse it before
     * doing any arithmetic.
     */
    public String prodPrice;
    public String prodSellPoint;
    /**
     * isNew and isHot are int flags, unlike the string buildIsNew in BuildingInfoEntity. Each
     * reads 0 when unset.
     */
    public int isNew;
    public int isHot;
    public String prodGUID;
    public String prodDetailPicUrl;
    public String buildType;
    public String prodAddress;

    public int getBuildOnlineStatus() {
        return buildOnlineStatus;
    }

    public void setBuildOnlineStatus(int buildOnlineStatus) {
        this.buildOnlineStatus = buildOnlineStatus;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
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

    public String getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    public String getProdSellPoint() {
        return prodSellPoint;
    }

    public void setProdSellPoint(String prodSellPoint) {
        this.prodSellPoint = prodSellPoint;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getProdGUID() {
        return prodGUID;
    }

    public void setProdGUID(String prodGUID) {
        this.prodGUID = prodGUID;
    }

    public String getProdDetailPicUrl() {
        return prodDetailPicUrl;
    }

    public void setProdDetailPicUrl(String prodDetailPicUrl) {
        this.prodDetailPicUrl = prodDetailPicUrl;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public String getProdAddress() {
        return prodAddress;
    }

    public void setProdAddress(String prodAddress) {
        this.prodAddress = prodAddress;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * liveStatus is an int here, whereas BuildingInfoEntity keeps it as a string code, so moving a
     * value between the two classes needs a conversion.
     */
    public int liveStatus;

    /**
     * areaScope and buildArea have getters but no setters, so outside code can change them only
     * through the public fields.
     */
    public String areaScope;

    public String getAreaScope() {
        return areaScope;
    }

    public String buildArea;

    public String getBuildArea() {
        return buildArea;
    }

    public List<String> buildEstates;

    public List<String> getBuildEstates() {
        return buildEstates;
    }

    public void setBuildEstates(List<String> buildEstates) {
        this.buildEstates = buildEstates;
    }

    /**
     * This int flag is read and written as is, and it reads 0 when never set.
     */
    public int hasVr;

    public int getHasVr() {
        return hasVr;
    }

    public void setHasVr(int hasVr) {
        this.hasVr = hasVr;
    }

    public long recommendedCount;

    public long sharingCount;

    public long getRecommendedCount() {
        return recommendedCount;
    }

    public void setRecommendedCount(long recommendedCount) {
        this.recommendedCount = recommendedCount;
    }

    public long getSharingCount() {
        return sharingCount;
    }

    public void setSharingCount(long sharingCount) {
        this.sharingCount = sharingCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object. The
     * value is null if never set.
     */
    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> labels;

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

    public String cityName;
    public String areaName;

    /**
     * The accessors are isUnCollect and setUnCollect; the field and the getter can share a name
     * because Java keeps field and method names apart. The field starts as false.
     */
    public boolean isUnCollect;

    public boolean isUnCollect() {
        return isUnCollect;
    }

    public void setUnCollect(boolean unCollect) {
        isUnCollect = unCollect;
    }

    /**
     * Prints only isUnCollect and prodId, with prodId in quotes, for example
     * CollectBuildingBean{isUnCollect=false, prodId='610'}. A null prodId prints as null inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "CollectBuildingBean{" +
                "isUnCollect=" + isUnCollect +
                ", prodId='" + prodId + '\'' +
                '}';
    }
}
