/*
 * Holds one push notification and serves it through IJumpInfo getters. Most getters return their
 * field as is. getCityCode, getJumpLink, getProdName, getRoomId and getLiveModel instead parse the
 * JSON text in extendData on every call and ignore their own fields, so the matching setters do
 * not change what those getters return. getIsDirectUrl maps sourceType to a flag of 1 or 0.
 */
package com.alrebex.bao.basebusiness.push.bean;

import com.alrebex.bao.basebusiness.push.info.IJumpInfo;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.commonkit.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:推送消息包装
 **/
public class PushMessageBean implements IJumpInfo {

    public String pushId;
    public String msgId;

    public String title;
    public String content;
    public String actionUrl;
    //method+extendData
    public int method;
    /**
     * JSON object text that five getters read; when StringUtils.isEmpty reports it empty, they
     * return "" or 0 without parsing.
     */
    public String extendData;
    public int jumpType;

    public String recommendId; //推荐楼盘id

    public String pushType; ///推送类型
    public String brokerId;///经纪人id
    public String customerId;///访客id
    public int customerType; ///访客类型:1-新用户,2-老用户
    public String h5Url; ///H5 地址
    public String imageUrl; ///图片地址
    public String sourceType; ///跳转类型 1:app内,2:自定义scheme连接 , 3 http连接(第三方,外部的)
    public String roomId; ///楼盘id
    public String prodId; ///楼盘id
    public String prodName; ///楼盘名称
    public String jumpLink;
    public String cityCode;
    public int liveModel;
    public String sendTime;

    // IJumpInfo, read by PushBusinessManager when the notification is opened
    public int getMethodCode() {
        // Returns the same value as getMethod; both read the method field.
        return method;
    }

    /**
     * Same value as getImageUrl.
     */
    public String getImage() {
        return imageUrl;
    }

    public String getSendTime() {
        return sendTime;
    }

    // sourceType 3 is a plain http link
    public int getIsDirectUrl() {
        // Any other value, null included, yields 0; calling equals on the literal keeps a null
        // sourceType from throwing.
        return "3".equals(sourceType) ? 1 : 0;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public String getCityCode() {
        // Parses extendData into a string map and reads the cityCode key, giving null when the key
        // is absent; the cityCode field is never read here.
        return StringUtils.isEmpty(extendData) ? "" : ((Map<String, String>)GsonUtil.jsonToObject(extendData, new TypeToken<HashMap<String, String>>() {
        }.getType())).get("cityCode");
    }

    public String getContent() {
        return content;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getCustomerType() {
        return customerType;
    }

    public String getExtendData() {
        return extendData;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpLink() {
        // Same parsing as getCityCode but for the jumpLink key; the jumpLink field is ignored.
        return StringUtils.isEmpty(extendData) ? "" : ((Map<String, String>)GsonUtil.jsonToObject(extendData, new TypeToken<HashMap<String, String>>() {
        }.getType())).get("jumpLink");
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getLiveModel() {
        // Returns 0 when extendData is empty, the "liveModel" key is missing, or its value is not
        // a number.
        Object value = StringUtils.isEmpty(extendData) ? null : ((Map<String, Object>)GsonUtil.jsonToObject(extendData,
                new TypeToken<HashMap<String, Object>>() {
                }.getType())).get("liveModel");
        // Gson maps JSON numbers in an Object-valued map to Double, so {"liveModel":2} arrives as
        // 2.0 and intValue gives 2, while 2.7 would truncate to 2.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        // A quoted value such as " 3 " is trimmed and then parsed to 3.
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public int getMethod() {
        return method;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getProdId() {
        // Unlike getProdName, this reads its own field rather than extendData.
        return prodId;
    }

    public String getProdName() {
        // Reads the prodName key from extendData; the prodName field is not consulted.
        return StringUtils.isEmpty(extendData) ? "" : ((Map<String, String>)GsonUtil.jsonToObject(extendData, new TypeToken<HashMap<String, String>>() {
        }.getType())).get("prodName");
    }

    public String getPushId() {
        return pushId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getRoomId() {
        // Reads the roomId key from extendData, so setRoomId does not affect the result.
        return StringUtils.isEmpty(extendData) ? "" : ((Map<String, String>)GsonUtil.jsonToObject(extendData, new TypeToken<HashMap<String, String>>() {
        }.getType())).get("roomId");
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    /**
     * Stores the field only; getCityCode reads extendData instead.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    /**
     * Replacing this changes the result of every getter that reads extendData, since each one
     * reparses it on every call.
     */
    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    /**
     * Stores the field only; getLiveModel reads extendData instead.
     */
    public void setLiveModel(int liveModel) {
        this.liveModel = liveModel;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
