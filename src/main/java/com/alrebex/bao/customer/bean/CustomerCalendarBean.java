/*
 * Holds six plain values, five strings and a long timestamp, each with a getter and setter that
 * store and return it unchanged. Unlike CustomerBean, it is not Parcelable, so no parcel order
 * applies.
 */
package com.alrebex.bao.customer.bean;

public class CustomerCalendarBean {
    public String eventId;

    public String methodName;

    public String phone;

    /**
     * The only non-string field. It defaults to 0, and nothing here fixes its unit.
     */
    public long timestamp;

    public String urlPath;

    public String user;

    public String getEventId() {
        return this.eventId;
    }

    public String getMethodName() {
        return this.methodName;
    }

    public String getPhone() {
        return this.phone;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getUrlPath() {
        return this.urlPath;
    }

    public String getUser() {
        return this.user;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
