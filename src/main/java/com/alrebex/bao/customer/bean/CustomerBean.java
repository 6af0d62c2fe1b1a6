/*
 * Carries one customer record as public fields with matching getters and setters, and lets it
 * cross Android component boundaries through Parcelable. writeToParcel writes all 27 fields, 24
 * strings and 3 ints, in one fixed sequence, and the Parcel constructor reads them back in that
 * same sequence. CREATOR is how the framework reaches that constructor when unparceling one bean
 * or sizing an array. The sequence follows neither the declaration order nor the getter order, so
 * the write list and the read list must be edited together. The no-argument constructor leaves
 * strings null and ints zero, to be filled later through setters.
 */
package com.alrebex.bao.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerBean implements Parcelable {
    /**
     * Each field is public as well as exposed by an accessor, so callers can bypass the setters.
     * None of the setters checks or changes the value it stores.
     */
    public String baseDeatil;

    public String calendarId;

    public String clientId;

    /**
     * completeHelpDetail, createStatus and oldDetailCustomer are the only int fields. Their parcel
     * slots use writeInt and readInt, so changing the type of any of them means changing both
     * parcel methods.
     */
    public int completeHelpDetail;

    public int createStatus;

    public String createTime;

    public String createType;

    public String customerId;

    public String customerName;

    public String fromType;

    public String fromTypeCode;

    public String idenNo;

    public String idenType;

    public String intendBuildId;

    public String intendBuildName;

    public String lastViewInfo;

    public String lastViewTime;

    public int oldDetailCustomer;

    public String phoneNo;

    public String recommendStatus;

    public String remindTime;

    public String sex;

    public String updateTime;

    public String weChatName;

    public String weChatNo;

    public String weChatPhoto;

    public String wishType;

    public String getBaseDeatil() {
        return this.baseDeatil;
    }

    public String getCalendarId() {
        return this.calendarId;
    }

    public String getClientId() {
        return this.clientId;
    }

    public int getCompleteHelpDetail() {
        return this.completeHelpDetail;
    }

    public int getCreateStatus() {
        return this.createStatus;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreateType() {
        return this.createType;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public String getFromType() {
        return this.fromType;
    }

    public String getFromTypeCode() {
        return this.fromTypeCode;
    }

    public String getIdenNo() {
        return this.idenNo;
    }

    public String getIdenType() {
        return this.idenType;
    }

    public String getIntendBuildId() {
        return this.intendBuildId;
    }

    public String getIntendBuildName() {
        return this.intendBuildName;
    }

    public String getLastViewInfo() {
        return this.lastViewInfo;
    }

    public String getLastViewTime() {
        return this.lastViewTime;
    }

    public int getOldDetailCustomer() {
        return this.oldDetailCustomer;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public String getRecommendStatus() {
        return this.recommendStatus;
    }

    public String getRemindTime() {
        return this.remindTime;
    }

    public String getSex() {
        return this.sex;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getWeChatName() {
        return this.weChatName;
    }

    public String getWeChatNo() {
        return this.weChatNo;
    }

    public String getWeChatPhoto() {
        return this.weChatPhoto;
    }

    public String getWishType() {
        return this.wishType;
    }

    public void setBaseDeatil(String baseDeatil) {
        this.baseDeatil = baseDeatil;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCompleteHelpDetail(int completeHelpDetail) {
        this.completeHelpDetail = completeHelpDetail;
    }

    public void setCreateStatus(int createStatus) {
        this.createStatus = createStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setFromTypeCode(String fromTypeCode) {
        this.fromTypeCode = fromTypeCode;
    }

    public void setIdenNo(String idenNo) {
        this.idenNo = idenNo;
    }

    public void setIdenType(String idenType) {
        this.idenType = idenType;
    }

    public void setIntendBuildId(String intendBuildId) {
        this.intendBuildId = intendBuildId;
    }

    public void setIntendBuildName(String intendBuildName) {
        this.intendBuildName = intendBuildName;
    }

    public void setLastViewInfo(String lastViewInfo) {
        this.lastViewInfo = lastViewInfo;
    }

    public void setLastViewTime(String lastViewTime) {
        this.lastViewTime = lastViewTime;
    }

    public void setOldDetailCustomer(int oldDetailCustomer) {
        this.oldDetailCustomer = oldDetailCustomer;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }

    public void setWeChatNo(String weChatNo) {
        this.weChatNo = weChatNo;
    }

    public void setWeChatPhoto(String weChatPhoto) {
        this.weChatPhoto = weChatPhoto;
    }

    public void setWishType(String wishType) {
        this.wishType = wishType;
    }

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * A parcel stores values without names, so the Parcel constructor matches each value to its
     * field by position alone. The flag argument is not consulted.
     */
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.createType);
        dest.writeString(this.fromType);
        dest.writeString(this.fromTypeCode);
        dest.writeString(this.idenType);
        dest.writeString(this.idenNo);
        dest.writeString(this.wishType);
        dest.writeString(this.phoneNo);
        dest.writeString(this.sex);
        dest.writeString(this.intendBuildId);
        dest.writeString(this.intendBuildName);
        dest.writeString(this.clientId);
        dest.writeString(this.recommendStatus);
        dest.writeString(this.weChatNo);
        dest.writeString(this.weChatName);
        dest.writeString(this.weChatPhoto);
        dest.writeString(this.calendarId);
        dest.writeString(this.remindTime);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // createStatus is the only int among the strings. It must be read with readInt at the same
        // position, after updateTime and before baseDeatil, or every later value is read with the
        // wrong type.
        dest.writeInt(this.createStatus);
        dest.writeString(this.baseDeatil);
        dest.writeString(this.lastViewInfo);
        dest.writeString(this.lastViewTime);
        // The last two values are ints. A new field is simplest to add after them, as long as the
        // constructor appends the matching read at its end.
        dest.writeInt(this.oldDetailCustomer);
        dest.writeInt(this.completeHelpDetail);
    }

    /**
     * Android looks up this static CREATOR field when unparceling. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CustomerBean> CREATOR = new Creator<CustomerBean>() {
        public CustomerBean createFromParcel(Parcel source) {
            return new CustomerBean(source);
        }

        public CustomerBean[] newArray(int size) {
            return new CustomerBean[size];
        }
    };

    /**
     * Reads the values back in write order. If one read is dropped or moved, each later field
     * takes its neighbour's value. For example, skipping the sex read would put the intendBuildId
     * text into sex, the intendBuildName text into intendBuildId, and so on down the list.
     */
    public CustomerBean(Parcel source) {
        this.customerId = source.readString();
        this.customerName = source.readString();
        this.createType = source.readString();
        this.fromType = source.readString();
        this.fromTypeCode = source.readString();
        this.idenType = source.readString();
        this.idenNo = source.readString();
        this.wishType = source.readString();
        this.phoneNo = source.readString();
        this.sex = source.readString();
        this.intendBuildId = source.readString();
        this.intendBuildName = source.readString();
        this.clientId = source.readString();
        this.recommendStatus = source.readString();
        this.weChatNo = source.readString();
        this.weChatName = source.readString();
        this.weChatPhoto = source.readString();
        this.calendarId = source.readString();
        this.remindTime = source.readString();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        this.createStatus = source.readInt();
        this.baseDeatil = source.readString();
        this.lastViewInfo = source.readString();
        this.lastViewTime = source.readString();
        this.oldDetailCustomer = source.readInt();
        this.completeHelpDetail = source.readInt();
    }

    /**
     * Gives an empty bean for code that fills fields through setters or direct assignment. All
     * strings start null and the three ints start at zero.
     */
    public CustomerBean() {
    }
}
