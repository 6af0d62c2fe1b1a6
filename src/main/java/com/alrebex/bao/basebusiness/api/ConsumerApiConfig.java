/*
 * Holds the relative request paths and H5 page templates the app sends to its backend gateways,
 * each built once at class initialization by joining shared prefix constants with a fixed suffix.
 * Nested interfaces group the paths by area; their fields are implicitly static and final and read
 * the outer prefixes directly. Some templates carry %s or %d format specifiers, which callers fill
 * in positional order. getBannerUrl is the only method; it builds a banner-module path from a
 * caller's suffix. WEB_VIEW_FULL_SCREEN_PARAM is public and non-final, and several H5 strings copy
 * its value when they are initialized.
 */
package com.alrebex.bao.basebusiness.api;

import android.text.TextUtils;

/**
 * Silences every compiler and lint warning for the whole class, including the nested interfaces.
 */
@SuppressWarnings("ALL")
public class ConsumerApiConfig {

    /**
     * H5页面全屏展示的参数
     */
    public static String WEB_VIEW_FULL_SCREEN_PARAM = "navType=1";


    /**
     * Gateway prefix for product requests. RecommendPage appends "/prod/v1/..." to it, which gives
     * the same "/backapi/prod/prod/..." form that other constants get from BACK_API +
     * "/prod/prod/...".
     */
    public static final String GATEWAY_BACK_API_PROD    = "/backapi/prod";
    /**
     * Gateway prefix for banner requests. Joined with MODULE_BANNER and SERVER_VERSION, it forms
     * "/backapi/banner/appapi/banner/v1", the base that getBannerUrl returns.
     */
    public static final String GATEWAY_BACK_API_BANNER    = "/backapi/banner";

    /**
     * Spells out the module part by hand instead of using MODULE_BANNER + SERVER_VERSION, yet
     * resolves to the same prefix: "/backapi/banner/appapi/banner/v1/information/pageSearch".
     */
    public static final String API_NEWS_PAGE_SEARCH = GATEWAY_BACK_API_BANNER + "/appapi/banner/v1/information/pageSearch";


    /**
     * A bare suffix with no gateway prefix. Its leading slash is what getBannerUrl needs:
     * getBannerUrl("/information/hot") returns "/backapi/banner/appapi/banner/v1/information/hot".
     */
    public static final String API_HOT_INFORMATION = "/information/hot";

    /**
     * 通用的升级host
     */
    public static final String GATEWAY_BACK_API_UPDATE    = "/backapi/appupdate";

    /**
     * APP_API and BACK_API are the two root segments. Most constants below start with one of them,
     * either by concatenation or as a literal beginning "/appapi" or "/backapi".
     */
    public static final String APP_API = "/appapi";
    public static final String BACK_API = "/backapi";
    /**
     * Has no leading slash. Each path that uses it places it right after a module prefix ending in
     * "/", so the version joins the path without a doubled or missing separator.
     */
    public static final String SERVER_VERSION = "v1";
    /**
     * Ends in "/" so SERVER_VERSION can follow directly. CHECK_UPGRADE resolves to
     * "/backapi/appupdate/appapi/appupdate/v1/application/newversion".
     */
    public static final String MODULE_UPDATE = "/appapi/appupdate/";
    /**
     * Also ends in "/". Any suffix added after MODULE_BANNER + SERVER_VERSION must therefore start
     * with "/" to separate it from "v1".
     */
    public static final String MODULE_BANNER = "/appapi/banner/";
    /**
     * Unlike the two MODULE_ constants above, this one starts at the root and has no trailing
     * slash, so it has the same shape as the GATEWAY_BACK_API_ prefixes. QUERY_COUPON_LIST spells
     * out the same "/backapi/marketing" start as a literal.
     */
    public static final String MODULE_MARKETING = "/backapi/marketing";

    /**
     * 法律条款H5域名
     */
    public static final String H5_UIC_LEGAL = "https://uic-legal.example";

    /**
     * 检测更新
     */
    public static final String CHECK_UPGRADE = GATEWAY_BACK_API_UPDATE + MODULE_UPDATE + SERVER_VERSION + "/application/newversion";

    /**
     * 新房接口
     */

    /**
     * 获取列表
     */
    public static final String PRODUCT_LIST = BACK_API + "/prod/prod/v2/queryAppProductListByParam";

    /**
     * 获取编辑资讯推荐列表
     */
    public static final String RECOMMEND_PRODUCT_LIST = BACK_API + "/prod/prod/v1/recommendBuilding";

    /**
     * 获取二手房推荐列表
     */
    public static final String RECOMMEND_USED_PRODUCT_LIST = BACK_API + "/prod/prod/v1/used/recommendBuilding";

    /**
     * 更新浏览量
     */
    public static final String LIVE_BROADCAST_UPDATE_CLICK_SUM =
            BACK_API + "/prod/building/v1/updateBuildingClickSumById";

    /**
     * 获取视频详情
     */
    public static final String API_NEWS_PAGE_BUILDING_QUERYVIDEO =
            BACK_API + "/prod/building/queryVideo";

    /**
     * 查询赞数量
     */
    public static final String API_NEWS_PAGE_QUERY_GIVE_LIKE =
            GATEWAY_BACK_API_BANNER + "/appapi/banner/v1/information/queryDzCount";


    /**
     * 更新赞数量
     */
    public static final String API_NEWS_PAGE_UPDATE_GIVE_LIKE =
            GATEWAY_BACK_API_BANNER + "/appapi/banner/v1/information/updateDzCount";


    /**
     * 获取入口视频（商家视频）
     */
    public static final String API_NEWS_PAGE_PAGEVEDIO_LIST =
            GATEWAY_BACK_API_BANNER + "/appapi/banner/v1/information/pageVedio";

    /**
     * 获取入口视频关联项目列表
     */
    public static final String API_NEWS_PAGE_LINKBUILDINGLIST =
            APP_API + "/banner/v1/information/linkBuildingList";

    /**
     * 更新数量
     */
    public static final String MARKETING_UPDATE_CLICK_SUM =
            GATEWAY_BACK_API_BANNER + "/appapi/banner/v1/marketing/addpvnum";

    /**
     * 添加三级页面数据
     */
    public static final String PRODUCT_SEARCH = BACK_API + "/prod/prod/v1/queryAppProductByParam";

