/*
 * Carries the house-detail card message (type 1). It extends CustomMsgBean, so it also holds
 * customMessage and hdb_msgType. Both constructors set hdb_msgType to MESSAGE_TYPE_HOUSES_DETAIL.
 * The six-argument constructor fills the detail fields and replaces an empty price with "待定".
 * Every field is public and most also have accessors; some accessor names differ from their
 * fields, such as getSelfId over self_id.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BuildingCustomMsgBean extends CustomMsgBean implements Serializable {

    public static final int DATA_DISPATCH = 1;

    /**
     * These two are Strings, unlike the int DATA_DISPATCH, so comparing them needs equals rather
     * than ==.
     */
    public static final String NEW = "1";

    public static final String SECOND_HOUSE = "2";

    public String buildDevName;

    public String buildAddrList;

    public String lp_city;

    public String lp_type;


    /**
     * The accessors sit above the field they wrap, which is declared further down.
     */
    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String communityName;

    public String detail_img;

    public String detail_name;

    public String detail_price;

    public String detail_tag;

    public String detail_id;

    public String detail_link;

    public String detail_sell_point;

    /**
     * getSelfId/setSelfId and getConsultantId/setConsultantId read and write the underscore fields
     * self_id and consultant_id.
     */
    public String getSelfId() {
        return self_id;
    }

    public void setSelfId(String selfId) {
        self_id = selfId;
    }

    public String self_id;

    public String getConsultantId() {
        return consultant_id;
    }

    public void setConsultantId(String consultantId) {
        consultant_id = consultantId;
    }

    public String consultant_id;

    public String buildingType;
    public String houseLayout;
    public String djRoomId;

    //表示房源详情卡片的来源类型
    public int fromType;

    /**
     * Fills only the six detail fields plus the type; every other field stays null or 0.
     */
    public BuildingCustomMsgBean(String detail_id, String detail_img, String detail_name, String detail_price,
                                 String detail_tag, String detail_link) {
        this.hdb_msgType = MESSAGE_TYPE_HOUSES_DETAIL;
        this.detail_id = detail_id;
        this.detail_img = detail_img;
        this.detail_name = detail_name;
        // A null or empty price becomes "待定", while "120万" is kept as is; setDetail_price applies
        // no such default.
        this.detail_price = TextUtils.isEmpty(detail_price) ? "待定" : detail_price;
        this.detail_tag = detail_tag;
        this.detail_link = detail_link;
    }

    /**
     * fromType reads 0 when it has never been set.
     */
    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Sets only the message type; every field stays null or 0 until set.
     */
    public BuildingCustomMsgBean() {
        this.hdb_msgType = MESSAGE_TYPE_HOUSES_DETAIL;
    }
    /**
     * customMessage is inherited from CustomMsgBean.
     */
    public String getCustomMessage() {
        return customMessage;
    }

    public String getDjRoomId() {
        return djRoomId;
    }

    public void setDjRoomId(String djRoomId) {
        this.djRoomId = djRoomId;
    }

    public String getHouseLayout() {
        return houseLayout;
    }

    public void setHouseLayout(String houseLayout) {
        this.houseLayout = houseLayout;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public String getBuildDevName() {
        return buildDevName;
    }

    public void setBuildDevName(String buildDevName) {
        this.buildDevName = buildDevName;
    }

    public String getBuildAddrList() {
        return buildAddrList;
    }

    public void setBuildAddrList(String buildAddrList) {
        this.buildAddrList = buildAddrList;
    }

    public String getLp_city() {
        return lp_city;
    }

    public void setLp_city(String lp_city) {
        this.lp_city = lp_city;
    }

    public String getLp_type() {
        return lp_type;
    }

    public void setLp_type(String lp_type) {
        this.lp_type = lp_type;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public String getDetail_name() {
        return detail_name;
    }

    public void setDetail_name(String detail_name) {
        this.detail_name = detail_name;
    }

    public String getDetail_price() {
        return detail_price;
    }

    public void setDetail_price(String detail_price) {
        this.detail_price = detail_price;
    }

    public String getDetail_tag() {
        return detail_tag;
    }

    public void setDetail_tag(String detail_tag) {
        this.detail_tag = detail_tag;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getDetail_link() {
        return detail_link;
    }

    public void setDetail_link(String detail_link) {
        this.detail_link = detail_link;
    }

    public int getHdb_msgType() {
        return hdb_msgType;
    }

    /**
     * This setter can overwrite the type that the constructors set.
     */
    public void setHdb_msgType(int hdb_msgType) {
        this.hdb_msgType = hdb_msgType;
    }

    public String getDetail_sell_point() {
        return detail_sell_point;
    }

    public void setDetail_sell_point(String detail_sell_point) {
        this.detail_sell_point = detail_sell_point;
    }

    /**
     * The output leaves out communityName, self_id, consultant_id, buildingType, houseLayout,
     * djRoomId, fromType and hdb_msgType.
     */
    @Override
    public String toString() {
        return "BuildingCustomMsgBean{" +
                "detail_img='" + detail_img + '\'' +
                ", detail_name='" + detail_name + '\'' +
                ", detail_price='" + detail_price + '\'' +
                ", detail_tag='" + detail_tag + '\'' +
                ", detail_id='" + detail_id + '\'' +
                ", detail_link='" + detail_link + '\'' +
                ", detail_sell_point='" + detail_sell_point + '\'' +
                ", lp_type='" + lp_type + '\'' +
                ", lp_city='" + lp_city + '\'' +
                ", buildAddrList='" + buildAddrList + '\'' +
                ", buildDevName='" + buildDevName + '\'' +
                ", customMessage='" + customMessage + '\'' +
                '}';
    }
}
