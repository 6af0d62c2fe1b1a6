/*
 * Holds one building appraisal record: title, brief description, cover picture, link, creator and
 * update info, and a deletion flag, as plain values with no logic. Every field is public and also
 * has a plain getter and setter, so callers may use either. Dates are kept as raw strings and are
 * never parsed here.
 */
package com.alrebex.bao.housedetail.domain;

public class BuildingAppraiseBean {
    public String id;
    public String prodId;
    public String title;
    public String briefDescription;
    public String coverPicture;
    public String appraiseUrl;
    /**
     * Typed as Object, so whatever value is assigned is stored and returned as-is. lastUpdateBy
     * works the same way.
     */
    public Object createBy;
    public String createDate;
    public Object lastUpdateBy;
    public String lastUpdateDate;
    /**
     * Defaults to 0 until set, and no meaning is given to its values here.
     */
    public int isDeleted;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public void setAppraiseUrl(String appraiseUrl) {
        this.appraiseUrl = appraiseUrl;
    }

    public String getAppraiseUrl() {
        return appraiseUrl;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setLastUpdateBy(Object lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public Object getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

}