    /**
     * 搜索联想
     */
    public static final String PRODUCT_ADVICE_SEARCH = BACK_API + "/prod/prod/v1/queryAppSearchByParam";

    /**
     * 添加四级数据
     */
    public static final String BASE_INFO = BACK_API + "/prod/prod/v1/details/baseInfo";
    /**
     * The product-detail paths from BASE_INFO to SALES_BUILDING share the
     * "/backapi/prod/prod/v1/details/" prefix and differ only in the last segment.
     */
    public static final String BUILDING_PIC = BACK_API + "/prod/prod/v1/details/pics";

    public static final String HOT_LAYOUT = BACK_API + "/prod/prod/v1/details/hotLayout";
    public static final String SUPPORTING = BACK_API + "/prod/prod/v1/details/supporting";
    public static final String SALES_BUILDING = BACK_API + "/prod/prod/v1/details/discount";
    /**
     * Leaves the "/prod/prod" module for "/prod/appraise", so this path cannot be built from the
     * details prefix above.
     */
    public static final String BUILDING_APPRAISE = BACK_API + "/prod/appraise/getAppraiseByProdId";
    /**
     * Uses v2 where most neighbours use v1. The version is written into each literal rather than
     * taken from SERVER_VERSION, so changing SERVER_VERSION leaves it untouched.
     */
    public static final String APP_DISTRIBUTE_RULE = BACK_API + "/prod/prod/v2/queryAppDistributeRuleByParam";
    public static final String PRODUCT_CONSULT = BACK_API + "/prod/prod/v1/zygwList";
    public static final String CONSULT_DETAIL = BACK_API + "/prod/prod/v1/zygwDetail";
    public static final String GUESS_BUILDING = BACK_API + "/prod/prod/v1/guessBuilding";
    /**
     * BACK_API + "/banner" gives "/backapi/banner", the same text as GATEWAY_BACK_API_BANNER. This
     * path therefore lands on the banner gateway, just as the constants built from that prefix do.
     */
    public static final String BUILDING_COURSE = BACK_API + "/banner/appapi/banner/v1/information/queryDetailByBuildId";
    /**
     * Reaches the banner gateway in the same way as BUILDING_COURSE, but at v2 and under
     * "/dynamic" instead of "/information".
     */
    public static final String BUILDING_DYNAMIC = BACK_API + "/banner/appapi/banner/v2/dynamic/appInfo";
    public static final String BUILDING_ONLINE_OPENING = BACK_API + "/prod/onlineOpening/v1/app/detail";
    /**
     * BUILDING_DEFAULT_COLUMN and BUILDING_CUSTOMIZE_COLUMN differ only in their last segment,
     * "appDefaultList" against "appList". HOME_PAGE_MARKETING uses the same column module without
     * "/project".
     */
    public static final String BUILDING_DEFAULT_COLUMN = BACK_API + "/banner/appapi/banner/v1/marketingColumn/project/appDefaultList";
    public static final String BUILDING_CUSTOMIZE_COLUMN = BACK_API + "/banner/appapi/banner/v1/marketingColumn/project/appList";
    public static final String BUILDING_MOMENT_DATA = BACK_API + "/prod/prod/v2/buildingMoment";
    public static final String QUERY_FLOATING_WINDOW_API_VOLIST = BACK_API + "/prod/floatingWindow/v2/queryFloatingWindowAPIVoList";
    public static final String QUERY_PRODUCTLIST_CONFIGURATIONLIST = BACK_API + "/prod/productListConfiguration/v2/queryProductListConfigurationList";
    public static final String QUERY_BUILD_BROCHURE = BACK_API + "/prod/prod/v2/queryAppBuildDataByParam";
    /**
     * Written as a full literal. It equals MODULE_MARKETING + "/appapi/coupon/v2/queryCouponList",
     * while COUPON_APPLY and SERVER_TIME reach the same coupon module at v1 through BACK_API +
     * "/marketing".
     */
    public static final String QUERY_COUPON_LIST = "/backapi/marketing/appapi/coupon/v2/queryCouponList";



    /**
     * The only path under the "/backapi/activity" root. It has no matching prefix constant, so the
     * whole string is written out.
     */
    public static final String PROMOTION_APPLY = "/backapi/activity/appapi/v1/promotion/activity/store/info";

    /**
     * 获取热点 & 推荐 频道列表
     */
    public static final String GET_NEWS_CHANNEL_LIST = "/information/channelList";

    /**
     * 获取资讯列表
     */
    public static final String GET_NEWS_LIST = GATEWAY_BACK_API_BANNER + MODULE_BANNER + "v4" + "/information/appList";

    /**
     * 获取资讯推荐列表
     */
    public static final String GET_NEWS_RECOMMEND_LIST = GATEWAY_BACK_API_BANNER + MODULE_BANNER + SERVER_VERSION + "/information/getRecommendInformation";

    /**
     * 获取浮层接口
     */
    public static final String FILTER_LABEL = BACK_API + "/prod/labelInfo/v2/queryAllFilterLabel";

    /**
     * 获取热门标签接口
     */
    @Deprecated
    public static final String HOT_FILTER_LABEL = BACK_API + "/prod/labelInfo/v1/hotLabel";

    /**
     * 取新房城市mapper(nct城市)
     */
    public static final String GET_ESTATE_CITY_LIST = GATEWAY_BACK_API_PROD + "/baseInfo/" +
            SERVER_VERSION + "/getPcMapperByLevel";

    /**
     * 取new旧房城市mapper
     */
    public static final String GET_NEW_PROD_CITY = BACK_API + "/prod/baseInfo/" +
            SERVER_VERSION + "/getNewCityInfo";

    /**
     * 拼接banner模块接口地址
     */
    public static String getBannerUrl(String apiName) {
        // TextUtils.isEmpty is true for both null and "". Either one fails fast here, so the
        // method never returns a bare prefix with no endpoint.
        if (TextUtils.isEmpty(apiName)) {
            throw new IllegalArgumentException("apiName can not empty");
        }
        // Joins the parts with no separators of its own. getBannerUrl("/ad/addPv") gives
        // "/backapi/banner/appapi/banner/v1/ad/addPv", while "ad/addPv" would give
        // "...v1ad/addPv". A non-empty apiName is not checked for a leading slash.
        return GATEWAY_BACK_API_BANNER + MODULE_BANNER + SERVER_VERSION + apiName;
    }

