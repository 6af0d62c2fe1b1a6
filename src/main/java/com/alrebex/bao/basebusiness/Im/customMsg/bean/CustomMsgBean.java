/*
 * Base payload for custom chat messages. Subclasses set hdb_msgType in their constructors to one
 * of the MESSAGE_TYPE constants and add their own fields.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean;

import java.io.Serializable;

/**
 * hdb_msgType reads 0, which matches none of the constants, until a subclass constructor or caller
 * sets it.
 */
public class CustomMsgBean implements Serializable {

    /**
     * 消息类型值：1、房源详情
     */
    public static final int MESSAGE_TYPE_HOUSES_DETAIL = 1;

    /**
     * 消息类型值：2、获取电话
     */
    public static final int MESSAGE_TYPE_GET_PHONE = 2;

    /**
     * 消息类型值：3、获取电话成功
     */
    public static final int MESSAGE_TYPE_GET_PHONE_SUCCESS = 3;

    /**
     * 消息类型值：4、小区详情
     */
    public static final int MESSAGE_TYPE_COMMUNITY = 4;

    /**
     * 消息类型值：5、卡片找房消息
     */
    public static final int MESSAGE_TYPE_FIND_HOUSE = 5;

    /**
     * 消息类型值：7、VR区域消息
     */
    public static final int MESSAGE_TYPE_VR = 7;

    /**
     * 自定义消息内容
     */
    public String customMessage;

    /**
     * 业务类型
     */
    public int hdb_msgType;
}
