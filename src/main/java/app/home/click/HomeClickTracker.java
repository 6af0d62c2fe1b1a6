/*
 * Reports home-page clicks to analytics by filling a fresh key/value map on each call and passing
 * it to Analytics.trackEventWithMap. Every content click sends a "syflowLocationClick" event with
 * the section name, a 1-based tab position, the item's name and ID, a list sequence and the
 * current city from CityInfoManager. Building clicks then clear that same map and reuse it for a
 * second "LpListClick" event. The methods are static and share no state, so any click handler can
 * call them in any order.
 */
package app.home.click;

import android.text.TextUtils;

import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity;
import com.alrebex.bao.calreria.home.bean.HotNewsItemEntity;
import com.alrebex.bao.calreria.home.bean.KongKiItemEntity;
import com.alrebex.bao.calreria.home.bean.LiveBroadcastItemEntity;
import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity;

import app.analytics.Analytics;
import app.city.manager.CityInfoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods, so no state is kept between calls.
 */
public class HomeClickTracker {

    // 楼盘点击 业务点击统计
    public static void trackBuildingClick(int tabIndex, BuildingEntity buildingEntity,
                                          int position) {
        // Passing null for both extras makes the area fall back to the default building label and
        // leaves out columnGroup_var.
        trackBuildingClickWithGroup(tabIndex, buildingEntity, position, null, null);
    }

    public static void trackBuildingClickWithGroup(int tabIndex, BuildingEntity buildingEntity,
                                                   int position, String flowArea, String columnGroupName) {
        // A null building sends neither event; the other methods have no such check and need a
        // non-null entity.
        if (buildingEntity != null) {
            Map<String, Object> paramMap = new HashMap<>();
            // A null or empty flowArea is reported as the default building section label instead.
            String locationName = TextUtils.isEmpty(flowArea) ? "楼盘" : flowArea;
            paramMap.put("flowArea_var", locationName);
            // Tab index comes in 0-based and is reported 1-based: tab 0 is sent as 1.
            paramMap.put("flowPosition_var", tabIndex + 1);
            paramMap.put("flowName_var", buildingEntity.getProdName());
            paramMap.put("flowID_var", buildingEntity.getProdId());
            // This city is the one currently selected in CityInfoManager, while the second event
            // below uses the building's own city, so the two can differ.
            paramMap.put("cityName_var", CityInfoManager.getInstance().getCurrentCity().getCityName());
            // The sequence is shifted by two: position 0 is reported as 2 and position 3 as 5.
            // Every flow event in this class uses the same shift.
            paramMap.put("flowSequence_var", position + 2);
            // columnGroup_var is added only when a non-empty group name is given, so otherwise the
            // key is absent rather than empty.
            if (!TextUtils.isEmpty(columnGroupName))
                paramMap.put("columnGroup_var", columnGroupName);
            Analytics.trackEventWithMap("syflowLocationClick", paramMap);
            // Clearing the shared map keeps flow keys such as flowArea_var out of the list-click
            // event that follows.
            paramMap.clear();
            paramMap.put("lpName_var", buildingEntity.getProdName());
            paramMap.put("lpID_var", buildingEntity.getProdId());
            paramMap.put("cityName_var", buildingEntity.getCityName());
            // A fixed page label separates this list click from the hot-building one, which uses
            // its own label.
            paramMap.put("pageLocation_var", "首页楼盘");
            Analytics.trackEventWithMap("LpListClick", paramMap);
        }
    }

    //热门楼盘点击 业务点击统计
    public static void trackHotBuildingClick(int tabIndex, String propName, String prodId, String cityName,
                                             int position) {
        // Same two-event pattern as the building click, but the fields arrive as plain values, so
        // nulls are sent as they are.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("flowArea_var", "热门楼盘");
        paramMap.put("flowPosition_var", tabIndex + 1);
        paramMap.put("flowName_var", propName);
        paramMap.put("flowID_var", prodId);
        paramMap.put("cityName_var", CityInfoManager.getInstance().getCurrentCity().getCityName());
        paramMap.put("flowSequence_var", position + 2);
        Analytics.trackEventWithMap("syflowLocationClick", paramMap);
        paramMap.clear();
        paramMap.put("lpName_var", propName);
        paramMap.put("lpID_var", prodId);
        // Uses the caller's cityName for the list event, while the flow event above uses the
        // current city.
        paramMap.put("cityName_var", cityName);
        paramMap.put("pageLocation_var", "首页热门楼盘");
        Analytics.trackEventWithMap("LpListClick", paramMap);
    }

