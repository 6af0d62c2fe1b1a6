/*
 * Describes one share action: title, link and description, an image given as URL or Base64 data,
 * excluded platforms, copy text and free-form JSON for tracking and display style. Every field is
 * public and also has a getter and setter, so both routes read and write the same value. Two
 * fields hold Gson JsonObject trees whose contents this class never interprets.
 */
package com.alrebex.bao.basebusiness.webview.entities;

import com.google.gson.JsonObject;

import java.util.List;

public class ShareInfo {
    // 分享标题
    public String title;
    // 跳转链接
    public String link;
    // 图片链接
    public String  imgUrl;
    // 描述
    public String  desc;
    public String  type;

    // base64图片数据
    public String imgData;

    public String mpPath;

    // 不支持分享平台
    public List<String> disablePlat;

    public String copyInfo;  //复制按钮拷贝的内容

    /**
     * The setter keeps the given object reference, so later edits made to that JsonObject
     * elsewhere show through here; showShareStyle behaves the same way.
     */
    public JsonObject buryingPoint;

    public JsonObject getBuryingPoint() {
        return buryingPoint;
    }

    public void setBuryingPoint(JsonObject buryingPoint) {
        this.buryingPoint = buryingPoint;
    }

    // 分享类型
    public String shareKind;

    public JsonObject  showShareStyle;

    public String mpOriginID;

    public String prodId;

    /**
     * Defaults to 0 when never set; no range is applied to it in this class.
     */
    public int quality;

    // 不分享且可以操作的参数
    public String doWithout;

    public String getCopyInfo() {
        return copyInfo;
    }

    public void setCopyInfo(String copyInfo) {
        this.copyInfo = copyInfo;
    }

    public String getDoWithout() {
        return doWithout;
    }

    public void setDoWithout(String doWithout) {
        this.doWithout = doWithout;
    }

    public JsonObject getShowShareStyle() {
        return showShareStyle;
    }

    public void setShowShareStyle(JsonObject showShareStyle) {
        this.showShareStyle = showShareStyle;
    }

    public String getShareKind() {
        return shareKind;
    }

    public void setShareKind(String shareKind) {
        this.shareKind = shareKind;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * object; it is null when never set.
     */
    public List<String> getDisablePlat() {
        return disablePlat;
    }

    public void setDisablePlat(List<String> disablePlat) {
        this.disablePlat = disablePlat;
    }

    public String  getTitle() {
        return title;
    }

    public void setTitle(String  title) {
        this.title = title;
    }

    public String  getLink() {
        return link;
    }

    public void setLink(String  link) {
        this.link = link;
    }

    public String  getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String  imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String  getDesc() {
        return desc;
    }

    public void setDesc(String  desc) {
        this.desc = desc;
    }

    public String  getType() {
        return type;
    }

    public void setType(String  type) {
        this.type = type;
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public String getMpPath() {
        return mpPath;
    }

    public void setMpPath(String mpPath) {
        this.mpPath = mpPath;
    }

    public String getMpOriginID() {
        return mpOriginID;
    }

    public void setMpOriginID(String mpOriginID) {
        this.mpOriginID = mpOriginID;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    @Override
    public String toString() {
        // Prints nine of the sixteen fields and leaves out copyInfo, buryingPoint, showShareStyle,
        // mpOriginID, prodId, quality and doWithout. imgData is printed whole, so a Base64 image
        // makes the output long.
        return "ShareInfo{" +
                "title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", imgData='" + imgData + '\'' +
                ", mpPath='" + mpPath + '\'' +
                ", disablePlat=" + disablePlat +
                ", shareKind='" + shareKind + '\'' +
                '}';
    }
}
