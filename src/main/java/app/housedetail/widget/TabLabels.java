/*
 * Holds the Chinese strings for the house detail screen: tab keywords, module names, TITLE_ and
 * TRACK_ aliases for them, and a map from tab keyword to module name. All fields are public static
 * and not final. The aliases and the map are filled from the base fields once, in textual order
 * during class initialisation. Reassigning a base field later therefore changes neither the
 * aliases nor the map.
 */
package app.housedetail.widget;

import java.util.HashMap;
import java.util.Map;

//标题栏关键字及对应的模块名称
public class TabLabels {
    /**
     * Module names that have no keyword alias of their own still appear as map values or TRACK_
     * names further down.
     */
    public static String selectedAdviser = "甄选顾问";
    public static String exclusiveAdviser = "专属顾问";
    public static String buildingTopic = "楼盘专题";
    public static String buildingLocation = "楼盘位置";
    public static String surroundingFacilities = "周边配套";
    public static String guessYouLike = "猜你喜欢";
    public static String visitRules = "到访规则";
    public static String buildingDocuments = "楼盘资料";
    public static String housePriceTrend = "房价行情";
    public static String tenantMatching = "房客匹配";
    public static String disclaimer = "免责声明";
    public static String houseRushTimeline = "抢房时光机";
    public static String courseRecommend = "课程推荐";

    //标题栏关键字
    public static String keyBuilding = "楼盘";
    public static String keyDiscount = "优惠";
    public static String keyMasterPlan = "总规";
    public static String keyLayout = "户型";
    public static String keyReview = "测评";
    public static String keyService = "服务";
    public static String keyNews = "动态";

    /**
     * Holds the same text as keyService, so the two keywords act as one key in tabNameMap and
     * compare equal.
     */
    public static String keyAdviserService = "服务";
    public static String keyTopic = "专题";
    public static String keyLocation = "位置";
    public static String keySurroundings = "周边";
    public static String keyRecommend = "推荐";
    public static String keyPriceTrend = "行情";

    /**
     * Neither of these two keywords is put into tabNameMap, so a map lookup for them returns null.
     */
    public static String keyMatching = "配客";
    public static String keyHouseRush = "抢房";

    //模块名称
    public static String headerImageArea = "头图区域";
    public static String basicInfo = "基础信息";
    public static String discountInfo = "优惠信息";
    public static String buildingInfo = "楼盘信息";
    public static String serviceFee = "服务费";
    public static String discountActivity = "优惠活动";
    public static String countdown = "倒计时";
    public static String masterPlanDiagram = "总规划平面示意图";
    public static String hotLayouts = "热卖户型";
    public static String consultAdviser = "咨询顾问";
    public static String buildingNews = "楼盘动态";

    // Names the detail screen uses: TITLE_* are the tab keywords, TRACK_* the module names.
    public static String TITLE_MAIN = keyBuilding;
    /**
     * Each alias copies the current value of its base field at initialisation time; it is not a
     * live link.
     */
    public static String TITLE_ON_SALE = keyDiscount;
    public static String TITLE_MASTER_PLAN = keyMasterPlan;
    public static String TITLE_APARTMENT = keyLayout;
    public static String TITLE_EVALUATION = keyReview;
    public static String TITLE_ADVISER = keyService;
    /**
     * TITLE_ADVISER and TITLE_COUNSELOR end up with equal strings, so an equality check cannot
     * tell the two tabs apart.
     */
    public static String TITLE_COUNSELOR = keyAdviserService;
    public static String TITLE_DYNAMIC = keyNews;
    public static String TITLE_LOCATION = keyLocation;
    public static String TITLE_SUPPORT = keySurroundings;
    public static String TITLE_GUESS_LIKE = keyRecommend;
    public static String TITLE_HOUSE_PRICE = keyPriceTrend;
    public static String TITLE_SERVING_CUSTOMER = keyMatching;
    public static String TITLE_MOMENT = keyHouseRush;
    /**
     * Unlike the TITLE_ names, this one holds a module name rather than a tab keyword.
     */
    public static String DEFAULT_TOPIC = buildingTopic;
    /**
     * The TRACK_ names reuse module names; several, such as TRACK_RULE and TRACK_DISCLAIMER, have
     * no matching keyword in the map.
     */
    public static String TRACK_BANNER = headerImageArea;
    public static String TRACK_BASE_INFO = basicInfo;
    public static String TRACK_COUPON = discountInfo;
    public static String TRACK_BUILDING_INFO = buildingInfo;
    public static String TRACK_SERVICE_CHARGE = serviceFee;
    public static String TRACK_ON_SALE = discountActivity;
    public static String TRACK_COUNT_DOWN = countdown;
    public static String TRACK_MASTER_PLAN = masterPlanDiagram;
    public static String TRACK_ADVISER = consultAdviser;
    public static String TRACK_DYNAMIC = buildingNews;
    public static String TRACK_SUPPORT = surroundingFacilities;
    public static String TRACK_LOCATION = buildingLocation;
    public static String TRACK_GUESS_LIKE = guessYouLike;
    public static String TRACK_RULE = visitRules;
    public static String TRACK_HOUSE_PRICE = housePriceTrend;
    public static String TRACK_SERVING_CUSTOMER = tenantMatching;
    public static String TRACK_DISCLAIMER = disclaimer;
    public static String TRACK_MOMENT = houseRushTimeline;
    public static String TRACK_COURSE = courseRecommend;

    /**
     * The map is a plain mutable HashMap shared by every caller; iteration order is not the
     * insertion order below.
     */
    public static Map<String, String> tabNameMap = new HashMap<>();

    static {
        // Eleven distinct keys result, because the three puts on the shared service keyword
        // collapse into one entry.
        tabNameMap.put(keyBuilding, basicInfo);
        tabNameMap.put(keyDiscount, discountInfo);
        tabNameMap.put(keyMasterPlan, masterPlanDiagram);
        tabNameMap.put(keyLayout, hotLayouts);
        // This key is written three times in total, here, on the next line and at the end of the
        // block.
        tabNameMap.put(keyService, consultAdviser);
        tabNameMap.put(keyAdviserService, selectedAdviser);
        tabNameMap.put(keyNews, buildingNews);

        tabNameMap.put(keyTopic, buildingTopic);
        tabNameMap.put(keyLocation, buildingLocation);
        tabNameMap.put(keySurroundings, surroundingFacilities);
        tabNameMap.put(keyRecommend, guessYouLike);
        tabNameMap.put(keyPriceTrend, housePriceTrend);

        // Trace for the service keyword: the first put stores consultAdviser, the second
        // overwrites it with selectedAdviser, and this put leaves exclusiveAdviser as the final
        // value.
        tabNameMap.put(keyAdviserService, exclusiveAdviser);
    }
}
