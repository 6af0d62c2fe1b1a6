/*
 * Static helpers that turn app actions into ARouter navigations: each builds a route, attaches
 * extras and starts a screen, a web page or a login or chat call. Many methods delegate to one
 * another; for example openWebPage calls openWebViewWithIntercept, which calls openCommonWebView,
 * and handleShortcutCode dispatches short codes onto the other openers. ENV.isClientC, and in one
 * place ENV.isClientB, split behaviour between client builds, mostly for login, chat identity and
 * map data mode. Some values travel through CacheStore instead of intent extras, and each such put
 * is made before the matching navigation call. Fragment routes that return a result go through
 * startFragmentRoute.
 */
package app.routing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.Im.ImManager;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ChatParamBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.event.ToVrHouseListEvent;
import com.alrebex.bao.basebusiness.live.LiveNavInfo;
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager;
import com.alrebex.bao.basebusiness.ui.dialog.NoFunctionToUpdateDialog;
import com.alrebex.bao.basebusiness.ui.webview.VrGuideReq;
import com.alrebex.bao.basebusiness.ui.webview.bean.BuildBean;
import com.alrebex.lib.commonkit.utils.UrlUtils;

import app.analytics.RouteTitles;
import app.context.AppContext;
import app.core.CacheStore;
import app.core.CommonUtils;
import app.log.Logger;
import app.storage.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Has no fields of its own; shared values live in CacheStore, SPUtils and the login and city
 * services looked up by route.
 */
public class ARouterUtil {
    /**
     * 按快捷图标编码跳转
     *
     * @param type  快捷图标编码
     * @param title 打开当前城市楼盘地图时的来源，为空时使用 "首页"
     */
    public static void handleShortcutCode(@NonNull String type, String title) {
        // type must be non-null, since a null throws at the switch. Codes match only as exact
        // strings, so "0" does not match "00", and one case is a Chinese label rather than a
        // number.
        switch (type) {
            case "00":
                // Code "00" opens building list type 0 on C clients and main tab 1 on other
                // clients.
                if (ENV.isClientC()) {
                    openBuildingList(0);
                } else {
                    openMainTab(1);
                }
                break;
            // 楼市预测
            case "01":
                openEstateForecast();
                break;
            case "02":
                // title must be non-null here because isEmpty is called on it; an empty title
                // becomes "首页". The map opens with data mode 3 through openCurrentCityBuildingMap.
                openCurrentCityBuildingMap(title.isEmpty() ? "首页" : title);
                break;
            // 直播
            case "03":
                openLiveBroadcastSquare();
                break;
            case "04": {
                // The login service is cast and used without a null check, so this branch expects
                // the /login/service route to resolve.
                if (!((ILoginProvider) ARouter.getInstance().build("/login/service").navigation()).isLogin()) {
                    Activity activity = ActivityLifeCycleManager.getInstance().getTopVisibleActivity();
                    // When the user is logged out, login opens for a result on the top visible
                    // activity and the method returns, so the customer page is not opened in this
                    // call.
                    openLoginForResult(activity, 9527);
                    return;
                }
                // Formatting 0 gives "/my/customer?state=0", which opens in an intercepting web
                // view.
                openWebViewWithIntercept(true, String.format("/my/customer?state=%s", 0));
                break;
            }
            case "05": {
                // Code "05" swaps the choice made for "00": C clients get main tab 1, and other
                // clients get the news activity.
                if (ENV.isClientC()) {
                    openMainTab(1);
                } else {
                    ARouter.getInstance().build("/main/NewsActivity").navigation();
                }
                break;
            }
            case "06":
                openWebPage("/rank");
                break;
            // VR看房
            case "07": {
                // On C clients VR viewing is the type-0 building list with the filter pair below;
                // other clients post a ToVrHouseListEvent on the default EventBus and navigate
                // nowhere here.
                if (ENV.isClientC()) {
                    openBuildingListWithFilter(0, new Pair<>("特色", "VR真人讲房"));
                } else {
                    EventBus.getDefault().post(new ToVrHouseListEvent());
                }
                break;
            }
            // Codes "09" and "10" open the type-1 building list and the community list.
            case "09":
                openBuildingList(1);
                break;
            case "10":
                openCommunityList();
                break;
            case "帮客找房":
                openWebViewWithIntercept(true, "/help2find");
                break;
            // 其他编码：提示功能暂未开通
            default:
                // Any code not listed, including "08", falls here. The dialog needs a
                // FragmentActivity for its fragment manager; if the top visible activity is null
                // or of another kind, nothing is shown.
                Activity activity = ActivityLifeCycleManager.getInstance().getTopVisibleActivity();
                if (activity instanceof FragmentActivity) {
                    NoFunctionToUpdateDialog.newInstance().show(((FragmentActivity) activity).getSupportFragmentManager(), "");
                }
                break;
        }
    }

    public static void openMainHome() {
        // Passes tab index -1, while the other openMainTab callers in this class pass 1 or 2.
        ARouterUtil.openMainTab(-1);
    }


