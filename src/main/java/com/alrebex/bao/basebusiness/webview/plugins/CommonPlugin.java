/*
 * Serves the "common" namespace of a web-page JavaScript bridge. Pages call the
 * @JavascriptInterface methods with a JSON argument and a CompletionCallback, and the plugin
 * drives the host activity, toolbar, routing, chat, payment, login, location and permissions
 * through the HostBridge. UI work is posted to the main thread and skipped once the plugin is
 * destroyed. Every reply goes through handleResult, which serializes a ResultEntity into the
 * callback. Callbacks answered later (login, payment, location) wait in the static
 * mCommonHandlerMap until a LoginEvent, a resume or a location fix arrives; destroy() clears them
 * together with the listeners and the dialog.
 */
package com.alrebex.bao.basebusiness.webview.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import app.im.message.MessageFactory;
import com.app.business.base.map.NavDialog;
import app.location.LocationManager2;
import app.push.PushBusinessManager;
import app.core.CacheStore;
import app.core.MiniProgramLauncher;
import app.routing.ARouterUtil;
import app.webview.bridge.contract.HostBridge;
import app.webview.bridge.contract.PermissionResult;
import app.web.jsbridge.BasePlugin;
import app.context.AppContextHolder;
import app.context.AppContext;
import com.app.lib.tools.system.notification.NotificationUtil;
import app.display.ScreenUtils;
import app.image.ImageUtils;
import app.storage.SPUtils;
import j.d.b.bridge.CompletionCallback;
import j.d.b.bridge.ValueCallback2;
import app.log.Logger;
import app.pay.PayFactory;
import app.pay.callback.PayCallback;
import com.baidu.mapapi.model.LatLng;
import com.alrebex.bao.basebusiness.Im.IMSendMessageUtil;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardCommunityCustomMsgBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ChatParamBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ad.AdHandler;
import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity;
import com.alrebex.bao.basebusiness.component.modularity.CommunityInfoEntity;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.component.modularity.HouseInfoEntity;
import com.alrebex.bao.basebusiness.component.modularity.ICardBean;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginCallBack;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.event.LoginEvent;
import com.alrebex.bao.basebusiness.map.location.LocationInfo;
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.dialog.NoFunctionToUpdateDialog;
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;
import com.alrebex.bao.basebusiness.ui.widget.EGToolBar;
import com.alrebex.bao.basebusiness.ui.widget.QMUIStatusBarHelper;
import com.alrebex.lib.commonkit.utils.DeviceUtils;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.commonkit.utils.ThreadCenter;
import com.alrebex.lib.jsbridge.DWebView;
import com.alrebex.lib.jsbridge.ResultEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The constructor registers the plugin as a lifecycle observer, so ON_RESUME can re-report
 * notification state and settle a pending payment. It is a location listener only while a
 * getLocationInfo request is open.
 */
public class CommonPlugin extends BasePlugin implements LifecycleEventObserver, LocationManager2.LocationListener {
    public static final int RIGHT_BUTTON_IMAGE_DP_SIZE = 24;
    /**
     * Static, so every CommonPlugin instance shares it. Keys are HANDLER_LOGIN, WX_APP_PAY and
     * GET_LOCATION, each holding at most one callback, so a second request of the same kind
     * replaces the first before it is answered.
     */
    public static Map<String, CompletionCallback> mCommonHandlerMap = new HashMap<>();

    /**
     * Method names accepted by notifityCall and dispatched in onNotifyByMethod.
     */
    public static final String DO_LOGIN = "goLogin";
    public static final String POST_CITY = "postCity";
    public static final String PUSH_TO_LIVE = "pushLive";
    public static final String GO_WE_CHAT = "goWeChat";
    public static final String GO_MINI_APP = "goMiniApp";
    public static final String SET_ORIENTATION = "supportedOrientation";
    public static final String UNLOCK_ORIENTATION = "openOrientation";
    public static final String NTF_TO_CALLPHONE = "callPhone";
    public static final String NTF_TO_CHAT = "goToChat";
    public static final String GET_CITY_INFO = "getCityInfo";
    public static final String OPEN_ADDRESS_BOOK = "openAddressBook";
    public static final String GET_DEVICE_INFO = "getDeviceInfo";
    public static final String GET_LOCATION = "getLocationInfo";
    public static final String CHECK_LOCATION_SERVICE = "checkLocationService";
    public static final String OPEN_THIRD_MAP_APPS = "openThirdMapApps";

    /**
     * Function codes accepted by goNativeFn and dispatched in handleNav.
     */
    public static final String NAV_TO_PAGE_LOGIN = "login";
    public static final String NAV_TO_HOME = "home";
    public static final String NAV_TO_BUILDING_LIST = "buildingList";
    public static final String NAV_TO_COMMUNITY_LIST = "xiaoquList";
    public static final String NAV_TO_COMMUNITY_DETAIL = "xiaoquDetail";
    public static final String NAV_TO_SECOND_HAND_LIST = "esfList";
    public static final String NAV_TO_BUILDING_DETAIL = "buildingDetail";
    public static final String NAV_TO_SECOND_HAND_HOUSE = "secondHandHouseDetail";
    public static final String NAV_TO_XIAOQUSURROUNDING = "xiaoquSurrounding";
    public static final String NAV_TO_RECOMMEND = "recommend";
    public static final String NAV_TO_ORDER = "orderList";
    public static final String AUTHENTICATION_VIDEO = "authenticationVideo";
    public static final String NAV_TO_NEWS = "news";
    public static final String NAV_TO_MESSAGE_LIST = "messageList";
    public static final String NAV_TO_AD = "banner";
    public static final String WX_APP_PAY = "payment";

    /**
     * Values of statusBarColor understood by changeStatusBar.
     */
    public static final String COLOR_TYPE_WHITE = "white";
    public static final String COLOR_TYPE_BLACK = "black";
    public static final String HANDLER_LOGIN = "handler_login";

    public static final String PAGE_LIVE = "live";

    /**
     * fangType values read in goToChat. convertCustomCardBean maps 0 to 2 onto card classes, while
     * 3 sends plain text without any card.
     */
    public static final int TYPE_BUILDING = 0; // 楼盘
    public static final int TYPE_LISTING = 1; // 房源
    public static final int TYPE_COMMUNITY = 2; // 小区

    public static final int TYPE_WITHOUT_CARD = 3; // 纯文字格式

    public final String TAG = "CommonPlugin";
    /**
     * Set when the user taps through to the notification settings. The next ON_RESUME then
     * re-checks and reports the state, and notifyResult clears it again.
     */
    public boolean openingNotification;
    /**
     * The last permission-denied dialog, kept so a new one can replace it and destroy() can
     * dismiss it.
     */
    public CommonDialog mDialog;

    public CommonPlugin(HostBridge bridge) {
        super(bridge);
        openingNotification = false;
        // Observing the host lifecycle is what lets onStateChanged react when the user comes back
        // from settings or from the payment app.
        bridge.addLifecycleObserver(this);
    }

    @Override
    public String nameSpace() {
        return "common";
    }

