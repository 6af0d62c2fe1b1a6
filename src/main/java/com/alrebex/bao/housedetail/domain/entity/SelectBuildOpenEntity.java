/*
 * Holds the data behind an online opening, RENCHOU and mock-draw entry: times, titles, ids,
 * descriptions and button flags. showType and subType hold the int constants declared here, and
 * isDataNull uses their pair to decide which set of time fields must be present. The times,
 * including serverTime, are kept as Strings and only checked for emptiness with TextUtils.isEmpty,
 * which counts both null and "" as empty. Mock draws appear both as flat fields and as a list of
 * MockBean, and each MockBean checks its own completeness with isMockDataNull.
 */
package com.alrebex.bao.housedetail.domain.entity;

import android.text.TextUtils;

import java.util.List;

public class SelectBuildOpenEntity {
    /**
     * YES, SELECT and RENCHOU share the value 1, so a comparison against any of them gives the
     * same result; KAIPAN is 2.
     */
    public static final int YES = 1;
    public static final int SELECT = 1;
    public static final int RENCHOU = 1;
    public static final int KAIPAN = 2;

    /** 摇号展示小类，1：摇号，2：开盘 */
    public int subType;
    /** 大类类型 */
    public int showType;
    /**
     * 优惠描述
     */
    public String discountDesc;
    /**
     * 优惠描述标题
     */
    public String discountDescTitle;
    /**
     * 开盘id
     */
    public String onlineOpeningId;
    /**
     * 开盘开始时间
     */
    public String openingStartTime;
    /**
     * 开盘结束时间
     */
    public String openingEndTime;
    /**
     * 入口展示时间
     */
    public String entranceShowTime;
    /**
     * 服务器时间
     */
    public String serverTime;
    /**
     * 认筹id
     */
    public String renchouId;
    /**
     * 模拟摇号id
     */
    public String mockOpeningId;

    /**
     * 开盘-是否显示入口
     */
    public int openingButtonShow;
    /**
     * 购买-是否显示入口
     */
    public int buyButtonShow;
    /**
     * 认筹领取开始时间
     */
    public String claimFundraisingStartTime;
    /**
     * 认筹领取结束时间
     */
    public String claimFundraisingEndTime;
    /**
     * 认筹领取等tips
     */
    public String claimFundraisingNotice;

    /**
     * 认筹标题
     */
    public String renchouName;

    /**
     * 开盘标题
     */
    public String onlineOpeningName;
    /**
     * 活动规则介绍
     */
    public String activityDesc;
    public String activityDescTitle;

    /**
     * Elements are MockBean, a non-static inner class, so each one must be created through a
     * SelectBuildOpenEntity instance.
     */
    public List<MockBean> mockOpeningDtolist;
    /** 模拟摇号开始时间 */
    public String mockStartTime;
    /** 模拟摇号结束时间 */
    public String mockEndTime;
    /** 模拟摇号标题 */
    public String mockOpeningName;
    /** 模拟摇号规则 */
    public String mockRuleDesc;
    /** 购买成功弹窗文案 */
    public String buySuccessTip;
    /** 模拟摇号详情描述 */
    public String mockActivityDesc;
    // 模拟摇号入口展示的时间
    public String mockEntranceShowTime;

    /**
     * Shares its name with the isPricePublicity() getter, which Java allows; the setter is named
     * setPricePublicity.
     */
    public boolean isPricePublicity;

    /**
     * Static accessors for the constants; SELECT has no accessor of its own here.
     */
    public static int getYES() {
        return YES;
    }

    public static int getRENCHOU() {
        return RENCHOU;
    }

    public static int getKAIPAN() {
        return KAIPAN;
    }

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

    public String getMockActivityDesc() {
        return mockActivityDesc;
    }

    public String getMockEndTime() {
        return mockEndTime;
    }

    public String getMockEntranceShowTime() {
        return mockEntranceShowTime;
    }

    public List<MockBean> getMockOpeningDtolist() {
        return mockOpeningDtolist;
    }

    public String getMockOpeningId() {
        return mockOpeningId;
    }

    public String getMockOpeningName() {
        return mockOpeningName;
    }

    public String getMockRuleDesc() {
        return mockRuleDesc;
    }

    public String getMockStartTime() {
        return mockStartTime;
    }

    public String getOnlineOpeningId() {
        return onlineOpeningId;
    }

