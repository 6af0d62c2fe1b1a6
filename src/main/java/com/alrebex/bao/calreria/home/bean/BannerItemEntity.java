/*
 * Holds one banner entry as parsed from JSON, with plain getters and setters and no logic. It is
 * Serializable, and every field is a primitive or a String, so the whole entry can go through Java
 * serialization.
 */
package com.alrebex.bao.calreria.home.bean;

import java.io.Serializable;

/**
 * Description：   banner item 实体类
 */

public class BannerItemEntity implements Serializable {
    /**
     * None of these fields has a SerializedName, so each JSON key must match its field name
     * exactly. Renaming a field means that key is no longer read, and the field keeps its default.
     */
    public int adId;
    public String adName;
    public String imgUrl;
    public String projectId;
    /**
     * projectLink, share and source are ints, so an absent key reads as 0 rather than null.
     */
    public int projectLink;
    public int share;
    public int source;
    public String sourceId;
    public String sourceUrl;

    public int getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getProjectLink() {
        return projectLink;
    }

    public int getShare() {
        return share;
    }

    public int getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectLink(int projectLink) {
        this.projectLink = projectLink;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

}
