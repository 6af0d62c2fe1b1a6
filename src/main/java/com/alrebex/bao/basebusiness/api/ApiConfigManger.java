/*
 * Holds the client's request-path configuration: two public static lists, filled once in a static
 * initializer, that sort endpoint paths into a login-required group and an intercept-only group,
 * plus static getters that each pick a customer path or a broker path by asking ENV.isClientC().
 * Each getter returns a string literal. Several of those literals also appear in the lists or in
 * Consumer2CApiConfig, so a path change has to be made in every copy.
 */
package com.alrebex.bao.basebusiness.api;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口配置管理类
 */
public class ApiConfigManger {

    /**
     * 需要登录才能调用的接口列表
     */
    public static List<String> NEED_LOGIN_API = new ArrayList<>();
    /**
     * Kept separate from NEED_LOGIN_API. Both are plain mutable ArrayLists exposed as public
     * fields, so any caller can add or remove entries at runtime, and their order is the insertion
     * order of the static block.
     */
    public static List<String> NEED_LOGIN_API_INTERCEPT_ONLY = new ArrayList<>();

    static {
        // Broker-side paths are added first and their customer-side counterparts further down, so
        // each list holds both clients' paths rather than being chosen per client.
        NEED_LOGIN_API.add("/appapi/broker/member/v1/refreshIMToken");
        NEED_LOGIN_API.add("/backapi/marketing/appapi/coupon/v1/apply");
        NEED_LOGIN_API.add("/appapi/broker/member/v1/getProfile");
        NEED_LOGIN_API.add("/appapi/broker/personal/collection/v1/addCollection");
        NEED_LOGIN_API.add("/appapi/broker/personal/collection/v1/cancelCollection");
        // Unlike its neighbours, this entry is read from another class's constant, so its value
        // follows whatever ConsumerApiConfig.User defines.
        NEED_LOGIN_API.add(ConsumerApiConfig.User.CREATE_FEEDBACK);
        NEED_LOGIN_API.add("/backapi/msg/appapi/msg/v1/subscribe/PRODUCT_BUILDING_REMIND");
        NEED_LOGIN_API.add("/backapi/msg/appapi/msg/v1/subscribe/PRODUCT_BUILDING_REMIND/cancellation");
        NEED_LOGIN_API.add("/appapi/broker/customer/v1/searchCustomer");
        NEED_LOGIN_API.add("/appapi/broker/customer/v1/deleteCustomer");
        NEED_LOGIN_API.add("/appapi/broker/customer/v1/getCustomer");
        NEED_LOGIN_API.add("/appapi/broker/customer/v1/getCustomerConcern");
        NEED_LOGIN_API.add("/appapi/broker/customer/v1/createFollowUp");
        NEED_LOGIN_API.add("/appapi/broker/customer/v1/deleteFollowup");
        NEED_LOGIN_API.add("/appapi/broker/customer/v1/queryFollowUpSchedule");
        NEED_LOGIN_API.add("/appapi/broker/customer/v1/getBuildingProgress");
        NEED_LOGIN_API.add("/appapi/broker/recommend/v1/recommendProgress");

        NEED_LOGIN_API_INTERCEPT_ONLY.add("/backapi/msg/appapi/msg/v2/imail/unread/count");
        NEED_LOGIN_API_INTERCEPT_ONLY.add("/appapi/broker/personal/collection/v1/getCollectionStatus");
        NEED_LOGIN_API_INTERCEPT_ONLY.add("/appapi/broker/personal/v1/getManagerInfo");
        NEED_LOGIN_API_INTERCEPT_ONLY.add("/appapi/broker/personal/v1/getMemberLevelAndEquity");
        NEED_LOGIN_API_INTERCEPT_ONLY.add("/appapi/broker/recommend/v1/recommendMechanismCount");
        NEED_LOGIN_API_INTERCEPT_ONLY.add("/appapi/broker/recommend/v1/brokerageNum");
        NEED_LOGIN_API_INTERCEPT_ONLY.add("/appapi/broker/personal/v1/judgeSignInActivity");
        NEED_LOGIN_API_INTERCEPT_ONLY.add("/backapi/banner/appapi/banner/v1/information/user");

        NEED_LOGIN_API.add("/appapi/customer/member/v1/refreshIMToken");
        NEED_LOGIN_API.add("/appapi/customer/member/v1/getProfile");
        NEED_LOGIN_API.add("/appapi/customer/personal/collection/v1/addCollection");
        NEED_LOGIN_API.add("/appapi/customer/personal/collection/v1/cancelCollection");
        NEED_LOGIN_API.add("/appapi/customer/personal/feedback/v1/createFeedback");
        // The customer collection-status path joins the intercept-only list, alongside its broker
        // twin added earlier.
        NEED_LOGIN_API_INTERCEPT_ONLY.add("/appapi/customer/personal/collection/v1/getCollectionStatus");
    }