    // banner点击 业务点击统计
    public static void trackBannerClick(int bannerIndex, AdInfo adInfo, int position) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("flowArea_var", "banner");
        paramMap.put("flowPosition_var", bannerIndex + 1);
        paramMap.put("flowName_var", adInfo.getAdName());
        paramMap.put("flowID_var", adInfo.getAdId());
        paramMap.put("flowSequence_var", position + 2);
        paramMap.put("cityName_var", CityInfoManager.getInstance().getCurrentCity().getCityName());
        Analytics.trackEventWithMap("syflowLocationClick", paramMap);
    }

    // 热门资讯点击 业务点击统计
    public static void trackHotNewsClick(int tabIndex, HotNewsItemEntity entity,
                                            int position) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("flowArea_var", "热门资讯");
        paramMap.put("flowPosition_var", tabIndex + 1);
        // The news title and information ID fill the flow name and ID, and entity must be
        // non-null.
        paramMap.put("flowName_var", entity.getTitle());
        paramMap.put("flowID_var", entity.getInformationId());
        paramMap.put("flowSequence_var", position + 2);
        paramMap.put("cityName_var", CityInfoManager.getInstance().getCurrentCity().getCityName());
        Analytics.trackEventWithMap("syflowLocationClick", paramMap);
    }

    // 金刚区点击 业务点击统计
    public static void trackFuncClick(int tabIndex, KongKiItemEntity entity,
                                         int position) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("flowArea_var", "金刚区");
        paramMap.put("flowPosition_var", tabIndex + 1);
        // The function entry's name and ID identify the tapped grid item, and entity must be
        // non-null.
        paramMap.put("flowName_var", entity.getFuncName());
        paramMap.put("flowID_var", entity.getFuncId());
        paramMap.put("flowSequence_var", position + 2);
        paramMap.put("cityName_var", CityInfoManager.getInstance().getCurrentCity().getCityName());
        Analytics.trackEventWithMap("syflowLocationClick", paramMap);
    }

    // 直播广场点击 业务点击统计
    public static void trackLiveClick(int tabIndex, LiveBroadcastItemEntity entity,
                                         int position) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("flowArea_var", "直播广场");
        paramMap.put("flowPosition_var", tabIndex + 1);
        paramMap.put("flowName_var", entity.getLiveTopic());
        paramMap.put("flowID_var", entity.getId());
        paramMap.put("flowSequence_var", position + 2);
        paramMap.put("cityName_var", CityInfoManager.getInstance().getCurrentCity().getCityName());
        Analytics.trackEventWithMap("syflowLocationClick", paramMap);
    }

    // 营销栏目点击 业务点击统计
    public static void trackMarketingClick(int tabIndex, MarketingListItemEntity entity,
                                           String flowArea, String columnGroupName,
                                           int position) {
        // Unlike the building method, flowArea is stored as given, with no default when it is
        // empty.
        Map paramMap = new HashMap<>();
        paramMap.put("flowArea_var", flowArea);
        paramMap.put("flowPosition_var", tabIndex + 1);
        // The name is sent with the column prefix, so a marketing name "X" is reported as "栏目_X".
        paramMap.put("flowName_var", "栏目_" + entity.getMarketingName());
        paramMap.put("flowID_var", entity.getMarketingId());
        if (!TextUtils.isEmpty(columnGroupName))
            paramMap.put("columnGroup_var", columnGroupName);
        paramMap.put("flowSequence_var", position + 2);
        paramMap.put("cityName_var", CityInfoManager.getInstance().getCurrentCity().getCityName());
        Analytics.trackEventWithMap("syflowLocationClick", paramMap);
    }

    /**
     * Generic section click: the key serves as both area and name, and no tab position or ID is
     * sent.
     */
    public static void trackFlowClick(String key, int position) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("flowArea_var", key);
        paramMap.put("flowName_var", key);
        paramMap.put("flowSequence_var", position + 2);
        paramMap.put("cityName_var", CityInfoManager.getInstance().getCurrentCity().getCityName());
        Analytics.trackEventWithMap("syflowLocationClick", paramMap);
    }

    public static void trackTabDemandCardClick() {
        // Sends the event with an empty map, so only the event name carries information.
        Analytics.trackEventWithMap("tabHomePageDemandCardClick", new HashMap<String, Object>());
    }

    public static void trackZoneDemandCardClick() {
        Analytics.trackEventWithMap("zoneHomePageDemandCardClick", new HashMap<String, Object>());
    }
}