    /**
     * 城市房价列表
     */
    public static final String HOUSE_PRICE_LIST = BACK_API + "/config/appapi/config/v1/trend/projectAndRegion/appList";

    /**
     * 首页营销模块
     */
    public static final String HOME_PAGE_MARKETING = BACK_API + "/banner/appapi/banner/v1/marketingColumn/appList";
    /**
     * 直播
     */
    public static final String HOME_LIVE_BROADCAST = BACK_API + "/liveapi/building/v1/getBuildingLiveList";
    /**
     * Sits under the same "/liveapi/building/v1" module as HOME_LIVE_BROADCAST. That constant
     * lists lives; this one queries a single live by id.
     */
    public static final String GET_LIVE_BASIC_INFO = BACK_API + "/liveapi/building/v1/queryBuildingLiveById";
    /**
     * 首页独家楼盘
     */
    public static final String HOME_ESTATE_PROJECT = BACK_API + "/prod/prod/v2/queryAppProductListByParam";

    /**
     * 首页看房团
     */
    public static final String ESTATE_OPEN_REMIND = BACK_API + "/prod/prod/v1/queryNewProductSubscribeListByParam";

    /**
     * 新盘视角
     */
    public static final String ESTATE_NEW_ESTATE = BACK_API + "/prod/prod/v1/queryAppNewProductListByParam";
    /**
     * 新盘
     */
    public static final String HOME_HOT_ESTATE = BACK_API + "/prod/popular/v2/app/list";
    /**
     * 首页城市房价
     */
    public static final String HOME_CITY_PRICE = BACK_API + "/config/appapi/config/v1/trend/appDetail";

    /**
     * 楼盘筛选相关
     */
    @Deprecated
    public static final String BUILDING_SEARCH_FILTER = BACK_API + "/prod/prod/v1/queryBuildingStatisticsByParam";

    /**
     * 楼盘查询价格参数
     */
    public static final String GET_BUILDING_INFO_BY_IDS = BACK_API + "/prod/prod/v1/listAppProductByParam";

    /**
     * 楼盘查询分筛组合
     */
    public static final String GET_BUILDING_AREA = BACK_API + "/prod/prod/v2/queryProductDistrictList";
    /**
     * 楼盘查询分筛组合(新)
     */
    public static final String GET_NEW_BUILDING_AREA = BACK_API + "/prod/prod/v2/queryNewProductDistrictList";

    /**
     * Built from BACK_API plus its own module segment "/kongkim". Like most BACK_API paths, it
     * carries "/appapi/" inside the module part.
     */
    public static final String HOME_PAGE_KONGKI = BACK_API + "/kongkim/appapi/kongkimgr/v1/selectKongkiData";

    /**
     * 获取手机号接口
     */
    public static final String GET_PRIVATE_NUM = BACK_API + "/prod/privacyNumber/v2/queryPrivacyNumber";

    /**
     * 动态获取三方key（系统配置，可修改在线上的）
     */
    public static final String GET_PRIVATE_NUM_CONFIG_VALUES = BACK_API + "/dictionary/appapi/sysconfig/v1/selectProductByType";

    /**
     * 全国城市房价
     */
    public static final String All_CITY = "/backapi/dictionary/appapi/cityHouse/v1/queryCityHouse";

    /**
     * 看房经纪人信息
     */
    public static final String BROKER_DETAIL = APP_API + "/customer/traffic/advisor/v1/getBrokerInfo";

    /**
     * 刷新IM  token
     */
    public static final String IM_REFRESH_TOKEN_PATH = APP_API + "/broker/member/v1/refreshIMToken";
    /**
     * 获取看房经纪人openid
     */
    public static final String BROKER_SHARE_OPENID = APP_API + "/broker/personal/share/v1/getOpenid";
    /**
     * Equals GATEWAY_BACK_API_BANNER + MODULE_BANNER + "v2/ad/appList". It is the v2 sibling of
     * SplashPage.AD_ADD_CLICK_URL, which sits at v1 under the same "/ad" segment.
     */
    public static final String AD_LIST = "/backapi/banner/appapi/banner/v2/ad/appList";

    /**
     * VR 找房
     */
    public interface VR_GUIDE {
        /**
         * VR找房 抢单／带看／自由约看
         */
        String VR_GUIDE_REQUEST = "/appapi/customer/traffic/biz/v1/vrBrokerScrambleOrders";

        /**
         * VR找房 查看是否有预约记录
         */
        String VR_GUIDE_CHECK = "/appapi/customer/traffic/biz/v1/vrBrokerScrambleOrdersQuery";
    }

    /**
     * 房价趋势)
     */
    public interface Message {

        /**
         * 获取价格是否变化
         */
        String STATUS_SUBSCRIBE_PRICE = APP_API + "/customer/personal/subscribe/v1/getPriceChangeStatus";

        /**
         * 价格变化（订阅）
         */
        String SUBSCRIBE_PRICE_CHANGE = APP_API + "/customer/personal/subscribe/v1/priceChange";

        /**
         * 价格变化（取消订阅）
         */
        String UNSUBSCRIBE_PRICE_CHANGE = APP_API + "/customer/personal/subscribe/v1/cancelPriceChange";

        /**
         * 获取楼盘是否被订阅
         */
        String STATUS_SUBSCRIBE_BUILDING = BACK_API + "/msg/api/msg/v1/subscribe/PRODUCT_BUILDING_REMIND/check";

        /**
         * 订阅楼盘动态
         */
        String SUBSCRIBE_BUILDING_REMIND = BACK_API + "/msg/appapi/msg/v1/subscribe/PRODUCT_BUILDING_REMIND";

        /**
         * 直播提醒
         */
        String SUBSCRIBE_LIVE_REMIND = BACK_API + "/msg/appapi/msg/v1/subscribe/LIVE_REMIND";

        /**
         * 取消楼盘动态
         */
        String UNSUBSCRIBE_BUILDING_REMIND = BACK_API + "/msg/appapi/msg/v1/subscribe/PRODUCT_BUILDING_REMIND/cancellation";

