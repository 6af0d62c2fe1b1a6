/*
 * Collects customer-side endpoint and page paths as string constants, grouped into nested
 * interfaces by the area of the path. Interface fields are implicitly public static final, so
 * every entry is a compile-time constant that callers read directly; nothing here is computed at
 * runtime. Many paths are built by concatenating the outer prefixes APP_API, BACK_API,
 * BACK_HOUSE_API and BASE_API, while others spell the same prefix out as a literal, so editing a
 * prefix constant only moves the paths that reference it. Entries containing %s or %d are
 * String.format templates whose arguments must be given in placeholder order.
 */
package com.alrebex.bao.basebusiness.api;

public class Consumer2CApiConfig {

    /**
     * COUPON_INFO starts with neither /appapi nor /backapi and ends in .do, so it shares none of
     * the prefix constants declared below.
     */
    public interface COUPON {

        /**
         * 获取用户领取的优惠券信息接口地址（精确到户型级别的）
         */
        public static final String COUPON_INFO = "/promotion-service/api/promotion/coupon/getUserCouponInfo.do";
    }

    /**
     * REGION_PRICE uses BACK_API, which is declared later in the outer class. Reading it from a
     * nested interface is legal, and because both operands are constants the value is fixed at
     * compile time to /backapi/config/appapi/config/v1/trend/searchDetalByCode.
     */
    public interface PRICE {
        /**
         * 区域价格趋势
         */
        String REGION_PRICE = BACK_API + "/config/appapi/config/v1/trend/searchDetalByCode";
    }

    // 公共接口（补充）
    public static final String APP_API = "/appapi";
    /**
     * Prefix for back-end gateway paths. PRICE, Marketing and IM build on it, and several
     * SecondHandHouseApi entries append /houseapi to it, which gives the same text as
     * BACK_HOUSE_API.
     */
    public static final String BACK_API = "/backapi";
    /**
     * Written as a full literal rather than BACK_API + "/houseapi", so editing BACK_API does not
     * move it. CommunityApi and SecondHandHouseApi build most of their paths from it.
     */
    public static final String BACK_HOUSE_API = "/backapi/houseapi";
    /**
     * Resolves to /appapi/customer. MemberApi and UUCASAPi stack their own segments on it; for
     * example, MEMBER_BASE_API becomes /appapi/customer/member.
     */
    public static final String BASE_API = APP_API + "/customer";

    /**
     * Every Adviser path lives under /appapi/customer/traffic, split between the biz and advisor
     * segments; for example, GET_CONSULT_LIST resolves to
     * /appapi/customer/traffic/advisor/v1/getAdvisorList.
     */
    public interface Adviser {
        /**
         * This nested APP_API shadows the outer constant inside Adviser, so every Adviser path
         * uses this copy. Both read /appapi, but changing only the outer one would leave the
         * Adviser paths as they are.
         */
        String APP_API = "/appapi";
        /**
         * C端断开多列表查看使用
         */
        String GET_EXCLUSIVE_CONSULT_LIST = APP_API + "/customer/traffic/biz/v1/getExclusiveAdvisor";
        /**
         * C端断开买家私信接口: 获取可私信顾问经纪人列表
         */
        String GET_CONSULT_LIST = APP_API + "/customer/traffic/advisor/v1/getAdvisorList";
        /**
         * C端断开专属顾问抽经纪人使用
         */
        String GET_EXCLUSIVE_CONSULT_RANDOM = APP_API + "/customer/traffic/biz/v1/propertyDetailsDistribution";

        /**
         * C端断开抽经纪人使用
         */
        String GET_CONSULT_RANDOM = APP_API + "/customer/traffic/biz/v1/getOnlineAdvisor";

        // 楼盘解锁
        String GET_BUILDING_CONSULT = APP_API + "/customer/traffic/advisor/v1/getOnlineAdvisorToVr";


        /**
         * 创建商机-拨打电话
         */
        String CREATE_BUSINESS_OPPORTUNITIES = APP_API + "/customer/traffic/biz/v2/createBusinessOpportunity";

