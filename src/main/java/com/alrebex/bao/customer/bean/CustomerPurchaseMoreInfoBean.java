/*
 * Holds one timeline entry with its date, display text, remark, status code and remind time. It
 * implements Parcelable so Android can pass it in an Intent or Bundle. writeToParcel and the
 * Parcel constructor together define the byte layout, and CREATOR rebuilds instances from it.
 */
package com.alrebex.bao.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：购房进度详情--购房进展详情
 */
public class CustomerPurchaseMoreInfoBean implements Parcelable {

    public String date;
    public String status;//展示文案
    public String remark;
    public int statusCode;
    public String remindTime;//动态提盘日期

    /**
     * This constructor leaves statusCode at its default of 0. Callers that need a code must call
     * setStatusCode afterwards.
     */
    public CustomerPurchaseMoreInfoBean(String date, String status,String remark,String remindTime) {
        this.date = date;
        this.status = status;
        this.remark = remark;
        this.remindTime = remindTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (date, status, remark, statusCode, remindTime) must match the reads in
        // the Parcel constructor exactly. Adding, removing or reordering a field on only one side
        // would shift every later read.
        dest.writeString(this.date);
        dest.writeString(this.status);
        dest.writeString(this.remark);
        dest.writeInt(this.statusCode);
        dest.writeString(this.remindTime);
    }

    public CustomerPurchaseMoreInfoBean(Parcel in) {
        this.date = in.readString();
        this.status = in.readString();
        this.remark = in.readString();
        this.statusCode = in.readInt();
        this.remindTime = in.readString();
    }

    public static final Creator<CustomerPurchaseMoreInfoBean> CREATOR = new Creator<CustomerPurchaseMoreInfoBean>() {
        @Override
        public CustomerPurchaseMoreInfoBean createFromParcel(Parcel source) {
            return new CustomerPurchaseMoreInfoBean(source);
        }

        @Override
        public CustomerPurchaseMoreInfoBean[] newArray(int size) {
            return new CustomerPurchaseMoreInfoBean[size];
        }
    };
}
