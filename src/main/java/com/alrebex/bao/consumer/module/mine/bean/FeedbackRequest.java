/*
 * Bundles one feedback submission: message text, contact way and name, phone and system model, app
 * version, and image URLs. The constructor fills every field, and getters and setters cover all of
 * them.
 */
package com.alrebex.bao.consumer.module.mine.bean;

import java.util.List;

public class FeedbackRequest {

    /**
     * feedbackMsg : 错误
     * phoneModel : iPhone SE
     * systemModel : iOS 10.2.1
     * imgUrl : []
     */

    public String feedbackMsg; //反馈内容
    public String contactWay;  //联系方式
    public String phoneModel;  //手机品牌
    public String contactName; //联系人姓名
    public String systemModel; //手机系统
    public String appVersion;  //APP版本
    /**
     * The sample shows an empty list; nothing here replaces null with an empty list.
     */
    public List<String> imgUrl; //图片集合


    /**
     * Six consecutive String parameters in the order message, contact way, phone model, contact
     * name, system model, app version. Swapping two of them compiles without error, so callers
     * must keep this order.
     */
    public FeedbackRequest(String feedbackMsg, String contactWay, String phoneModel, String contactName, String systemModel, String appVersion, List<String > imgUrl) {
        this.feedbackMsg = feedbackMsg;
        this.contactWay = contactWay;
        this.phoneModel = phoneModel;
        this.contactName = contactName;
        this.systemModel = systemModel;
        this.appVersion = appVersion;
        // Stores the caller's list reference, so later changes to that list show up in this
        // request.
        this.imgUrl = imgUrl;

    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getFeedbackMsg() {
        return feedbackMsg;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getSystemModel() {
        return systemModel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setFeedbackMsg(String feedbackMsg) {
        this.feedbackMsg = feedbackMsg;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setSystemModel(String systemModel) {
        this.systemModel = systemModel;
    }
}