        /**
         * C端授权前是否同意获取手机号
         */
        String AUTH_PHONE_AGREE_STATUS = APP_API + "/customer/traffic/biz/v1/getAuthStatus";

        /**
         * C端获取手机授权后给后台埋点
         * 描述: C端点击免密授权后给后台记录埋点
         */
        String AUTH_PHONE_AGREE = APP_API + "/customer/traffic/biz/v1/authAgree";

    }


    /**
     * All three subscription paths are full literals under /appapi/customer/personal/subscribe and
     * use no prefix constant.
     */
    public interface BuildingMoment {
        /**
         * 我的关注列表添加接口
         */
        public static final String CBUILDING_MOMENT_ADD_SUBSCRIPTION = "/appapi/customer/personal/subscribe/v1/buildingMoment";

        /**
         * 获取楼盘关注状态信息
         */
        public static final String CBUILDING_MOMENT_STATUS = "/appapi/customer/personal/subscribe/v1/getBuildingMomentStatus";

        /**
         * 我的关注列表取消接口
         */
        public static final String CBUILDING_MOMENT_CANCEL_SUBSCRIPTION = "/appapi/customer/personal/subscribe/v1/cancelBuildingMoment";

    }

    /**
     * Detail, list and filter paths are built on BACK_HOUSE_API; for example, COMMUNITY_LIST
     * becomes /backapi/houseapi/appapi/gardenList/v1/getGardenList. The collection paths are
     * literals under /appapi/customer/personal/area and do not follow BACK_HOUSE_API.
     */
    public interface CommunityApi {
        /**
         * 小区详情-基本信息
         */
        String COMMUNITY_BASE_INFO = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/gardenDetail/v1/getGardenDetails";
        /**
         * 小区详情-获取小区相册
         */
        String COMMUNITY_ALBUMS = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/gardenDetail/v1/getGardenAlbum";
        /**
         * 小区详情-二手房列表
         */
        String COMMUNITY_DYNAMIC_LIST = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/gardenDetail/v1/getPublishHouseInfo";

        /**
         * 旁边小区推荐接口
         */
        String NEARBY_COMMUNITY = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/court/v1/getGuessCourtLikeList";
        /**
         * 周边小区接口
         */
        String NEARBY_GARDEN_COMMUNITY = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/gardenList/v1/getNearGarden";
        /**
         * 查询收藏状态
         */
        String API_COMMUNITY_COLLECTION_STATE = "/appapi/customer/personal/area/v1/getCollectionStatus";
        /**
         * 批量查询收藏状态
         */
        String API_COMMUNITY_COLLECTION_STATUS_LIST = "/appapi/customer/personal/area/v1/getCollectionStatusBatch";
        /**
         * 收藏列表
         */
        String API_COMMUNITY_COLLECTION_LIST = "/appapi/customer/personal/area/v1/list";
        /**
         * 收藏列表-获取用户标签
         */
        String API_COMMUNITY_LABEL_LIST = "/appapi/customer/personal/area/v1/getLableList";
        /**
         * 收藏小区
         */
        String API_COMMUNITY_COLLECTION_ADD = "/appapi/customer/personal/area/v1/addCollection";
        /**
         * 取消收藏
         */
        String API_COMMUNITY_COLLECTION_CANCEL = "/appapi/customer/personal/area/v1/cancelCollection";
        /**
         * 批量取消
         */
        String API_COMMUNITY_COLLECTION_CANCEL_BATCH = "/appapi/customer/personal/area/v1/cancelCollectionBatch";
        /**
         * 批量获取小区类型列表
         */
        String API_COMMUNITY_FILTER_LIST = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/objectFavorite/v1/gardenList";
        /**
         * 小区筛选条件
         */
        String COMMUNITY_FILTER_LABEL = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/dict/v1/getCourtDictList";
        /**
         * 小区列表搜索
         */
        String COMMUNITY_SEARCH = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/gardenList/v1/queryGardenList";
        /**
         * 小区列表
         */
        String COMMUNITY_LIST = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/gardenList/v1/getGardenList";

    }