    //=======================接口地址获取=====================================
    //======================================================================

    public static String getBuildingCollectionAddApi() {

        // When ENV.isClientC() is true, the customer path is returned; any other result falls
        // through to the broker path. Both values are entries in NEED_LOGIN_API.
        if (ENV.isClientC()) {
            return "/appapi/customer/personal/collection/v1/addCollection";
        }

        return "/appapi/broker/personal/collection/v1/addCollection";
    }

    public static String getBuildingCollectionCancelApi() {

        if (ENV.isClientC()) {
            return "/appapi/customer/personal/collection/v1/cancelCollection";
        }
        return "/appapi/broker/personal/collection/v1/cancelCollection";
    }

    /**
     * Returns a page path rather than an API path. The customer value matches H5.CAR_ORDER in
     * Consumer2CApiConfig, but it is a separate literal.
     */
    public static String getCarOrderPath() {

        if (ENV.isClientC()) {
            return "/order";
        }
        return "/broker/order";
    }

    /**
     * Neither result is in the login lists. The customer path equals
     * UUCASAPi.API_CHECK_VERIFY_CODE, which is built from BASE_API.
     */
    public static String getCheckVerifyCodeApi() {

        if (ENV.isClientC()) {
            return "/appapi/customer/uucas/v1/checkVerificationCode";
        }
        return "/appapi/broker/uucas/v1/checkVerificationCode";
    }

    public static String getIMTokenRefreshApi() {

        if (ENV.isClientC()) {
            return "/appapi/customer/member/v1/refreshIMToken";
        }
        return "/appapi/broker/member/v1/refreshIMToken";
    }

    public static String getPushLocationApi() {

        if (ENV.isClientC()) {
            return "/appapi/customer/member/v1/setupLocation";
        }
        return "/appapi/broker/member/v1/setupLocation";
    }

    public static String getModifyProfileApi() {

        if (ENV.isClientC()) {
            return "/appapi/customer/member/v1/modifyProfile";
        }
        return "/appapi/broker/member/v1/modifyProfile";
    }

    /**
     * Both possible results sit in NEED_LOGIN_API_INTERCEPT_ONLY, not in NEED_LOGIN_API.
     */
    public static String getBuildingCollectionStatusAPi() {

        if (ENV.isClientC()) {
            return "/appapi/customer/personal/collection/v1/getCollectionStatus";
        }
        return "/appapi/broker/personal/collection/v1/getCollectionStatus";
    }

    /**
     * With isClientC() true this yields the customer getLiveToken path, the same text as
     * MemberApi.GET_LIVE_TOKEN (BASE_API + "/member" + "/v1/getLiveToken").
     */
    public static String getLiveTokenApi() {
        if (ENV.isClientC()) {
            return "/appapi/customer/member/v1/getLiveToken";
        }
        return "/appapi/broker/member/v1/getLiveToken";

    }




}
