/*
 * Carries one browsing record for a customer: how, when, how often and for how long a listing or
 * an article was viewed. It also holds the listing's name, price, tags and cover picture. It is a
 * plain holder with public fields and matching getters and setters, and it has no logic of its
 * own.
 */
package com.alrebex.bao.customer.bean;

import java.util.List;

public class CustomerMarkBean {

    /**
     * browseWay and concernType are ints that stay 0 unless set. This class defines no named
     * constants for their values.
     */
    public int browseWay;//浏览方式
    /**
     * The count, the price and the total time are kept as strings. Callers that do arithmetic on
     * them must parse them first and handle text that is not a number.
     */
    public String browseCount;
    public String browseDetail;
    public String browseTime;
    /**
     * The prod fields describe a listing, while informationId and informationTitle describe an
     * article. Both groups sit side by side, and nothing here requires that only one of them is
     * filled.
     */
    public String prodId;
    public String prodName;
    public String prodPrice;//楼盘单价
    public List<String> prodTags;
    public String informationId;//资讯id
    public String informationTitle;//资讯标题
    public String coverPicUrl;
    public String totalTime;//累计浏览时间
    public int concernType;//意向类型

    public int getBrowseWay() {
        return browseWay;
    }

    public void setBrowseWay(int browseWay) {
        this.browseWay = browseWay;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getBrowseDetail() {
        return browseDetail;
    }

    public void setBrowseDetail(String browseDetail) {
        this.browseDetail = browseDetail;
    }

    public String getBrowseTime() {
        return browseTime;
    }

    public void setBrowseTime(String browseTime) {
        this.browseTime = browseTime;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public List<String> getProdTags() {
        return prodTags;
    }

    public void setProdTags(List<String> prodTags) {
        this.prodTags = prodTags;
    }

    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    public String getInformationTitle() {
        return informationTitle;
    }

    public void setInformationTitle(String informationTitle) {
        this.informationTitle = informationTitle;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    public int getConcernType() {
        return concernType;
    }

    public void setConcernType(int concernType) {
        this.concernType = concernType;
    }
}