    /**
     * Three prefix styles are mixed here: literals that contain /backapi/houseapi, BACK_HOUSE_API
     * + segment, and BACK_API + "/houseapi/...". All three produce the same /backapi/houseapi
     * root, but only the constant-based ones follow edits to the prefixes.
     * API_COMMUNITY_FILE_ENTRANCE is the exception, going to /backapi/banner instead.
     * SECOND_HOUSE_FILTER_LABEL and its V2 form differ only in the v1/v2 segment.
     */
    public interface SecondHandHouseApi {
        /**
         * 约看楼盘
         */
        public static final String SECOND_COUNSELOR_RANDOM = "/appapi/customer/traffic/advisor/v1/getHousingDistributionBroker";
        /**
         * 约看列表
         */
        public static final String SECOND_COUNSELOR_LIST = "/appapi/customer/traffic/advisor/v1/getHousingBrokerList";

        /**
         * 单个查询关注状态
         */
        String SECOND_HAND_IS_COLLECTED = "/backapi/houseapi/appapi/objectFavorite/v1/hadFavorite";
        /**
         * 收藏
         */
        String ADD_SECOND_HAND_COLLECTION = "/backapi/houseapi/appapi/objectFavorite/v1/addToFavorite";
        /**
         * 取消收藏
         */
        String CANCEL_SECOND_HAND_COLLECTION = "/backapi/houseapi/appapi/objectFavorite/v1/removeFromFavorite";
        /**
         * 收藏列表
         */
        String SECOND_HAND_BUILDING_COLLECTION_LIST = "/backapi/houseapi/appapi/objectFavorite/v1/myFavoritePage";
        /**
         * 小区档案入口
         */
        String API_COMMUNITY_FILE_ENTRANCE = "/backapi/banner/appapi/community/v3/detailCommunityRecordByCode";
        /**
         * 二手房详情-基本信息
         */
        String HOUSE_BASE_INFO = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/secondHandRoom/v1/detail";

        /**
         * 二手房详情-房源相册
         */
        String HOUSE_ALBUMS = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/secondHandRoom/v1/houseAlbums";

        /**
         * 二手房详情-同小区二手房列表
         */
        String OTHER_HR_IN_SAME_COMMUNITY = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/secondHandRoom/v1/sameHousingEstateRoomList";
        /**
         * 二手房详情-小区房源筛选
         */
        public static final String SECOND_HOUSE_FILTER_LABEL = Consumer2CApiConfig.BACK_API + "/houseapi/appapi/dict/v1/getHouseDictList";
        /**
         * 二手房详情-小区房源筛选
         */
        public static final String SECOND_HOUSE_FILTER_LABEL_V2 = Consumer2CApiConfig.BACK_API + "/houseapi/appapi/dict/v2/getHouseDictList";


        /**
         * 二手房详情-小区房源筛选-排序
         */
        public static final String SECOND_HOUSE_ORDER_FILTER_LABEL = Consumer2CApiConfig.BACK_API + "/houseapi/appapi/dict/v1/getCourtOrHouseSortInfo";
        /**
         * 二手房详情-小区房源筛选-总价和单价
         */
        public static final String SECOND_HOUSE_PRICE_FILTER_LABEL = Consumer2CApiConfig.BACK_API + "/houseapi/appapi/dict/v1/getHousePriceList";

        /**
         * 二手房详情-小区房源筛选-户型
         */
        public static final String SECOND_HOUSE_AREA_FILTER_LABEL = Consumer2CApiConfig.BACK_API + "/houseapi/appapi/dict/v1/getHouseAreaInfo";

        /**
         * 二手房详情-小区房源筛选-地铁附近
         */
        public static final String SECOND_HOUSE_METRO_FILTER_LABEL = Consumer2CApiConfig.BACK_API + "/houseapi/appapi/dict/v1/getSubwayAndNearbyInfo";

        /**
         * 二手房详情-同小区二手房-小区筛选条件总货值
         */
        String HR_AREA_IN_COMMUNITY = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/roomMap/v1/getAreaConditionByCity";
        /**
         * 二手房详情-同小区二手房-小区筛选条件地铁附近
         */
        public static final String MAP_METRO_AROUND_DATA = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/dict/v2/getAreaInfoForMap";
        /**
         * 二手房详情-同小区二手房-小区二手房列表
         */
        String HR_LIST_IN_COMMUNITY = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/secondHandRoom/v1/roomListByCourt";
        /**
         * 二手房详情-同小区二手房-小区二手房地图房源数
         */
        String HR_MARKER_IN_COMMUNITY = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/roomMap/v1/getRoomsByArea";

