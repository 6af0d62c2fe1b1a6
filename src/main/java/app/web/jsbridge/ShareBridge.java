/*
 * Lets a web page start native sharing through the "share" namespace. showMenuShare puts a share
 * button on the toolbar. Tapping that button, or calling showShare, runs subscribeShareMessage: it
 * asks the page's "onShareMsg" handler for the ShareInfo JSON, decodes any image off the main
 * thread, then passes it to ShareManager on the main thread, with the link extended by
 * appendUserInfo. directShareByType skips the page round trip; it decodes and compresses the
 * thumbnail it was given and hands it to DirectShareHelper. shareDisposable always holds the
 * latest decode pipeline so destroy can dispose it, and destroy also releases the app.share2
 * ShareManager singleton.
 */
package app.web.jsbridge;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.widget.EGToolBar;
import com.alrebex.bao.basebusiness.webview.entities.DirectShareInfo;
import com.alrebex.bao.basebusiness.webview.entities.ShareInfo;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.commonkit.utils.ThreadCenter;
import com.alrebex.lib.commonkit.utils.UrlUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.share.DirectShareHelper;
import app.share.ShareManager;
import app.webview.bridge.contract.HostBridge;
import j.d.b.bridge.CompletionCallback;
import j.d.b.bridge.ValueCallback2;
import app.log.Logger;
import app.share.api.ShareListener;
import app.share.model.ShareTypes;
import app.display.ScreenUtils;
import app.image.ImageUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;


public class ShareBridge extends BasePlugin {

    public static String appendUserInfo(final ShareInfo info) {
        String url = info.getLink();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // doWithout equal to "1" skips the login lookup entirely.
        if (!TextUtils.isEmpty(info.getDoWithout()) && info.getDoWithout().equals("1")) {
            return url;
        }
        Logger.debug("appendUserInfo: url = " + url);
        // If the provider cannot be resolved, or the user is not logged in, the original link is
        // returned unmodified.
        ILoginProvider iLoginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        if (iLoginProvider != null && iLoginProvider.isLogin()) {
            try {
                final Uri uri = Uri.parse(url);
                Map<String, String> params = new HashMap<>(2);
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                if (!queryParameterNames.contains("unionid")) {
                    params.put("unionid", iLoginProvider.getTokenInfo().getUnion_id());
                }
                if (!queryParameterNames.contains("brokerid")) {
                    // Which id fills brokerid depends on the build: ENV.isClientB uses the broker
                    // id, and any other client uses the customer id.
                    if (ENV.isClientB()) {
                        params.put("brokerid", iLoginProvider.getTokenInfo().getBroker_id());
                    } else {
                        params.put("brokerid", iLoginProvider.getTokenInfo().getCustomerId());
                    }
                }

                if (!queryParameterNames.contains("isShare")) {
                    params.put("isShare", "1");
                }
                // When all three parameters are already present, the map stays empty and the URL
                // string is left untouched.
                if (!params.isEmpty()) {
                    url = UrlUtils.addParams(url, params);
                }
            } catch (Exception e) {
                Logger.error("appendUserInfo: ", e);
            }
        }
        Logger.debug("appendUserInfo: url = " + url);
        return url;
    }

    /**
     * Each share call replaces this reference, so destroy can only dispose the most recent
     * pipeline.
     */
    public Disposable shareDisposable;
    /**
     * Recreated on every visible showMenuShare call; the old button is removed first by
     * clearRightButton.
     */
    public ImageView shareButton;

    public ShareBridge(HostBridge webViewHost) {
        super(webViewHost);
    }

    @Override
    public String nameSpace() {
        return "share";
    }

    @Override
    public void destroy() {
        super.destroy();

        // Disposing stops a pending decode from delivering into a page that has already been torn
        // down.
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        // Also released after each share response in subscribeShareMessage.
        app.share2.ShareManager.getInstance().release();
    }

