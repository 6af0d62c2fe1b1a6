/*
 * Read-only accessors: the int fields such as methodCode, jumpType and isDirectUrl are codes, and
 * the text fields are ids, links, message text and extra data. The interface itself sets no codes
 * or defaults.
 */
package com.alrebex.bao.basebusiness.push.info;

/**
 * What a push message (or a message-centre item) carries to decide where a tap leads: the method code
 * and jump type pick the target, the ids and links fill it.
 */
public interface IJumpInfo {
    int getIsDirectUrl();
    String getH5Url();
    String getPushType();
    int getMethodCode();
    int getJumpType();
    String getSendTime();
    String getCityCode();
    String getSourceType();
    String getCustomerId();
    String getPushId();
    String getProdId();
    String getProdName();
    String getBrokerId();
    int getCustomerType();
    String getRecommendId();
    String getRoomId();
    String getJumpLink();
    int getLiveModel();
    String getMsgId();
    String getTitle();
    String getContent();
    String getImage();
    String getExtendData();
}