    public String getOnlineOpeningName() {
        return onlineOpeningName;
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

    public String getRenchouId() {
        return renchouId;
    }

    public String getRenchouName() {
        return renchouName;
    }

    public String getServerTime() {
        return serverTime;
    }

    public int getShowType() {
        return showType;
    }

    public int getSubType() {
        return subType;
    }

    /**
     * Returns true when the time fields needed for the current showType and subType are missing,
     * so callers can skip showing the entry. serverTime is required in every branch, and any type
     * pair that no branch matches is treated as missing data.
     */
    public boolean isDataNull() {

        // Opening case: for showType 2 and subType 0, it returns true if any of openingStartTime,
        // openingEndTime or serverTime is empty.
        if (subType != RENCHOU && showType == KAIPAN) {
            return TextUtils.isEmpty(openingStartTime) || TextUtils.isEmpty(openingEndTime) || TextUtils.isEmpty(serverTime);
        } else if (subType == RENCHOU && showType != RENCHOU) {
            // Reached for subType 1 with showType other than 1, for example showType 2 and subType
            // 1, so it is the mock times that are checked, not the opening times.
            return TextUtils.isEmpty(mockStartTime) || TextUtils.isEmpty(mockEndTime)|| TextUtils.isEmpty(serverTime);
        } else if (showType == RENCHOU && subType == RENCHOU) {  /** 大类是认筹，小类也为摇号 */
            return (TextUtils.isEmpty(claimFundraisingStartTime) || TextUtils.isEmpty(claimFundraisingEndTime) || TextUtils.isEmpty(serverTime))
                    && (TextUtils.isEmpty(mockStartTime) || TextUtils.isEmpty(mockEndTime) || TextUtils.isEmpty(serverTime));
        } else if (showType == RENCHOU && subType != RENCHOU) {
            // RENCHOU shown with another subType: only the claim start and end times and
            // serverTime decide the result.
            return TextUtils.isEmpty(claimFundraisingStartTime) || TextUtils.isEmpty(claimFundraisingEndTime) || TextUtils.isEmpty(serverTime);
        }
        // Reached when subType is not 1 and showType is neither 1 nor 2, for example both at their
        // default 0.
        return true;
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

    public void setMockActivityDesc(String mockActivityDesc) {
        this.mockActivityDesc = mockActivityDesc;
    }

    public void setMockEndTime(String mockEndTime) {
        this.mockEndTime = mockEndTime;
    }

    public void setMockEntranceShowTime(String mockEntranceShowTime) {
        this.mockEntranceShowTime = mockEntranceShowTime;
    }

    public void setMockOpeningDtolist(List<MockBean> mockOpeningDtolist) {
        this.mockOpeningDtolist = mockOpeningDtolist;
    }

    public void setMockOpeningId(String mockOpeningId) {
        this.mockOpeningId = mockOpeningId;
    }

    public void setMockOpeningName(String mockOpeningName) {
        this.mockOpeningName = mockOpeningName;
    }

    public void setMockRuleDesc(String mockRuleDesc) {
        this.mockRuleDesc = mockRuleDesc;
    }

    public void setMockStartTime(String mockStartTime) {
        this.mockStartTime = mockStartTime;
    }

    public void setOnlineOpeningId(String onlineOpeningId) {
        this.onlineOpeningId = onlineOpeningId;
    }

    public void setOnlineOpeningName(String onlineOpeningName) {
        this.onlineOpeningName = onlineOpeningName;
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

    /**
     * Writes the field named isPricePublicity.
     */
    public void setPricePublicity(boolean pricePublicity) {
        isPricePublicity = pricePublicity;
    }

    public void setRenchouId(String renchouId) {
        this.renchouId = renchouId;
    }

    public void setRenchouName(String renchouName) {
        this.renchouName = renchouName;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * Non-static inner class: each instance is bound to an enclosing SelectBuildOpenEntity.
     */
    public class MockBean {
        /**
         * 模拟摇号开始时间
         */
        public String mockStartTime;
        /**
         * 模拟摇号结束时间
         */
        public String mockEndTime;
        /**
         * 模拟摇号详情描述
         */
        public String mockActivityDesc;
        /**
         * 模拟摇号规则
         */
        public String mockRuleDesc;
        public String mockOpeningId;

        public String getMockActivityDesc() {
            return mockActivityDesc;
        }

        public String getMockEndTime() {
            return mockEndTime;
        }

        public String getMockOpeningId() {
            return mockOpeningId;
        }

        public String getMockRuleDesc() {
            return mockRuleDesc;
        }

        public String getMockStartTime() {
            return mockStartTime;
        }

        public void setMockActivityDesc(String mockActivityDesc) {
            this.mockActivityDesc = mockActivityDesc;
        }

        public void setMockEndTime(String mockEndTime) {
            this.mockEndTime = mockEndTime;
        }

        public void setMockOpeningId(String mockOpeningId) {
            this.mockOpeningId = mockOpeningId;
        }

        public void setMockRuleDesc(String mockRuleDesc) {
            this.mockRuleDesc = mockRuleDesc;
        }

        public void setMockStartTime(String mockStartTime) {
            this.mockStartTime = mockStartTime;
        }

        /**
         * True if the id, start time or end time is null or empty; mockRuleDesc and
         * mockActivityDesc are not checked, so a bean lacking them still counts as complete.
         */
        public boolean isMockDataNull() {
            return TextUtils.isEmpty(mockOpeningId) || TextUtils.isEmpty(mockStartTime) || TextUtils.isEmpty(mockEndTime);
        }
    }
}
