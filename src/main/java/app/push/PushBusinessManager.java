/*
 * Routes push and in-app message clicks to app screens, and keeps the push service's location
 * tags, alias and stored location codes in step. handlePushInfo records an analytics event and
 * checks the jump type. It then either opens a web page or hands off to jumpByMethodCode, which
 * maps a numeric method code to a router call. Location codes live in the "lbs_file" preferences
 * under "push_lbs" and "push_city": reportLbsLocation and saveLocationCodes write them, and
 * uploadLocationPush and syncPushTags read them back. Push-service calls go through the
 * PushReceiveManager singleton, and login state is read on each call from the "/login/service"
 * provider.
 */
package app.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.alrebex.bao.basebusiness.api.ApiConfigManger;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.live.LiveNavInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.push.bean.SetLocPushReq;
import com.alrebex.bao.basebusiness.push.info.IJumpInfo;
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.lib.commonkit.utils.EncryUtils;
import com.alrebex.lib.commonkit.utils.StringUtils;
import com.alrebex.lib.commonkit.utils.ThreadCenter;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.analytics.Analytics;
import app.context.AppContext;
import com.alibaba.android.arouter.launcher.ARouter;
import app.log.Logger;
import app.core.business.common.push.PushJumper;
import app.push.jpush.NetworkChecker;
import app.push.message.PushReceiveManager;
import app.routing.ARouterUtil;
import app.routing.NavigationCallback2;
import app.storage.SPUtils;

/**
 * 推送业务管理类
 */
public class PushBusinessManager {

    /**
     * Lazily created shared instance; volatile so that other threads see a fully built object
     * after the null check in getInstance.
     */
    public static volatile PushBusinessManager instance;

