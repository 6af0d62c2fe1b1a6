/*
 * Bridges JavaScript calls from the hosted WebView to native features: closing the page, reading
 * the login open id, full-screen and keep-screen-on control, sharing, VR events and opening
 * building details. Building details flow from goNativeFunction to handleBuildingDetail, then
 * through an optional overlay-permission round trip, then to openDetailWithFloating. That last
 * step may move the WebView into a floating window before routing to the detail screen, and the
 * ON_RESUME lifecycle callback moves it back. The fields isFloating and skipNextResume carry that
 * state between the steps. EventBus login and refresh events are pushed back to the page through
 * callHandler, and long-pressing an image saves it to the gallery once storage permissions are
 * granted.
 */
package com.alrebex.bao.basebusiness.webview.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.event.LoginEvent;
import com.alrebex.bao.basebusiness.event.ReFreshWebEvent;
import com.alrebex.bao.basebusiness.floatingview.FloatingContainer;
import com.alrebex.bao.basebusiness.live.LiveUserData;
import com.alrebex.bao.basebusiness.live.LiveUtils;
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.webview.VRWebViewActivity;
import com.alrebex.bao.basebusiness.webview.BaseWebViewActivity;
import com.alrebex.bao.basebusiness.webview.entities.ShareInfo;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.commonkit.utils.ThreadCenter;
import com.alrebex.lib.jsbridge.DWebView;
import com.alrebex.lib.jsbridge.ResultEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.main.business.base.floating.FloatingWindowManager;
import app.webview.listener.ResultListener;
import app.core.GalleryImageSaver;
import app.routing.ARouterUtil;
import app.webview.bridge.contract.BridgeCallback;
import app.webview.bridge.contract.HostBridge;
import app.webview.bridge.contract.PermissionResult;
import app.web.jsbridge.BasePlugin;
import app.context.AppContext;
import j.d.b.bridge.CompletionCallback;
import app.log.Logger;
import app.share2.ShareManager;
import app.share.api.ShareListener;
import app.share.model.ShareTypes;
import app.overlay.window.permission.OverlayPermissionChecker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第三方接口
 */