        /**
         * Ends in "/cancellation" after the LIVE_REMIND topic, following the same pattern as
         * UNSUBSCRIBE_BUILDING_REMIND for the PRODUCT_BUILDING_REMIND topic. The subscribe and
         * cancel paths for one topic differ only by this suffix.
         */
        String UNSUBSCRIBE_LIVE_REMIND = BACK_API + "/msg/appapi/msg/v1/subscribe/LIVE_REMIND/cancellation";

        /**
         * 获取面议房源列表
         */
        String SUBSCRIBE_AREA_LIST = "/appapi/customer/personal/subscribe/v1/subscribeAreaList";

        /**
         * 批量取消价格变化订阅
         */
        String SUBSCRIBE_BATCH_CANCEL = "/appapi/customer/personal/subscribe/v1/batchCancelSubscribe";

        /**
         * 房价列表
         */
        String HOUSE_PRICE_TREND = APP_API + "/customer/personal/subscribe/v1/marketReportList";

        /**
         * 房价列表
         */
        String SUBSCRIBE_HOUSE_PRICE_TREND = APP_API + "/customer/personal/subscribe/v1/subscribeList";

        /**
         * 获取城市根据code历史走势
         */
        String SUBSCRIBE_HISTORY_BY_CODE = BACK_API + "/config/appapi/config/v1/trend/getHistoryTrendByCode";

        /**
         * 取消订阅
         */
        String SUBSCRIBE_CANCEL = APP_API + "/customer/personal/subscribe/v1/cancelSubscribe";

        /**
         * IMS清空接口
         */
        String IMAIL_CLEAR_PATH = BACK_API + "/msg/appapi/msg/v1/imail/clear";
        /**
         * IMS分组接口
         */
        String IMAIL_GROUP_PATH = BACK_API + "/msg/appapi/msg/v2/imail/group";
        /**
         * IMS行内/行外接口
         */
        String IMAIL_INLINE_PATH = BACK_API + "/msg/appapi/msg/v1/imail/inline";
        /**
         * 市场中转-行内接口
         */
        String IMAIL_MARKET_INLINE = BACK_API + "/msg/appapi/msg/v1/imail/marketInline";

        /**
         * Uses v2 like IMAIL_GROUP_PATH, while IMAIL_CLEAR_PATH and IMAIL_INLINE_PATH stay at v1
         * under the same "/msg/appapi/msg" module.
         */
        String IMAIL_UNREAD_COUNT_PATH = BACK_API + "/msg/appapi/msg/v2/imail/unread/count";

    }


    /**
     * H5的接口
     */
    public interface H5 {
        /**
         * H5 paths carry no host, except SETTING_USER_AGREEMENT and SETTING_ACCOUNT_PRIVACY, which
         * start from H5_UIC_LEGAL. The single %s fills the building segment, for example
         * "/building/88/details/news".
         */
        public static final String BUILDING_DYNAMIC_DETAIL = "/building/%s/details/news";

        /**
         * TOPIC_DETAIL and INFORMATION_DETAIL end at "=", so the id is appended by concatenation
         * rather than by formatting.
         */
        public static final String TOPIC_DETAIL = "/news/detail?contentId=";
        public static final String INFORMATION_DETAIL = "/news/detail?informationId=";

        /**
         * Takes the customer id through %s. CUSTOMER_INPUT below points at the same
         * "/customer/add" page with a fixed platform=1 query and no id.
         */
        public static final String CUSTOMER_MODIFY = "/customer/add?customerId=%s";

        public static final String CUSTOMER_INPUT = "/customer/add?platform=1";

        public static final String MEMBER_COLLEGE = "/egcollege";

        /**
         * Absolute because it is prefixed with H5_UIC_LEGAL. SETTING_ACCOUNT_PRIVACY is built the
         * same way, while the SETTING_USER_ paths below stay relative.
         */
        public static final String SETTING_USER_AGREEMENT = H5_UIC_LEGAL + "/legal/service_terms.html";

        public static final String SETTING_ACCOUNT_PRIVACY = H5_UIC_LEGAL + "/legal/privacy_policy.html";

        public static final String SETTING_USER_SERVICE = "/html/agreement/fcb-service.html";

        public static final String SETTING_USER_PRIVACY = "/html/agreement/fcb-privacy.html";

        public static final String SETTING_USER_PERMISSION = "/html/app/permission-instruction.html";
        
        /**
         * A relative page path with no query string and no format specifier, so it can be used as
         * is.
         */
        public static final String SETTING_USER_CENTER = "/user/account-desc";

        public static final String NEWS_DETAIL = "/news/detail";

        /**
         * Needs four arguments in this order: informationId, regionId, productLine and isCard.
         * platform=1 and isShare=1 are fixed, so format("1","2","3","0") gives
         * "...informationId=1&regionId=2&productLine=3&platform=1&isShare=1&isCard=0".
         */
        public static final String INFORMATION_VIDEO_SHARE = "/news/detail?informationId=%s&regionId=%s&productLine=%s&platform=1&isShare=1&isCard=%s";

        /**
         * Uses the same "/news/detail" page as NEWS_DETAIL, with two arguments: informationId
         * first, then regionId.
         */
        public static final String BUILDING_COURSE = "/news/detail?informationId=%s&regionId=%s";

        /**
         * Starts with "building/" and has no leading slash. BUILDING_SHARE on the next lines holds
         * the same page with one.
         */
        public static final String BUILDING_DETAIL_SHARE = "building/%s/details?platform=1";

        public static final String BUILDING_SHARE = "/building/%s/details?platform=1";
        /**
         * HOUSE_DETAIL_SHARE and COMMUNITY_DETAIL_SHARE follow BUILDING_SHARE's shape, with one id
         * in the path and platform=1, under "/esf" and "/xiaoqu" respectively.
         */
        public static final String HOUSE_DETAIL_SHARE = "/esf/%s/details?platform=1";
        /**
         * The second %s comes after "#", so it becomes a URL fragment, not a path segment.
         * Formatting with "12" and "34" gives "/building/12/details/moment#34".
         */
        public static final String BUILDING_MOMENT_H5_DETAIL = "/building/%s/details/moment#%s";
        public static final String COMMUNITY_DETAIL_SHARE = "/xiaoqu/%s/details?platform=1";

        public static final String MINE_SHAREHITS = "/my/share-hits";
        /**
         * A fixed page path with no specifiers or query, like MINE_SHAREHITS above it.
         */
        public static final String MINE_CALCULATOR = "/my/mortgage";