    /**
     * 房源详情
     */
    public static void openHousingResource(@NonNull String buildingID, String from) {
        // Only the id and the tracking source go as extras; openHousingResourceWithBroker adds a
        // serialized broker to the same route.
        ARouter.getInstance().build("/buildingDetail/HousingResourceActivity")
                .withString("house_id", buildingID)
                .withString("house_resource_from_track", from)
                .navigation();
    }

    /**
     * 房源详情
     *
     * @param buildingID ID
     * @param from       Track
     * @param broker     Broker Info
     */
    public static void openHousingResourceWithBroker(@NonNull String buildingID, String from, ConsultEntity broker) {
        ARouter.getInstance().build("/buildingDetail/HousingResourceActivity")
                .withString("house_id", buildingID)
                .withString("house_resource_from_track", from)
                .withSerializable("prod_broker_info", broker)
                .navigation();
    }

    /**
     * 身份证扫描
     *
     * @param side 需要扫描身份证的那一面
     */
    public static void openIdCardScan(int side) {
        // Sides 1 and 2 open the same scan route with that side and scan mode 1; any other value
        // opens nothing.
        if (side == 1) {
            ARouter.getInstance().build("/calreria/IdCardActivity")
                    .withInt("extra_scan_side", 1)
                    .withInt("extra_scan_mode", 1)
                    .navigation(AppContext.getContext());

        } else if (side == 2) {
            ARouter.getInstance().build("/calreria/IdCardActivity")
                    .withInt("extra_scan_side", 2)
                    .withInt("extra_scan_mode", 1)
                    .navigation(AppContext.getContext());
        }
    }

    /**
     * 直播WebView
     */
    public static void openLiveWebView(LiveNavInfo uiLiveNavInfo) {
        // The live view always opens with need_intercept false, whatever the nav info holds.
        ARouter.getInstance().build("/basebusiness/LiveWebViewActivity").withParcelable("LIVE_NAV_INFO", uiLiveNavInfo).withBoolean("need_intercept", false).navigation();
    }

    /**
     * 直播广场，按推送城市打开
     */
    public static void openLiveBroadcastSquare() {
        // The push city code is read from the lbs_file preferences and defaults to "000000". Its
        // first two characters are dropped and the rest is parsed: "000000" gives cityId 0, and
        // "330100" gives 100. A stored value shorter than two characters, or with non-digits after
        // them, throws from substring or parseInt.
        String cityCode = SPUtils.getString("lbs_file", "push_city", "000000");
        long cityId = Integer.parseInt(cityCode.substring(2));
        // The single cityId entry is appended as a query parameter to "/live", which opens through
        // openWebPage and so without interception.
        Map<String, String> params = new HashMap<>(2);
        Logger.debug("toLiveBroadcastSquare: " + cityId);
        params.put("cityId", String.valueOf(cityId));
        openWebPage(UrlUtils.addParams("/live", params));
    }

    /**
     * Hands login to the login service with the "push_source" argument, using the service without
     * a null check.
     */
    public static void pushToLogin() {
        ((ILoginProvider) ARouter.getInstance().build("/login/service").navigation()).pushToLogin("push_source");
    }

    public static void openLoginDefault() {
        // An empty business string goes through openLoginBusiness, so C clients also store ""
        // under loginBusiness before login starts.
        openLoginBusiness("");
    }

    public static void openLoginForResult(Activity activity, int requestCode) {
        // C clients hand the activity and request code to the login service. Other clients
        // navigate to /login/loginActivity with the same activity and request code, so the result
        // comes back to that activity.
        if (ENV.isClientC()) {
            ILoginProvider iLoginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
            iLoginProvider.toLoginActivity(activity, requestCode);
        } else {
            ARouter.getInstance().build("/login/loginActivity").navigation(activity, requestCode);
        }
    }

    public static void openLoginWithBundle(Bundle bundle, String loginPath) {
        if (ENV.isClientC()) {
            // 来源优先按路径取，取不到再从 bundle 中取
            Pair<String, String> loginFromPair = RouteTitles.INSTANCE.getTitleForPath(loginPath);
            // The bundle is read only when the path has no title and the bundle is non-null. A
            // key_track_Info value that is not a Pair is ignored, and the cast to a String pair is
            // unchecked.
            if (loginFromPair == null && bundle != null) {
                Serializable serializable = bundle.getSerializable("key_track_Info");
                if (serializable != null && serializable instanceof Pair) {
                    loginFromPair = (Pair<String, String>) serializable;
                }
            }
            // The pair is cached only when one was found; with none, loginFromPair is not written
            // here.
            if (loginFromPair != null) CacheStore.put("loginFromPair", loginFromPair);


            ILoginProvider iLoginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
            iLoginProvider.toLoginActivity(bundle, loginPath);
        } else {
            // Other clients get the whole bundle as extras plus the path under nav_path, and no
            // track pair is cached on this side.
            ARouter.getInstance().build("/login/loginActivity").with(bundle).withString("nav_path", loginPath).navigation();
        }

    }

