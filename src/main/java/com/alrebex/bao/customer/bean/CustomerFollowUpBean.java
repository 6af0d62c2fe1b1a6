/*
 * Carries one follow-up entry tied to a customerId, with public fields, plain getters and setters,
 * and Parcelable support. writeToParcel writes all 14 fields, ten strings and four ints, and the
 * Parcel constructor reads them in the same order when CREATOR invokes it. The sequence differs
 * from the declaration order; deleteFlag, for example, is declared third but written last. Any new
 * field therefore needs a matching write and read at the same position.
 */
package com.alrebex.bao.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerFollowUpBean implements Parcelable {
    public String brokerId;

    public String customerId;

    public int deleteFlag;

    public String followId;

    public String calendarId;

    public String recommendId;

    /**
     * followUpType, followUpChannel, remindStatus and deleteFlag are the ints. remindStatus is an
     * int here, but CustomerFollowUpCreateRequest holds it as a String, so copying it between the
     * two needs a conversion.
     */
    public int followUpType;

    public int followUpChannel;

    public String followUpRemark;

    public String followUpTime;

    public String remindTime;

    public int remindStatus;

    public String createTime;

    public String updateTime;

    public String getBrokerId() {
        return this.brokerId;
    }

    public String getCalendarId() {
        return this.calendarId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public int getDeleteFlag() {
        return this.deleteFlag;
    }

    public String getFollowId() {
        return this.followId;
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

    public int getRemindStatus() {
        return this.remindStatus;
    }

    public String getRemindTime() {
        return this.remindTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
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

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns 0 since only strings and ints are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * In the parcel, position is the only link between a value and its field, so this order is the
     * contract with the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brokerId);
        dest.writeString(this.customerId);
        dest.writeString(this.followId);
        dest.writeString(this.calendarId);
        dest.writeString(this.recommendId);
        // Type and channel are two ints written back to back. Reading them in swapped order would
        // silently exchange their values with no error, since both slots hold ints.
        dest.writeInt(this.followUpType);
        dest.writeInt(this.followUpChannel);
        dest.writeString(this.followUpRemark);
        dest.writeString(this.followUpTime);
        dest.writeString(this.remindTime);
        dest.writeInt(this.remindStatus);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // deleteFlag is written last, so the constructor must also read it last.
        dest.writeInt(this.deleteFlag);
    }

    /**
     * Android looks up this static field to unparcel. createFromParcel hands the parcel to the
     * constructor below, and newArray only allocates an array of nulls.
     */
    public static final Creator<CustomerFollowUpBean> CREATOR = new Creator<CustomerFollowUpBean>() {
        public CustomerFollowUpBean createFromParcel(Parcel source) {
            return new CustomerFollowUpBean(source);
        }

        public CustomerFollowUpBean[] newArray(int size) {
            return new CustomerFollowUpBean[size];
        }
    };

    /**
     * Mirrors writeToParcel read for read: five strings, two ints, three strings, one int, two
     * strings and a final int.
     */
    public CustomerFollowUpBean(Parcel source) {
        this.brokerId = source.readString();
        this.customerId = source.readString();
        this.followId = source.readString();
        this.calendarId = source.readString();
        this.recommendId = source.readString();
        this.followUpType = source.readInt();
        this.followUpChannel = source.readInt();
        this.followUpRemark = source.readString();
        this.followUpTime = source.readString();
        this.remindTime = source.readString();
        this.remindStatus = source.readInt();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        this.deleteFlag = source.readInt();
    }

    /**
     * Gives an empty bean to fill through setters. Strings start null and the four ints start at
     * zero.
     */
    public CustomerFollowUpBean() {
    }
}