        /**
         * The shortest H5 path, with no query and no specifiers.
         */
        public static final String CARD = "/card";

        /**
         * 直播广场
         */
        public static final String LIVE_BROADCAST_SQUARE = "/live";

        /**
         * 户型分享
         */
        public static final String HOUSE_TYPE_SHARE = "/building/%s/details/house/%s?platform=1";

        /**
         * 银行
         */
        public static final String MINE_BANK = "/my/bank";

        /**
         * MINE_TAX has no full-screen flag, while MINE_RECOMMEND right after it does.
         */
        public static final String MINE_TAX = "/esf/taxation";
        /**
         * The constant is read when H5 initializes, giving "/my/exclusive/area?navType=1".
         * Reassigning WEB_VIEW_FULL_SCREEN_PARAM after that leaves the stored value unchanged.
         * MINE_HELP already has a "?", so it joins the flag with "&" instead:
         * "/help?cityCode=%s&navType=1".
         */
        public static final String MINE_RECOMMEND = "/my/exclusive/area" + "?" + WEB_VIEW_FULL_SCREEN_PARAM;

        /**
         * 我的名片
         */
        public static final String MINE_CARD = "/my/card" + "?" + WEB_VIEW_FULL_SCREEN_PARAM;

        /**
         * 帮助
         */
        public static final String MINE_HELP = "/help?cityCode=%s" + "&" + WEB_VIEW_FULL_SCREEN_PARAM;

        /**
         * 我的会员
         */
        public static final String MEMBER_MANAGER = "/my/manager" + "?" + WEB_VIEW_FULL_SCREEN_PARAM;
        /**
         * Has no full-screen flag, unlike MEMBER_MANAGER and MY_SIGN around it.
         */
        public static final String MINE_INVITE = "/my/invite";

        /**
         * 签到
         */
        public static final String MY_SIGN = "/my/sign" + "?" + WEB_VIEW_FULL_SCREEN_PARAM;

        /**
         * 优惠券列表
         */
        public static final String MINE_COUPON = "/my/coupon";

        /**
         * 企业认证
         */
        public static final String MINE_BUSINESS_REGISTER = "/my/business";

        /**
         * 个人认证
         */
        public static final String MINE_CERTIFICATION = "/my/certification";
        /**
         * 个人认证（新版）
         */
        public static final String MINE_CERTIFICATION_NEW = "/my/authentication";

        /**
         * SCHEDULE lives under "/my" like the other personal pages, but CAR_ORDER on the next line
         * lives under "/broker".
         */
        public static final String SCHEDULE = "/my/schedule";
        public static final String CAR_ORDER = "/broker/order";

        /**
         * 客户列表
         */
        public static final String MINE_CUSTOMER = "/my/customer?state=%s";


        /**
         * A fixed top-level page path with no query or specifiers.
         */
        public static final String RANK = "/rank";

        /**
         * 推荐客户详情
         */
        public static final String MINE_CUSTOMER_RECOMMEND = "/my/customer/%s/%d/detail";

        /**
         * 选择账号
         */
        public static final String MINE_SELECT_ACCOUNT = "/my/authentication/selectAccount";

        /**
         * 佣金
         */
        public static final String MINE_COMMISSION = "/my/commission?state=%s";


        /**
         * 访客记录
         */
        public static final String MINE_VISITOR = "/my/visitorLogs";

        /**
         * 通讯录
         */
        public static final String PARTNER = "/my/bindpartner";

        /**
         * 楼盘海报页面
         */
        public static final String BUILDING_POSTER = "/building/%s/details/poster?sourcePage=%s";

        /**
         * 钱包H5页面
         */
        public static final String MINE_WALLET = "/wallet/broker.html";
        /**
         * 楼盘H5页面
         */
        public static final String BUILDING_WECHAT = "/building/%s/wechat" + "?" + WEB_VIEW_FULL_SCREEN_PARAM;

        /**
         * 城市房价走势
         */
        public static final String HOME_PRICE_MORE = "/building/priceTrend" + "?" + "cityName=%s" + "&" + "cityCode=%s";

        /**
         * 区域房价走势
         */
        public static final String HOME_REGION_PRICE_MORE = "/building/priceTrend" + "?" + "cityName=%s" + "&"
                + "cityCode=%s" + "&" + "view=%d" + "&" + "viewNum=%d";

        /**
         * 注销账号
         */
        public static final String USER_LOGOFF = "/my/logoff";

        /**
         * 建客户聊天页面
         */
        public static final String IM_USER_DETAIL = "/building/consultant/%s?bid=%s&zygwType=%s&inletSource=%s";

        /**
         * 社区客户聊天页面
         */
        public static final String IM_USER_DETAIL_COMMUNITY = "/esf/consultant/%s?bid=%s&from=xiaoqu";

        /**
         * 社区客户聊天页面
         */
        public static final String IM_USER_DETAIL_HR = "/esf/consultant/%s?bid=%s";

    }

    /**
     * Holds one path that is a literal form of BACK_API +
     * "/dictionary/appapi/sysconfig/v1/queryProductByTypes".
     * RecommendPage.RECOMMEND_HOUSE_FILTER_URL builds the same string from BACK_API.
     */
    public interface Base {

        /**
         * 查询字典配置项
         */
        String QUERY_DICT_CONFIG_LIST = "/backapi/dictionary/appapi/sysconfig/v1/queryProductByTypes";
    }

    /**
     * Most paths here are APP_API + "/broker/...". GET_INFORMATION_USER, the wallet paths and
     * API_GET_PUBLIC_KEY are the exceptions: they use BACK_API or GATEWAY_BACK_API_UPDATE.
     */
    public interface User {
        /**
         * 找回账号
         */
        String REFIND_ACCOUNT = APP_API + "/broker/uucas/v1/refindAccount";

        /**
         * 申请找回账号
         */
        String APPLY_REFIND_ACCOUNT = APP_API + "/broker/uucas/v1/applyRefindAccount";
        /**
         * 授权登录
         */
        String AUTH_LOGIN = APP_API + "/broker/uucas/v1/authLogin";

        /**
         * 图形验证码校验
         */
        String CAPTCHA_VALIDATE = APP_API + "/broker/uucas/v1/captchaValidate";


