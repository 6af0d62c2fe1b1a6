/*
 * Sends analytics events through Analytics.trackEventWithMap. Each method builds a fresh map of
 * "_var" keys from its arguments and passes it on with a fixed event name. The recommend-related
 * methods also look up the integer recommend source in pageNames and send the matching label
 * beside the code. pageNames is filled once by the static block when the class loads, so lookups
 * made from these methods always see all five entries.
 */
package app.text.util;

import android.util.SparseArray;

import app.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public class TrackEvents {

    /**
     * Keyed by recommend source code 1 to 5. Any other code makes get return null, so the
     * source-name param is sent as null.
     */
    public static final SparseArray<String> pageNames = new SparseArray<>();

    /**
     * 点击 客户列表
     */
    public static void trackClientListClick(String flowArea, String flowName) {
        Map<String, Object> params = new HashMap<>();
        params.put("flowArea_var", flowArea);
        params.put("flowName_var", flowName);
        Analytics.trackEventWithMap("clientListClick", params);
    }

    /**
     * 获取客户
     */
    public static void trackGetCustomerClick(String flowArea, String flowName) {
        Map<String, Object> params = new HashMap<>();
        params.put("flowArea_var", flowArea);
        params.put("flowName_var", flowName);
        Analytics.trackEventWithMap("getCustomerClick", params);
    }

    /**
     * 页面 推荐
     */
    public static void trackRecommendPageView(int recommendSource) {
        Map<String, Object> params = new HashMap<>();
        params.put("recommendSource_var", recommendSource);
        params.put("recommendSourceName_var", pageNames.get(recommendSource));
        Analytics.trackEventWithMap("recommendPageView", params);
    }

    /**
     * Sends the clicked flow and the chosen result as plain strings, with no source lookup.
     */
    public static void trackRecommendResultClick(String flowName, String recommendResult) {
        Map<String, Object> params = new HashMap<>();
        params.put("flowName_var", flowName);
        params.put("recommendResult_var", recommendResult);
        Analytics.trackEventWithMap("recommendResultClick", params);
    }

    /**
     * 页面 推荐结果
     */
    public static void trackRecommendResultView(Map<String, Object> params) {
        // The map is sent exactly as the caller built it, so the caller chooses the keys.
        Analytics.trackEventWithMap("recommendResultView", params);
    }

    /**
     * 推荐成功
     */
    public static void trackRecommendSuccess(String brokerId, String brokerName, String brokerPhone, String recommendTime, String cusName, String cusPhone,
                                             String identity, String curRegion, String curProject, String curProjectCode, int recommendSource, String clientCode, int lpType, String lpCompany) {
        Map<String, Object> params = new HashMap<>();
        params.put("brokerID_var", brokerId);
        params.put("brokerName_var", brokerName);
        params.put("brokerPhone_var", brokerPhone);
        params.put("recommendTime_var", recommendTime);
        params.put("cusName_var", cusName);
        params.put("cusPhone_var", cusPhone);
        params.put("identity_var", identity);
        // curRegion is sent under arriveplace_var, the same key that trackRightRecommendClick
        // fills from lpPlace.
        params.put("arriveplace_var", curRegion);
        params.put("lpName_var", curProject);
        params.put("lpID_var", curProjectCode);
        params.put("recommendSource_var", recommendSource);
        params.put("recommendSourceName_var", pageNames.get(recommendSource));
        params.put("clientBuildingID_var", clientCode);
        // Only lpType 1 selects the first label. Every other value, including 0, selects the
        // second.
        params.put("lpType_var", lpType == 1 ? "示例自营" : "品牌入驻");
        // This key is sent without the _var suffix that the other keys carry.
        params.put("lpCompany", lpCompany);
        Analytics.trackEventWithMap("recommendSuccess", params);
    }

    /**
     * Sends the customer's details, target project, region, place, date and needs, plus the source
     * code and its label.
     */
    public static void trackRightRecommendClick(String cusName, String cusPhone, String identity, String cityName, String curProject, String lpId,
                                                String lpRegion, String lpPlace, String date, String need, String otherNeed, int recommendSource) {
        Map<String, Object> params = new HashMap<>();
        params.put("cusName_var", cusName);
        params.put("cusPhone_var", cusPhone);
        params.put("identity_var", identity);
        params.put("cityName_var", cityName);
        params.put("lpName_var", curProject);
        params.put("lpID_var", lpId);
        params.put("arriveregion_var", lpRegion);
        params.put("arriveplace_var", lpPlace);
        params.put("kfdate_var", date);
        params.put("gfNeed_var", need);
        params.put("comment_var", otherNeed);
        params.put("recommendSource_var", recommendSource);
        params.put("recommendSourceName_var", pageNames.get(recommendSource));
        Analytics.trackEventWithMap("rightrecommendClick", params);
    }

    static {
        // These keys are the only codes that resolve to a name in the lookups above.
        pageNames.put(1, "首页底部");
        pageNames.put(2, "楼详底部");
        pageNames.put(3, "客源页面");
        pageNames.put(4, "楼盘左滑");
        pageNames.put(5, "推荐至其他项目");
    }
}
