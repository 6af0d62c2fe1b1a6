/*
 * Plain data holder for one advertisement row, read and written by AdvertisementItemDao. Its
 * fields map one to one onto the columns of the ADVERTISEMENT_ITEM table. The int fields are
 * stored as NOT NULL integers. The string fields may be null, and the DAO then writes and reads a
 * database NULL.
 */
package com.alrebex.bao.storage.greendao.tables;

public class AdvertisementItem {
    // 广告ID
    public int adId;

    // 广告名称
    public String adName;

    // 来源
    public int source;

    /**
     * Kept as text, and null is allowed; AdvertisementItemDao leaves the column unbound, and so
     * NULL, when this is null.
     */
    public String sourceId;

    /**
     * Nullable text like sourceId, stored in the SOURCE_URL column at ordinal 4.
     */
    public String sourceUrl;

    //广告图url
    public String imgUrl;

    //轮播时间
    public int rotationTime;

    // 关联楼盘
    public int projectLink;

    //项目Id
    public String projectId;

    //项目名称
    public String projectName;

    // 广告位
    public int adPosition;

    //结束时间
    public String endTime;

    //显示间隔
    public int showInterval;

    /**
     * Leaves the int fields at 0 and the strings at null. The DAO's readEntity overload that fills
     * an existing item then sets every field through setters.
     */
    public AdvertisementItem(){}

    /**
     * The parameter order follows the DAO's column ordinals, from adId at 0 to showInterval at 12.
     * AdvertisementItemDao.readEntity relies on this order when it builds an item from a cursor
     * row, so reordering the parameters would misplace values.
     */
    public AdvertisementItem(int adId, String adName, int source, String sourceId, String sourceUrl, String imgUrl, int rotationTime, int projectLink, String projectId, String projectName, int adPosition, String endTime, int showInterval) {
        this.adId = adId;
        this.adName = adName;
        this.source = source;
        this.sourceId = sourceId;
        this.sourceUrl = sourceUrl;
        this.imgUrl = imgUrl;
        this.rotationTime = rotationTime;
        this.projectLink = projectLink;
        this.projectId = projectId;
        this.projectName = projectName;
        this.adPosition = adPosition;
        this.endTime = endTime;
        this.showInterval = showInterval;
    }

    public int getAdId() {
        return this.adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getAdName() {
        return this.adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Plain int with no unit given here; it is 0 unless it is set or read from the ROTATION_TIME
     * column.
     */
    public int getRotationTime() {
        return this.rotationTime;
    }

    public void setRotationTime(int rotationTime) {
        this.rotationTime = rotationTime;
    }

    public int getProjectLink() {
        return this.projectLink;
    }

    public void setProjectLink(int projectLink) {
        this.projectLink = projectLink;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getAdPosition() {
        return this.adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * The end time is kept as a raw string; nothing in this class parses or compares it.
     */
    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getShowInterval() {
        return this.showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }
}
