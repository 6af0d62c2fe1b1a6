/*
 * Describes one building in a customer's purchase record: the building and its picture, the latest
 * follow-up time and remark, and a contact name and phone. It also holds a recommendation id and
 * status and two lists of CustomerPurchaseMoreInfoBean timeline entries. It is mainly a data
 * holder with getters and setters.
 */
package com.alrebex.bao.customer.bean;

import java.util.List;

/**
 * 类描述：客户资料--购房记录
 */
public class PurchaseInfoBean {

    /**
     * Named type codes 1 and 2 for purchase progress and follow-up visits. They are public
     * constants for callers to compare against.
     */
    public static final int TYPE_4_PROGRESS = 1; //购房进展
    public static final int TYPE_4_FOLLOW_UP = 2; //跟进回访

    public int buildingType;
    public String buildingId;
    public String buildingName;
    /**
     * Stored as an int. getIsBrowsed returns the raw number, while isBrowsed() converts it to a
     * boolean.
     */
    public int isBrowsed;
    public String buildingPicUrl;
    public String followUpTime;
    public String followUpRemark;

    public String dynatowndPhone;
    public String dynatowndName;
    /**
     * Both lists hold the same entry type, so one adapter or parceling path can serve either.
     * Either list stays null if the source omits it.
     */
    public List<CustomerPurchaseMoreInfoBean> purchaseProgressList;
    public List<CustomerPurchaseMoreInfoBean> followUpList;//跟进回访，最新回访列表
    public String recommendId;//推荐ID
    /**
     * Here recommendStatus is a single string, whereas CustomerSearchRequest filters
     * recommendStatus as a list of integers. Comparing the two therefore needs a conversion.
     */
    public String recommendStatus;//推荐状态


    public int getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(int buildingType) {
        this.buildingType = buildingType;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public int getIsBrowsed() {
        return isBrowsed;
    }

    public void setIsBrowsed(int isBrowsed) {
        this.isBrowsed = isBrowsed;
    }

    public String getBuildingPicUrl() {
        return buildingPicUrl;
    }

    public void setBuildingPicUrl(String buildingPicUrl) {
        this.buildingPicUrl = buildingPicUrl;
    }

    public String getFollowUpTime() {
        return followUpTime;
    }

    public void setFollowUpTime(String followUpTime) {
        this.followUpTime = followUpTime;
    }

    public String getFollowUpRemark() {
        return followUpRemark;
    }

    public void setFollowUpRemark(String followUpRemark) {
        this.followUpRemark = followUpRemark;
    }

    public String getDynatowndPhone() {
        return dynatowndPhone;
    }

    public void setDynatowndPhone(String dynatowndPhone) {
        this.dynatowndPhone = dynatowndPhone;
    }

    public String getDynatowndName() {
        return dynatowndName;
    }

    public void setDynatowndName(String dynatowndName) {
        this.dynatowndName = dynatowndName;
    }

    public List<CustomerPurchaseMoreInfoBean> getPurchaseProgressList() {
        return purchaseProgressList;
    }

    public void setPurchaseProgressList(List<CustomerPurchaseMoreInfoBean> purchaseProgressList) {
        this.purchaseProgressList = purchaseProgressList;
    }

    public List<CustomerPurchaseMoreInfoBean> getFollowUpList() {
        return followUpList;
    }

    public void setFollowUpList(List<CustomerPurchaseMoreInfoBean> followUpList) {
        this.followUpList = followUpList;
    }

    public boolean isBrowsed() {
        return isBrowsed > 0 ? false : true;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }
}