        /**
         * iam登录刷新token
         */
        String LOGIN_REFRESH_TOKEN_PATH = APP_API + "/broker/member/v1/refreshToken";
        /**
         * CREATE_FEEDBACK and GET_BROKERAGE_COUNT sit in different broker modules
         * ("/personal/feedback" and "/recommend"), though both are declared together here.
         */
        String CREATE_FEEDBACK = APP_API + "/broker/personal/feedback/v1/createFeedback";
        String GET_BROKERAGE_COUNT = APP_API + "/broker/recommend/v1/brokerageNum";

        /**
         * RESET_PWD_PATH and CHECK_CODE_PATH sit in "/broker/uucas/v1", whereas MODIFY_PWD_PATH
         * uses "/broker/member/v1".
         */
        String RESET_PWD_PATH = APP_API + "/broker/uucas/v1/resetPassword";
        String CHECK_CODE_PATH = APP_API + "/broker/uucas/v1/checkVerificationCode";


        /**
         * GET_PROFILE_PATH and MODIFY_PROFILE sit in "/broker/member/v1". The three login paths in
         * between sit in "/broker/uucas/v1".
         */
        String GET_PROFILE_PATH = APP_API + "/broker/member/v1/getProfile";
        String LOGIN_PWD_PATH = APP_API + "/broker/uucas/v1/loginUucas";
        String LOGIN_CODE_PATH = APP_API + "/broker/uucas/v1/loginByCode";
        String LOGIN_SYNDATA = APP_API + "/broker/uucas/v1/synData";
        /**
         * Pairs with GET_PROFILE_PATH in the same member module, and is the write side of that
         * profile.
         */
        String MODIFY_PROFILE = APP_API + "/broker/member/v1/modifyProfile";
        /**
         * 托管发验证码链接
         */
        String SEND_VERIFY_CODE_PATH = APP_API + "/broker/uucas/v1/getVerificationCode";
        /**
         * Sits in the member module, next to refreshToken and unRegister, not in the uucas module
         * that LOGIN_PWD_PATH uses.
         */
        String LOGOUT_PATH  = APP_API + "/broker/member/v1/logout";
        /**
         * 注销账号
         */
        String UN_REGISTER_PATH = APP_API + "/broker/member/v1/unRegister";
        /**
         * 托管修改密码接口
         */
        String MODIFY_PWD_PATH = APP_API + "/broker/member/v1/modifyPassword";
        /**
         * MODIFY_PHONE_PATH sits in the member module, while RE_REGISTER_PATH on the next line
         * goes back to uucas.
         */
        String MODIFY_PHONE_PATH = APP_API + "/broker/member/v1/modifyPhoneNumberBySecret";
        String RE_REGISTER_PATH = APP_API + "/broker/uucas/v1/register";

        /**
         * 添加、取消用户收藏
         */
        String ADD_COLLECTION = APP_API + "/broker/personal/collection/v1/addCollection";

        /**
         * Same collection module as ADD_COLLECTION. Only the last segment differs,
         * "cancelCollection" against "addCollection".
         */
        String DEL_COLLECTION = APP_API + "/broker/personal/collection/v1/cancelCollection";

        /**
         * COLLECTION_LIST and GET_COLLECTION_STATUS complete the "/broker/personal/collection/v1"
         * group started by ADD_COLLECTION.
         */
        String COLLECTION_LIST = APP_API + "/broker/personal/collection/v1/list";

        String GET_COLLECTION_STATUS = APP_API + "/broker/personal/collection/v1/getCollectionStatus";

        /**
         * BACK_API + "/banner" resolves to the banner gateway text, so this user path goes through
         * the banner module, not the broker module.
         */
        String GET_INFORMATION_USER = BACK_API + "/banner/appapi/banner/v1/information/user";

        /**
         * The three weixin paths share "/broker/personal/weixin/v1": one query, one bind and one
         * unbind.
         */
        String API_QUREY_OPEN_ID = APP_API + "/broker/personal/weixin/v1/getWeixinBrokerInfo";

        String API_BIND_WX = APP_API + "/broker/personal/weixin/v1/bindWeixinAccount";

        String API_UN_BIND_WX = APP_API + "/broker/personal/weixin/v1/unbindWeixinAccount";

        String CHECK_SHOW_PARTNER_ENTRANCE = APP_API + "/broker/personal/partner/v1/showEntrance";

        /**
         * Has no sub-module between "/personal" and "/v1", unlike CHECK_SHOW_PARTNER_ENTRANCE just
         * above, which adds "/partner".
         */
        String CHECK_SHOW_BUSINESS_ENTRANCE = APP_API + "/broker/personal/v1/showTax";
        String API_COMPLAIN_ADD = APP_API + "/broker/personal/complain/v1/add";

        /**
         * GET_LIVE_USER_INFO and GET_MEMBER_LEVEL both use APP_API "/broker" modules, under
         * "/member" and "/personal" respectively.
         */
        String GET_LIVE_USER_INFO = APP_API + "/broker/member/v1/getLiveToken";

        String GET_MEMBER_LEVEL = APP_API + "/broker/personal/v1/getMemberLevelAndEquity";

        /**
         * The wallet paths use "/pay/api/" and not "/appapi/" after BACK_API. Both share the
         * "/backapi/pay/api/wallet/" prefix.
         */
        String CREATE_WALLET_ACCOUNT = BACK_API + "/pay/api/wallet/walletOpenAccount";

        String GET_WALLET_INFO = BACK_API + "/pay/api/wallet/queryWalletInfo";
        /**
         * 获取经理层的信息
         */
        String GET_MANAGER_INFO = APP_API + "/broker/personal/v1/getManagerInfo";

        /**
         * 能否进入签到
         */
        String GET_CAN_USER_SIGN = APP_API + "/broker/personal/v1/judgeSignInActivity";


        /**
         * IAM证书公钥接口
         */
        String API_GET_PUBLIC_KEY = GATEWAY_BACK_API_UPDATE + "/appapi/dataCert/v1/queryPublicBytes";

        /**
         * 根据条件查询推荐机构
         */
        String GET_RECOMMEND_MECHANISM_COUNT = APP_API + "/broker/recommend/v1/recommendMechanismCount";

    }

    /**
     * 首页/推荐页弹窗/——ess后续隐私协议数据等
     */
    public interface SplashPage {

        /**
         * 广告点击统计
         */
        String AD_ADD_CLICK_URL = GATEWAY_BACK_API_BANNER + MODULE_BANNER + SERVER_VERSION + "/ad/addPv";

