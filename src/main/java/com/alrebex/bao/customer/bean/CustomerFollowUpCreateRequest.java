/*
 * Collects the values for creating one follow-up for a customer in eight public fields, each with
 * a getter and setter that store it unchanged. There is no validation and no Parcelable support.
 * Strings that are never set stay null, and ints stay zero.
 */
package com.alrebex.bao.customer.bean;

public class CustomerFollowUpCreateRequest {
    public String customerId;

    /**
     * followUpChannel and followUpType are the only ints, and each is 0 until it is set.
     */
    public int followUpChannel;

    public String followUpRemark;

    public String followUpTime;

    public int followUpType;

    public String recommendId;

    /**
     * remindStatus is a String here but an int in CustomerFollowUpBean, so values moved between
     * the two must be converted.
     */
    public String remindStatus;

    public String remindTime;

    public String getCustomerId() {
        return this.customerId;
    }

    public int getFollowUpChannel() {
        return this.followUpChannel;
    }

    public String getFollowUpRemark() {
        return this.followUpRemark;
    }

    public String getFollowUpTime() {
        return this.followUpTime;
    }

    public int getFollowUpType() {
        return this.followUpType;
    }

    public String getRecommendId() {
        return this.recommendId;
    }

    public String getRemindStatus() {
        return this.remindStatus;
    }

    public String getRemindTime() {
        return this.remindTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFollowUpChannel(int followUpChannel) {
        this.followUpChannel = followUpChannel;
    }

    public void setFollowUpRemark(String followUpRemark) {
        this.followUpRemark = followUpRemark;
    }

    public void setFollowUpTime(String followUpTime) {
        this.followUpTime = followUpTime;
    }

    public void setFollowUpType(int followUpType) {
        this.followUpType = followUpType;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setRemindStatus(String remindStatus) {
        this.remindStatus = remindStatus;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }
}
