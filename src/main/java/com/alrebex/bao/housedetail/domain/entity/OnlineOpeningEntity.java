/*
 * Holds the state of one online opening or subscription activity: display texts, button flags,
 * start and end times kept as strings, and the server's current time. showType picks between the
 * RENCHOU and KAIPAN phases and subType between online and offline. isDataNull reports whether the
 * claim period has neither a start nor an end time. No time is parsed or compared here.
 */
package com.alrebex.bao.housedetail.domain.entity;

import android.text.TextUtils;

public class OnlineOpeningEntity {
    /**
     * YES and RENCHOU are both 1, so comparing with either gives the same result; YES matches the
     * 1 of the buyButtonShow and openingButtonShow flags, RENCHOU the 1 of showType.
     */
    public static final int YES = 1;
    public static final int RENCHOU = 1;
    public static final int KAIPAN = 2;
    public String activityDesc;
    public String activityDescTitle;
    public int buyButtonShow; //认筹详情显示认购按钮(0.不显示，1.显示)
    public String buySuccessTip; //认筹成功付款须知
    public String claimFundraisingEndTime; //认筹结束时间 null表示不展示
    public String claimFundraisingNotice; // 认筹须知
    public String claimFundraisingStartTime; // 认筹开启时间（时间戳）
    public String discountDesc; //特价房内容
    public String discountDescTitle; //特价房标题
    public String entranceShowTime; // 入口展示时间（时间戳）
    /**
     * Unlike the int flags, this is a boolean that defaults to false, and its accessors are
     * isPricePublicity() and setPricePublicity.
     */
    public boolean isPricePublicity ;
    public int openingButtonShow; //开盘详情显示报名按钮(0.不显示，1.显示)
    public String openingEndTime; //开盘结束
    public String openingStartTime; //开盘活动开始
    /**
     * serverTime, like the other times, is a string, so comparing it with a timestamp needs
     * parsing, for example with Long.parseLong, and must handle null or empty text.
     */
    public String serverTime; // 当前时间
    /**
     * showType and subType are ints, so an unset value is 0, which matches none of the listed
     * codes.
     */
    public int showType; // 展示类型（1.认筹,2.开盘）
    public int subType; //展示类型（1.线上开盘,2.线下开盘）
    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityDescTitle() {
        return activityDescTitle;
    }

    public int getBuyButtonShow() {
        return buyButtonShow;
    }

    public String getBuySuccessTip() {
        return buySuccessTip;
    }

    public String getClaimFundraisingEndTime() {
        return claimFundraisingEndTime;
    }

    public String getClaimFundraisingNotice() {
        return claimFundraisingNotice;
    }

    public String getClaimFundraisingStartTime() {
        return claimFundraisingStartTime;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public String getDiscountDescTitle() {
        return discountDescTitle;
    }

    public String getEntranceShowTime() {
        return entranceShowTime;
    }

    public int getOpeningButtonShow() {
        return openingButtonShow;
    }

    public String getOpeningEndTime() {
        return openingEndTime;
    }

    public String getOpeningStartTime() {
        return openingStartTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    /**
     * True only when both claim times are null or empty: start "" with end null gives true, while
     * a set start with end null gives false. The opening times are not looked at, so an activity
     * with opening times but no claim times also gives true.
     */
    public boolean isDataNull() {
        return TextUtils.isEmpty(claimFundraisingStartTime) && TextUtils.isEmpty(claimFundraisingEndTime);
    }

    public boolean isPricePublicity() {
        return isPricePublicity;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityDescTitle(String activityDescTitle) {
        this.activityDescTitle = activityDescTitle;
    }

    public void setBuyButtonShow(int buyButtonShow) {
        this.buyButtonShow = buyButtonShow;
    }

    public void setBuySuccessTip(String buySuccessTip) {
        this.buySuccessTip = buySuccessTip;
    }

    public void setClaimFundraisingEndTime(String claimFundraisingEndTime) {
        this.claimFundraisingEndTime = claimFundraisingEndTime;
    }

    public void setClaimFundraisingNotice(String claimFundraisingNotice) {
        this.claimFundraisingNotice = claimFundraisingNotice;
    }

    public void setClaimFundraisingStartTime(String claimFundraisingStartTime) {
        this.claimFundraisingStartTime = claimFundraisingStartTime;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public void setDiscountDescTitle(String discountDescTitle) {
        this.discountDescTitle = discountDescTitle;
    }

    public void setEntranceShowTime(String entranceShowTime) {
        this.entranceShowTime = entranceShowTime;
    }

    public void setOpeningButtonShow(int openingButtonShow) {
        this.openingButtonShow = openingButtonShow;
    }

    public void setOpeningEndTime(String openingEndTime) {
        this.openingEndTime = openingEndTime;
    }

    public void setOpeningStartTime(String openingStartTime) {
        this.openingStartTime = openingStartTime;
    }

    public void setPricePublicity(boolean pricePublicity) {
        isPricePublicity = pricePublicity;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }


}