        /**
         * 二手房详情-猜你喜欢二手房列表
         */
        String HR_GUESS_YOU_LIKE = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/houseList/guessLikeHouse";

        /**
         * 同小区房源量价走势
         */
        String SECOND_HAND_ROOM_TREND = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/secondHandRoom/v1/trend";

        /**
         * 二手房列表搜索
         */
        String SECOND_HOUSE_SEARCH = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/houseAppEs/v1/queryHouseList";
        /**
         * 二手房推荐列表
         */
        String API_SEARCH_SECOND_HAND_RECOMMEND = Consumer2CApiConfig.BACK_API + "/houseapi/appapi/houseAppEs/v1/recommend";

        /**
         * 二手房列表
         */
        String QUERY_SECOND_HAND_HOUSE_LIST = Consumer2CApiConfig.BACK_HOUSE_API + "/appapi/secondHandRoomList/v1/querySecondHandRoomList";
        /**
         * 房屋常规配置
         */
        public static final String API_HOUSE_TYPE_CONFIG = Consumer2CApiConfig.BACK_API + "/houseapi/appapi/houseJudge/v1/judge";
    }


    /**
     * The building collection add, cancel and status paths here are the same strings as the
     * customer branches of the ApiConfigManger getters, but they are separate definitions.
     */
    public interface PersonalApi {

        /**
         * Equals the prefix that every path in this interface spells out in full.
         */
        public static final String PERSONAL_BASE_API = "/appapi/customer/personal";

        /**
         * 楼盘收藏
         **/
        String API_BUILDING_COLLECTION_LIST = "/appapi/customer/personal/collection/v1/list";
        /**
         * 查询收藏状态
         */
        String API_BUILDING_COLLECTION_STATUS = "/appapi/customer/personal/collection/v1/getCollectionStatus";
        /**
         * 收藏楼盘
         */
        String API_BUILDING_COLLECTION_ADD = "/appapi/customer/personal/collection/v1/addCollection";
        /**
         * 取消楼盘收藏
         */
        String API_BUILDING_COLLECTION_CANCEL = "/appapi/customer/personal/collection/v1/cancelCollection";
        /**
         * 楼盘最近搜索
         */
        String API_RECENT_SEARCH = "/appapi/customer/personal/browseRecord/v1/recentSearch";
        /**
         * 提交投诉
         */
        String API_COMPLAIN_ADD = "/appapi/customer/personal/complain/v1/add";

        /**
         * 提交反馈
         */
        String API_SUBMIT_FEEDBACK = "/appapi/customer/personal/feedback/v1/createFeedback";
        /**
         * Template with one %s for a city code: String.format(API_GET_COMMUTING_TIME_ADDRRESS,
         * "abc") ends in ?cityCode=abc, and calling it without an argument throws
         * MissingFormatArgumentException.
         */
        String API_GET_COMMUTING_TIME_ADDRRESS = "/appapi/customer/personal/office/address/v1/get/?cityCode=%s";
        String API_HELP_FIND_HOUSE = "/appapi/customer/personal/helpFindHouse/v1/get";
        /**
         * The add and get commuting-address paths share the office/address/v1 segment; only the
         * get path carries the city as a query parameter.
         */
        String API_ADD_COMMUTING_TIME_ADDRRESS = "/appapi/customer/personal/office/address/v1/add";
        String API_EXCLUSIVE_AGENT = "/appapi/customer/personal/exclusiveAgent/v1/search";

        /**
         * Shares the browseRecord/v1 segment with API_RECENT_SEARCH.
         */
        String API_ADD_RECORD = "/appapi/customer/personal/browseRecord/v1/addRecord";
        /**
         * The count and info find-house-card paths differ only in their last segment, counts
         * versus gets.
         */
        String API_FIND_HOUSE_CARD_COUNT = "/appapi/customer/personal/findHouseCard/v1/counts";
        String API_FIND_HOUSE_CARD_INFO = "/appapi/customer/personal/findHouseCard/v1/gets";
    }

