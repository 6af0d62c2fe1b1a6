/*
 * Describes one marketing item within a column: its id and name, the source of its content, the
 * linked project and its image. Unlike MarketingColumnItemEntity, equality and hash cover all nine
 * fields, so any changed field, such as a new imgUrl, makes an item unequal to its earlier copy.
 */
package com.alrebex.bao.calreria.home.bean;

import java.io.Serializable;
import java.util.Objects;

public class MarketingListItemEntity implements Serializable {

    public int marketingId;
    public String marketingName;
    /**
     * source and projectLink are ints with no constants defined here, and they default to 0 when
     * their keys are absent.
     */
    public int source;
    public String sourceId;
    public String sourceName;
    public String sourceUrl;
    public String projectId;
    public String imgUrl;
    public int projectLink;

    public MarketingListItemEntity() {

    }

    /**
     * 宣传图地址
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * ID
     */
    public int getMarketingId() {
        return marketingId;
    }

    /**
     * @return 名称
     */
    public String getMarketingName() {
        return marketingName;
    }

    /**
     * 对应楼盘ID
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * 跳转楼盘详情
     */
    public int getProjectLink() {
        return projectLink;
    }

    /**
     * 营销内容来源
     */
    public int getSource() {
        return source;
    }

    /**
     * 内容来源ID
     */
    public String getSourceId() {
        return sourceId;
    }

    /**
     * 对应内容(如活动)名称
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * 内容链接
     */
    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectLink(int projectLink) {
        this.projectLink = projectLink;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass keeps a subclass instance from being equal to a plain one.
        if (o == null || MarketingListItemEntity.class != o.getClass()) return false;
        MarketingListItemEntity that = (MarketingListItemEntity) o;
        // The three ints compare with ==, and the six strings compare with Objects.equals, which
        // treats two nulls as equal. For example, two items that differ only in sourceName, one
        // null and one an empty string, are not equal.
        return marketingId == that.marketingId &&
                source == that.source &&
                projectLink == that.projectLink &&
                Objects.equals(marketingName, that.marketingName) &&
                Objects.equals(sourceId, that.sourceId) &&
                Objects.equals(sourceName, that.sourceName) &&
                Objects.equals(sourceUrl, that.sourceUrl) &&
                Objects.equals(projectId, that.projectId) &&
                Objects.equals(imgUrl, that.imgUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals but in a different order. The order changes only the
        // hash value, not its agreement with equals.
        return Objects.hash(marketingId, marketingName, source, sourceId, sourceName, sourceUrl, projectLink, projectId, imgUrl);
    }
}
