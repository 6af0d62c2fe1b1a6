/*
 * Holds one banner ad record as a mutable bean. Every field is public and also has a plain getter
 * and setter with no checks, so a value written either way is read back unchanged. Unset numbers
 * read as 0 and unset strings as null.
 */
package com.alrebex.bao.consumer.model.entity;

/**
 * Callers may write the public fields directly and skip the setters. Nothing here fills in
 * defaults, so readers must handle null for each string field themselves.
 */
public class BannerEntity {
    public int adId;
    public String adName;
    public int adPosition;
    public String imgUrl;
    public String projectId;
    public String projectLink;
    public String projectName;
    /**
     * No code here links source to sourceId or sourceUrl, so each may be set or left unset on its
     * own.
     */
    public int source;
    public String sourceId;
    public String sourceUrl;

    public int getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectLink() {
        return projectLink;
    }

    public String getProjectName() {
        return projectName;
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

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectLink(String projectLink) {
        this.projectLink = projectLink;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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