    public static void openLoginBusiness(String business) {
        if (ENV.isClientC()) {
            // On C clients the business value reaches the login flow through CacheStore, not as an
            // extra. It must therefore be stored before goToLogin runs.
            CacheStore.put("loginBusiness", business);
            goToLogin();
        } else {
            ARouter.getInstance().build("/login/loginActivity").withString("login_business", business).navigation();
        }
    }

    public static void openLoginWithPair(String business, String fromKey, String fromValue) {
        // Wraps the two strings into a kotlin Pair that serves as the track info.
        openLoginWithTrack(business, new Pair<>(fromKey, fromValue));
    }

    public static void openLoginWithTrack(String business, Pair<String, String> trackInfo) {
        if (ENV.isClientC()) {
            // Both values are put before goToLogin, as in openLoginBusiness; a null trackInfo
            // leaves loginFromPair unwritten.
            CacheStore.put("loginBusiness", business);
            if (trackInfo != null) CacheStore.put("loginFromPair", trackInfo);
            goToLogin();
        } else {
            // Non-C clients get only the business as an extra; trackInfo is not sent on this path.
            ARouter.getInstance().build("/login/loginActivity").withString("login_business", business).navigation();
        }
    }

    public static void openLoginWithTrackOnly(Pair<String, String> trackInfo) {
        // Uses an empty business string, so only the track pair carries information.
        openLoginWithTrack("", trackInfo);
    }