    /**
     * Every Marketing path is BACK_API-based. REPORT_OAID targets the appupdate segment rather
     * than activity, even though it is grouped here.
     */
    public interface Marketing {

        /**
         * 活动登录检查
         */
        public static final String LOGIN_CHECK = BACK_API + "/activity/appapi/v1/activity/common/processInfo";

        /**
         * 活动基础信息接口
         */
        public static final String CAMPAIGN_INFO = BACK_API + "/activity/appapi/v1/activity/common/info";

        /**
         * 口令 部分活动需要输入口令才能继续参与
         */
        public static final String PASSWORD = BACK_API + "/activity/appapi/v2/activity/decrypt";

        /**
         * 上报应用安装信息（OAID）
         */
        public static final String REPORT_OAID = BACK_API + "/appupdate/appapi/appupdate/v1/appinstall/add";

    }

    public interface MemberApi {

        /**
         * Expands to /appapi/customer/member, so API_REFRESH_IM_TOKEN equals the customer
         * refreshIMToken path that ApiConfigManger lists in NEED_LOGIN_API and returns from
         * getIMTokenRefreshApi.
         */
        public static final String MEMBER_BASE_API = BASE_API + "/member";
        /**
         * C端修改用户信息接口
         */
        String API_SDK_MODIFY_PROFILE = MEMBER_BASE_API + "/v1/sdkModifyProfile";

        /**
         * C端刷新Token接口
         */
        String API_REFRESH_TOKEN = MEMBER_BASE_API + "/v1/refreshToken";

        /**
         * C端刷新IM Token接口
         */
        String API_REFRESH_IM_TOKEN = MEMBER_BASE_API + "/v1/refreshIMToken";

        /**
         * C端登出接口
         */
        String API_LOGOUT = MEMBER_BASE_API + "/v1/logout";

        /**
         * C端修改手机号接口
         */
        String API_MODIFY_PHONE = MEMBER_BASE_API + "/v1/modifyPhoneNumberBySecret";

        /**
         * C端修改用户资料接口
         */
        String API_MODIFY_PROFILE = MEMBER_BASE_API + "/v1/modifyProfile";

        /**
         * C端获取用户信息接口
         */
        String API_GET_PROFILE = MEMBER_BASE_API + "/v1/getProfile";

        /**
         * C端上传坐标接口
         */
        String API_PUSH_LOCATION = MEMBER_BASE_API + "/v1/setupLocation";

        /**
         * 获取TRTC Token
         */
        String API_GET_TRTC_TOKE = MEMBER_BASE_API + "/v1/getTrtcToken";

        /**
         * Same value as the customer branch of ApiConfigManger.getLiveTokenApi, which writes it as
         * a literal.
         */
        String GET_LIVE_TOKEN = MEMBER_BASE_API + "/v1/getLiveToken";

    }

    public interface UUCASAPi {
        /**
         * Expands to /appapi/customer/uucas; API_CHECK_VERIFY_CODE built on it matches the
         * customer result of ApiConfigManger.getCheckVerifyCodeApi.
         */
        public static final String UUC_BASE_API = BASE_API + "/uucas";
        /**
         * C端登陆注册接口
         */
        String API_SDK_REGISTER_LOGIN = UUC_BASE_API + "/v1/sdk/sdkRegisterLogin";
        /**
         * C端登陆注册接口(非sdk)
         */
        String API_LOGIN_AUTO_REGISTER = UUC_BASE_API + "/v1/registerLogin";

        /**
         * C端登陆获取验证码
         */
        String API_GET_VERIFY_CODE = UUC_BASE_API + "/v1/getVerificationCode";

        /**
         * C端登陆校验验证码
         */
        String API_CHECK_VERIFY_CODE = UUC_BASE_API + "/v1/checkVerificationCode";
    }

    /**
     * Holds page routes and share paths rather than API endpoints, and most are relative with no
     * prefix constant. A %d slot needs an integer argument: passing a String to
     * PATH_IM_TO_FIND_HOUSE_CARD makes String.format throw IllegalFormatConversionException.
     */
    public interface H5 {

