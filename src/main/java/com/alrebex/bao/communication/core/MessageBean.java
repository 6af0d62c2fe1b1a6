/*
 * Holds one message-center message: title, image, text content, redirect details with a parameter
 * map and URL, send time and push metadata. MessageListPresenter builds lists of these from server
 * JSON through Gson. Equality and hashing use only the numeric id, so two beans with the same id
 * count as the same message whatever their other fields hold.
 */
package com.alrebex.bao.communication.core;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * 功能描述：消息中心：具体消息内容体
 */
public class MessageBean implements Serializable {
    /**
     * The sole identity used by equals and hashCode; changing it while the bean sits in a HashSet
     * or HashMap key breaks lookups.
     */
    public long id;
    public String title;
    public String image;
    public String content;
    public String redirectType;
    public String innerType;
    public String buildingId;
    public Map<String, String> params;
    public String url;
    public String sendTime;
    public String pushType;
    public int isDirectUrl;
    public String msgId;
    public String displayType;

    /** 客户端跳转 */
    public static final String REDIRECT_APP_PAGE = "0";
    /** Url跳转 */
    public static final String REDIRECT_WEB_PAGE = "1";
    /** 无跳转，纯消息文本展现 */
    public static final String REDIRECT_NONE = "2";

    /** 文本类型 */
    public static final String TYPE_TEXT = "0";
    /** 图片类型 */
    public static final String TYPE_IMAGE = "1";

    public MessageBean() {
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getContent() {
        return content;
    }

    public String getDisplayType() {
        return displayType;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInnerType() {
        return innerType;
    }

    public int getIsDirectUrl() {
        return isDirectUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getPushType() {
        return pushType;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInnerType(String innerType) {
        this.innerType = innerType;
    }

    public void setIsDirectUrl(int isDirectUrl) {
        this.isDirectUrl = isDirectUrl;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map show through
     * getParams.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Leaves out pushType, isDirectUrl, msgId and displayType, so two beans can log
        // identically yet differ in those fields.
        return "MessageBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", content='" + content + '\'' +
                ", redirectType='" + redirectType + '\'' +
                ", innerType='" + innerType + '\'' +
                ", buildingId='" + buildingId + '\'' +
                ", params=" + params +
                ", url='" + url + '\'' +
                ", sendTime='" + sendTime + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes only id, which keeps hashCode consistent with equals; for id 5, Objects.hash
        // wraps it in an array and gives 31 + 5 = 36.
        return Objects.hash(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes instead of using instanceof, so a subclass instance is never
        // equal to a MessageBean even with the same id, which keeps equals symmetric.
        if (o == null || MessageBean.class != o.getClass()) return false;
        MessageBean messageBean = (MessageBean) o;
        return id == messageBean.id;
    }
}