    @JavascriptInterface
    public void showLoading(Object args, final CompletionCallback callback) {
        // Posted to the main thread because the dialog is a view. The isDestroy check drops the
        // request if the page closed before the task ran. The callback is never answered.
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) {
                    return;
                }
                bridge.showLoadingDialog();
            }
        });
    }

    @JavascriptInterface
    public void hideLoading(Object args, final CompletionCallback callback) {
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) {
                    return;
                }
                bridge.hideLoadingDialog();
            }
        });
    }

    @JavascriptInterface
    public void closeWindow(Object args, final CompletionCallback callback) {
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) {
                    return;
                }
                // The activity may be gone by the time the task runs, hence the null check.
                // Finishing it ends the page without sending a reply.
                Activity activity = bridge.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void configWebView(final Object args, final CompletionCallback callback) {
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                // The activity is also needed because immerse() is called on it below.
                if (isDestroy() || isActivityNull()) {
                    return;
                }
                Logger.debug(" args: " + args.toString());
                // A non-object argument, for example a bare string, ends the call without
                // answering the callback.
                JsonElement parsed = new JsonParser().parse(args.toString());
                if (!parsed.isJsonObject()) return;
                JsonObject jsonObject = parsed.getAsJsonObject();
                // Immersion is the default: only an explicit automaticallyAdjustsScrollViewInsets
                // of false keeps the normal layout.
                boolean disIm = true;
                if (jsonObject.has("automaticallyAdjustsScrollViewInsets")) {
                    disIm = jsonObject.get("automaticallyAdjustsScrollViewInsets").getAsBoolean();
                }

                if (disIm) {
                    BaseUiActivity activity = bridge.getActivity();
                    activity.immerse();
                }

                // 返回状态栏高度和导航栏高度
                JsonObject data = new JsonObject();
                // Heights are converted from pixels to dp, so a 168 px toolbar at density 3 is
                // reported as 56. bottomInsetsHeight is always 0.
                data.addProperty("navigationBarHeight", ScreenUtils.px2dp(bridge.getToolbarHeight()));
                data.addProperty("statusBarHeight",
                        ScreenUtils.px2dp(ScreenUtils.getStatusBarHeight()));
                data.addProperty("bottomInsetsHeight",
                        0);
                handleResult(callback, data, true);
            }
        });
    }

    @JavascriptInterface
    public void configLeftButton(Object args, final CompletionCallback callback) {
        // The left-button work lives in LeftButtonConfigTask so that its click listener can reach
        // the plugin and the callback later.
        ThreadCenter.executeMainThreadTask(new LeftButtonConfigTask(this, args, callback));
    }

    @JavascriptInterface
    public void configRightButton(final Object args, final CompletionCallback callback) {
        Logger.info("configRightButton:args = " + args.toString());
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) {
                    return;
                }

                BaseUiActivity activity = bridge.getActivity();
                if (activity == null) {
                    return;
                }

                EGToolBar toolBar = activity.getToolBar();
                // The toolbar is cleared before the custom flag is read. A call with custom false
                // or missing therefore just removes all right buttons.
                toolBar.clearRightButton();

                boolean openButton = GsonUtil.getBooleanProp("custom", args.toString());
                Logger.debug("track run: config on button clear " + openButton);
                if (!openButton) {
                    return;
                }

                // Parsing, color or drawable errors are logged and leave the toolbar empty. The
                // callback is answered only when an added button is tapped, never by this call
                // itself.
                try {
                    JsonObject jsonObject = new JsonParser().parse(args.toString()).getAsJsonObject();
                    TextView button = genRightButtonView(jsonObject, callback);
                    if (button != null) {
                        Logger.debug("track run: add one button");
                        toolBar.addRightButton(button);
                }
                } catch (Exception e) {
                    Logger.error("run: ", e);
                }
            }
        });
    }

    @JavascriptInterface
    public void configRightButtons(final Object args, final CompletionCallback callback) {
        Logger.info("configRightButtons:args = " + args.toString());
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) {
                    return;
                }

                EGToolBar toolBar = bridge.getActivity().getToolBar();
                // The clearing rule matches configRightButton: buttons are removed first, then
                // rebuilt only if custom is true and btnsData is present.
                toolBar.clearRightButton();

                JsonElement parsed = new JsonParser().parse(args.toString());
                if (!parsed.isJsonObject()) return;
                JsonObject jsonObject = parsed.getAsJsonObject();
                boolean custom = jsonObject.has("custom") ? jsonObject.get("custom").getAsBoolean() : false;
                try {
                    JsonArray buttons = jsonObject.has("btnsData") ? jsonObject.get("btnsData").getAsJsonArray() : null;
                    if (buttons == null || !custom) {
                        return;
                    }
                    // All buttons share one callback, so the key in each click result tells the
                    // page which button was tapped. Entries with neither title nor image are
                    // skipped.
                    for (JsonElement element : buttons) {
                        JsonObject buttonObj = element.getAsJsonObject();
                        TextView button = genRightButtonView(buttonObj, callback);
                        if (button != null) {
                            toolBar.addRightButton(button);
                        }
                    }
                } catch (Exception e) {
                    Logger.error("run: ", e);
                }
            }
        });
    }

    /**
     * Builds one toolbar button from {title, image, key, titleColor}. It returns null when both
     * title and image are empty, so callers skip it. titleColor is hex without the leading #, so
     * "FF8800" becomes "#FF8800". An invalid color makes Color.parseColor throw
     * IllegalArgumentException, which the callers' try blocks log.
     */
    private TextView genRightButtonView(JsonObject jsonObject, final CompletionCallback rightButtonCallback) {
        TextView button = (TextView) LayoutInflater.from(bridge.getActivity())
                .inflate(R.layout.toolbar_right_button, null);
        String title = jsonObject.has("title") ? jsonObject.get("title").getAsString() : null;
        String base64Image = jsonObject.has("image") ? jsonObject.get("image").getAsString() : null;
        String key = jsonObject.has("key") ? jsonObject.get("key").getAsString() : null;
        String titleColor = jsonObject.has("titleColor") ? jsonObject.get("titleColor").getAsString() : null;

        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(base64Image)) {
            return null;
        }

        if (!TextUtils.isEmpty(title)) {
            button.setText(title);
        }
        if (!TextUtils.isEmpty(base64Image)) {
            // Bounds must be set explicitly because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, uses the drawable's own bounds. The 24 dp square
            // becomes 72 px at density 3.
            Drawable drawable =
                    ImageUtils.base64ToDrawable(AppContextHolder.getContext(), base64Image);
            drawable.setBounds(0, 0, ScreenUtils.dp2px(RIGHT_BUTTON_IMAGE_DP_SIZE),
                    ScreenUtils.dp2px(RIGHT_BUTTON_IMAGE_DP_SIZE));
            button.setCompoundDrawables(drawable, null, null, null);
        }
        if (!TextUtils.isEmpty(titleColor)) {
            button.setTextColor(Color.parseColor("#" + titleColor));
        }

        // The click result carries only key. With no key the page receives an empty data object
        // together with success true.
        JsonObject result = new JsonObject();
        if (!TextUtils.isEmpty(key)) {
            result.addProperty("key", key);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleResult(rightButtonCallback, result, true);
            }
        });
        return button;
    }

    /**
     * Runs on the calling thread without posting to the main thread. Codes are mapped through
     * getPermissions, so unknown codes add nothing, and an empty or all-unknown list answers true.
     * A null activity or an unparsable argument returns without answering.
     */
    @JavascriptInterface
    public void checkForAuthorized(final Object args, final CompletionCallback callback) {
        BaseUiActivity activity = bridge.getActivity();
        if (activity == null) {
            return;
        }
        JsonObject s = GsonUtil.str2JsonObj(args.toString());
        if (s == null) {
            return;
        }
        JsonArray codes = s.has("authorityCode") ?
                s.get("authorityCode").getAsJsonArray() : new JsonArray();
        ArrayList<String> permissions = getPermissions(codes);
        // 逐一检查权限
        for (int i = 0; i < permissions.size(); i++) {
            // 0 is PackageManager.PERMISSION_GRANTED. The first permission not granted answers
            // false: code "1000" with fine location granted but background location denied answers
            // false.
            if (ContextCompat.checkSelfPermission(activity, permissions.get(i)) != 0) {
                handleResult(callback, false);
                return;
            }
        }

        // 全部有权限
        handleResult(callback, true);
    }

    @JavascriptInterface
    public void notifityCall(Object args, CompletionCallback callback) {
        // Expects {methodName, data}. A missing methodName throws and is only logged, so the
        // callback is never answered. An absent data field passes null on, and handlers that read
        // it synchronously then throw inside this same try.
        Logger.info("notifityCall args:" + args.toString());
        try {
            JsonObject s = GsonUtil.str2JsonObj(args.toString());
            if (s != null) {
                String methodName = s.get("methodName").getAsString();
                JsonObject data = s.getAsJsonObject("data");
                onNotifyByMethod(methodName, data, callback);
            }
        } catch (Exception e) {
            Logger.error("notifityCall: ", e);
        }

    }

    /**
     * Only getCityInfo, getLocationInfo, wxAppPay, getDeviceInfo, the mini-app case,
     * openAddressBook, checkLocationService and doLogin answer the callback; the other actions
     * fire and forget. UNLOCK_ORIENTATION and unknown names do nothing.
     */
    public void onNotifyByMethod(String methodName, JsonObject data, CompletionCallback callback) {
        switch (methodName) {
            case NTF_TO_CHAT:
                goToChat(data);
                break;
            case NTF_TO_CALLPHONE:
                callPhone(data);
                break;
            case PUSH_TO_LIVE:
                pushToLive(data);
                break;
            case WX_APP_PAY:
                wxAppPay(callback, data);
                break;
            case GET_CITY_INFO:
                getCityInfo(callback);
                break;
            case GET_LOCATION:
                // Reuses the public bridge method with data as its ignored argument, so the reply
                // comes later from onReceiveLocation.
                getLocationInfo(data, callback);
                break;
            case GO_WE_CHAT:
                goWeChat();
                break;
            case GO_MINI_APP:
                goToWeChatApplet(data);
                // no break: the device info is answered as well
            case GET_DEVICE_INFO:
                getDeviceInfo(callback);
                break;
            case OPEN_ADDRESS_BOOK:
                openAddressBook(callback);
                break;
            case OPEN_THIRD_MAP_APPS:
                openThirdMapApps(data);
                break;
            case CHECK_LOCATION_SERVICE:
                checkLocationService(callback);
                break;
            case DO_LOGIN:
                doLogin(data, callback);
                break;
            case POST_CITY:
                postCity(data);
                break;
            case SET_ORIENTATION:
                setOrientation(data);
                break;
            case UNLOCK_ORIENTATION:
                break;
            default:
                break;
        }
    }

    @JavascriptInterface
    public void notifyEvent(Object args, CompletionCallback callback) {
        // Only logs the argument: nothing is dispatched and the callback is not answered.
        Logger.debug("notifyEvent: args = " + args);
    }

    @JavascriptInterface
    public void openNotice(Object args, CompletionCallback callback) {
        // The answer never goes through the callback. notifyResult pushes the state to the page's
        // onNoticeState handler, either at once when notifications are on or after the user
        // returns from settings.
        boolean open = NotificationUtil.isNotificationEnabled();
        Logger.debug("openNotice: is Open = " + open);
        if (open) {
            // 直接通知页面
            notifyResult(true);
        } else {
            ThreadCenter.executeMainThreadTask(new Runnable() {
                @Override
                public void run() {
                    FragmentActivity activity = bridge.getActivity();
                    if (activity != null) {
                        new SimpleDialogFragment()
                                .setTitle("提示")
                                .setSubtitle("系统通知权限未开启")
                                .setPositiveText("去开启").setPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag makes the ON_RESUME after the settings screen re-check
                                // and report. Tapping cancel leaves it false, so nothing is
                                // reported in that case.
                                openingNotification = true;
                                NotificationUtil.openNotificationSettings();
                            }
                        }).setNegativeText("取消")
                                .show(activity.getSupportFragmentManager(), "notification_setting");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void opKeyValue(Object args, CompletionCallback callback) {
        // Lets pages keep strings in the SharedPreferences file com.alrebex.h5.sp. "set" stores
        // value, which is empty when absent, and answers true. "get" answers {value}, which is
        // empty for a missing key. An empty type or key, or any other type, answers false. Numeric
        // values go through getAsString, so 5 is stored as "5".
        JsonObject argument = new JsonParser().parse(args.toString()).getAsJsonObject();
        String type = argument.has("type") ? argument.get("type").getAsString() : "";
        String key = argument.has("key") ? argument.get("key").getAsString() : "";
        if (type.isEmpty() || key.isEmpty()) {
            handleResult(callback, false);
            return;
        }
        if ("set".equals(type)) {
            String value = argument.has("value") ? argument.get("value").getAsString() : "";
            SPUtils.put("com.alrebex.h5.sp", key, value);
            handleResult(callback, true);
        } else if ("get".equals(type)) {
            JsonObject data = new JsonObject();
            String value = SPUtils.getString("com.alrebex.h5.sp", key, "");
            data.addProperty("value", value);
            handleResult(callback, data, true);
        } else {
            handleResult(callback, false);
        }
    }

    @JavascriptInterface
    public void goNativeFn(Object args, CompletionCallback callback) {
        try {
            Logger.debug("goNativeFn: args = " + args);
            // Routes {fncode, isReturn, data} to a native screen through handleNav. Any parse or
            // navigation exception answers false. With isReturn true a plain success follows the
            // navigation, except for login, whose answer arrives from receiveLoginEvent.
            JsonObject s = new JsonParser().parse(args.toString()).getAsJsonObject();
            String fncode = s.get("fncode").getAsString();
            boolean isReturn = s.has("isReturn") ? s.get("isReturn").getAsBoolean() : false;
            // data must be an object when present; a string or JSON null there throws, and the
            // call answers false.
            JsonObject data = s.has("data") ? s.get("data").getAsJsonObject() : new JsonObject();
            if (handleNav(fncode, data, callback)) {
                if (isReturn && !NAV_TO_PAGE_LOGIN.equals(fncode)) {
                    // login 已经在内部处理吧，均会返回结果
                    handleResult(callback, true);
                }
            } else {
                handleResult(callback, false);
            }
        } catch (Exception e) {
            Logger.error("goNativeFn: ", e);
            handleResult(callback, false);
        }
    }

    @JavascriptInterface
    public void openWindow(Object args, CompletionCallback callback) {
        try {
            Logger.debug("openWindow: args = " + args);
            // Only url is required. navType "1" passes true as the second flag, and isWhite "1"
            // selects "white", anything else "black". A missing url or a bad argument does
            // nothing, and the callback is never answered either way.
            JsonObject argument = GsonUtil.str2JsonObj(args.toString());
            if (argument != null) {
                // 这个必选
                if (argument.has("url")) {
                    String linkUrl = argument.get("url").getAsString();
                    String navType =
                            argument.has("navType") ? argument.get("navType").getAsString() : "0";
                    // 0:导航灰色, 1:导航白色
                    String isWhite = argument.has("isWhite") ? argument.get("isWhite").getAsString() : "0";
                    JsonArray arrays = null;
                    if (argument.has("namespaces")) {
                        arrays = argument.get("namespaces").getAsJsonArray();
                    }
                    ArrayList<String> namespaces = new ArrayList<>();
                    if (arrays != null && arrays.size() > 0) {
                        for (JsonElement array : arrays) {
                            namespaces.add(array.getAsString());
                        }
                    }

                    Logger.debug("openWindow: url = " + linkUrl);
                    ARouterUtil.openCommonWebView(false, linkUrl, navType.equals("1"), isWhite.equals("1") ? "white" : "black");
                }
            }
        } catch (Exception e) {
            Logger.error("openWindow: ", e);
        }
    }

    @JavascriptInterface
    public void openWithBrowser(Object args, CompletionCallback callback) {
        // Opens linkUrl outside the app. An empty url or a missing activity is ignored without a
        // reply.
        String linkUrl = GsonUtil.getStrJsonProp("linkUrl", args.toString());
        if (!TextUtils.isEmpty(linkUrl) && !isActivityNull()) {
            ARouterUtil.openUrlInBrowser(linkUrl, bridge.getActivity());
        }
    }

    @JavascriptInterface
    public void diyBackKeyEvent(Object args, CompletionCallback callback) {
        // Ignores its arguments and only ever sets the bridge flag to true; nothing in this plugin
        // sets it back.
        bridge.setDiyBackKey(true);
    }

    @JavascriptInterface
    public void requestPermission(Object args, CompletionCallback callback) {
        // Reads the key permissions, whereas checkForAuthorized reads authorityCode; both map
        // codes through getPermissions. The bridge's PermissionResult answers true or false. A
        // null activity or an unparsable argument answers nothing.
        if (bridge.getActivity() == null) {
            return;
        }
        JsonObject s = GsonUtil.str2JsonObj(args.toString());
        if (s == null) {
            return;
        }

        JsonArray codes = s.has("permissions") ?
                s.get("permissions").getAsJsonArray() : new JsonArray();
        ArrayList<String> permissions = getPermissions(codes);
        String[] strs = permissions.toArray(new String[0]);

        bridge.requestPermissions(strs, new PermissionResult() {
            @Override
            public void onGranted() {
                handleResult(callback, true);
            }

            @Override
            public void onDenied() {
                handleResult(callback, false);
            }
        });
    }

    /**
     * Reply without data. Package-private so LeftTitleClickListener can answer the left-button
     * callback.
     */
    final void handleResult(CompletionCallback callback, boolean isSuccess) {
        handleResult(callback, null, isSuccess);
    }

    @JavascriptInterface
    public void setNavigationBar(final Object args, final CompletionCallback callback) {
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) {
                    return;
                }
                try {
                    JsonObject json = new JsonParser().parse(args.toString()).getAsJsonObject();
                    String title = json.has("title") ? json.get("title").getAsString() : "";
                    // hidden defaults to true, so an argument without it immerses the page.
                    // hideBack 1 hides the toolbar's left button and any other value shows it.
                    // Errors, including a non-object argument, are logged, and the callback is
                    // never answered.
                    boolean isHide = json.has("hidden") ? json.get("hidden").getAsBoolean() : true;
                    String statusBarColor =
                            json.has("statusBarColor") ? json.get("statusBarColor").getAsString() : "";
                    int hideBack = json.has("hideBack") ? json.get("hideBack").getAsInt() : 0;

                    boolean isHideBack = hideBack == 1;

                    if (isHide) {
                        bridge.immerse();
                    } else {
                        bridge.unImmerse();
                    }
                    changeStatusBar(statusBarColor);

                    bridge.getActivity().getToolBar().setLeftButtonVisible(!isHideBack);
                } catch (Exception e) {
                    Logger.error("configWebView: ", e);
                }
            }
        });
    }

    /**
     * "black" selects the QMUI light status-bar mode and "white" the dark mode. Any other value,
     * including the empty default from setNavigationBar, leaves the bar unchanged.
     */
    private void changeStatusBar(final String colorType) {
        Logger.debug("changeStatusBar: colorType = " + colorType);
        BaseUiActivity activity = bridge.getActivity();
        switch (colorType) {
            case COLOR_TYPE_BLACK:
                QMUIStatusBarHelper.setStatusBarLightMode(activity);
                break;
            case COLOR_TYPE_WHITE:
                QMUIStatusBarHelper.setStatusBarDarkMode(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Returns whether fnCode was handled. Most cases report true even when their target does
     * nothing, for example xiaoquDetail with an empty id. recommend succeeds only on client B and
     * banner depends on AdHandler. An unknown code shows the update dialog and returns false, so
     * goNativeFn answers false.
     */
    private boolean handleNav(String fnCode, JsonObject data, final CompletionCallback callback) {
        boolean isSuccess;
        switch (fnCode) {
            case NAV_TO_PAGE_LOGIN:
                navToLogin(callback, data);
                isSuccess = true;
                break;
            case NAV_TO_HOME:
                toHome();
                isSuccess = true;
                break;
            case NAV_TO_BUILDING_LIST:
                isSuccess = handleNavBuildingList(callback);
                break;
            case NAV_TO_NEWS:
                navNews();
                isSuccess = true;
                break;
            case NAV_TO_MESSAGE_LIST:
                navToMessageList();
                isSuccess = true;
                break;
            case NAV_TO_COMMUNITY_LIST:
                toCommunityList();
                isSuccess = true;
                break;
            case NAV_TO_COMMUNITY_DETAIL:
                toCommunityDetail(data);
                isSuccess = true;
                break;
            case NAV_TO_SECOND_HAND_LIST:
                toSecondHandHouseList();
                isSuccess = true;
                break;
            case NAV_TO_XIAOQUSURROUNDING:
                navMapNear(data);
                isSuccess = true;
                break;
            case NAV_TO_BUILDING_DETAIL:
                navToBuildingDetail(callback, data);
                isSuccess = true;
                break;
            case NAV_TO_SECOND_HAND_HOUSE:
                navToSecondHandHouse(callback, data);
                isSuccess = true;
                break;
            case AUTHENTICATION_VIDEO:
                gotoAuthVideo();
                isSuccess = true;
                break;
            case NAV_TO_RECOMMEND:
                isSuccess = ENV.isClientB();
                if (isSuccess) {
                    ARouterUtil.openMainTab(2);
                }
                break;
            case NAV_TO_ORDER:
                handlerGoOrderList(data);
                isSuccess = true;
                break;
            case NAV_TO_AD:
                isSuccess = handleBannerData(data);
                break;
            default:
                // 没找到对应的功能，提示更新
                isSuccess = false;
                NoFunctionToUpdateDialog.newInstance().show(bridge.getActivity().getSupportFragmentManager(), "");
                break;
        }

        return isSuccess;
    }

    /**
     * 去楼盘列表
     */
    private boolean handleNavBuildingList(CompletionCallback callback) {
        // Client B opens main tab 1 and other clients open building list type 0. This method
        // answers the callback itself and always returns true.
        boolean isClientB = ENV.isClientB();
        if (isClientB) {
            ARouterUtil.openMainTab(1);
        } else {
            ARouterUtil.openBuildingList(0);
        }
        handleResult(callback, true);
        return true;
    }

    /**
     * Maps an H5 broker object onto ConsultEntity. Returns null without personId, fixes the type
     * to 3, and stores allAdeptBusinessList as its JSON array text. A field of the wrong type
     * stops filling at that point, and the partly filled entity is still returned.
     */
    private ConsultEntity handlerGetConsultEntity(JsonObject entityObj) {
        if (entityObj.isJsonNull() || !entityObj.has("personId")) {
            return null;
        }
        ConsultEntity testEntity = new ConsultEntity();

        try {
            testEntity.setZygwId(entityObj.has("personId") ? entityObj.get("personId").getAsString() : "");
            testEntity.setZygwName(entityObj.has("personName") ? entityObj.get("personName").getAsString() : "");
            testEntity.setZygwPhone(entityObj.has("personPhone") ? entityObj.get("personPhone").getAsString() : "");
            if (entityObj.has("allAdeptBusinessList") && !entityObj.get("allAdeptBusinessList").isJsonNull()) {
                testEntity.setZygwTag(entityObj.get("allAdeptBusinessList").getAsJsonArray().toString());
            }
            testEntity.setType(3);
            testEntity.setPhotoUrl(entityObj.has("personPhoto") ? entityObj.get("personPhoto").getAsString() : "");
            testEntity.setOrgId(entityObj.has("orgId") ? entityObj.get("orgId").getAsString() : "");
            testEntity.setZygwOrgName(entityObj.has("orgName") ? entityObj.get("orgName").getAsString() : "");
            testEntity.setZygwLoginStatus(entityObj.has("loginStatus") ? entityObj.get("loginStatus").getAsInt() : 0);
            testEntity.setWechatCode(entityObj.has("weixin") ? entityObj.get("weixin").getAsString() : "");
        } catch (Exception e) {
            Logger.error("handlerGetConsultEntity", "解析ConsultEntity Json出错，message = " + e.getMessage());
            e.printStackTrace();
        }
        return testEntity;

    }

    private void navNews() {
        // Client C shows news as main tab 1; other clients open NewsActivity by route.
        if (ENV.isClientC()) {
            ARouterUtil.openMainTab(1);
        } else {
            ARouter.getInstance().build("/main/NewsActivity").navigation();
        }
    }

    private void navMapNear(JsonObject data) {
        // Builds a HouseInfoEntity from data.fangDetail for the nearby-POI map. Without fangDetail
        // nothing happens, though handleNav still reports success.
        if (data.has("fangDetail")) {
            JsonObject fangDetail = data.getAsJsonObject("fangDetail");
            HouseInfoEntity testHouseInfo = GsonUtil.jsonObjToBean(fangDetail, HouseInfoEntity.class);
            String gardenCode = fangDetail.has("gardenCode") ? fangDetail.get("gardenCode").getAsString() : "";
            String gardenName = fangDetail.has("gardenName") ? fangDetail.get("gardenName").getAsString() : "";
            String houseType = fangDetail.has("houseType") ? fangDetail.get("houseType").getAsString() : "";

            // The garden fields fill in community name, code and layout only where the bean left
            // them empty.
            if (TextUtils.isEmpty(testHouseInfo.getCommunityName())) {
                if (!TextUtils.isEmpty(gardenName)) {
                    testHouseInfo.setCommunityName(gardenName);
                }
            }
            if (TextUtils.isEmpty(testHouseInfo.getCommunityCode())) {
                if (!TextUtils.isEmpty(gardenCode)) {
                    testHouseInfo.setCommunityCode(gardenCode);
                }
            }
            if (TextUtils.isEmpty(testHouseInfo.getHouseLayout())) {
                if (!TextUtils.isEmpty(houseType)) {
                    testHouseInfo.setHouseLayout(houseType);
                }
            }

            String sellPrice = testHouseInfo.getSellPrice();
            if (!TextUtils.isEmpty(sellPrice)) {
                // Strips the 万 unit so the price is a bare number: "350万" becomes "350".
                sellPrice = sellPrice.replace("万", "");
                testHouseInfo.setSellPrice(sellPrice);
            }

            // cityCode doubles as the numeric city id. A missing or non-numeric code throws
            // NumberFormatException, which goNativeFn catches and answers false.
            CityInfo cityInfo = new CityInfo(Long.parseLong(testHouseInfo.getCityCode()), testHouseInfo.getCityName(),
                    testHouseInfo.getCityCode(), testHouseInfo.getLon(), testHouseInfo.getLat());

            String title = "房源对比";

            ARouterUtil.openNearbyPoiMap(testHouseInfo.getCityCode(),
                    testHouseInfo.getCommunityName(),
                    testHouseInfo.getCommunityCode(),
                    testHouseInfo.getRoomAddress(),
                    cityInfo, false, GsonUtil.toJson(testHouseInfo), title, -1);
        }
    }

    private void toHome() {
        ARouterUtil.openMainTab(0);
    }

    private void toCommunityList() {
        ARouterUtil.openCommunityList();
    }

    private void toSecondHandHouseList() {
        ARouterUtil.openBuildingList(1);
    }

    private void toCommunityDetail(JsonObject data) {
        // An empty id does nothing; source is passed on as the title.
        String id = data.has("id") ? data.get("id").getAsString() : "";
        if (id.isEmpty()) {
            return;
        }
        String title = data.has("source") ? data.get("source").getAsString() : "";
        ARouterUtil.openCommunityDetailFrom(id, title);
    }


    private void navToMessageList() {
        // Client C shows messages as main tab 2; other clients open the message main page.
        if (ENV.isClientC()) {
            ARouterUtil.openMainTab(2);
        } else {
            ARouterUtil.openMessageMain();
        }
    }

    /**
     * 跳转登录页面，已登录时先重置登录状态
     */
    private void navToLogin(CompletionCallback callback, JsonObject arg) {
        // Stores the callback under HANDLER_LOGIN and subscribes to EventBus so receiveLoginEvent
        // can answer it. The isRegistered guard is needed because greenrobot EventBus throws when
        // the same subscriber registers twice. businessName, sourcePage and functionName default
        // to empty strings and go to the login page.
        mCommonHandlerMap.put(HANDLER_LOGIN, callback);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ILoginProvider loginProvider =
                (ILoginProvider) ARouter.getInstance().build("/login/service")
                        .navigation();
        if (loginProvider != null) {
            boolean isLogin = loginProvider.isLogin();
            if (isLogin) {
                loginProvider.resetLoginStatus();
            }
        }
        String businessName = arg.has("businessName") ? arg.get("businessName").getAsString() : "";
        String sourcePage = arg.has("sourcePage") ? arg.get("sourcePage").getAsString() : "";
        String functionName = arg.has("functionName") ? arg.get("functionName").getAsString() : "";
        ARouterUtil.openLoginWithPair(businessName, sourcePage, functionName);
    }

    @Subscribe
    public void receiveLoginEvent(LoginEvent event) {
        Logger.debug("receiveLoginEvent: container login = "
                + mCommonHandlerMap.containsKey(HANDLER_LOGIN));
        // Answers the stored login callback with the event's login flag. The entry is not removed,
        // so every later LoginEvent reaching this subscriber answers the same callback again until
        // destroy() clears the map.
        if (mCommonHandlerMap.containsKey(HANDLER_LOGIN)) {
            handleResult(mCommonHandlerMap.get(HANDLER_LOGIN), event.isLogin());
        }
    }


    private boolean handleBannerData(JsonObject data) {
        // AdHandler decides whether the banner had a destination, and that result becomes the
        // goNativeFn answer.
        AdInfo testAdInfo = GsonUtil.jsonObjToBean(data, AdInfo.class);
        return AdHandler.handleAdNav(testAdInfo);
    }

    private void handlerGoOrderList(JsonObject data) {
        // orderType defaults to 0 when the page omits it.
        int orderType = data.has("orderType") ? data.get("orderType").getAsInt() : 0;
        ARouterUtil.openOrderWebView(orderType);
    }

    private void navToBuildingDetail(final CompletionCallback callback, JsonObject arg) {
        // bId is required; an empty one toasts and answers false. isFrom and an optional
        // brokerInfo are forwarded. brokerInfo must be a JSON object, or the cast throws and
        // goNativeFn answers false.
        String buildingId = arg.has("bId") ? arg.get("bId").getAsString() : "";

        String isFrom = "";
        if (arg.has("isFrom")) {
            isFrom = arg.get("isFrom").getAsString();
        }

        ConsultEntity entity = null;
        if (arg.has("brokerInfo")) {
            JsonObject entityObj = (JsonObject) arg.get("brokerInfo");
            entity = handlerGetConsultEntity(entityObj);
        }

        if (TextUtils.isEmpty(buildingId)) {
            ToastBao.showShort("进入楼盘失败");
            handleResult(callback, false);
        } else {
            ARouterUtil.openBuildingDetailWithBroker(buildingId, isFrom, entity);
            handleResult(callback, true);
        }
    }

    private void navToSecondHandHouse(final CompletionCallback callback, JsonObject arg) {
        // Same pattern as navToBuildingDetail, keyed by houseId and with the source fixed to "H5".
        String houseId = arg.has("houseId") ? arg.get("houseId").getAsString() : "";

        ConsultEntity entity = null;
        if (arg.has("brokerInfo")) {
            JsonObject entityObj = (JsonObject) arg.get("brokerInfo");
            entity = handlerGetConsultEntity(entityObj);
        }

        if (TextUtils.isEmpty(houseId)) {
            ToastBao.showShort("进入房源失败");
            handleResult(callback, false);
        } else {
            ARouterUtil.openHousingResourceWithBroker(houseId, "H5", entity);
            handleResult(callback, true);
        }
    }

    private void gotoAuthVideo() {
        // The CacheStore entry is written before navigation so that it is already in place when
        // the video page opens.
        CacheStore.put("certifiGuideVideoView",
                "实名认证页");
        ARouterUtil.openAuthVideo();
    }

    private void callPhone(JsonObject data) {
        // phone is required, and a missing field throws before any permission request. With
        // CALL_PHONE granted the number goes to the call bottom sheet; otherwise the settings
        // dialog explains the denial.
        final String phone = data.get("phone").getAsString();
        bridge.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionResult() {
            @Override
            public void onGranted() {
                CallPhoneUtil.showCallBottomDialog(bridge.getActivity(), phone);
            }

            @Override
            public void onDenied() {
                showPermissionDeniedDialog(AppContext.get().getResources().getString(R.string.call_permission_denied_tips));
            }
        });
    }

    private void postCity(JsonObject data) {
        Logger.debug("postCity: obj data = " + data);

        // Selects a city by data.cityInfo.id. An id of 0 or less, a missing provider, or an id not
        // found in getAllCities changes nothing. A match is applied on the main thread.
        JsonObject cityObj = data.has("cityInfo") ? data.get("cityInfo").getAsJsonObject() : null;
        if (cityObj == null) {
            return;
        }

        // 根据Id 来查询吧
        long id = cityObj.has("id") ? cityObj.get("id").getAsLong() : 0;

        if (id > 0) {
            final ICityInfoProvider infoProvider = (ICityInfoProvider) ARouter.getInstance().build("/calreria/cityInfo").navigation();
            if (infoProvider == null) {
                return;
            }
            List<CityInfo> cityList = infoProvider.getAllCities();
            CityInfo cityInfo = null;
            for (CityInfo tmp : cityList) {
                Logger.debug("postCity: tmp name = " + tmp.getCityName());
                if (tmp.getId() == id) {
                    cityInfo = tmp;
                    break;
                }
            }

            Logger.debug("postCity: convert to city = " + cityInfo);

            final CityInfo selectedCity = cityInfo;
            if (selectedCity != null) {
                Logger.debug("postCity: current Thread = " + Thread.currentThread().getName());
                ThreadCenter.executeMainThreadTask(new Runnable() {
                    @Override
                    public void run() {
                        infoProvider.setCurrentCity(selectedCity);
                    }
                });
            }
        }
    }

    private void setOrientation(final JsonObject data) {
        // opened true switches to landscape fullscreen. Otherwise the activity goes to portrait
        // with immersion. setFlags with value ~FLAG_FULLSCREEN and mask FLAG_FULLSCREEN clears the
        // fullscreen bit, because only masked bits change and the value has that bit off.
        ThreadCenter.executeMainThreadTask(() -> {
            try {
                boolean open = false;
                if (data.has("opened")) {
                    open = data.get("opened").getAsBoolean();
                }
                Log.d(TAG, "unlockOrientation: open = " + open);
                BaseUiActivity activity = bridge.getActivity();
                if (open) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.immerse();
                    activity.getWindow().setFlags(
                            ~WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        });
    }

    private void pushToLive(JsonObject data) {
        // liveId and type are required. type 0 reports tag 3 for the live id; any other type
        // reports tag 1.
        String liveId = data.get("liveId").getAsString();
        int type = data.get("type").getAsInt();
        if (type == 0) {
            PushBusinessManager.getInstance().reportLvTag(3, liveId);
        } else {
            PushBusinessManager.getInstance().reportLvTag(1, liveId);
        }
    }

    private void goToChat(JsonObject data) {
        // Needs a login: isLogin() starts the login flow, and this returns when the user is not
        // logged in.
        if (!isLogin()) {
            return;
        }
        String chatId = null;
        String chatName = null;
        int showLocation = 0;
        int showLocationPage = 0;
        int zygwType = 0;
        String sendMsg = null;
        int fangType = -1;
        String urlString = "";

        JsonObject fangDetail = null;
        // Fields are read in order inside one try, so the first missing field stops the reading
        // and the rest keep their defaults. Without sendMsg, for example, fangType stays -1 and
        // fangDetail null.
        try {
            chatId = data.get("chatId").getAsString();
            chatName = data.get("chatName").getAsString();
            showLocation = data.get("showLocation").getAsInt();
            showLocationPage = data.get("showLocationPage").getAsInt();
            zygwType = data.get("zygwType").getAsInt();
            sendMsg = data.get("sendMsg").getAsString();
            fangType = data.get("fangType").getAsInt();
            fangDetail = data.get("fangDetail").getAsJsonObject();
            urlString = data.get("urlString").getAsString();
        } catch (Exception e) {
            Logger.error("goToChat", "解析Json出错，message = " + e.getMessage());
            e.printStackTrace();
        }
        ConsultEntity consultEntity = new ConsultEntity();
        consultEntity.setZygwName(chatName);
        consultEntity.setType(zygwType);
        consultEntity.setZygwId(chatId);
        consultEntity.setShowLocation(showLocation);
        consultEntity.setShowLocationPage(showLocationPage);

        // A card cached under key_im_entity_info takes precedence over fangDetail. Likewise, an
        // empty sendMsg falls back to the cached key_im_message.
        ICardBean cardBean = (ICardBean) CacheStore.get("key_im_entity_info", false);
        if (cardBean == null) {
            cardBean = convertCustomCardBean(fangType, fangDetail);
        }
        if (TextUtils.isEmpty(sendMsg)) {
            sendMsg = (String) CacheStore.get("key_im_message", false);
        }

        // fangType 3 always sends plain text. Otherwise the card's class picks the branch, and a
        // null or unknown card also falls back to plain text.
        if (fangType == TYPE_WITHOUT_CARD) {
            sendMsgWithOutCard(consultEntity, sendMsg);
        } else if (cardBean instanceof BuildingInfoEntity) {
            // showLocation 20 sends the building card straight through IMSendMessageUtil, with the
            // page's urlString as the detail link, instead of opening a chat screen.
            if (showLocation == 20) {
                BuildingCustomMsgBean messageBean = MessageFactory.buildingConsultMessage((BuildingInfoEntity) cardBean, consultEntity);
                messageBean.setDetail_link(urlString);
                IMSendMessageUtil.INSTANCE.sendCustomMessage(consultEntity, buildingCardAddMsg(messageBean, sendMsg), 20, 2);
            } else {
                BuildingCustomMsgBean messageBean = MessageFactory.buildingConsultMessage((BuildingInfoEntity) cardBean, consultEntity);
                messageBean.setConsultantId(chatId);
                // Client C opens the 2C chat with the card plus greeting text; other clients pass
                // the entity and the card without the text.
                if (ENV.isClientC()) {
                    ChatParamBean chatParamBean =
                            createChatParamBean(chatId, zygwType, showLocation, showLocationPage);
                    ARouterUtil.goToChat2C(chatId, chatName, buildingCardAddMsg(messageBean, sendMsg),
                            chatParamBean, false);
                } else {
                    ARouterUtil.goToChatWithEntity(consultEntity, messageBean);
                }
            }
        } else if (cardBean instanceof HouseInfoEntity) {
            BuildingCustomMsgBean messageBean = MessageFactory.houseMessage((HouseInfoEntity) cardBean, consultEntity);
            messageBean.setConsultantId(chatId);

            if (ENV.isClientC()) {
                // Client C marks the house card with fromType 1 and attaches sendMsg before
                // opening the 2C chat.
                messageBean.setFromType(1);
                messageBean.setCustomMessage(sendMsg);
                ChatParamBean chatParamBean =
                        createChatParamBean(chatId, zygwType, showLocation, showLocationPage);
                ARouterUtil.goToChat2C(chatId, chatName, messageBean, chatParamBean, false);
            } else {
                ARouterUtil.goToChatWithEntity(consultEntity, messageBean);
            }
        } else if (cardBean instanceof CommunityInfoEntity) {
            // Community cards always use the 2C chat, whatever the client.
            CardCommunityCustomMsgBean customMsgBean = MessageFactory.communityMessage((CommunityInfoEntity) cardBean, consultEntity);
            customMsgBean.setCommunityBrokerId(chatId);
            customMsgBean.customMessage = sendMsg;
            ChatParamBean chatParamBean =
                    createChatParamBean(chatId, zygwType, showLocation, showLocationPage);
            ARouterUtil.goToChat2C(chatId, chatName, customMsgBean, chatParamBean, false);
        } else {
            sendMsgWithOutCard(consultEntity, sendMsg);
        }
    }

    // 判断登陆状态
    private boolean isLogin() {
        boolean isLogin;
        // A missing login provider counts as logged in. When the provider reports logged out, this
        // method also starts the login flow, so callers only need to return.
        ILoginProvider loginProvider =
                (ILoginProvider) ARouter.getInstance().build("/login/service")
                        .navigation();
        if (loginProvider == null) {
            isLogin = true;
        } else {
            isLogin = loginProvider.isLogin();
            if (!isLogin) {
                loginProvider.goToLogin();
            }
        }
        return isLogin;
    }

    private ICardBean convertCustomCardBean(int type, JsonObject fangJson) {
        // Maps fangType 0, 1 and 2 to building, house and community beans. Any other type,
        // including 3 and the default -1, yields null.
        switch (type) {
            case TYPE_BUILDING:
                return GsonUtil.jsonObjToBean(fangJson, BuildingInfoEntity.class);
            case TYPE_LISTING:
                return GsonUtil.jsonObjToBean(fangJson, HouseInfoEntity.class);
            case TYPE_COMMUNITY:
                return GsonUtil.jsonObjToBean(fangJson, CommunityInfoEntity.class);
        }
        return null;
    }

    private ChatParamBean createChatParamBean(String chatId, int zygwType, int showLocation, int showLocationPage) {
        // Self id and phone come from the login token only when the provider exists. The broker
        // fields are copied from the arguments.
        ChatParamBean paramBean = new ChatParamBean();
        ILoginProvider loginProvider =
                (ILoginProvider) ARouter.getInstance().build("/login/service")
                        .navigation();
        if (loginProvider != null) {
            TokenInfo info = loginProvider.getTokenInfo();
            String customId = info.getCustomerId();
            String phone = info.getPhoneNumber();
            paramBean.setSelfId(customId);
            paramBean.setCustomerPhone(phone);
        }
        paramBean.setConsultantId(chatId);
        paramBean.setBrokerType(zygwType);
        paramBean.setShowLocation(showLocation);
        paramBean.setShowLocationPage(showLocationPage);
        return paramBean;
    }

    private void sendMsgWithOutCard(ConsultEntity consultEntity, String sendMsg) {
        // Client C opens the 2C chat and adds a greeting message only when showLocation is
        // non-zero; with 0 the chat opens with no message. Other clients open the chat without a
        // message.
        if (ENV.isClientC()) {
            ChatParamBean chatParamBean = createChatParamBean(consultEntity.getZygwId(),
                    consultEntity.getType(), consultEntity.getShowLocation(),
                    consultEntity.getShowLocationPage());
            CustomMsgBean msgBean = null;
            if (consultEntity.getShowLocation() != 0) {
                msgBean = MessageFactory.greetingMessage(sendMsg, consultEntity);
                msgBean.customMessage = sendMsg;
            }
            ARouterUtil.goToChat2C(consultEntity.getZygwId(),
                    consultEntity.getZygwName(), msgBean
                    , chatParamBean
                    , false);
        } else {
            ARouterUtil.goToChatWithEntity(consultEntity, null);
        }
    }

    private BuildingCustomMsgBean buildingCardAddMsg(BuildingCustomMsgBean bean, String sendMsg) {
        // Sets fromType 1. Only for buildingType "1" with an empty sendMsg does it substitute a
        // greeting built from the building's detail name; a non-empty sendMsg is always kept.
        bean.setFromType(1);
        sendMsg = TextUtils.isEmpty(sendMsg) && TextUtils.equals(bean.getBuildingType(),
                "1") ? "你好，我想咨询【" + bean.getDetail_name() + "】" : sendMsg;
        bean.setCustomMessage(sendMsg);
        return bean;
    }

    // 打开微信小程序
    private void goToWeChatApplet(JsonObject jsonObject) {
        // Both pageUrl and appid must be present; if either is missing it is logged and nothing
        // opens. In onNotifyByMethod the device info is still answered afterwards.
        JsonElement pageUrl = jsonObject.get("pageUrl");
        JsonElement appLetId = jsonObject.get("appid");
        // 页面路径 appId 不可为空
        if (pageUrl != null) {
            if (appLetId == null) {
                Logger.error("we_chat_applet", "小程序唯一Id为空！");
                return;
            }
            String pageString = pageUrl.getAsString();
            String appId = appLetId.getAsString();
            MiniProgramLauncher.launchMiniProgram(pageString, appId);
        } else {
            Logger.error("we_chat_applet", "小程序路径为空！");
        }
    }

    private void goWeChat() {
        // Launches the installed app for package com.tencent.mm. When that app is not installed
        // the launch intent is null, and nothing happens.
        Context context = bridge.getActivity();
        if (context == null) {
            return;
        }
        Intent intent = bridge.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private void getDeviceInfo(CompletionCallback callback) {
        // Answers the DeviceUtils id together with Build.MODEL, Build.DEVICE and the Android
        // release string.
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", DeviceUtils.getUniqueId(AppContext.get()));
        data.addProperty("deviceModel", Build.MODEL);
        data.addProperty("deviceName", Build.DEVICE);
        data.addProperty("systemVersion", Build.VERSION.RELEASE);
        handleResult(callback, data, true);
    }

    private void wxAppPay(final CompletionCallback callback, JsonObject data) {
        // data is the payment order, converted by GsonUtil into PayReq, and packageValue is always
        // forced to "Sign=WXPay". The callback is also stored under WX_APP_PAY, and onStateChanged
        // answers it with a plain success on the next resume and removes it. The pay callbacks
        // answer success true in every outcome and put the outcome in state: 0 paid, 1 failed, 2
        // cancelled.
        if (!TextUtils.isEmpty(data.toString())) {
            mCommonHandlerMap.remove(WX_APP_PAY);
            mCommonHandlerMap.put(WX_APP_PAY, callback);

            Logger.debug("order json = " + data.toString());
            PayReq payReq = GsonUtil.jsonToObject(data.toString(),
                    PayReq.class);
            payReq.packageValue = "Sign=WXPay";
            PayFactory.getInstance().createAppPayHandler(AppContext.get(), ENV.WECHAT_APP_ID, payReq).pay(
                    new PayCallback() {
                        @Override
                        public void onCancel() {
                            Logger.debug("CommonPlugin", "支付取消");
                            JsonObject result = new JsonObject();
                            result.addProperty("state", 2);
                            result.addProperty("message", "支付取消");
                            handleResult(callback, result, true);
                        }

                        @Override
                        public void onSuccess() {
                            Logger.debug("CommonPlugin", "支付成功");
                            JsonObject result = new JsonObject();
                            result.addProperty("state", 0);
                            result.addProperty("message", "支付成功");
                            handleResult(callback, result, true);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            Logger.debug("CommonPlugin", "支付失败");
                            if (errorCode == -102) {
                                //没有安装微信
                                ToastBao.showLong("请先下载微信，然后才能完成支付");
                            } else if (errorCode == -101) {
                                //参数错误
                                ToastBao.showLong("支付订单信息错误");
                            } else if (errorCode == -103) {
                                //网络不可用
                                ToastBao.showLong("网络不可用，请检查网络设置");
                            }

                            JsonObject result = new JsonObject();
                            result.addProperty("state", 1);
                            result.addProperty("message", "支付失败");
                            handleResult(callback, result, true);
                        }
                    }
            );
        }
    }

    private PayCallback getPayResultListener(final CompletionCallback callback) {
        // Reports success true for every outcome without a state field. On failure it shows the
        // same error toasts as wxAppPay.
        return new PayCallback() {


            @Override
            public void onCancel() {
                Logger.debug("CommonPlugin", "支付取消");
                handleResult(callback, true);
            }

            @Override
            public void onSuccess() {
                Logger.debug("CommonPlugin", "支付成功");
                handleResult(callback, true);
            }

            @Override
            public void onFailure(int errorCode) {
                Logger.debug("CommonPlugin", "支付失败");
                if (errorCode == -102) {
                    //没有安装微信
                    ToastBao.showLong("请先下载微信，然后才能完成支付");
                } else if (errorCode == -101) {
                    //参数错误
                    ToastBao.showLong("支付订单信息错误");
                } else if (errorCode == -103) {
                    //网络不可用
                    ToastBao.showLong("网络不可用，请检查网络设置");
                }

                handleResult(callback, true);


            }
        };
    }

    private void getCityInfo(CompletionCallback completionCallback) {
        // Answers {provinceCode, provinceName, cityCode, cityName} for the current city, with
        // cityCode taken from the city's id. No provider or no current city answers false.
        ICityInfoProvider provider = (ICityInfoProvider) ARouter.getInstance().build("/calreria/cityInfo").navigation();
        CityInfo info = null;
        if (provider != null) {
            info = provider.getCurrentCity();
        }

        if (info != null) {
            JsonObject data = new JsonObject();
            data.addProperty("provinceCode", info.getProvinceCode());
            data.addProperty("provinceName", info.getProvince());
            data.addProperty("cityCode", info.getId());
            data.addProperty("cityName", info.getCityName());

            handleResult(completionCallback, data, true);
        } else {
            handleResult(completionCallback, false);
        }
    }

    @RequiresApi(api = 28)
    private void checkLocationService(CompletionCallback callback) {
        // Reports whether device location is switched on, using LocationManager.isLocationEnabled,
        // which exists from API 28.
        boolean enabled = ((LocationManager)
                bridge.getActivity().getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled();

        handleResult(callback, enabled);
    }

    @JavascriptInterface
    public void getLocationInfo(Object args, CompletionCallback callback) {

        // Arguments are ignored. The callback waits under GET_LOCATION while this plugin listens
        // on the shared LocationManager2 instance. A new request before the fix replaces the
        // stored callback, so only the latest caller is answered.
        LocationManager2 locationManager2 = LocationManager2.Companion.getInstance(AppContextHolder.getContext());
        mCommonHandlerMap.put(GET_LOCATION, callback);

        locationManager2.addListener(this);
        locationManager2.start();
    }

    @Override
    public void onReceiveLocation(LocationInfo info) {
        // The listener is removed first so that one fix answers one request. The callback itself
        // stays in the map until destroy().
        LocationManager2.Companion.getInstance(AppContextHolder.getContext()).removeListener(this);
        CompletionCallback callback = mCommonHandlerMap.get(GET_LOCATION);
        if (callback == null) {
            return;
        }
        // A failed fix answers false. Otherwise the address parts and coordinates are sent as
        // data.
        if (!info.isSuccess()) {
            handleResult(callback, false);
        } else {
            ResultEntity entity = new ResultEntity();
            JsonObject data = new JsonObject();
            data.addProperty("country", info.getCountry());
            data.addProperty("province", info.getProvince());
            data.addProperty("city", info.getCity());
            data.addProperty("district", info.getDistrict());
            data.addProperty("town", info.getTown());
            data.addProperty("describe", info.getDescribe());
            data.addProperty("longitude", info.getLongitude());
            data.addProperty("latitude", info.getLatitude());
            entity.setSuccess(true);
            entity.setData(data);
            handleResult(callback, data, true);
        }
    }

    private void openAddressBook(CompletionCallback callback) {
        // Works only when the page is hosted in CommonWebViewActivity; elsewhere the callback is
        // never answered. Picking no contact answers false, and a pick answers {contactName,
        // contactNumber}.
        if (bridge.getActivity() instanceof CommonWebViewActivity) {
            ((CommonWebViewActivity) bridge.getActivity()).getContact((contact) -> {
                if (contact == null) {
                    handleResult(callback, null, false);
                    Logger.error("openAddressBook", "Contact为空！未选择联系人");
                } else {
                    Logger.info("openAddressBook", "Contact = " + contact);
                    JsonObject data = new JsonObject();
                    data.addProperty("contactName", contact.getContactName());
                    data.addProperty("contactNumber", contact.getContactNumber());

                    handleResult(callback, data, true);
                }
            });
        }
    }

    private void openThirdMapApps(JsonObject jsonObject) {
        // latitude and longitude arrive as strings and are parsed to doubles. A missing or
        // non-numeric value throws, and notifityCall logs it. NavDialog then offers navigation to
        // that point.
        String latitude = jsonObject.get("latitude").getAsString();
        String longitude = jsonObject.get("longitude").getAsString();
        LatLng destPoint = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        BaseUiActivity activity = bridge.getActivity();
        if (activity == null) {
            Logger.error("openThirdMapApps", "Activity为空，无法打开第三方地图");
            return;
        }
        NavDialog dialog = new NavDialog(activity);
        dialog.showNavigation(destPoint);
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
        LocationManager2 locationManager2 = LocationManager2.Companion.getInstance(AppContextHolder.getContext());
        locationManager2.removeListener(this);
        // The map is static, so clearing it drops the pending callbacks of every instance, not
        // just this one.
        mCommonHandlerMap.clear();

        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    /**
     * Maps page permission codes to Android permissions. "1000" expands to fine, coarse and
     * background location, and it is the only code defined.
     */
    public static final Map<String, String[]> permissionMap = new HashMap<>();

    static {
        permissionMap.put("1000", new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_BACKGROUND_LOCATION});
    }

    /**
     * 根据code获取到权限码
     */
    private ArrayList<String> getPermissions(JsonArray codes) {
        // Unknown codes are skipped and duplicates are not removed: ["1000", "7", "1000"] yields
        // six entries, the three location permissions twice.
        ArrayList<String> permissions = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            String code = codes.get(i).getAsString();
            if (permissionMap.containsKey(code)) {
                String[] strings = permissionMap.get(code);
                permissions.addAll(Arrays.asList(strings));
            }
        }
        return permissions;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_RESUME matters. It re-checks notification state if the user went to settings,
        // calls the page's onPageVisible handler with no arguments, and settles a pending payment
        // callback with a plain success.
        Logger.debug("onStateChanged: event = " + event);

        if (event == Lifecycle.Event.ON_RESUME) {
            if (openingNotification) {
                handleNotification();
            }
            // 页面显示的 回调
            final DWebView view = bridge.getWebView();
            if (view != null) {
                view.callHandler("onPageVisible", new Object[0]);
            }

            if (mCommonHandlerMap.containsKey(WX_APP_PAY)) {
                handleResult(mCommonHandlerMap.get(WX_APP_PAY), true);
                mCommonHandlerMap.remove(WX_APP_PAY);
            }

        }
    }

    private void handleNotification() {
        // 处理onResume 事件
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                boolean open = NotificationUtil.isNotificationEnabled();
                Logger.debug("onResume: open notification " + open);
                notifyResult(open);
            }
        }, 1500);
    }

    private void notifyResult(boolean isOpen) {
        // Pushes {state} to the page's onNoticeState handler as a JSON string and logs the page's
        // return value. The flag is reset only after the web view is found, so with no web view
        // the next resume tries again.
        try {
            final DWebView view = bridge.getWebView();
            if (view == null) {
                return;
            }

            openingNotification = false;
            final JSONObject object = new JSONObject();
            object.put("state", isOpen);
            Logger.debug("notifyResult: obj = " + object);
            view.callHandler("onNoticeState", new Object[]{object.toString()}, new ValueCallback2<Object>() {
                @Override
                public void onValue(Object value) {
                    Logger.debug("onValue: return value = " + value);
                }
            });
        } catch (Exception e) {

        }
    }

    private void doLogin(JsonObject data, CompletionCallback callback) {
        // Logs in directly with phone and captcha; inviterUserId and inviterAppId default to
        // empty. A missing provider, a missing phone or captcha (the exception is only printed) or
        // an empty one returns without answering. Success answers the token fields, with userName
        // always empty, and a null TokenInfo answers nothing. Failure answers false with errorInfo
        // as the message.
        ILoginProvider provider = (ILoginProvider) ARouter.getInstance().build("/login/service")
                .navigation();
        if (provider == null) {
            return;
        }
        try {
            String userId =
                    data.has("inviterUserId") ? data.get("inviterUserId").getAsString() : "";
            String appId = data.has("inviterAppId") ? data.get("inviterAppId").getAsString() : "";
            String phone = data.get("phone").getAsString();
            String code = data.get("captcha").getAsString();
            Logger.debug("doLogin: phone num = " + phone);
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                return;
            }
            provider.loginLogic(phone, code, userId, appId, new ILoginCallBack<TokenInfo>() {
                @Override
                public void onSuccess(TokenInfo data) {
                    Log.d(TAG, "onSuccess: data = " + data);
                    if (data == null) {
                        return;
                    }
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("isLogin", true);
                    jsonObject.addProperty("isRegister", data.is_register);
                    jsonObject.addProperty("userName", "");
                    jsonObject.addProperty("phone", data.phoneNumber);
                    jsonObject.addProperty("token", data.access_token);
                    jsonObject.addProperty("unionId", data.union_id);
                    jsonObject.addProperty("brokerId", data.getBroker_id());
                    jsonObject.addProperty("customerId", data.getCustomerId());

                    handleResult(callback, jsonObject, true);
                }

                @Override
                public void onFailure(String code, String errorInfo) {
                    Logger.debug("onFailure: errorInfo " + errorInfo);
                    handleResult(callback, null, false, errorInfo);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPermissionDeniedDialog(String tips) {
        // Replaces any showing dialog with a new one whose positive button opens this app's
        // details screen in system settings. The dialog is built on the calling thread but shown
        // on the main thread, and only while the plugin is alive.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        BaseUiActivity activity = bridge.getActivity();
        if (activity == null) {
            return;
        }
        mDialog = new CommonDialog(activity);
        mDialog.setCancelable(true);
        mDialog.setViewTitle("权限申请")
                .setViewContent(tips)
                .setPositiveButton("去设置", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The package: URI selects this app's own settings page.
                        Uri uri = Uri.fromParts("package", AppContext.get().getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        mDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                })
                .createDone();

        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) {
                    return;
                }
                mDialog.show();
            }
        });

    }

    /**
     * 统一的返回
     * 兼容额外的data
     */
    private void handleResult(CompletionCallback callback, JsonObject data, boolean isSuccess) {
        handleResult(callback, data, isSuccess, "");
    }

    private void handleResult(CompletionCallback callback, JsonObject data, boolean isSuccess, String errMsg) {
        // Every reply is a ResultEntity serialized with Gson and passed to callback.complete. It
        // holds the success flag, msg (empty unless an error text is given) and data only when
        // data is non-null. A null callback throws here.
        ResultEntity entity = new ResultEntity();
        entity.setSuccess(isSuccess);
        entity.setMsg(errMsg);
        if (data != null) {
            entity.setData(data);
        }
        callback.complete(GsonUtil.toJson(entity));
    }


}
