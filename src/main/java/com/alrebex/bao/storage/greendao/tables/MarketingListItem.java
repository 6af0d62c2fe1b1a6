/*
 * Holds one marketing list entry as plain fields with getters and setters. MarketingListItemDao
 * reads and writes it, filling it through the ten-argument constructor or the setters. columnId
 * carries the same kind of value as COLUMN_ID in MARKETING_COLUMN_ITEM, and the DAO's column query
 * selects entries by it.
 */
package com.alrebex.bao.storage.greendao.tables;

/**
 * No field acts as a primary key, so stored rows are not tied back to instances by an id.
 */
public class MarketingListItem {
    public int marketingId;//创库项目id
    public String marketingName;//营销活动名称
    public int source;//来源 1：已签约 2：已注册 3:自定义
    public String sourceId;//来源id
    public String sourceName;//来源name
    public String sourceUrl;//来源url
    public int projectLink;//0：否 1：是
    /**
     * This is the only nullable number. As a Long, a missing project id stays null and is stored
     * as SQL NULL, while the int fields default to 0.
     */
    public Long projectId;//营销目标项目ID
    public String imgUrl;//图片地址
    public int columnId;//栏目ID

    /**
     * Argument order matches the table's column order, and the DAO's readEntity passes values in
     * that order.
     */
    public MarketingListItem(int marketingId, String marketingName, int source, String sourceId, String sourceName, String sourceUrl, int projectLink, Long projectId, String imgUrl, int columnId) {
        this.marketingId = marketingId;
        this.marketingName = marketingName;
        this.source = source;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        this.projectLink = projectLink;
        this.projectId = projectId;
        this.imgUrl = imgUrl;
        this.columnId = columnId;
    }

    /**
     * Leaves every int at 0 and every reference at null until setters run.
     */
    public MarketingListItem(){

    }

    public int getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public int getProjectLink() {
        return projectLink;
    }

    public void setProjectLink(int projectLink) {
        this.projectLink = projectLink;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

}
