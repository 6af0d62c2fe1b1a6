/*
 * Carries one row of a project listing: identifiers, price and address text, sales status,
 * location codes and names, flags held as ints or booleans, string lists, counters, and two
 * display fields, type and isShowDividerLine. The constructors fix type at creation, and setType
 * can change it later. Equality and hashing read prodId alone, so two instances with the same
 * prodId count as one in sets and map keys even when every other field differs. Fields are public,
 * so code can bypass the accessors.
 */
package com.alrebex.bao.basebusiness.component.modularity;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

/**
 * description:楼盘列表实体对象
 */

public class BuildingEntity {

        /**
         * prodId is the identity key for equals and hashCode, so changing it on an instance
         * already stored in a HashSet or used as a HashMap key leaves that entry unreachable by
         * lookup.
         */
        public String prodId;
        public String prodName;
        public String prodPrice;
        public String prodAddress;
        public String buildArea;
        /**
         * buildSalesStatus is an int code, and buildSalesStatusName holds separate text; nothing
         * in this class keeps the two in step.
         */
        public int buildSalesStatus;
        public String buildSalesStatusName;
        public String buildDevName;
        public String prodGUID;
        /**
         * Its accessors are isCollected() and setCollected(boolean); the setter name drops the is
         * prefix.
         */
        public boolean isCollected;
        public String coupons;
        public String prodDetailPicUrl;
        public String provinceCode;
        public String provinceName;
        public String cityCode;
        public String cityName;
        public String areaName;
        public String businessAreaId;
        public String businessAreaName;
        public String promotion;
        public String areaScope;
        public String buildDevType;
        public String prodSellPoint;
        public String prodShortName;
        public String buildDevTypeName;
        /**
         * The is-prefixed flags here and below (isRecommend, isSpecialAisle, isHot, isNew, isTop,
         * isGeneralized) are ints, not booleans, and their getIsX and setIsX accessors pass the
         * raw number through unchanged.
         */
        public int isRecommend;
        //特惠项目
        public int isSpecialAisle;
        public int isHot;
        public int isNew;
        public int isTop;
        /**
         * labels, buildEstates and buildTypes are stored and returned as the same list reference,
         * so a caller that edits a returned list edits this entity; each is null until set.
         */
        public List<String> labels;
        public List<String> buildEstates;
        public List<String> buildTypes;
        public int liveStatus;
        public int isGeneralized;
        /**
         * qj has only the getter isQj() and no setter here, so it is filled by writing the public
         * field directly.
         */
        public boolean qj;
        //是否vr
        public boolean vr;
        //是否有VR
        public int hasVr;
        //是否视频
        public int hasVideo;
        //累计推荐
        public int recommendedCount;
        //累计分享
        public int sharingCount;

        // 实体类封装
        public int type;

        /**
        * 记录每个Item的Bean整体是否显示分隔横线
        * True--显示
        * False--不显示
        * */
        public boolean isShowDividerLine;


        /**
         * Both assignments equal the defaults Java already gives int and boolean fields, so this
         * constructor leaves the same state as the two below for those fields.
         */
        public BuildingEntity() {
                // 类型用于区分不同 UI 的实体类,默认为0
                type = 0;
                // 记录每个Item的Bean整体是否显示分隔横线,默认不显示
                isShowDividerLine = false;
        }

        /**
         * Sets only type. isShowDividerLine stays false and all other fields stay null or zero;
         * for example, new BuildingEntity(2) has type 2 and no prodId, so it equals only itself.
         */
        public BuildingEntity(int type) {
                this.type = type;
        }

