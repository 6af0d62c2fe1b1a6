/*
 * Holds the parameters of one chat session: own id, consultant id, broker type, customer phone and
 * two location flags. Each field has a camel-case get/set pair. GetPhoneTIMUIController gets it
 * from ChatLayoutHelper and sends customerPhone as userPhone in the authAgree request.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean;

import java.io.Serializable;

public class ChatParamBean implements Serializable {

    public String self_id;//当前用户的id

    public String consultant_id;//小助id

    /**
     * Plain int, so it reads 0 when unset.
     */
    public int brokerType;

    public String customerPhone;//用户手机号
    // 是否展示地址
    public int showLocationPage;
    /**
     * Both location flags are ints that default to 0.
     */
    public int showLocation;

    public String getSelfId() {
        return self_id;
    }

    public void setSelfId(String selfId) {
        this.self_id = selfId;
    }

    public String getConsultantId() {
        return consultant_id;
    }

    public void setConsultantId(String consultantId) {
        this.consultant_id = consultantId;
    }


    public int getBrokerType() {
        return brokerType;
    }

    public void setBrokerType(int brokerType) {
        this.brokerType = brokerType;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public int getShowLocationPage() {
        return showLocationPage;
    }

    public void setShowLocationPage(int showLocationPage) {
        this.showLocationPage = showLocationPage;
    }

    public int getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(int showLocation) {
        this.showLocation = showLocation;
    }

    /**
     * showLocationPage is printed inside quotes even though it is an int.
     */
    @Override
    public String toString() {
        return "ChatParamBean{" +
                "self_id='" + self_id + '\'' +
                ", consultant_id='" + consultant_id + '\'' +
                ", brokerType=" + brokerType +
                ", customerPhone='" + customerPhone + '\'' +
                ", showLocationPage='" + showLocationPage + '\'' +
                ", showLocation=" + showLocation +
                '}';
    }
}