public class ThirdPartyPlugin extends BasePlugin implements LifecycleEventObserver, View.OnLongClickListener,
        BridgeCallback {
    /**
     * Holds the image-decoding subscriptions started by share, so destroy can cancel any that are
     * still pending.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True from showFloatingWindow until restoreFloatingWindow puts the WebView back into its
     * activity's container.
     */
    public boolean isFloating = false;

    static {
        AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath().concat("/live");
    }

    /**
     * The constructor registers with EventBus, so destroy must run to unregister it. The lifecycle
     * observer added at the end is what delivers ON_RESUME to onStateChanged.
     */
    public ThirdPartyPlugin(HostBridge hostBridge) {
        super(hostBridge);

        WebView webView = hostBridge.getWebView();
        // 监听登录成功事件
        EventBus.getDefault().register(this);
        // Long clicks must be enabled for onLongClick below to fire on images.
        webView.setLongClickable(true);

        // Hands this plugin to the host as its BridgeCallback.
        hostBridge.handleMessage(this);

        webView.setOnLongClickListener(this);
        hostBridge.addLifecycleObserver(this);
    }

    /**
     * Static forwarders used by the anonymous callbacks below; each one only calls the matching
     * instance method on the given plugin.
     */
    public static void callRequestOverlayPermission(ThirdPartyPlugin plugin, Activity activity, String json) {
        plugin.requestOverlayPermission(activity, json);
    }

    public static void callOpenDetailWithFloating(ThirdPartyPlugin plugin, String json, boolean isShow) {
        plugin.openDetailWithFloating(json, isShow);
    }

    public static void callFinishTopActivity(ThirdPartyPlugin plugin, ActivityLifeCycleManager manager) {
        plugin.finishTopActivityOnDestroy(manager);
    }

    public static void callSaveImageToGallery(ThirdPartyPlugin plugin, String path) {
        plugin.saveImageToGallery(path);
    }

    @Override
    public String nameSpace() {
        return "thirdParty";
    }

    @JavascriptInterface
    public void closeWindow(Object args, final CompletionCallback callback) {
        // Finishing must happen on the main thread. The task checks the destroy state and the
        // activity again because the plugin or page may be gone by the time it runs.
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) return;
                if (bridge.getActivity() == null) return;
                bridge.getActivity().finish();
            }
        });
    }

    @Override
    public void destroy() {
        // Unregisters the EventBus subscription made in the constructor and disposes pending share
        // decodes, so no callback reaches a destroyed page.
        super.destroy();
        Logger.debug("destroy: third party plugin destroy has subscribe = " + EventBus.getDefault().isRegistered(this) + " " + this);
        EventBus.getDefault().unregister(this);
        if (disposables != null) {
            disposables.dispose();
        }

    }

    /**
     * Can be called from a worker thread, as saveImageToGallery does, because show and dismiss are
     * posted to the main thread; a null dialog is ignored.
     */
    public final void setDialogVisible(final LoadingDialog dialog, final boolean visible) {
        if (dialog == null)
            return;

        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Finishes the activities stacked above this plugin's page one at a time. It finishes the top
     * visible activity and, once that one is destroyed, runs again against the new top. Example:
     * with the page under B under C, C finishes first, then B, and then the page is on top and the
     * method returns.
     */
    public final void finishTopActivityOnDestroy(final ActivityLifeCycleManager manager) {
        Activity activity = manager.getTopVisibleActivity();
        // This is the stop condition, and it also makes the call a no-op when the page itself is
        // already on top.
        if (activity == bridge.getActivity()) {
            return;
        }
        manager.setTopActivityDestroyListener(new ActivityLifeCycleManager.IActivityDestroyListener() {
            @Override
            public void onActivityDestroy(Activity activity) {
                callFinishTopActivity(ThirdPartyPlugin.this, manager);
            }
        });
        activity.finish();
    }

    @JavascriptInterface
    public void getOpenId(Object args, CompletionCallback callback) {
        // The login service is looked up by route path. If no provider is found, the method
        // returns without answering the page.
        ILoginProvider loginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        if (loginProvider == null) return;
        // The reply is a ResultEntity with success set and, as data, a JSON object holding the
        // open id, serialized with GsonUtil before it goes to the callback.
        ResultEntity resultEntity = new ResultEntity();
        String openId = loginProvider.getUserInfo().getOpenId();
        JsonObject object = new JsonObject();
        object.addProperty("openId", openId);
        resultEntity.setData(object);
        resultEntity.setSuccess(true);
        String result = GsonUtil.toJson(resultEntity);
        Logger.debug("getOpenId: json string ======= " + result);
        callback.complete(result);
    }

    @JavascriptInterface
    public void goNativeFunction(Object args, CompletionCallback callback) {
        Logger.debug("goNativeFunction: args = " + args);
        // Expects an object such as
        // {"fnName":"buildingDetail","data":{"buildingId":"12","isShowFloatingWindow":true}}. The
        // whole object, not only data, is passed on.
        JsonObject jsonObj = new JsonParser().parse(args.toString()).getAsJsonObject();
        String fnName = "";
        if (jsonObj.has("fnName")) {
            fnName = jsonObj.get("fnName").getAsString();
        }

        // A missing or empty fnName does nothing, and unknown names fall through the default
        // branch.
        if (TextUtils.isEmpty(fnName)) return;

        switch (fnName) {
            case "login":
                ARouterUtil.openLoginDefault();
                break;
            case "buildingDetail":
                handleBuildingDetail(jsonObj.toString());
                break;
            default:
                break;
        }
    }

    public final void handleBuildingDetail(final String json) {
        // Runs on the main thread because it may start the permission screen and move the WebView
        // between views.
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                BaseUiActivity activity = bridge.getActivity();
                if (activity == null) return;
                JsonElement parsed = new JsonParser().parse(json);
                if (!parsed.isJsonObject()) return;
                JsonObject obj = parsed.getAsJsonObject();
                // Only the inner data object is passed on, so later steps read buildingId and
                // isShowFloatingWindow at its top level.
                String dataJson = obj.get("data").getAsJsonObject().toString();
                boolean isShow = GsonUtil.getBooleanProp("isShowFloatingWindow", dataJson);
                Logger.debug("run: ========= isShow " + isShow);

                // 检查悬浮窗权限
                if (isShow && !OverlayPermissionChecker.hasPermission(activity)) {
                    // 没有权限，去申请悬浮窗权限
                    requestOverlayPermission(activity, dataJson);
                } else {
                    // Reached when no floating window is wanted or overlay permission is already
                    // held. Otherwise the permission result listener makes this call later.
                    callOpenDetailWithFloating(ThirdPartyPlugin.this, dataJson, isShow);
                }
            }
        });
    }

    /**
     * Set once the permission result has opened the floating window. Android delivers
     * onActivityResult before onResume, so without this flag the ON_RESUME that follows would at
     * once pull the WebView back out of the floating window.
     */
    public boolean skipNextResume = false;

    public final void requestOverlayPermission(final Activity activity, final String url) {
        // The listener is registered before the settings screen starts, so it is in place when the
        // result comes back. The url parameter is the data JSON from handleBuildingDetail.
        bridge.setResultListener(new ResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                // Must match the request code passed to startActivityForResult below. If
                // permission is still missing on return, nothing opens and skipNextResume stays
                // false.
                if (requestCode == 9527) { // 权限界面回调
                    // 再次检查悬浮窗权限
                    if (OverlayPermissionChecker.hasPermission(bridge.getActivity())) {
                        // 有悬浮窗权限，调用悬浮窗
                        callOpenDetailWithFloating(ThirdPartyPlugin.this, url, true);

                        // 跳过下一次 ON_RESUME 时的悬浮窗恢复
                        skipNextResume = true;
                    }
                }
            }
        });

        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 9527);
    }

    /**
     * Only a BaseWebViewActivity host has the container to detach from. For any other host
     * isFloating stays false, and the detail screen still opens, without a floating window.
     */
    public final void showFloatingWindow() {
        final BaseUiActivity activity = bridge.getActivity();
        if (activity != null && activity instanceof BaseWebViewActivity) {

            // 获取这个视图的父布局
            LinearLayout llWebContainer = ((BaseWebViewActivity) activity).getLlWebContainer();
            // 从父布局中移除 WebView
            llWebContainer.removeView(bridge.getWebView());

            // A tap only dismisses the floating window; isFloating stays true, so the page's next
            // ON_RESUME reattaches the WebView. The close button finishes every activity above the
            // page, which brings the page to the front and triggers that same restore.
            FloatingContainer.Callback2 listener = new FloatingContainer.Callback2() {
                @Override
                public void onFloatingTap() {
                    FloatingWindowManager.dismiss(bridge.getWebView());
                }

                @Override
                public void onCloseClick() {
                    finishTopActivityOnDestroy(ActivityLifeCycleManager.getInstance());
                }
            };

            // 显示悬浮窗
            FloatingWindowManager.show(bridge.getWebView(), new WeakReference<>(activity), listener);

            isFloating = true;
        }
    }

    /**
     * Runs on every ON_RESUME. When skipNextResume is set, it consumes that one resume without
     * doing anything.
     */
    public final void restoreFloatingWindow() {
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }

        if (isFloating) {
            BaseUiActivity activity = bridge.getActivity();
            if (activity != null && activity instanceof BaseWebViewActivity) {

                DWebView dWebView = bridge.getWebView();
                // Tells the page it has left floating mode before the WebView is moved back.
                dWebView.callHandler("onExitFloatLiving", new Object[0]);

                isFloating = false;
                // Drops any destroy listener left by finishTopActivityOnDestroy now that the page
                // is back in front.
                ActivityLifeCycleManager.getInstance().setTopActivityDestroyListener(null);

                // 从浮窗中移除
                FloatingWindowManager.dismiss(dWebView);

                // 重新把 WebView 添加到当前的 Activity 中
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
                ((BaseWebViewActivity) activity).getLlWebContainer().addView(dWebView, lp);

                // The WebView was re-added at -1 by -1, which is MATCH_PARENT in both directions;
                // a new layout pass sizes it to the container.
                dWebView.requestLayout();
            }
        }
    }

    /**
     * The floating window is set up while the page is still in front, and only then does the
     * detail route start. If showFloatingWindow throws, the route is skipped and the stack trace
     * is printed.
     */
    public final void openDetailWithFloating(final String json, boolean isShow) {
        try {
            if (isShow) {
                showFloatingWindow();
            }
            goBuildingDetail(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads buildingId from the data JSON. A missing key or non-string value throws and is logged,
     * and an empty id skips routing. Example: {"buildingId":"12"} opens detail 12 with the source
     * "直播".
     */
    public final void goBuildingDetail(String json) {
        try {
            JsonObject obj = GsonUtil.str2JsonObj(json);
            String buildingId = obj.get("buildingId").getAsString();
            // 跳楼盘详情
            if (!TextUtils.isEmpty(buildingId)) {
                ARouterUtil.openBuildingDetailFrom(buildingId, "直播");
            }
        } catch (Exception e) {
            Logger.error("goBuildingDetail: ", e);
        }
    }

    /**
     * BACKGROUND mode never delivers on the main thread, which lets getLiveUserDataSync block.
     * When logged out, the page gets the user data built by create() instead.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void loginComplete(LoginEvent event) {
        Logger.debug("loginComplete: event = " + event.isLogin());
        LiveUserData userData;
        if (event.isLogin()) {
            userData = LiveUtils.INSTANCE.getLiveUserDataSync();
        } else {
            userData = LiveUserData.Companion.create();
        }

        DWebView webView = bridge.getWebView();
        if (webView != null) {
            // The page receives the user data as a single JSON string argument.
            Object[] params = new Object[1];
            params[0] = GsonUtil.toJson(userData);
            webView.callHandler("onLoginCompleted", params);
        }
    }

    @JavascriptInterface
    public void setFullScreen(Object args, CompletionCallback callback) {
        JsonObject obj = new JsonParser().parse(args.toString()).getAsJsonObject();
        // Full screen is the default when isFull is absent.
        boolean isFull = true;

        if (obj.has("isFull")) {
            isFull = obj.get("isFull").getAsBoolean();
        }

        final boolean finalFull = isFull;

        // immerse and unImmerse run on the main thread after a destroy check, and any error they
        // raise is logged rather than thrown.
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) return;
                try {
                    if (finalFull) {
                        bridge.immerse();
                    } else {
                        bridge.unImmerse();
                    }
                } catch (Exception e) {
                    Logger.error("configWebView: ", e);
                }
            }
        });
    }

    @JavascriptInterface
    public void setScreenLock(final Object args, CompletionCallback callback) {
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                // Arguments are parsed inside the main-thread task, and anything other than a JSON
                // object does nothing.
                JsonElement parsed = new JsonParser().parse(args.toString());
                if (!parsed.isJsonObject()) return;
                JsonObject jsonObj = parsed.getAsJsonObject();
                // status defaults to true. True clears FLAG_KEEP_SCREEN_ON so the screen may turn
                // off; false sets it so the screen stays on.
                boolean lock = true;
                if (jsonObj.has("status")) {
                    lock = jsonObj.get("status").getAsBoolean();
                }
                Logger.debug("run: lock = " + lock);
                if (lock) {
                    bridge.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    bridge.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });

    }

    @JavascriptInterface
    public void share(Object args, CompletionCallback callback) {
        Logger.debug("showShare: show share");
        JsonObject jsonObj = new JsonParser().parse(args.toString()).getAsJsonObject();
        final ShareInfo shareInfo = parseShareInfo(jsonObj);
        if (shareInfo == null) return;
        String typeStr = shareInfo.getType();
        if (TextUtils.isEmpty(typeStr)) return;

        // Only types listed as keys in ShareTypes.typeCodes proceed; other types return silently.
        if (ShareTypes.typeCodes.containsKey(typeStr)) {
            final BaseUiActivity activity = bridge.getActivity();
            if (activity == null) return;

            // The Base64 imgData is decoded on the io scheduler, and the share panel is opened on
            // the main thread with the decoded bytes.
            Disposable subscribe = Observable.create(new ObservableOnSubscribe<byte[]>() {
                @Override
                public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                    emitter.onNext(Base64.decode(shareInfo.getImgData(), Base64.DEFAULT));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<byte[]>() {
                        @Override
                        public void accept(byte[] imgData) throws Exception {
                            app.share.ShareManager.share(activity, shareInfo, shareInfo.getLink(),
                                    imgData, new ShareListener() {
                                        @Override
                                        public void onShareItemClick(int platform) {
                                            Logger.debug("onShareItemClick: " + platform);
                                            DWebView webView = bridge.getWebView();
                                            // The page is told a share item was clicked, with no
                                            // arguments.
                                            Object[] jsParams = new Object[]{
                                            };
                                            webView.callHandler("shareAction", jsParams);
                                        }

                                        @Override
                                        public void onShareResp(int platform, int errCode) {
                                            //分享回调，释放shareManager
                                            ShareManager.getInstance().release();
                                            app.share.ShareManager.showNotInstalledDialog(errCode);
                                        }
                                    });
                        }
                    }, new Consumer<Throwable>() {
                        // Decode failures are only logged; the page receives no reply.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.warn("share: image data error " + throwable);
                        }
                    });
            // Tracked so that destroy can dispose the decode if the page closes first.
            disposables.add(subscribe);
        }
    }

    /**
     * Missing string keys become "" and a missing buryingPoint becomes null. Any showShareStyle
     * value yields an empty JsonObject, since its content is not read. disablePlat is set only
     * when present, with each element read as a string. The method never returns null.
     */
    public final ShareInfo parseShareInfo(JsonObject params) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(params.has("title") ? params.get("title").getAsString() : "");
        shareInfo.setLink(params.has("link") ? params.get("link").getAsString() : "");
        shareInfo.setImgUrl(params.has("imgUrl") ? params.get("imgUrl").getAsString() : "");
        shareInfo.setDesc(params.has("desc") ? params.get("desc").getAsString() : "");
        shareInfo.setType(params.has("type") ? params.get("type").getAsString() : "");
        shareInfo.setShareKind(params.has("shareKind") ? params.get("shareKind").getAsString() : "");
        shareInfo.setImgData(params.has("imgData") ? params.get("imgData").getAsString() : "");
        shareInfo.setMpPath(params.has("mpPath") ? params.get("mpPath").getAsString() : "");
        shareInfo.setProdId(params.has("prodId") ? params.get("prodId").getAsString() : "");
        shareInfo.setBuryingPoint(params.has("buryingPoint") ? params.get("buryingPoint").getAsJsonObject() : null);
        shareInfo.setShowShareStyle(params.has("showShareStyle") ? new JsonObject() : null);
        shareInfo.setDoWithout(params.has("doWithout") ? params.get("doWithout").getAsString() : "");
        JsonArray array = params.has("disablePlat") ? params.get("disablePlat").getAsJsonArray() : null;
        if (array != null) {
            List<String> list = new ArrayList<>();
            for (JsonElement jsonElement : array) {
                list.add(jsonElement.getAsString());
            }
            shareInfo.setDisablePlat(list);
        }
        return shareInfo;
    }


    @JavascriptInterface
    public void vrEvent(Object args, CompletionCallback callback) {
        Log.i("vrLog", "args:" + args);
        try {
            // methodName defaults to "" and data to null when absent. Parse errors and anything
            // the activity throws are swallowed.
            JsonObject jsonObj = new JsonParser().parse(args.toString()).getAsJsonObject();
            String methodName = jsonObj.has("methodName") ? jsonObj.get("methodName").getAsString() : "";
            String data = jsonObj.has("data") ? jsonObj.get("data").getAsJsonObject().toString() : null;
            // Only a VRWebViewActivity host handles the event, and it gets the original callback
            // to reply with.
            if (bridge.getActivity() != null && bridge.getActivity() instanceof VRWebViewActivity) {
                ((VRWebViewActivity) bridge.getActivity()).vrEvent(methodName, data, callback);
            } else {
                Logger.warn("vrEvent error , no web view found");
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Only image hits are handled; getExtra then holds the image source that
        // saveImageToGallery downloads.
        final WebView.HitTestResult hitTestResult = bridge.getWebView().getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 原生提供long press回调
            String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

            bridge.requestPermissions(perms, new PermissionResult() {
                @Override
                public void onGranted() {
                    ThirdPartyPlugin.callSaveImageToGallery(ThirdPartyPlugin.this,
                            hitTestResult.getExtra());
                }

                @Override
                public void onDenied() {
                    ToastBao.showShort("未获取相关权限，保存失败");
                }
            });
        }
        // Returning false leaves the long click unconsumed, so the WebView's own handling still
        // runs.
        return false;
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Only ON_RESUME matters; it is the point where a floating WebView is put back into the
        // page.
        if (event.equals(Lifecycle.Event.ON_RESUME)) {
            restoreFloatingWindow();
        }
    }

    public final void saveImageToGallery(final String path) {
        final BaseUiActivity activity = bridge.getActivity();
        if (activity == null) return;
        // The loading dialog is shown before the background work starts and is hidden through
        // setDialogVisible from the worker thread.
        final LoadingDialog dialog = LoadingDialog.loading(activity, "正在保存...");
        dialog.show();

        // Glide's submit().get() blocks until the download finishes, so the work runs as a
        // ThreadCenter task.
        ThreadCenter.excuteTask(new Runnable() {
            @Override
            public void run() {
                String msg = "";
                try {
                    File file = Glide.with(activity)
                            .downloadOnly()
                            .load(path)
                            .submit().get();
                    Logger.debug("saveImageToGallery: path = " + file);
                    if (GalleryImageSaver.saveImageToGallery(file)) {
                        msg = "保存成功";
                    } else {
                        msg = "保存失败";
                    }
                    setDialogVisible(dialog, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = "保存失败";
                } finally {
                    // The finally block always shows the result message and hides the dialog; any
                    // exception during download or save becomes "保存失败".
                    ToastBao.showShort(msg);
                    setDialogVisible(dialog, false);
                }
            }
        });
    }

    /**
     * Default EventBus mode runs on the posting thread. The refresh handler is only called while
     * the activity exists.
     */
    @Subscribe
    public void refreshWebViewEvent(ReFreshWebEvent event) {
        Logger.debug("refreshWebViewEvent: ");
        if (!isActivityNull()) {
            bridge.getWebView().callHandler("refresh", new Object[0]);
        }
    }
}