        /**
         * Uses BACK_API + "/dictionary" like the sysconfig paths, but under the "operlog" module.
         */
        String PRIVACY_VERSION_URL = BACK_API + "/dictionary/appapi/operlog/v1/privacy/newest";

    }

    /**
     * 客户 部分接口整理
     */
    public interface Customer {

        /**
         * Ends with "/", so every Customer suffix below is added without a leading slash.
         * CUSTOMER_VISITOR_COUNT becomes "/appapi/broker/customer/v1/getCustomerCount".
         */
        String CUSTOMER_BASE_URL = APP_API + "/broker/customer/v1/";

        /**
         * 获取客户数量
         */
        String CUSTOMER_VISITOR_COUNT = CUSTOMER_BASE_URL + "getCustomerCount";

        /**
         * 获取今日新增客户
         */
        String CUSTOMER_TODAY = CUSTOMER_BASE_URL + "getTodayVisitors";

        /**
         * 关注趋势信息
         */
        String CUSTOMER_CONCERN = CUSTOMER_BASE_URL + "getCustomerConcern";

        /**
         * 查询客户详情
         */
        String CUSTOMER_INFO = CUSTOMER_BASE_URL + "getCustomer";

        /**
         * 查询客户跟进 信息
         */
        String CUSTOMER_FOLLOW_UP_SCHEDULE = CUSTOMER_BASE_URL + "queryFollowUpSchedule";
        /**
         * Deleting and creating a follow-up differ only in their final segment under
         * CUSTOMER_BASE_URL.
         */
        String CUSTOMER_DELETE_FOLLOW_UP = CUSTOMER_BASE_URL + "deleteFollowup";
        String CUSTOMER_CREATE_FOLLOW_UP = CUSTOMER_BASE_URL + "createFollowUp";
        //获取客户看房进度
        String CUSTOMER_PURCHASE_PROGRESS = CUSTOMER_BASE_URL + "getBuildingProgress";
        /**
         * 删除
         */
        String CUSTOMER_DELETE = CUSTOMER_BASE_URL + "deleteCustomer";

        /**
         * 修改客户状态
         */
        String CUSTOMER_UPDATE_CREATE_STATUS = CUSTOMER_BASE_URL + "updateCreateStatus";

        /**
         * 客户搜索
         */
        String CUSTOMER_SEARCH = CUSTOMER_BASE_URL + "searchCustomer";
    }

    /**
     * 新房中的推荐浮层
     */
    public interface RecommendPage {
        /**
         * Ends with "/" for the same reason as CUSTOMER_BASE_URL, so RECOMMEND_URL resolves to
         * "/appapi/broker/recommend/v1/recommendCustomer".
         */
        String BASE_URL = APP_API + "/broker/recommend/v1/";

        /**
         * Only the BASE_URL-derived paths here stay in the broker recommend module. The paths
         * derived from GATEWAY_BACK_API_PROD and BACK_API go to product and dictionary modules.
         */
        String RECOMMEND_URL = BASE_URL + "recommendCustomer";

        /**
         * 意向楼盘列表接口
         */
        String RECOMMEND_INTENTION_ESTATE_URL = GATEWAY_BACK_API_PROD + "/prod/v1/queryProductListByProvince";

        /**
         * 推荐报备房源查询字典接口
         */
        String RECOMMEND_HOUSE_FILTER_URL = BACK_API + "/dictionary/appapi/sysconfig/v1/queryProductByTypes";

        /**
         * 推荐报备房源信息查询接口
         */
        String RECOMMEND_PROPERTY_HOUSES_URL = GATEWAY_BACK_API_PROD + "/prod/v1/queryProductBaseInfo";


        /**
         * 智能识别接口
         */
        String RECOMMEND_INTELLIGENT_RECOGNITION = BASE_URL + "getUserInfoByReg";

        /**
         * 带看进度列表
         */
        String RECOMMEND_CUSTOMER_BUILDING_PROGRESS = BASE_URL + "recommendProgress";

        /**
         * 未浏览提示
         */
        String RECOMMEND_CUSTOMER_UN_BROWSE_HISTORY = BASE_URL + "unBrowseHistoryList";

        /**
         * 更新提示信息浏览时间更新，更新在下次进行展示未查看提示
         */
        String RECOMMEND_CUSTOMER_UPDATE_BROWSE = BASE_URL + "updateBrowseTime";

        /**
         * 相似楼盘
         */
        String RECOMMEND_SIMILAR_BUILDING = GATEWAY_BACK_API_PROD + "/prod/v1/similarBuilding";

    }

    /**
     * Lives in the subscription module of APP_API. BUILDING_MOMENT_ADD_SUBSCRIPTION and
     * BUILDING_MOMENT_CANCEL_SUBSCRIPTION sit beside it.
     */
    public static final String BUILDING_MOMENT_STATUS =
            APP_API + "/broker/personal/subscription/v1/getBuildingMomentStatus";

    /**
     * Holds the same template as H5.BUILDING_MOMENT_H5_DETAIL. References need the qualifier to
     * choose between them, and editing one leaves the other as it was.
     */
    public static final String BUILDING_MOMENT_H5_DETAIL = "/building/%s/details/moment#%s";

    /**
     * 小程序分享Path
     */
    public static final String BUILD_SHARE_APPLET_PATH = "/pages/building/building-details/index?prodId=%s";

    /**
     * Takes prodId then layoutId. Formatting with "5" and "9" gives
     * "/pages/building/layout/index?prodId=5&layoutId=9".
     */
    public static final String APARTMENT_SHARE_APPLET_PATH =
            "/pages/building/layout/index?prodId=%s&layoutId=%s";

    /**
     * The single %s is houseId, and mpShare=1 is fixed after it. COMMUNITY_SHARE_APPLET_PATH puts
     * its fixed flag first and the %s gardenCode last.
     */
    public static final String HOUSE_SHARE_APPLET_PATH = "/pages/esf/detail/index?houseId=%s&mpShare=1";

    /**
     * Formatting with "G1" gives "/pages/esf/xiaoqu/index?mpShare=1&gardenCode=G1".
     */
    public static final String COMMUNITY_SHARE_APPLET_PATH = "/pages/esf/xiaoqu/index?mpShare=1&gardenCode=%s";