    @JavascriptInterface
    public void directShareByType(final Object args, final CompletionCallback callback) {
        // args is expected to be DirectShareInfo JSON text, which is parsed before any work
        // starts.
        Logger.debug("directShareByType: args=" + args.toString());
        final BaseUiActivity activity = bridge.getActivity();
        final DirectShareInfo shareInfo = GsonUtil.jsonToObject(args.toString(), DirectShareInfo.class);
        // Base64 decoding and compression run on the io scheduler, and the share UI is opened on
        // the main thread.
        shareDisposable = Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                // Without thumbnail data the consumer still receives an empty, non-null array.
                byte[] bytes = new byte[0];
                if (!TextUtils.isEmpty(shareInfo.getThumbImgData())) {
                    byte[] imgBytes = Base64.decode(shareInfo.getThumbImgData(), Base64.DEFAULT);
                    // The thumbnail is decoded from Base64 and then compressed with 1048576 bytes
                    // passed as the target size.
                    bytes = ImageUtils.compressBytesToTarget(imgBytes, 1048576L);
                }
                emitter.onNext(bytes);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) throws Exception {
                // Both listener callbacks are empty, so the page hears nothing back from a direct
                // share.
                DirectShareHelper.share(activity, shareInfo, bytes, new ShareListener() {
                    @Override
                    public void onShareItemClick(int position) {

                    }

                    @Override
                    public void onShareResp(int position, int errCode) {
                    }
                });

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A decode or compression error is only logged, and no share UI appears.
                if (throwable != null) {
                    Logger.error("onShareMsg", throwable);
                }
            }
        });
    }

    /**
     * Does nothing without a live activity. args is sent to the page's "onShareMsg" handler, and
     * the page's reply must be ShareInfo JSON.
     */
    public final void subscribeShareMessage(final Object[] args) {
        if (bridge.getActivity() == null) {
            return;
        }

        bridge.getWebView().callHandler("onShareMsg", args, new ValueCallback2() {
            @Override
            public void onValue(Object value) {
                Logger.debug("onValue: " + value.toString());
                final ShareInfo shareInfo = GsonUtil.jsonToObject(value.toString(), ShareInfo.class);
                if (shareInfo == null) {
                    return;
                }
                final String types = shareInfo.getType();
                // The type must be a key of ShareTypes.typeCodes; an empty or unknown type
                // silently drops the request.
                if (TextUtils.isEmpty(types) || !ShareTypes.typeCodes.containsKey(types)) {
                    return;
                }
                shareDisposable = Observable.create(new ObservableOnSubscribe<byte[]>() {
                    @Override
                    public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                        byte[] bytes = new byte[0];
                        // Unlike the direct path, imgData is only decoded here and not compressed.
                        if (!TextUtils.isEmpty(shareInfo.getImgData())) {
                            bytes = Base64.decode(shareInfo.getImgData(), Base64.DEFAULT);
                        }
                        emitter.onNext(bytes);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {

                        // The activity is read again at delivery time, because it may have changed
                        // while decoding ran.
                        final BaseUiActivity baseUiActivity = bridge.getActivity();
                        // The link passed along is the appendUserInfo result, not the raw
                        // ShareInfo link.
                        ShareManager.share(baseUiActivity, shareInfo, appendUserInfo(shareInfo), bytes, new ShareListener() {
                            @Override
                            public void onShareItemClick(int position) {
                                Logger.debug("onShareItemClick: " + position);
                                // Tells the page through "shareAction" that the user picked a
                                // share channel.
                                bridge.getWebView().notifyHandler("shareAction", new Object[0]);
                            }

                            @Override
                            public void onShareResp(int position, int errCode) {

                                //分享完毕
                                app.share2.ShareManager.getInstance().release();
                                // errCode from the share response decides whether the
                                // not-installed dialog is shown.
                                ShareManager.showNotInstalledDialog(errCode);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            Logger.error("onShareMsg", throwable);
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void showMenuShare(final Object hidden, CompletionCallback callback) {
        Logger.debug("showMenuShare: show share button");
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                final BaseUiActivity activity = bridge.getActivity();
                // The page may be destroyed before this queued main-thread task runs.
                if (isDestroy() || activity == null) {
                    return;
                }
                EGToolBar eg_toolbar = activity.getToolBar();
                // Clearing first keeps repeated calls from stacking buttons, so {"hidden":true}
                // simply removes any existing button.
                eg_toolbar.clearRightButton();
                boolean isHidden = false;
                // hidden must be JSON object text, and the "hidden" key is optional and defaults
                // to false. Example: "{}" shows the button.
                JsonObject jsonObject = new JsonParser().parse(hidden.toString()).getAsJsonObject();
                if (jsonObject.has("hidden")) {
                    isHidden = jsonObject.get("hidden").getAsBoolean();
                }
                if (isHidden) {
                    return;
                }
                shareButton = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(24.0F), ScreenUtils.dp2px(24.0F));
                shareButton.setImageResource(R.drawable.navbar_icon_share);
                shareButton.setLayoutParams(layoutParams);
                eg_toolbar.addRightButton(shareButton);
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JsonObject jsonObject = new JsonObject();
                        // A tap asks the page for share content, passing {"shareType":1} as the
                        // handler argument.
                        jsonObject.addProperty("shareType", 1);
                        subscribeShareMessage(new Object[]{jsonObject.toString()});
                    }
                });

            }
        });
    }

    @JavascriptInterface
    public void showShare(Object hidden, CompletionCallback callback) {
        Logger.debug("showShare: show share");
        // Runs the same page round trip as the menu button, but with null handler arguments.
        subscribeShareMessage(null);
    }
}