        /**
         * Sits under the same /esf segment as the compare, inspection and weekly-report routes
         * further down.
         */
        String MINE_DELEGATION = "/esf/delegation";
        /**
         * 首页我的帮找房路由
         */
        String MINE_HELP2FIND = "/help2find";

        /**
         * 发现菜单h5分享路径
         */
        String DISCOVER = "/discover";

        /**
         * 购车订单页路径
         */
        String CAR_ORDER = "/order";

        /**
         * 用于im卡片跳转-找房卡片
         */
        String PATH_IM_TO_FIND_HOUSE_CARD = "/card?cardType=%d&source=IM消息";


        /**
         * 用于im卡片跳转-编辑找房卡片
         */
        String PATH_IM_TO_FIND_HOUSE_EDIT = "/card/editor?cardType=%d&source=IM消息";


        /**
         * 卡片捡到link，跳转到找房卡片
         */
        String API_FIND_HOUSE_CARD = "/card?";

        /**
         * C端用户协议
         */
        String SETTING_USER_SERVICE_C = "/html/agreement/fcb-c/service.html";

        /**
         * C端隐私协议
         */
        String SETTING_USER_PRIVACY_C = "/html/agreement/fcb-c/privacy.html";

        /**
         * 楼书 和户型大图
         */
        public static final String COMMUNITY_FILE_DETAIL = "/xiaoqu/archives" + "?" + "gardenCode=%s" + "&" + "id=%d";

        /**
         * 带看风险提示
         */
        public static final String API_SEARCH_SECOND_RISK_WARNING = "/html/risktip/tips.html";

        /**
         * 房屋比较
         */
        public static final String API_SEARCH_SECOND_COMPARE_BUILDING = "/esf/compare-house?houseId=%s&records=%s&entryCityCode=%s";

        /**
         * Needs no formatting and carries only mpShare=1. The building and community variants that
         * follow each take three %s values in order: the product id or garden code, then lon, then
         * lat.
         */
        public static final String API_ZHOUBIAN_SHARE_APPLET_PATH = "/pages/zhoubian/index?mpShare=1";
        /**
         * String.format(BUILDING_ZHOUBIAN_SHARE_APPLET_PATH, "p1", "121.4", "31.2") yields
         * /pages/zhoubian/index?prodId=p1&lon=121.4&lat=31.2&mpShare=1.
         */
        public static final String BUILDING_ZHOUBIAN_SHARE_APPLET_PATH = "/pages/zhoubian/index?prodId=%s&lon=%s&lat=%s&mpShare=1";
        public static final String COMMUNITY_ZHOUBIAN_SHARE_APPLET_PATH = "/pages/zhoubian/index?gardenCode=%s&lon=%s&lat=%s&mpShare=1";
        /**
         * Ends with a bare ?, leaving the query string to be appended after the %s path segment is
         * filled.
         */
        public static final String ZHOUBIAN_SHARE_APPLET_PATH = "/poi/%s/detail?";

        /**
         * Four %s slots, in the order shareCode, category, hasMark, unionid. The single-share form
         * drops hasMark and uses id in place of shareCode, so it takes three.
         */
        public static final String FOLLOW_BATCH_SHARE = "/pages/follow/share/index?shareCode=%s&category=%s&hasMark=%s&unionid=%s";
        public static final String FOLLOW_SINGLE_SHARE = "/pages/follow/share/index?id=%s&category=%s&unionid=%s";

        /**
         * Unlike the other H5 entries, this is an absolute base with scheme and host.
         * SETTING_USER_AGREEMENT and SETTING_ACCOUNT_PRIVACY append legalnew pages to it, while
         * SETTING_USER_SERVICE_C and SETTING_USER_PRIVACY_C stay relative.
         */
        public static final String H5_UIC_LEGAL = "https://uic-legal.example";

        /**
         * 用户服务协议
         */
        public static final String SETTING_USER_AGREEMENT = H5_UIC_LEGAL + "/legalnew/service_terms.html";