    /**
     * 推送位置设置
     */
    public static final String PUSH_LOCATION_SET_PATH = APP_API + "/broker/member/v1/setupLocation";
    /**
     * The subscribe and cancel paths differ only by the "cancel" prefix on "BuildingMoment" in
     * their last segment.
     */
    public static final String BUILDING_MOMENT_ADD_SUBSCRIPTION =
            APP_API + "/broker/personal/subscription/v1/buildingMoment";

    public static final String BUILDING_MOMENT_CANCEL_SUBSCRIPTION =
            APP_API + "/broker/personal/subscription/v1/cancelBuildingMoment";

    /**
     * Lives in the same "/broker/customer/v1" module as Customer.CUSTOMER_BASE_URL, but is written
     * out in full rather than built from that base.
     */
    public static final String SERVING_CUSTOMER = APP_API + "/broker/customer/v1/getBuildingCustomers";

    /**
     * COUPON_APPLY and SERVER_TIME share the "/backapi/marketing/appapi/coupon/v1/" prefix.
     * QUERY_COUPON_LIST sits in the same module at v2.
     */
    public static final String COUPON_APPLY = BACK_API + "/marketing/appapi/coupon/v1/apply";

    public static final String SERVER_TIME = BACK_API + "/marketing/appapi/coupon/v1/getSystemTime";

    public static final String GET_BUILDING_PROMOTION_INFO = " appapi/v1/promotion/activity/store/info";



    /**
     * 查询分享使用的小程序Path
     */
    public final static String BACKAPI_SHARE_SELECT_PRODUCT = "/backapi/dictionary/appapi/sysconfig/v1/selectProductByType";


    /**
     * 分享使用附件上传图片url
     */
    public final static String BACKAPI_UPLOAD_IMAGE_WITH_FILE = "/backapi/file/appapi/image/uploadImageByAttachment";
    /**
     * Differs from BACKAPI_UPLOAD_IMAGE_WITH_FILE only by the "StoreKey" suffix on the same image
     * module.
     */
    public final static String UPLOAD_IMAGE_WITH_FILE_TWO = "/backapi/file/appapi/image/uploadImageByAttachmentStoreKey";

    /**
     * 查询分享使用的封面图信息
     */
    public final static String GET_SHARE_APPLET_ICON = "/backapi/banner/appapi/banner/v1/share/getCoverInfo";


    /**
     * 获取楼盘动链接态时获取需要分享楼盘
     */
    public final static String BUILD_SHARE_LIST = "/appapi/broker/uucas/v1/getRandomBubbleCopy";

    /**
     * The map paths share "/backapi/prod/prod/". PROVINCE_MAP_DATA and PRODUCT_MAP_SEARCH use v2,
     * while PRODUCT_MAP_SEARCH2 and PRODUCT_MAP_LIST use v1.
     */
    public final static String PROVINCE_MAP_DATA = "/backapi/prod/prod/v2/queryProvinceProductCount";
    public final static String PRODUCT_MAP_SEARCH = "/backapi/prod/prod/v2/queryProductByMap";
    public final static String PRODUCT_MAP_SEARCH2 = "/backapi/prod/prod/v1/queryMapBubbleInfo";

    /**
     * Written as a literal, yet identical in form to BACK_API + "/prod/prod/v1/...".
     */
    public final static String PRODUCT_MAP_LIST = "/backapi/prod/prod/v1/queryProductListInfoForMapPage";

    /**
     * Three paths here are APP_API + "/broker/personal/collectHouse/v1/" for add, delete and list.
     * The stock-status path instead goes to the "/backapi/prod/roomList" module.
     */
    public interface FOLLOW {

        //关注列表添加关注
        String FOLLOW_NEW_HOUSE_LIST_ADD = APP_API + "/broker/personal/collectHouse/v1/addCollectHouse";
        //关注列表取消关注
        String FOLLOW_NEW_HOUSE_LIST_DELETE = APP_API + "/broker/personal/collectHouse/v1/deleteCollectHouse";
        //关注列表
        String FOLLOW_NEW_HOUSE_LIST = APP_API + "/broker/personal/collectHouse/v1/listCollectHouse";

        //关注列表-销售状态
        String FOLLOW_NEW_HOUSE_LIST_STOCK_STATUS = "/backapi/prod/roomList/getStockStatusOptimize";

    }

    /**
     * 购车相关
     */
    public interface MO2O {
        /**
         * These paths start with "/ouser-web" or "/back-product-web2", not with APP_API or
         * BACK_API, and end in ".do". The add and delete favorite paths differ only in their last
         * segment.
         */
        String ADD_HOUSE_FAVORITE = "/ouser-web/api/favorite4house/add.do";

        String DEL_HOUSE_FAVORITE = "/ouser-web/api/favorite4house/delete.do";

        String GET_HOUSE_FAVORITE_DETAIL = "/ouser-web/api/store/getBuildingOpenTime.do";

        String GET_HOUSE_FAVORITE_LIST = "/ouser-web/api/favorite4house/queryFavoriteDetailPage.do";

        /**
         * Uses "/favorite/" and not "/favorite4house/", unlike the other favorite paths in this
         * group.
         */
        String GET_HOUSE_FAVORITE_COUNT = "/ouser-web/api/favorite/batchCountFavorite.do";

        /**
         * Has the same final name, getStockStatusOptimize, as
         * FOLLOW.FOLLOW_NEW_HOUSE_LIST_STOCK_STATUS, but sits under "/back-product-web2" with a
         * ".do" suffix.
         */
        String GET_HOUSE_STATUS = "/back-product-web2/extra/merchantProduct/getStockStatusOptimize.do";
        /**
         * MY_ORDER, SUB_LIST and SUB_FORM are ".html" page paths, not ".do" request paths like
         * those above.
         */
        String MY_ORDER = "/my/my-order.html";
        String SUB_LIST = "/subscribe/sub-list.html";
        String SUB_FORM = "/subscribe/sub-form.html";

        //汽车报价单
        String OPEN_QUOTATION = "/open-quotation/index.html";

        /**
         * The only path in this interface without a leading slash.
         */
        String PAY_MINI_PROGRAM = "pages/payment/index";

        //我的推荐
        String RECOMMEND_CAR = "/broker/my/recommendList" + "?" + WEB_VIEW_FULL_SCREEN_PARAM;

    }
}