    /**
     * 认证
     */
    public static void openAuthentication() {
        // Starts from the app context and reports the outcome to a new NavigationCallback2.
        ARouter.getInstance().build("/calreria/AuthenticationActivity").navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /**
     * 打开 MiddleOTOActivity
     *
     * @param webType 页面类型
     */
    public static void openMiddleOto(int webType) {
        // Sends empty strings, not nulls, for prodId and buildType.
        openMiddleOtoWithParams("", "", webType);
    }

    /**
     * 打开 MiddleOTOActivity，携带楼盘参数
     */
    public static void openMiddleOtoWithParams(String prodId, String buildType, final int webType) {
        // FLAG_ACTIVITY_NEW_TASK lets the activity start when the context passed is not an
        // Activity, as with the app context used below.
        ARouter.getInstance().build("/consumer/MiddleOTOActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("prodId", prodId)
                .withString("buildType", buildType)
                .withInt("webType", webType)
                .withStringArrayList("namespaces", new ArrayList<String>() {{
                    // The namespace list is fixed to "pay" and "img" and is built as an anonymous
                    // ArrayList subclass; openOrderWebView opens the same route without any list.
                    add("pay");
                    add("img");
                }})
                .navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /**
     * 跳转到home
     */
    public static void openMainActivity(NavigationCallback navigationCallback) {
        // The caller's callback receives the navigation outcome in place of NavigationCallback2.
        ARouter.getInstance().build("/consumer/MainActivity").navigation(AppContext.getContext(), navigationCallback);
    }


    // 地图

    public static void openBuildingMap(CityInfo currentCityInfo, String buildingFrom) {
        // Data model 3 is the default; B clients replace it with 0 in openBuildingMapWithModel.
        openBuildingMapWithModel(currentCityInfo, buildingFrom, 3);
    }

    /**
     * 打开楼盘地图
     *
     * @param dataModel 数据模式，B端固定为 0
     */
    public static void openBuildingMapWithModel(CityInfo currentCityInfo, String buildingFrom, int dataModel) {
        //toB
        if (ENV.isClientB()) dataModel = 0;
        // The top activity is the start context, so the map stacks over whatever screen is on top.
        // For example, openBuildingMap sends MAP_HAS_DATA_MODEL 0 when isClientB is true and 3
        // when it is false.
        ARouter.getInstance().build("/map/MapBuildingActivity").withParcelable("map_city_info", currentCityInfo).withString("map_building_from", buildingFrom).withInt("MAP_HAS_DATA_MODEL", dataModel).navigation(CommonUtils.getTopActivity());
    }

    public static void openCurrentCityBuildingMap(String buildingFrom) {
        // Uses data model 3, as openBuildingMap does; handleShortcutCode reaches this method for
        // code "02".
        openCurrentCityMap(buildingFrom, 3);
    }

    /**
     * 打开当前城市的楼盘地图
     *
     * @param dataModel 数据模式
     */
    public static void openCurrentCityMap(String buildingFrom, int dataModel) {
        ICityInfoProvider serviceCityInfo = (ICityInfoProvider) ARouter.getInstance().build("/calreria/cityInfo").navigation();
        // If the city service does not resolve, or it has no current city, the map is not opened
        // and nothing is reported.
        if (serviceCityInfo != null) {
            CityInfo currentCityInfo = serviceCityInfo.getCurrentCity();
            if (currentCityInfo != null) openBuildingMapWithModel(currentCityInfo, buildingFrom, dataModel);
        }
    }

    /**
     * @param buildingName    楼盘名称
     * @param buildingAddress 楼盘地址
     * @param currentCityInfo CityInfo
     * @param buildingLatJson Building JSON
     * @param mapFrom         来源
     */
    public static void openMapNavi(String buildingName, String buildingAddress, CityInfo currentCityInfo, String buildingLatJson, String mapFrom) {
        // Every value goes as an extra; the building location travels as a JSON string rather than
        // as an object.
        ARouter.getInstance().build("/map/MapNaviActivity").withString("map_navi_building_name", buildingName).withString("map_navi_building_address", buildingAddress).withParcelable("map_city_info", currentCityInfo).withString("MAP_BUILDING_BEAN_STRING", buildingLatJson).withString("MAP_FROM_STRING", mapFrom).navigation();
    }

    /**
     * @param adCode            城市编码
     * @param buildingName      楼盘名称
     * @param communityId       社区ID
     * @param buildingAddress   楼盘地址
     * @param currentCityInfo   CityInfo
     * @param buildingNavIsShow Building Nav IsShow
     * @param buildingLatJson   Building Lat Json
     * @param poiFrom           来源
     * @param requestCode       请求码
     */
    public static void openNearbyPoiMap(String adCode, String buildingName, String communityId, String buildingAddress, CityInfo currentCityInfo, boolean buildingNavIsShow, String buildingLatJson, String poiFrom, int requestCode) {
        // Starts from the top activity with requestCode, so the POI result returns to that
        // activity and not to a fragment.
        ARouter.getInstance().build("/map/MapNearByPoiActivity").withString("community_city_code", adCode).withString("map_navi_building_name", buildingName).withString("community_id", communityId).withString("map_navi_building_address", buildingAddress).withParcelable("map_city_info", currentCityInfo).withBoolean("map_navi_building_is_show", buildingNavIsShow).withString("MAP_BUILDING_BEAN_STRING", buildingLatJson).withString("MAP_FROM_STRING", poiFrom).navigation(CommonUtils.getTopActivity(), requestCode);

    }

    /**
     * 打开学院页面
     */
    public static void openEgCollege(ArrayList<String> namespaces) {
        // Passes null params, so the address stays "/egcollege".
        openEgCollegeWithParams(namespaces, null);
    }

    /**
     * 在 Fragment 中按路由打开页面并等待返回结果
     */
    public static void startFragmentRoute(Fragment fragment, Postcard postcard, int requestCode) {
        try {
            // completion resolves the path into a destination class and throws for an unknown
            // route; the catch below logs the message and opens nothing.
            LogisticsCenter.completion(postcard);
            // Building the Intent by hand lets the fragment's own startActivityForResult receive
            // the result. Only the postcard extras are copied onto it.
            Intent intent = new Intent(fragment.getContext(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.error("fragment Router activity error: " + e.getMessage());
        }
    }

    /**
     * 打开学院页面
     *
     * @param namespaces 命名空间，会补上 "thirdParty"
     * @param params     附加到地址上的参数
     */
    public static void openEgCollegeWithParams(ArrayList<String> namespaces, Map<String, String> params) {
        // A null list is replaced by a new one. A non-null list is changed in place, so the
        // caller's list gains "thirdParty". For example, ["img"] becomes ["img", "thirdParty"],
        // and ["thirdParty"] is left as it is.
        if (namespaces == null) namespaces = new ArrayList<>();
        if (!namespaces.contains("thirdParty")) {
            namespaces.add("thirdParty");
        }
        String actionUrl = "/egcollege";
        if (params != null) actionUrl = UrlUtils.addParams(actionUrl, params);
        // Opens the common web view without interception, not full screen and with a black status
        // colour, the same settings openWebPage uses, plus the namespace list.
        ARouter.getInstance().build("/jsbridge/CommonWebViewActivity").withBoolean("need_intercept", false).withString("url", actionUrl).withBoolean("need_full_screen", false).withString("status_color", "black").withStringArrayList("namespaces", namespaces).navigation(AppContext.getContext(), new NavigationCallback2());
    }

    public static void goToChatWithEntity(ConsultEntity consultEntity, CustomMsgBean customMsgBean) {
        // A null entity opens nothing; otherwise the consultant id, name and type are passed to
        // goToChat2B.
        if (consultEntity != null) {
            goToChat2B(consultEntity.getZygwId(), consultEntity.getZygwName(), customMsgBean, consultEntity.getType());
        }
    }

    /**
     * 消息中心
     */
    public static void openMessageMain() {
        ARouter.getInstance().build("/communication/MessageMainActivity").navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /**
     * 2b聊天
     *
     * @param userId        im id
     * @param nickName      im nickName
     * @param customMsgBean 自定义消息
     * @param brokerType    经纪人类型
     */
    public static void goToChat2B(String userId, String nickName, CustomMsgBean customMsgBean, int brokerType) {
        // The self id depends on the client: the customer id on C clients and the broker id
        // otherwise, while the phone is taken in both cases. If the login service is missing, both
        // stay unset and only the broker type is filled. getTokenInfo is assumed to return a
        // non-null token.
        ChatParamBean chatParamBean = new ChatParamBean();
        ILoginProvider serviceProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        if (serviceProvider != null) {
            TokenInfo tokenInfo = serviceProvider.getTokenInfo();
            if (ENV.isClientC()) {
                chatParamBean.setSelfId(tokenInfo.getCustomerId());
            } else {
                chatParamBean.setSelfId(tokenInfo.getBroker_id());
            }
            chatParamBean.setCustomerPhone(tokenInfo.getPhoneNumber());

        }
        chatParamBean.setBrokerType(brokerType);
        ImManager.getInstance().goToChat2B(userId, nickName, customMsgBean, chatParamBean);
    }

    /**
     * 收藏
     */
    public static void openMineCollection() {
        ARouter.getInstance().build("/consumer/MineCollectionActivity").navigation(null, new NavigationCallback2());
    }

    /**
     * 2c聊天
     *
     * @param toUserId      聊天目标id
     * @param nickName      聊天目标nickName
     * @param customMsgBean 自定义消息
     * @param chatParamBean 聊天参数，为空时按登录信息生成
     * @param clickOrder    透传给 goToChat2C
     */
    public static void goToChat2C(String toUserId, String nickName, CustomMsgBean customMsgBean, ChatParamBean chatParamBean, boolean clickOrder) {
        // A chatParamBean supplied by the caller is used as given. Only a null one is built from
        // the login token, as in goToChat2B, but no broker type is set.
        if (chatParamBean == null) {
            chatParamBean = new ChatParamBean();
            ILoginProvider serviceProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
            if (serviceProvider != null) {
                TokenInfo tokenInfo = serviceProvider.getTokenInfo();
                if (ENV.isClientC()) {
                    chatParamBean.setSelfId(tokenInfo.getCustomerId());
                } else {
                    chatParamBean.setSelfId(tokenInfo.getBroker_id());
                }
                chatParamBean.setCustomerPhone(tokenInfo.getPhoneNumber());
            }
        }

        // A null target id logs a message and opens no chat, even though the param bean may
        // already have been built.
        if (toUserId != null) {
            ImManager.getInstance().goToChat2C(toUserId, nickName, customMsgBean, chatParamBean, clickOrder);
        } else {
            Log.i("ARouterUtil", "goToChat2C: 置业顾问Id为空！！");
        }
    }

    public static void openCustomerDetailWebView(String customerId, int customType) {
        // For example, customerId "42" and customType 1 give "/my/customer/42/1/detail";
        // customType passes through %d, so it must stay an int. The page opens with interception
        // and the mine_customer title.
        ARouter.getInstance().build("/jsbridge/CommonWebViewActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withString("toolBarTitle", AppContext.getContext().getString(R.string.mine_customer)).withBoolean("need_intercept", true).withString("url", String.format("/my/customer/%s/%d/detail", customerId, customType)).navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /**
     * 签到的H5页面
     */
    public static void openSignWebView() {
        // The URL is the MY_SIGN constant. The route is built directly instead of through
        // openCommonWebView, so no full-screen or status-colour extras are sent.
        ARouter.getInstance().build("/jsbridge/CommonWebViewActivity").withString("toolBarTitle", "签到").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withString("url", ConsumerApiConfig.H5.MY_SIGN).navigation(AppContext.getContext(), new NavigationCallback2());
    }


    /**
     * 楼市预测首页
     */
    public static void openEstateForecast() {
        ARouter.getInstance().build("/estate/NewEstateForecastActivity").navigation(AppContext.getContext());
    }

    public static void openUrlInBrowser(String oldUrl, Activity activity) {
        //唤起外部应用打开地址
        Intent intent = new Intent();
        // ACTION_VIEW with the parsed URI lets the system pick the app. If no app can handle it,
        // startActivity throws ActivityNotFoundException, and activity must be non-null.
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(oldUrl);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * 打开订单
     *
     * @param orderListType 订单列表类型
     */
    public static void openOrderWebView(int orderListType) {
        // Sends webType 4 with the given orderType. Unlike openMiddleOtoWithParams, it adds no
        // NEW_TASK flag, prodId, buildType or namespaces.
        ARouter.getInstance().build("/consumer/MiddleOTOActivity")
                .withInt("webType", 4)
                .withInt("orderType", orderListType)
                .navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /**
     * 登录
     */
    public static void goToLogin() {
        ILoginProvider iLoginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        // The login service is used without a null check here, unlike in goToChat2B.
        iLoginProvider.goToLogin();
    }

    /**
     * 打开个人信息
     */
    public static void openPersonalDetails() {
        ARouter.getInstance().build("/consumer/PersonalDetailsActivity").navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /**
     * 认证视频
     */
    public static void openAuthVideo() {
        ARouter.getInstance().build("/mine/AuthVideoActivity").navigation(AppContext.getContext());
    }

    /**
     * 隐私WebView
     */
    public static void openPrivacyWebView(boolean needIntercept, String title, String url) {
        // The caller decides interception; the title and URL go as extras to a separate privacy
        // web view route.
        ARouter.getInstance().build("/consumer/PrivacyWebViewActivity").withString("toolBarTitle", title).withBoolean("need_intercept", needIntercept).withString("url", url).navigation(AppContext.getContext(), new NavigationCallback2());
    }


    /**
     * 打开楼盘详情
     */
    public static void openBuildingDetail(String buildingID) {
        // Sends only prod_id; openBuildingDetailFrom and openBuildingDetailWithBroker add
        // prod_from and the broker to the same route.
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity").withString("prod_id", buildingID).navigation(AppContext.getContext());
    }


    /**
     * 打开楼栋（门店）线上详情：楼盘详情页，以门店 id 为楼盘 id
     */
    public static void openStoreDetail(String storeId) {
        openBuildingDetail(storeId);
    }

    /**
     * 推荐
     */
    public static void openRecommend(String provinceCode, String buildingID, int from) {
        // from is sent under the extra name source.
        ARouter.getInstance().build("/recommend/recommendActivity").withString("province_code", provinceCode).withString("recommend_intention_building_id", buildingID).withInt("source", from).navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /**
     * 打开楼盘详情
     */
    public static void openBuildingDetailFrom(String buildingID, String from) {
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity").withString("prod_id", buildingID).withString("prod_from", from).navigation(AppContext.getContext());
    }

    /**
     * 推荐
     */
    public static void openRecommendWithInfo(String nick, String phone, String idCard, String provinceCode, String buildingID, int sourceId) {
        // Pre-fills name, phone and idCard on top of the fields openRecommend sends; sourceId goes
        // under source.
        ARouter.getInstance().build("/recommend/recommendActivity")
                .withString("name", nick)
                .withString("phone", phone)
                .withString("idCard", idCard)
                .withString("province_code", provinceCode)
                .withString("recommend_intention_building_id", buildingID)
                .withInt("source", sourceId)
                .navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /**
     * 打开楼盘详情
     */
    public static void openBuildingDetailWithBroker(String buildingID, String from, ConsultEntity broker) {
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity").withString("prod_id", buildingID).withString("prod_from", from).withSerializable("prod_broker_info", broker).navigation(AppContext.getContext());
    }

    /**
     * 注册
     */
    public static void openRegister() {
        // On C clients registration has no screen of its own here and goes into the login flow
        // through goToLogin.
        if (ENV.isClientC()) {
            goToLogin();
        } else {
            ARouter.getInstance().build("/login/RegisterActivity").navigation();
        }

    }

    /**
     * 打开楼盘列表
     *
     * @param buildingType 楼盘类型
     */
    public static void openBuildingList(int buildingType) {
        // Passes a null filter, so key_filter_params carries null.
        openBuildingListWithFilter(buildingType, null);
    }

    public static void openSearch(int from, int buildingType, int hasResultCode) {
        // The source is stored in CacheStore under search_building_from, not sent as an extra, and
        // is put before navigating. The search page starts from the top activity with
        // hasResultCode, so its result returns there.
        CacheStore.put("search_building_from", from);
        ARouter.getInstance().build("/search/SearchActivity").withInt("key_search_mode", buildingType).navigation(CommonUtils.getTopActivity(), hasResultCode);
    }

    /**
     * 打开楼盘列表，并携带过滤参数
     *
     * @param buildingType 楼盘类型
     * @param filterParams 过滤参数
     */
    public static void openBuildingListWithFilter(int buildingType, Pair<String, String> filterParams) {
        // filterParams may be null. A kotlin Pair is attached as a Serializable;
        // handleShortcutCode passes ("特色", "VR真人讲房") for code "07".
        ARouter.getInstance().build("/consumer/BuildingListActivity").withInt("key_build_type", buildingType).withSerializable("key_filter_params", filterParams).navigation(AppContext.getContext());
    }

    /**
     * 打开搜索页面， 来自广告
     *
     * @param from       来源
     * @param adInfo     广告信息
     * @param hasBuilder 搜索模式
     */
    public static void openSearchWithAd(int from, AdInfo adInfo, int hasBuilder) {
        // Uses the same CacheStore key as openSearch, but this navigation has no top activity or
        // request code, so no result comes back.
        CacheStore.put("search_building_from", from);
        ARouter.getInstance().build("/search/SearchActivity")
                .withParcelable("search_building_ad_info", adInfo)
                .withInt("key_search_mode", hasBuilder)
                .navigation();
    }

    /**
     * 打开H5页面
     *
     * @param oldUrl 地址
     */
    public static void openWebPage(String oldUrl) {
        // The non-intercepting variant; like openWebViewWithIntercept, it ends in
        // openCommonWebView with full screen off and a black status colour.
        openWebViewWithIntercept(false, oldUrl);
    }

    /**
     * @param fragment     fragment
     * @param keyword      关键字
     * @param keywordType  关键字类型
     * @param requestCode  请求码
     * @param searchResult 搜索模式
     */
    public static void openSearchResultFragment(Fragment fragment, String keyword, int keywordType, int requestCode, int searchResult) {
        // The keyword type is cached, while the keyword and mode go as extras. Unlike
        // openSearchResult, the source is not cached, and the result returns to the fragment
        // through startFragmentRoute.
        CacheStore.put("search_building_keyword_type", keywordType);
        Postcard postcard = ARouter.getInstance().build("/search/SearchResultActivity").withString("search_building_keyword", keyword).withInt("key_search_mode", searchResult);
        startFragmentRoute(fragment, postcard, requestCode);
    }

    public static void openWebViewWithIntercept(boolean isIntercept, String oldUrl) {
        openCommonWebView(isIntercept, oldUrl, false, "black");
    }

    /**
     * 打开搜索结果页面
     *
     * @param keyword     关键字
     * @param keywordType 关键字类型
     * @param from        来源
     */
    public static void openSearchResult(String keyword, int keywordType, int from) {
        // Caches both the keyword type and the source, and sends no search mode extra, unlike the
        // fragment variants.
        CacheStore.put("search_building_keyword_type", keywordType);
        CacheStore.put("search_building_from", from);
        ARouter.getInstance().build("/search/SearchResultActivity").withString("search_building_keyword", keyword).navigation();
    }


    public static void openCommonWebView(boolean isIntercept, String url, boolean isFullScreen, String statusColor) {
        // Every page opened through openWebPage or openWebViewWithIntercept, including the web
        // push helpers below, ends here and starts from the app context with NavigationCallback2.
        ARouter.getInstance().build("/jsbridge/CommonWebViewActivity").withBoolean("need_intercept", isIntercept).withString("url", url).withBoolean("need_full_screen", isFullScreen).withString("status_color", statusColor).navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /**
     * 按城市打开搜索结果页面
     *
     * @param pickCode      城市编码
     * @param keywordType   关键字类型
     * @param hasResultCode 请求码
     * @param searchResult  搜索模式
     */
    public static void openSearchResultByCity(Fragment fragment, String pickCode, int keywordType, int hasResultCode, int searchResult) {
        // Works like openSearchResultFragment but sends a city code instead of a keyword;
        // hasResultCode is the request code.
        CacheStore.put("search_building_keyword_type", keywordType);
        Postcard postcard = ARouter.getInstance().build("/search/SearchResultActivity").withString("search_building_city_code", pickCode).withInt("key_search_mode", searchResult);
        startFragmentRoute(fragment, postcard, hasResultCode);
    }

    /**
     * 打开社区详情
     *
     * @param id 社区ID
     */
    public static void openCommunityDetail(@NonNull String id) {
        // Sends only community_id; openCommunityDetailFrom adds the tracking source.
        ARouter.getInstance().build("/buildingDetail/CommunityDetailActivity").withString("community_id", id).navigation();
    }

    /**
     * 打开首页
     */
    public static void openMainTab(int index) {
        // This class passes the index values -1, 1 and 2.
        ARouter.getInstance().build("/consumer/MainActivity").withInt("main_tab_index", index).navigation();
    }

    /**
     * 打开社区详情
     *
     * @param id    社区ID
     * @param track 跳转来源
     */
    public static void openCommunityDetailFrom(@NonNull String id, String track) {
        ARouter.getInstance().build("/buildingDetail/CommunityDetailActivity").withString("community_id", id).withString("community_resource_from_track", track).navigation();
    }

    public static void openVrWebViewSimple(String url, String vrImage) {
        // The null BuildBean is cast explicitly; no guide request or building is sent.
        openVrWebView(url, vrImage, null, (BuildBean) null);
    }

    /**
     * 打开社区列表
     */
    public static void openCommunityList() {
        ARouter.getInstance().build("/consumer/CommunityListActivity").navigation();
    }

    public static void openVrWebView(String url, String vrImage, VrGuideReq vrGuideReq, BuildBean vrBuild) {
        // currentTimeMillis is read twice, once for the log and once for StartTime, so the two
        // values may differ by a few milliseconds.
        Logger.debug("toVRWebView:track== 页面跳转时间 T1=" + System.currentTimeMillis());
        ARouter.getInstance().build("/basebusiness/VRWebViewActivity")
                .withString("url", url)
                .withString("vr_image", vrImage)
                .withLong("StartTime", System.currentTimeMillis())
                .withSerializable("vr_guide_req", vrGuideReq)
                .withParcelable("vr_build", vrBuild)
                .withBoolean("need_full_screen", true)
                .navigation();
    }

    public static void openMyCustomerWebView() {
        // Opens the same address as shortcut "04", "/my/customer?state=0", but adds a title,
        // NEW_TASK and the "img" and "common" namespaces, and makes no login check.
        ARouter.getInstance()
                .build("/jsbridge/CommonWebViewActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("toolBarTitle", AppContext.getContext().getString(R.string.mine_customer))
                .withBoolean("need_intercept", true)
                .withString("url", String.format("/my/customer?state=%s", 0))
                .withStringArrayList("namespaces", new ArrayList<>(Arrays.asList("img", "common")))
                .navigation(AppContext.getContext(), new NavigationCallback2());
    }


    public static void openCustomerDetailForResult(Fragment fragment, String customerId, int requestCode) {
        // A missing login service counts as logged out. When the user is logged out, the default
        // login opens and the detail page does not; when logged in, the result goes back to the
        // fragment.
        ILoginProvider iLoginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        boolean isLogin = iLoginProvider != null && iLoginProvider.isLogin();
        if (!isLogin) {
            openLoginDefault();
        } else {
            Postcard postcard = ARouter.getInstance().build("/customer/CustomerDetailActivity").withString("customer_id", customerId);
            startFragmentRoute(fragment, postcard, requestCode);
        }
    }

    public static void openCustomerDetail(String customerId) {
        // The non-result variant: it starts from the app context with NEW_TASK and makes no login
        // check.
        ARouter.getInstance().build("/customer/CustomerDetailActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                withString("customer_id", customerId).
                navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /**
     * 打开客户主页面
     */
    public static void openCustomerMain() {
        ARouter.getInstance().build("/customer/CustomerMainActivity").navigation();
    }

    /**
     * 意见反馈
     */
    public static void openFeedback() {
        ARouter.getInstance()
                .build("/mine/FeedbackActivity")
                .withBoolean("need_intercept", true)
                .navigation(AppContext.getContext(), new NavigationCallback2());
    }

    public static void openGuessNotMatch(String buildingID, ArrayList<String> idList) {
        // idList is sent as a string list under prod_id_list, next to the single prod_id.
        ARouter.getInstance()
                .build("/buildingDetail/GuessNotMatchActivity")
                .withString("prod_id", buildingID)
                .withStringArrayList("prod_id_list", idList)
                .navigation(AppContext.getContext());
    }

    /**
     * 社区内房源列表
     *
     * @param communityId   社区ID
     * @param communityName 社区名称
     * @param cityCode      城市
     */
    public static void openHrListInCommunity(String communityId, String communityName, String cityCode) {
        // The three values go as string extras, with no context passed to navigation.
        ARouter.getInstance()
                .build("/buildingDetail/HRListInCommunityActivity")
                .withString("community_id", communityId)
                .withString("community_name", communityName)
                .withString("community_city_code", cityCode)
                .navigation();
    }

    // ---- push routing (PushBusinessManager.jumpByMethodCode): pages the push method codes name

    /** 开盘提醒 (methodCode 1003) */
    public static void openProductWarn(String from) {
        ARouter.getInstance().build("/estate/NewEstateOpenRemindActivity").withString("from", from)
                .navigation(AppContext.getContext(), new NavigationCallback2());
    }

    /** 楼盘列表首页 (methodCode 1002) */
    public static void openProductHomePage() {
        // Opens the building list with no type or filter extras, unlike openBuildingList.
        ARouter.getInstance().build("/consumer/BuildingListActivity").navigation();
    }

    /** 需求诊断 H5 (methodCode 1005) */
    public static void openDemandDiagnosis(String prodId, String prodName, String cityCode) {
        // The three values become query parameters on "/demand/diagnosis", which opens with
        // interception.
        Map<String, String> params = new HashMap<>(3);
        params.put("prodId", prodId);
        params.put("prodName", prodName);
        params.put("cityCode", cityCode);
        openWebViewWithIntercept(true, UrlUtils.addParams("/demand/diagnosis", params));
    }

    /** 经纪人介绍 H5 (methodCode 2000) */
    public static void openBrokerIntroduction() {
        openWebPage("/broker/introduction");
    }

    /** 健康度 H5 (methodCode 3004) */
    public static void openHealthDegree() {
        openWebViewWithIntercept(true, "/my/health");
    }

    /** B 端业务 tab (methodCode 4000) */
    public static void openBusinessTab() {
        // Tab index 2 of the main screen, reached through openMainTab.
        openMainTab(2);
    }

    /** 活动列表 H5 (methodCode 5001) */
    public static void openActivityList() {
        openWebPage("/activity/list");
    }

    /** 上传认证资料 (methodCode 6000), C 端 */
    public static void openUploadPageForClientC() {
        // The C and B variants differ only in the certification URL constant, and both open with
        // interception.
        openWebViewWithIntercept(true, ConsumerApiConfig.H5.MINE_CERTIFICATION_NEW);
    }

    /** 上传认证资料 (methodCode 6000), B 端 */
    public static void openUploadPageForClientB() {
        openWebViewWithIntercept(true, ConsumerApiConfig.H5.MINE_CERTIFICATION);
    }

    /** 联系人详情: the message centre (methodCode 6001) */
    public static void openContactDetail() {
        // Opens the message centre; no contact id is passed.
        openMessageMain();
    }
}
