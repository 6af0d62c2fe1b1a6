/*
 * Hosts a bridged DWebView in an activity whose subclasses supply the page through getUrl() and
 * can register bridge plugins. initContentView wires the view, the chrome, page and download
 * clients and the request listener, then creates the ActivityBridge. Page start, page finish,
 * error and back handling share the bridge's error-handled flag with the error view. The chrome
 * client swaps the WebView for a full-screen video view and picks an orientation from the video's
 * size. Permission and activity results go to one listener each, and onDestroy tears down the
 * WebView, the entrance handler and the plugins before the base class.
 */
package com.alrebex.bao.basebusiness.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.utils.BuildingDetailPageEntranceHandler;
import com.alrebex.lib.jsbridge.DWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.collection.GrowingIO;

import app.webview.listener.PermissionListener;
import app.webview.listener.ResultListener;
import app.core.WebViewInitializer;
import app.routing.ARouterUtil;
import app.webview.bridge.ActivityBridge;
import image.chooser.ChooseImageHandler;
import j.d.b.bridge.BridgeModule;
import j.d.b.bridge.BridgeWebViewClient;
import app.log.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseWebViewActivity
        extends BaseUiActivity
        implements BridgeWebViewClient.BridgeListener {

    public static final String TAG = "BaseWebViewActivity";
    /**
     * Upper bound of the progress bar, and the progress value at which onProgressChanged hides it.
     */
    public static final int MAX_PROGRESS = 100;

    /**
     * Script run by setOrientation: it returns the intrinsic width and height of the first video
     * element on the page, e.g. {"width":1280,"height":720}, or an empty object when the page has
     * no video.
     */
    public String jsToGetSize = "function getVideoRect() {\n" +
            "            let tags = document.getElementsByTagName('video');\n" +
            "            if (tags.length > 0) {\n" +
            "                let video = tags[0];\n" +
            "                return {\n" +
            "                    'width': video.videoWidth,\n" +
            "                    'height': video.videoHeight\n" +
            "                };\n" +
            "            }\n" +
            "            return {};\n" +
            "        }\n" +
            "        getVideoRect();";
    /**
     * When true, back presses go to the page's onBackPressed JS handler instead of navigating;
     * onPageStart resets it to false, so a page must set it again after each navigation.
     */
    public boolean mDiyBackKey = false;
    public DWebView mWebView;
    public PermissionListener permissionListener;
    public ResultListener resultListener;
    public ProgressBar progressBar;
    public ActivityBridge bridge;
    public ViewStub vsBuildingDetailEntrance;
    public BuildingDetailPageEntranceHandler handler;

    /**
     * When true, showing or hiding a custom video view leaves the window full-screen flag and the
     * toolbar as they are; within the shown code only setIsFullScreen changes it.
     */
    public boolean isFullScreen = false;

    public FrameLayout webViewRoot;
    public LinearLayout llWebContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.base_webview_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mWebView = findViewById(R.id.webview);
        llWebContainer = findViewById(R.id.base_webview_container);

        GrowingIO.getInstance().bridgeForWebView(mWebView);
        webViewRoot = findViewById(R.id.webViewRoot);
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(MAX_PROGRESS);
        mWebView.setWebChromeClient(new WebChromeClientImpl());
        mWebView.setWebViewClient(new WebViewClientImpl());
        mWebView.setDownloadListener(new DownloadListenerImpl());
        // Registering this activity as the request listener routes the DWebView's request events
        // to its BridgeListener overrides.
        mWebView.setOnRequestListener(this);
        // 增加楼盘详情页面入口
        vsBuildingDetailEntrance = findViewById(R.id.vsBuildingDetailEntrance);

        // 初始化webview
        new WebViewInitializer(this);

        // The bridge is created last and holds the activity only weakly; addPlugin, onBackPressed,
        // onPageFinish and onReceivedError all dereference it, so they rely on initContentView
        // having run.
        initBridge();
    }

    private void initBridge() {
        bridge = new ActivityBridge(new WeakReference<>(this));
    }


    /**
     * Delegates to the bridge, so plugins can be added only after initContentView has created it.
     */
    public final void addPlugin(BridgeModule plugin)
    {
        bridge.addPlugin(plugin);
    }

    public final void addPlugins(List<BridgeModule> plugins)
    {
        bridge.addPlugins(plugins);
    }

    @Override
    public void initData() {
        super.initData();
        String url = getUrl();
        Logger.debug("initData:  url = " + url);
        // The full-screen check runs before the load so immersion applies to the first page; the
        // keyboard resize listener is installed only here, not for later full-screen pages reached
        // through onPageStart.
        if (checkFullScreen(url)) {
            immerse();
            checkSoftKeyboard(this);
        }
        mWebView.loadUrl(url);

        // The header starts empty and is filled by onReceivedTitle once the page reports a title.
        setHeadTitle("");

        initBuildingDetailEntrance();
    }

    private void initBuildingDetailEntrance() {
        handler = new BuildingDetailPageEntranceHandler();
        handler.showEntrance(vsBuildingDetailEntrance, getIntent());
    }

    public abstract String getUrl();


    /**
     * True only when the URL contains the full-screen marker from ConsumerApiConfig anywhere in
     * it; a null or empty URL gives false.
     */
    private boolean checkFullScreen(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains(ConsumerApiConfig.WEB_VIEW_FULL_SCREEN_PARAM);
    }


    @Override
    public WebResourceResponse onInterceptRequest(WebResourceRequest request) {
        // Returning null supplies no substitute response for any request.
        return null;
    }

    @Override
    public boolean onInterceptRequest(String url) {
        Logger.debug("onInterceptRequest: url=" + url);
        // The suffix test is case-sensitive and covers the whole URL, so a link ending in .apk
        // opens in the external browser and returns true, while one with a query string after .apk
        // does not match.
        if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
            //下载
            ARouterUtil.openUrlInBrowser(url, this);
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError() {
        Logger.debug("onError: called");
        // Error display is left to the bridge; onPageFinish skips restoring the page while the
        // bridge reports the error as handled.
        bridge.handleError();
    }


    public class WebChromeClientImpl extends WebChromeClient {

        /**
         * The view given to onShowCustomView and its callback are kept so that onHideCustomView
         * can remove the view and notify WebView.
         */
        public View customerView;
        public CustomViewCallback callback;

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            return BitmapFactory.decodeResource(getResources(), R.drawable.ic_media_video_poster);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Logger.debug("onShowCustomView: show view");
            // Window flags and the toolbar change only when the page has not already set
            // full-screen mode, and the matching check in onHideCustomView leaves that mode in
            // place.
            if (!isFullScreen) {
                setFullScreen(true);
            }
            // The WebView is hidden and the custom view is added to webViewRoot at full size on an
            // opaque black background, covering the page area.
            mWebView.setVisibility(View.GONE);
            customerView = view;
            customerView.setBackgroundColor(Color.parseColor("#ff000000"));
            FrameLayout.LayoutParams fullscreenVideoLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            webViewRoot.addView(customerView, fullscreenVideoLayoutParams);
            this.callback = callback;
            // evaluateJavascript reports its result through a callback, so the orientation picked
            // in setOrientation is applied when that result arrives, which can be after the sensor
            // request below.
            setOrientation();
            super.onShowCustomView(view, callback);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        private void setOrientation() {
            mWebView.evaluateJavascript(jsToGetSize, new ValueCallback() {

                @Override
                public void onReceiveValue(Object value) {
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(value.toString())
                                .getAsJsonObject();
                        Log.d(TAG, "onReceiveValue: object ======= " + object.toString());
                        // Worked case: width 1920 and height 1080 give landscape, while equal
                        // sides or a taller video give portrait. The empty object from a page
                        // without video has no height member, so the lookup throws and the catch
                        // falls back to landscape, as it does for any unparseable result.
                        int height = object.get("height").getAsInt();
                        int width = object.get("width").getAsInt();
                        if (width > height) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    } catch (Exception e) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                }
            });

        }

        @Override
        public void onHideCustomView() {
            Logger.debug("onHideCustomView: hide view ");
            // Mirrors onShowCustomView: the window leaves full-screen and the toolbar returns only
            // when the page has not set full-screen mode itself.
            if (!isFullScreen) {
                setFullScreen(false);
            }
            mWebView.setVisibility(View.VISIBLE);
            // With no custom view shown, the WebView is still made visible, but the view removal,
            // the callback and the orientation reset are skipped.
            if (customerView == null) {
                return;
            }
            webViewRoot.removeView(customerView);
            customerView = null;
            if (this.callback != null) {
                // Telling WebView the custom view is gone lets it end its own full-screen state.
                this.callback.onCustomViewHidden();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            Logger.debug(" progress = : " + newProgress);

            // The bar is hidden only at exactly 100, and onPageStart shows it again for the next
            // page.
            if (newProgress == MAX_PROGRESS) {
                progressBar.setVisibility(View.GONE);
            }
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            String titleShow = title.startsWith("http://") || title.startsWith("https://") ? "" : title;
            setHeadTitle(titleShow);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells WebView the app owns filePathCallback, which is handed to the
            // image handler to answer.
            ChooseImageHandler handler = new ChooseImageHandler(filePathCallback);
            handler.pickImage(BaseWebViewActivity.this);
            return true;
        }
    }

    /**
     * 处理支付宝和微信的跳转
     */
    public class WebViewClientImpl extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //支付宝或微信
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("alipays://")) {
                    try {
                        // The URL becomes an intent; adding the browsable category and clearing
                        // the component and selector leaves resolution to the system by action,
                        // data and category rather than to any component named in the URI.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        //没有跳到支付宝
                        ToastBao.showShort("请检查是否有安装支付宝");
                        // On failure, such as no app handling the scheme, a toast asks the user to
                        // check that the app is installed, and loading falls through to the
                        // default below.
                        Logger.debug("shouldOverrideUrlLoading e:" + e);
                    }
                } else if (url.startsWith("weixin://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        //没有跳到微信
                        ToastBao.showShort("请检查是否有安装微信");
                        Logger.debug("shouldOverrideUrlLoading e:" + e);
                    }
                }
            }
            // The default returns false, so every other URL, and a payment URL that could not be
            // opened, is loaded by the WebView itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class DownloadListenerImpl implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Every download is handed to whatever app handles ACTION_VIEW for the URL. If none
            // exists, the download is skipped and logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.debug("onDownloadStart e:" + e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission listener is held: a later setPermissionListener replaces the earlier
        // one, and results that arrive with none set reach only the base class.
        if (permissionListener != null) {
            permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same single-listener forwarding as for permissions; with no listener, only the base
        // class sees the result.
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }


    public void setHeaderTitle(String title) {
        super.setHeadTitle(title);
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before it is destroyed, with script disabled,
        // history and cache cleared and rendering paused; the entrance handler and the bridge
        // plugins are released next, and the base class runs last.
        if (mWebView != null) {
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.getSettings().setSavePassword(false);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.onPause();
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            mWebView.destroy();
        }

        if (handler != null) {
            handler.dispose();
        }

        if (bridge != null) {
            bridge.destroyPlugins();
        }

        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Every back press first clears the bridge's error-handled flag, so onPageFinish can
        // restore the page after a later load.
        bridge.setErrorHandled(false);

        if (mWebView == null) {
            return;
        }
        //是否用户自己管理返回点击事件
        if (mDiyBackKey) {
            mWebView.callHandler("onBackPressed", new Object[0]);
            return;
        }
        // canGoBack also performs the back navigation when history exists; the activity itself
        // goes back only when there is none.
        if (canGoBack()) {
            return;
        }
        super.onBackPressed();
    }

    private boolean canGoBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onPageStart(String url) {
        Logger.debug("onPageStart: progress show progress url = " + url);

        if (checkFullScreen(url)) {
            immerse();
        }
        mDiyBackKey = false;
        // The progress bar is shown again only when the starting URL matches the WebView's current
        // URL.
        if (TextUtils.equals(url, mWebView.getUrl())) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinish(String url) {
        Logger.debug("onPageFinish: page finished url = " + url);
        // Finish events for other URLs are ignored; for the current one, the page is shown and the
        // error view removed unless the bridge marked the error as handled.
        if (!TextUtils.equals(url, mWebView.getUrl())) {
            return;
        }
        if (!bridge.isErrorHandled()) {
            mWebView.setVisibility(View.VISIBLE);
            removeExceptionView();
        }
    }

    public void showErrorView() {
        showGetDataError();
    }

    @Override
    public void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retry clears the flag and the history, then reloads the subclass URL from scratch.
        bridge.setErrorHandled(false);
        mWebView.clearHistory();
        mWebView.loadUrl(getUrl());
    }

    @Override
    public void onHeadLeftClicked() {
        // The header back button bypasses the page's JS back handler and goes straight to WebView
        // history, then to the activity.
        bridge.setErrorHandled(false);
        if (canGoBack()) {
            return;
        }
        super.onBackPressed();
    }

    public void hideErrorView() {
        removeExceptionView();
    }

    public void setDiyBackKey(boolean diyBackKey) {
        mDiyBackKey = diyBackKey;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public DWebView getWebView() {
        return mWebView;
    }

    public LinearLayout getLlWebContainer() {
        return llWebContainer;
    }

    private void setFullScreen(boolean fullScreen) {
        mToolBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        int flag;
        if (fullScreen) {
            flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            flag = ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // setFlags changes only the FLAG_FULLSCREEN bit given as the mask: the flag itself sets
        // that bit, and its complement has the bit clear and so removes it, leaving every other
        // window flag unchanged.
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void immerse() {
        super.immerse();
        // The toolbar is hidden and webViewRoot is laid out again so the page can take the freed
        // space.
        mToolBar.setVisibility(View.GONE);
        webViewRoot.requestLayout();
    }

    @Override
    public void unImmerse() {
        super.unImmerse();
        mToolBar.setVisibility(View.VISIBLE);
    }


    public float getToolbarHeight() {
        // This is the measured height, so it reads 0 until the toolbar has been measured.
        return mToolBar.getMeasuredHeight();
    }

    /**
     * Last visible height applied; starting at 0 makes the first layout pass always resize the
     * child.
     */
    public int usableHeightPrevious = 0;
    public View child;
    public FrameLayout.LayoutParams layoutParams;

    private void checkSoftKeyboard(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is watched on every global layout pass, and
        // possibleResizeChild edits its layout params in place.
        child = content.getChildAt(0);
        ViewTreeObserver.OnGlobalLayoutListener listener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possibleResizeChild();
                    }
                };
        child.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();

    }

    //When the child layout of DecorView-id/content changes, to get its height and calculate
    // whether the soft key board is displayed
    private void possibleResizeChild() {
        int usableHeightNow = computeUsableHeight();
        // Work is done only when the visible height has changed. Worked case: root 2000 and
        // visible 1200 give a difference of 800, above 2000/4 = 500, so height = 2000 - 800 =
        // 1200; visible 1950 gives 50, not above 500, so height = 1950. Both branches yield the
        // visible height.
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = child.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            if (heightDifference > rootViewHeight / 4) {
                // keyboard probably just became visible
                layoutParams.height = rootViewHeight - heightDifference;
            } else {
                layoutParams.height = usableHeightNow;
            }
            // requestLayout applies the new height, and storing it keeps later passes with the
            // same height from resizing again.
            child.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    //Get the visible height of the maximum display area of the current layout in the above cycle
    private int computeUsableHeight() {
        Rect r = new Rect();
        // The window's visible frame leaves out the area covered by the soft keyboard, so this
        // height shrinks while the keyboard is open.
        child.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }


}
