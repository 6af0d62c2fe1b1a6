package com.alrebex.bao.basebusiness.component.modularity;

import java.util.List;

public class HRInCommunityBean {

    public String areaCode;
    public String areaName;
    public String businessAreaId;
    public String businessAreaName;
    public String cityCode;
    public String coverImage;
    public String djHouseId;
    public String gardenCode;
    public String gardenName;
    public String houseArea;
    public String houseId;
    public String houseLabel;
    public List<String> houseLabels;
    public String houseTitle;
    public String houseType;
    public String orientation;
    public String referencePrice;
    public String sellPrice;
    public String totalReferencePrice;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBusinessAreaId() {
        return businessAreaId;
    }

    public void setBusinessAreaId(String businessAreaId) {
        this.businessAreaId = businessAreaId;
    }

    public String getBusinessAreaName() {
        return businessAreaName;
    }

    public void setBusinessAreaName(String businessAreaName) {
        this.businessAreaName = businessAreaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDjHouseId() {
        return djHouseId;
    }

    public void setDjHouseId(String djHouseId) {
        this.djHouseId = djHouseId;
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

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseLabel() {
        return houseLabel;
    }

    public void setHouseLabel(String houseLabel) {
        this.houseLabel = houseLabel;
    }

    public List<String> getHouseLabels() {
        return houseLabels;
    }

    public void setHouseLabels(List<String> houseLabels) {
        this.houseLabels = houseLabels;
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

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getTotalReferencePrice() {
        return totalReferencePrice;
    }

    public void setTotalReferencePrice(String totalReferencePrice) {
        this.totalReferencePrice = totalReferencePrice;
    }
}