        /**
         * Sets type and prodName but not prodId. Two separate new BuildingEntity(1, "A") objects
         * are therefore unequal, yet both hash to 31, because Objects.hash of a single null gives
         * that value.
         */
        public BuildingEntity(int type, String prodName){
                this.type = type;
                this.prodName = prodName;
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

    public String getProdAddress() {
        return prodAddress;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public int getBuildSalesStatus() {
        return buildSalesStatus;
    }

    public String getBuildSalesStatusName() {
        return buildSalesStatusName;
    }

    public String getBuildDevName() {
        return buildDevName;
    }

    public String getProdGUID() {
        return prodGUID;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public String getCoupons() {
        return coupons;
    }

    public String getProdDetailPicUrl() {
        return prodDetailPicUrl;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Unlike the other getters, this maps null or empty areaName to an empty string through
     * TextUtils.isEmpty: a null areaName returns an empty string, and "X" returns "X".
     */
    public String getAreaName() {
        if (TextUtils.isEmpty(areaName)) {
            return "";
        }
        return areaName;
    }

    public String getBusinessAreaId() {
        return businessAreaId;
    }

    public String getBusinessAreaName() {
        return businessAreaName;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsSpecialAisle() {
        return isSpecialAisle;
    }

    public String getPromotion() {
        return promotion;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getAreaScope() {
        return areaScope;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsNew() {
        return isNew;
    }

    /**
     * type has a setter as well, so an instance's type can be changed after construction.
     */
    public int getType() {
        return type;
    }

    public List<String> getBuildEstates() {
        return buildEstates;
    }

    public String getBuildDevType() {
        return buildDevType;
    }

    public List<String> getBuildTypes() {
        return buildTypes;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getProdShortName() {
        return prodShortName;
    }

    public String getBuildDevTypeName() {
        return buildDevTypeName;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getIsGeneralized() {
        return isGeneralized;
    }

    public boolean isQj() {
        return qj;
    }

    public boolean isVr() {
        return vr;
    }

    public int getHasVr() {
        return hasVr;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public int getRecommendedCount() {
        return recommendedCount;
    }

    public int getSharingCount() {
        return sharingCount;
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

    public void setProdAddress(String prodAddress) {
        this.prodAddress = prodAddress;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public void setBuildSalesStatus(int buildSalesStatus) {
        this.buildSalesStatus = buildSalesStatus;
    }

    public void setBuildSalesStatusName(String buildSalesStatusName) {
        this.buildSalesStatusName = buildSalesStatusName;
    }

    public void setBuildDevName(String buildDevName) {
        this.buildDevName = buildDevName;
    }

    public void setProdGUID(String prodGUID) {
        this.prodGUID = prodGUID;
    }

    /**
     * Writes the isCollected field that the isCollected() getter reads.
     */
    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public void setProdDetailPicUrl(String prodDetailPicUrl) {
        this.prodDetailPicUrl = prodDetailPicUrl;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBusinessAreaId(String businessAreaId) {
        this.businessAreaId = businessAreaId;
    }

    public void setBusinessAreaName(String businessAreaName) {
        this.businessAreaName = businessAreaName;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setAreaScope(String areaScope) {
        this.areaScope = areaScope;
    }

    public void setBuildDevType(String buildDevType) {
        this.buildDevType = buildDevType;
    }

    public void setProdSellPoint(String prodSellPoint) {
        this.prodSellPoint = prodSellPoint;
    }

    public void setProdShortName(String prodShortName) {
        this.prodShortName = prodShortName;
    }

    public void setBuildDevTypeName(String buildDevTypeName) {
        this.buildDevTypeName = buildDevTypeName;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSpecialAisle(int isSpecialAisle) {
        this.isSpecialAisle = isSpecialAisle;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setBuildEstates(List<String> buildEstates) {
        this.buildEstates = buildEstates;
    }

    public void setBuildTypes(List<String> buildTypes) {
        this.buildTypes = buildTypes;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setIsGeneralized(int isGeneralized) {
        this.isGeneralized = isGeneralized;
    }

    public void setHasVr(int hasVr) {
        this.hasVr = hasVr;
    }

    public void setRecommendedCount(int recommendedCount) {
        this.recommendedCount = recommendedCount;
    }

    public void setSharingCount(int sharingCount) {
        this.sharingCount = sharingCount;
    }

    public boolean isShowDividerLine() {
        return isShowDividerLine;
    }

    /**
     * This is the only setter for the divider flag; the constructors either leave it false or set
     * it false.
     */
    public void setShowDividerLine(boolean showDividerLine) {
        isShowDividerLine = showDividerLine;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is always equal, and this is the only way an entity with a null
        // prodId equals anything.
        if (this == o) return true;
        // getClass() is compared rather than using instanceof, so a subclass instance never equals
        // a plain BuildingEntity with the same prodId.
        if (o == null || getClass() != o.getClass()) return false;
        BuildingEntity buildingEntity = (BuildingEntity) o;
        // A null prodId on this side gives false. Otherwise String.equals decides, so prodId "12"
        // against "12" is equal whatever the name, price or flags.
        return prodId != null && prodId.equals(buildingEntity.prodId);
    }

    @Override
    public int hashCode() {
        // Hashes prodId alone to match equals. Objects.hash accepts null, so every entity without
        // a prodId shares one hash value and lands in the same bucket.
        return Objects.hash(prodId);
    }

}
