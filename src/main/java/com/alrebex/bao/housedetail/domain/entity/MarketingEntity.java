/*
 * Describes one marketing item with its image, name, description, project link and a source code
 * saying where it leads. The integer source constants and the string type constants are the values
 * callers compare against, and toString prints only source, sourceId and stationType.
 */
package com.alrebex.bao.housedetail.domain.entity;

public class MarketingEntity {
    /**
     * The source codes are 0, 1, 2 and 4, with no constant for 3; because source is an int, an
     * unset value reads as 0, the same as SOURCE_URL.
     */
    public static final int SOURCE_URL = 0;
    public static final int IMAGE_TEXT = 1;
    public static final int BUILDING_DETAIL = 2;
    public static final int ID_STATION = 4;

    public static final String TYPE_PHB = "phb"; //红包驿站
    public static final String TYPE_XPYG = "xpyg";
    public static final String TYPE_HY = "hy";
    public static final String TYPE_HYXY = "hyxy";

    public String imgUrl;
    public int marketingId;
    public String marketingName;
    public String mkDesc;
    public String projectId;
    public String projectLink;
    public int source; //SOURCE_URL（会员权益，其他权益）//IMAGE_TEXT（图文）//BUILDING_DETAIL 楼盘
    public String sourceId; //source==SOURCE_URL:网页链接//source==IMAGE_TEXT:图文ID
    public String stationType; //redPackage，Member，priceProtect 分别表示红包,会员专享,价格保护

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMarketingId() {
        return marketingId;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public String getMkDesc() {
        return mkDesc;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectLink() {
        return projectLink;
    }

    public int getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStationType() {
        return stationType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    public void setMkDesc(String mkDesc) {
        this.mkDesc = mkDesc;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectLink(String projectLink) {
        this.projectLink = projectLink;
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

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * sourceUrl is declared after its accessors, which Java allows, and like the other strings it
     * starts null.
     */
    public String sourceUrl;

    @Override

    public String toString() {
        // Only three fields are printed, so two items with different names or images can print
        // identically.
        return "MarketingEntity{" +
                "source=" + source +
                ", sourceId='" + sourceId + '\'' +
                ", stationType='" + stationType + '\'' +
                '}';
    }
}
