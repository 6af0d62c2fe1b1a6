/*
 * Holds one HOT_NEWS_ITEM row as public mutable fields, each also reachable through getters and
 * setters, which HotNewsItemDao uses to bind and reload the row.
 */
package com.alrebex.bao.storage.greendao.tables;

/**
 * Entity mapped to table "HOT_NEWS_ITEM".
 * 
*/
public class HotNewsItem {

    /**
     * A primitive long, so it is never null. HotNewsItemDao always binds it to NEWS_ID, which is
     * UNIQUE NOT NULL.
     */
    public long newsId;
    public String newsTitle;
    public String newsContent;
    public String newsUrl;
    public String newsFrom;
    public int newStyle;
    public int newType;
    public int isTop;
    public int status;

    /**
     * Leaves newsId and the int fields at 0 and the strings at null.
     */
    public HotNewsItem() {
    }

    /**
     * Parameters follow the column order NEWS_ID through STATUS; HotNewsItemDao.readEntity passes
     * cursor values to this constructor by position.
     */
    public HotNewsItem(long newsId, String newsTitle, String newsContent, String newsUrl, String newsFrom, int newStyle, int newType, int isTop, int status) {
        this.newsId = newsId;
        this.newsTitle = newsTitle;
        this.newsContent = newsContent;
        this.newsUrl = newsUrl;
        this.newsFrom = newsFrom;
        this.newStyle = newStyle;
        this.newType = newType;
        this.isTop = isTop;
        this.status = status;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getNewStyle() {
        return newStyle;
    }

    public void setNewStyle(int newStyle) {
        this.newStyle = newStyle;
    }

    public int getNewType() {
        return newType;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getNewsFrom() {
        return newsFrom;
    }

    public void setNewsFrom(String newsFrom) {
        this.newsFrom = newsFrom;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
