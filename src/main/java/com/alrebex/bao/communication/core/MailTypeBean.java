/*
 * Holds one entry of the message center's mail-type list: a type code, unread count, title,
 * content, send time, display type and sort position. Instances are filled from server JSON by
 * Gson in the message list presenter, or rebuilt from an Android Parcel. The Parcel path depends
 * on writeToParcel and the Parcel constructor handling the seven fields in the same order.
 */
package com.alrebex.bao.communication.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 功能描述：消息中心：消息列表功能类
 */
public class MailTypeBean implements Parcelable, Serializable {
    /** 消息类型：文本类型 */
    public static final String TYPE_TEXT = "0";
    /** 消息类型：图片类型 */
    public static final String TYPE_IMAGE = "1";

    public String type;
    public int unreadNum;
    public String title;
    public String content;
    public String sendTime;
    public String displayType;
    public int sortPosition;

    /**
     * Leaves every string null and both counts zero until setters or parsing fill them.
     */
    public MailTypeBean(){

    }

    public String getContent() {
        return content;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getSortPosition() {
        return sortPosition;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    @Override
    public String toString() {
        // Prints only type, unreadNum, content and sendTime; title, displayType and sortPosition
        // are left out of log output.
        return "MailTypeBean{" +
                "type=" + type +
                ", unreadNum=" + unreadNum +
                ", content='" + content + '\'' +
                ", sendTime='" + sendTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is string, int, four strings, int, and must match the reads in the
        // Parcel constructor; swapping two lines shifts every later value into the wrong field.
        dest.writeString(type);
        dest.writeInt(unreadNum);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(sendTime);
        dest.writeString(displayType);
        dest.writeInt(sortPosition);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final  Parcelable.Creator<MailTypeBean> CREATOR = new Parcelable.Creator<MailTypeBean>(){

        @Override
        public MailTypeBean createFromParcel(Parcel source) {
            return new MailTypeBean(source);
        }

        @Override
        public MailTypeBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new MailTypeBean[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would put, for
     * example, the title into content.
     */
    public MailTypeBean(Parcel source){
        this.type = source.readString();
        this.unreadNum = source.readInt();
        this.title = source.readString();
        this.content = source.readString();
        this.sendTime = source.readString();
        this.displayType = source.readString();
        this.sortPosition = source.readInt();
    }
}
