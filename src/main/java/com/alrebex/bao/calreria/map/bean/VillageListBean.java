/*
 * Holds one listing row returned for a compound list: the cover image, title, size, layout,
 * orientation, price, and the compound and district the listing belongs to. Every value is a
 * String or a list of Strings, set through fields or setters with no checks. Callers must parse
 * values before any numeric display or sorting.
 */
package com.alrebex.bao.calreria.map.bean;

import java.util.List;

/**
 * Desc: 小区列表返回的 bean
 */
public class VillageListBean {
    public String coverImage;
    public String houseTitle;
    /**
     * Kept separate from houseLabel. Neither is derived from the other, so setting one leaves the
     * other unchanged.
     */
    public List<String> houseLabels;
    public String houseArea;
    public String houseLabel;
    public String houseId;
    /**
     * Unlike the other fields it has no getter or setter, so it is read and written only through
     * the public field.
     */
    public String djHouseId;
    public String houseType;
    /**
     * Price is kept as text, so it is shown as given and must be parsed before any comparison.
     */
    public String sellPrice;
    public String orientation;
    public String gardenCode;
    public String gardenName;
    public String areaCode;
    public String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getGardenCode() {
        return gardenCode;
    }

    public String getGardenName() {
        return gardenName;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseLabel() {
        return houseLabel;
    }

    public List<String> getHouseLabels() {
        return houseLabels;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setGardenCode(String gardenCode) {
        this.gardenCode = gardenCode;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseLabel(String houseLabel) {
        this.houseLabel = houseLabel;
    }

    public void setHouseLabels(List<String> houseLabels) {
        this.houseLabels = houseLabels;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }
}