    public static synchronized PushBusinessManager getInstance() {

        // Creates the instance on the first call; later calls return the same object.
        if (instance == null) {
            synchronized (PushBusinessManager.class) {
                if (instance == null) {
                    instance = new PushBusinessManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据 methodCode 跳转到对应页面
     */
    public void jumpByMethodCode(final IJumpInfo info) {
        // Each listed case opens one screen through ARouterUtil or ARouter, and codes not listed
        // reach default and do nothing. Cases that need an id return early without navigating when
        // that id is empty.
        switch (info.getMethodCode()) {
            case 1000:
                // Client type picks the tab: client C opens tab 0, any other client opens tab 1.
                if (ENV.isClientC()) {
                    ARouterUtil.openMainTab(0);
                } else {
                    ARouterUtil.openMainTab(1);
                }
                break;

            case 1001:
                if (TextUtils.isEmpty(info.getProdId())) {
                    return;
                }
                ARouterUtil.openBuildingDetailFrom(info.getProdId(), "\u63a8\u9001\u6d88\u606f");
                break;
            case 1003:
                ARouterUtil.openProductWarn("\u63a8\u9001");
                break;

            case 1002:
                ARouterUtil.openProductHomePage();
                break;

            case 1004:
                // Posted to the main thread because it reads the visible activity and starts the
                // jump from it; PushJumper.jump is given an Activity, not the app context.
                ThreadCenter.executeMainThreadTask(new Runnable() {
                    @Override
                    public void run() {
                        Activity ctxActivity = ActivityLifeCycleManager.getInstance().getTopVisibleActivity();
                        // With no visible activity the jump is dropped.
                        if (ctxActivity == null) {
                            return;
                        }

                        boolean isForeground = ActivityLifeCycleManager.getInstance().isForeground();
                        // When the app is in the background, its task is brought forward first so
                        // the target screen appears in front.
                        if (!isForeground) {
                            moveTaskToFront(ctxActivity);
                        }
                        PushJumper.jump(ctxActivity, info);
                    }
                });

                break;

            case 1005:
                if (TextUtils.isEmpty(info.getProdId())) {
                    return;
                }

                ARouterUtil.openDemandDiagnosis(info.getProdId(), info.getProdName(), info.getCityCode());

                break;

            case 1006:
                if (TextUtils.isEmpty(info.getProdId())) {
                    return;
                }
                ARouterUtil.openCommunityDetailFrom(info.getProdId(), "\u5c0f\u533a");
                break;

            case 2001:
                if (TextUtils.isEmpty(info.getCustomerId())) {
                    return;
                }
                ARouterUtil.openCustomerDetailWebView(info.getCustomerId(), info.getCustomerType());
                break;

            case 2002:
                if (TextUtils.isEmpty(info.getCustomerId())) {
                    return;
                }
                ARouterUtil.openCustomerDetail(info.getCustomerId());
                break;

            case 2000:
                ARouterUtil.openBrokerIntroduction();
                break;

            case 3000:
                ARouterUtil.openWebViewWithIntercept(true, "/my/coupon");
                break;
            case 3001:
                ARouterUtil.openMiddleOtoWithParams(null, null, 4);
                break;

            case 3002:
                ARouterUtil.openWebViewWithIntercept(true, "/my/invite");
                break;

            case 3003:
                ARouterUtil.openMainTab(2);
                break;
            case 3004:
                ARouterUtil.openHealthDegree();
                break;
            case 3005:
                if (ENV.isClientC()) {
                    ARouterUtil.openPersonalDetails();
                } else {
                    // Non-C clients go straight to the consumer route using the app context, and
                    // NavigationCallback2 receives the navigation result.
                    ARouter.getInstance().build("/consumer/PersonalDetailsActivity")
                            .navigation(AppContext.getContext(), new NavigationCallback2());

                }
                break;
            case 5000:
                if (ENV.isClientC()) {
                    ARouterUtil.openMainTab(0);
                } else {
                    ARouterUtil.openMainTab(0);
                }
                break;
            case 4000:
                if (ENV.isClientB()) {
                    ARouterUtil.openBusinessTab();
                } else {
                    ARouterUtil.openMainTab(2);
                }
                break;
            case 5001:
                ARouterUtil.openActivityList();
                break;
            case 5002:
                // LiveNavInfo needs both the room id and the jump link, so either one being empty
                // ends the call.
                if (TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getJumpLink())) {
                    return;
                }
                ARouterUtil.openLiveWebView(new LiveNavInfo(info.getRoomId(), info.getJumpLink()));
                break;
            case 4001:
                // Message fields are passed as string extras under fixed keys that the target page
                // reads.
                ARouter.getInstance().build("/communication/MessageInfoActivity").
                        withString("key_message_image", info.getImage()).
                        withString("key_message_title", info.getTitle()).
                        withString("key_message_time", info.getSendTime()).
                        withString("key_message_content", info.getContent()).
                        navigation(AppContext.getContext(), new NavigationCallback2());
                break;

            case 7000:
                ARouter.getInstance().build("/consumer/price/trend").navigation();
                break;

            case 6000:
                if (ENV.isClientC()) {
                    ARouterUtil.openUploadPageForClientC();
                } else {
                    ARouterUtil.openUploadPageForClientB();
                }
                break;

            case 6001:
                ARouterUtil.openContactDetail();
                break;

            default:
                break;
        }
    }

    /**
     * Scans up to 100 running tasks and moves the first one whose top activity belongs to this
     * package to the front. If none matches, nothing happens.
     */
    public final void moveTaskToFront(Context context) {
        // 获取ActivityManager
        ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获得当前运行的task
        List<ActivityManager.RunningTaskInfo> taskList = mAm.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo rti : taskList) {
            // 找到当前应用的task，并将其切换到前台
            if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
                mAm.moveTaskToFront(rti.id, 0);
                return;
            }
        }
    }

    /**
     * Accepts codes either as Long numbers or as already-prefixed Strings. Numbers get "CL"/"CS"
     * prefixes: cityCode 12 with siteCode 0 is stored as "CL12" and "CS000000", and with siteCode
     * 5 as "CL12" and "CS5". The String branch is chosen by siteCode's type and passes both values
     * unchanged. When neither branch matches, nothing is saved, but the upload step below still
     * runs.
     */
    public void reportLbsLocation(Object cityCode, Object siteCode) {
        PushReceiveManager.getInstance().saveRegistrationId();
        if (cityCode instanceof Long) {
            if (((Long) siteCode) == 0) {
                saveLocationCodes("CL" + cityCode, "CS000000");
            } else {
                saveLocationCodes("CL" + cityCode, "CS" + siteCode);
            }
        } else if (siteCode instanceof String) {
            saveLocationCodes((String) cityCode, (String) siteCode);
        }
        // The location upload only happens for a logged-in user; a missing login provider ends the
        // call.
        ILoginProvider loginProvider = (ILoginProvider) ARouter.getInstance().build(
                "/login/service").navigation();
        if (loginProvider == null) {
            return;
        }
        if (loginProvider.isLogin()) {
            uploadLocationPush();
        }
    }

    /**
     * A null code keeps the previously stored value (default "000000"), so the tag set is built
     * from two codes in every case.
     */
    public void saveLocationCodes(String cityCode, String siteCode) {
        String preCityCode = SPUtils.getString("lbs_file", "push_lbs",
                "000000");
        String preSiteCode = SPUtils.getString("lbs_file", "push_city",
                "000000");
        if (cityCode != null) {
            SPUtils.put("lbs_file", "push_lbs", cityCode);
        } else {
            cityCode = preCityCode;
        }
        if (siteCode != null) {
            SPUtils.put("lbs_file", "push_city", siteCode);
        } else {
            siteCode = preSiteCode;
        }

        // An empty set sends nothing. Otherwise the tags are sent with first argument 2, unless
        // the set contains "U0" while the user is logged in, in which case nothing is sent.
        Set<String> tagSet = NetworkChecker.buildTagSet(cityCode, siteCode);
        if (tagSet.size() > 0) {
            ILoginProvider loginProvider = (ILoginProvider) ARouter.getInstance().build(
                    "/login/service").navigation();
            if (tagSet.contains("U0") && loginProvider != null && loginProvider.isLogin()) {
                // 不需要
            } else {
                PushReceiveManager.getInstance().setTags(2, tagSet);
            }
        }
    }

    /**
     * Logs the level with a tag made by prefixing the id with "LV", so id "7" gives "LV7".
     */
    public void reportLvTag(int lv, String jpushIdStr) {
        PushReceiveManager.getInstance().logPush(lv, null, "LV" + jpushIdStr);
    }

    /**
     * Works like reportLvTag, but prefixes the building code with "PB".
     */
    public void reportPbTag(int cmd, String buildingCode) {
        PushReceiveManager.getInstance().logPush(cmd, null, "PB" + buildingCode);
    }

    /**
     * 上传位置信息
     */
    public void uploadLocationPush() {
        // Request values come from the stored preferences with the "CS" and "CL" prefixes written
        // by saveLocationCodes stripped, so "CL12" is sent as "12". Unset values fall back to the
        // defaults given here.
        SetLocPushReq loc = new SetLocPushReq();
        loc.setJpushId(SPUtils.getString("lbs_file", "push_id", "A000000000000000"));
        loc.setSiteCityCode(SPUtils.getString("lbs_file", "push_city", "000000").replace("CS", ""));
        loc.setLbsCityCode(SPUtils.getString("lbs_file", "push_lbs", "000000").replace("CL", ""));
        // Both the success and error callbacks are empty, so a failed upload is neither retried
        // nor shown to the user.
        new BaseBaoBuilder<BaseResp<String>>(ApiConfigManger.getPushLocationApi())
                .addBodyObj(loc)
                .buildAsync(new BusinessCallback<BaseResp<String>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<String> data) {
                        // 无需处理
                    }

                    @Override
                    public void onError(String errorMessage, String errorCode) {
                        //不需要弹窗
                    }
                });
    }

    /**
     * 处理消息逻辑
     *
     * @param fromPush 是否是推送过来的消息
     */
    public void handlePushInfo(IJumpInfo msg, boolean fromPush) {

        /***-----------埋点代码start-----------**/
        Map<String, Object> trackArgs = new HashMap<>();
        // Push clicks and message-center clicks are tracked as separate events with different key
        // names. Only the message-center path turns an empty id into "" for msgID_var.
        if (fromPush) {
            // 外部推送消息过来，需要埋点
            trackArgs.put("pushName_var", msg.getTitle());
            trackArgs.put("pushID_var", msg.getMsgId());
            trackArgs.put("pushType_var", msg.getPushType());
            Analytics.trackEventWithMap("pushClick", trackArgs);
        } else {
            // 应用内消息中心跳转过来的，需要埋点
            trackArgs.put("msgName_var", msg.getTitle());
            trackArgs.put("msgID_var", StringUtils.isEmpty(msg.getMsgId()) ? "" : msg.getMsgId());
            trackArgs.put("pushType_var", msg.getPushType());
            trackArgs.put("pushID_var", msg.getMsgId());
            Analytics.trackEventWithMap("msgDetailClick", trackArgs);
        }

        // A jump type of -1 gets a logged error and a toast, and nothing opens.
        if (msg.getJumpType() == -1) {
            Logger.error("PushBusinessManager", "handlerMsg getJumpType=" + msg.getJumpType());
            ToastBao.showShort("\u670d\u52a1\u5668\u8fd4\u56de\u6d88\u606f\u6570\u636e\u683c\u5f0f\u5f02\u5e38\uff0c\u7f3a\u5c11\u8df3\u8f6c\u9875\u9762\u7c7b\u578b");
            return;
        }

        // Type 1 opens the H5 url in a web page, type 0 routes by method code, and any other type
        // does nothing.
        switch (msg.getJumpType()) {
            case 1:
                if (TextUtils.isEmpty(msg.getH5Url())) {
                    ToastBao.showShort("\u670d\u52a1\u5668\u8fd4\u56de\u6d88\u606f\u6570\u636e\u683c\u5f0f\u5f02\u5e38,\u7f3a\u5c11url");
                    return;
                }
                ARouterUtil.openWebPage(msg.getH5Url());
                break;
            case 0:
                // Method code -1 is stopped here with a toast; passed on, it would fall to
                // jumpByMethodCode's silent default.
                if (msg.getMethodCode() == -1) {
                    ToastBao.showShort("\u670d\u52a1\u5668\u8fd4\u56de\u6d88\u606f\u6570\u636e\u683c\u5f0f\u5f02\u5e38\uff0c\u7f3a\u5c11APP\u5185\u9875\u7c7b\u578b");
                    return;
                }
                jumpByMethodCode(msg);
                break;
            default:
                break;
        }
    }

    /**
     * 上报用户身份
     */
    public void reportLoginAlias() {
        // Push state is reset and stopped before the alias is set, and this method does not call
        // start() again.
        PushReceiveManager.getInstance().reset();
        PushReceiveManager.getInstance().stop();
        ILoginProvider loginProvider = (ILoginProvider) ARouter.getInstance().build(
                "/login/service").navigation();
        if (loginProvider == null) {
            return;
        }
        if (loginProvider.isLogin()) {
            // The alias is the MD5 of the logged-in phone number, sent with first argument 2; a
            // logged-out user gets no alias here.
            String md5 = EncryUtils.strMD5(loginProvider.getTokenInfo().getPhoneNumber());
            // 已登录时以手机号的MD5作为别名上报
            PushReceiveManager.getInstance().setAlias(2, md5);
        }
    }

    /**
     * 同步推送tags
     */
    public void syncPushTags() {
        PushReceiveManager.getInstance().reset();
        // Reads the stored location codes, falling back to "000000" for any code never saved.
        String locationCityCode = SPUtils.getString("lbs_file", "push_lbs", "000000");
        String locationSiteCode = SPUtils.getString("lbs_file", "push_city", "000000");

        // LinkedHashSet keeps insertion order and drops duplicates: with both codes unset, the set
        // is ["000000", "U0"], not three entries.
        Set<String> tagSet = new LinkedHashSet<>();
        tagSet.add(locationCityCode);
        tagSet.add(locationSiteCode);

        // 未登录
        tagSet.add("U0");
        // Tags are set before start(), and the "U0" alias (first argument 3) is set after it.
        PushReceiveManager.getInstance().setTags(2, tagSet);

        PushReceiveManager.getInstance().start();
        PushReceiveManager.getInstance().setAlias(3, "U0");

        // Stores the set's toString form, for example "[CL12, CS5, U0]", as the last tag set sent.
        SPUtils.put("lbs_file", "push_tags", tagSet.toString());
    }
}