        /**
         * 隐私政策
         */
        public static final String SETTING_ACCOUNT_PRIVACY = H5_UIC_LEGAL + "/legalnew/privacy_policy.html";

        /**
         * 周版/月报/季报详情页路由协议: 小区
         */
        public static final String PRICE_WEEKLY_DETAIL_COMMUNITY = "/esf/weekly/xiaoqu" + "?" + "communityId=%s" + "&" + "cityCode=%s";
        /**
         * 周版/月报/季报详情页路由协议: 区域
         */
        public static final String PRICE_WEEKLY_DETAIL_REGION = "/esf/weekly/region" + "?" + "regionId=%s" + "&" + "cityCode=%s";

        /**
         * 口令活动选房顾问跳转
         */
        public static final String PASSWORD = "/allpromotionpages/20210101/views/help.html?aid=%s&candiateid=%s";

        /**
         * 二手房营销顾问页面
         */
        public static final String CONSULTANT = "/building/consultant/%s" + "?" + "zygwType=%s" + "&fangType=-1";

        /**
         * 二手房约看楼盘
         */
        public static final String API_SEARCH_SECOND_ORDER_SEE_BUILDING = "/esf/inspection?bid=%s";
    }

    /**
     * GET_USER_SIG is a BACK_API path, but SEND_MESSAGE starts at /v4/openim with its own query
     * string and shares no app prefix. Its two %s slots take the sdkappid value first and the
     * usersig value second.
     */
    public interface IM {
        /**
         * 客服IM
         */
        String GET_USER_SIG = BACK_API + "/appupdate/appapi/SingKey/v1/queryAndroidSingKey";

        /**
         * 发送消息
         */
        String SEND_MESSAGE = "/v4/openim/sendmsg?sdkappid=%s&identifier=administrator&usersig=%s&contenttype=json";
    }

    /**
     * API_FOLLOW_GET_SHARE_CODE and FOLLOW_NEW_BUILDING_SHARE_CODE hold the same path string, so
     * both names reach one endpoint. The paths here mix /appapi/customer/personal literals with
     * /backapi literals that do not use BACK_API.
     */
    public interface FOLLOW {
        /**
         * 查询分享码测试
         */
        public static final String API_FOLLOW_GET_SHARE_CODE = "/appapi/customer/personal/share/v1/getCollectShareCode";

        /**
         * 保存收藏备注
         */
        public static final String FOLLOW_NEW_BUILDING_REMARK_SAVE = "/appapi/customer/personal/collection/v1/addRemark";

        /**
         * 获取分享码
         */
        public static final String FOLLOW_NEW_BUILDING_SHARE_CODE= "/appapi/customer/personal/share/v1/getCollectShareCode";

        /**
         * 保存二手房收藏备注
         */
        public static final String FOLLOW_SECOND_HOUSE_REMARK_SAVE = "/backapi/houseapi/appapi/objectFavorite/v1/remark";

        /**
         * 相似楼盘列表
         */
        public static final String FOLLOW_SIMILAR_BUILDING = "/backapi/prod/prod/v1/similarBuilding";

        /**
         * 收藏列表-取消收藏-多个楼盘-新房
         */
        public static final String FOLLOW_NEW_BUILDING_CANCEL_COLLECTION_BATCH = "/appapi/customer/personal/collection/v1/cancelCollectionBatch";

        /**
         * 二手房收藏分享码
         */
        public static final String FOLLOW_NEW_HOUSE_SHARE_CODE = "/appapi/customer/personal/collectHouse/v1/getHouseShareCode";

        /**
         * 收藏列表-二手房
         */
        public static final String FOLLOW_NEW_HOUSE_LIST = "/appapi/customer/personal/collectHouse/v1/listCollectHouse";
        /**
         * 收藏列表-二手房库存状态
         */
        public static final String FOLLOW_NEW_HOUSE_LIST_STOCK_STATUS = "/backapi/prod/roomList/getStockStatusOptimize";
        /**
         * 收藏列表-删除-多个二手房
         */
        public static final String FOLLOW_NEW_HOUSE_LIST_DELETE = "/appapi/customer/personal/collectHouse/v1/deleteCollectHouse";
    }


}
