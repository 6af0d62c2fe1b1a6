/*
 * Payload of the phone-authorization card (type 2). GetPhoneTIMUIController puts ask_title and
 * ask_message on the card and sends broker_id in both authorization requests.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean;

import java.io.Serializable;

public class GetPhoneCustomMsgBean extends CustomMsgBean implements Serializable {

    public String ask_title;

    public String ask_message;

    public String broker_id;

    public String building_id;

    /**
     * Stays 0 until updateIMMessage sets it to 1; only 1 makes onDraw show the card as agreed.
     */
    public int isAuth;

    public GetPhoneCustomMsgBean() {
        this.hdb_msgType = MESSAGE_TYPE_GET_PHONE;
    }

    @Override
    public String toString() {
        return "GetPhoneCustomMsgBean{" +
                "ask_title='" + ask_title + '\'' +
                ", ask_message='" + ask_message + '\'' +
                ", broker_id='" + broker_id + '\'' +
                ", building_id='" + building_id + '\'' +
                ", isAuth=" + isAuth +
                ", hdb_msgType=" + hdb_msgType +
                '}';
    }
}
