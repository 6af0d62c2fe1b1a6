/*
 * Plain data holder for one banner row, read and written by BannerItemDao. It has the first six
 * columns that AdvertisementItem has, from adId to imgUrl, in the same order. Int fields are
 * stored as NOT NULL and strings as nullable text.
 */
package com.alrebex.bao.storage.greendao.tables;

public class BannerItem {
    // Banner ID
    public int adId;

    // Banner名称
    public String adName;

    // 来源
    public int source;

    /**
     * Nullable text stored in SOURCE_ID; a null is written as a database NULL.
     */
    public String sourceId;

    /**
     * Nullable text stored in SOURCE_URL at ordinal 4.
     */
    public String sourceUrl;

    //广告图url
    public String imgUrl;

    /**
     * Leaves adId and source at 0 and the strings at null until they are set or filled by
     * BannerItemDao.readEntity.
     */
    public BannerItem(){}

    /**
     * The parameter order matches the column ordinals 0 to 5, which BannerItemDao.readEntity
     * relies on when it builds a banner from a cursor row.
     */
    public BannerItem(int adId, String adName, int source, String sourceId, String sourceUrl, String imgUrl) {
        this.adId = adId;
        this.adName = adName;
        this.source = source;
        this.sourceId = sourceId;
        this.sourceUrl = sourceUrl;
        this.imgUrl = imgUrl;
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
}
