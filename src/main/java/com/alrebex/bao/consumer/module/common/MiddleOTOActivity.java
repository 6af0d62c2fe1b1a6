/*
 * Shows one of several H5 pages in a web view, chosen by the webType intent extra. initContentView
 * reads the intent extras into the fields and registers the pay and image bridge plugins. getUrl
 * builds the page address from those fields and adds isApp and a timestamp, so the fields must be
 * set before it runs. Image saving goes through StoragePermissionHelper, which also receives the
 * permission results forwarded from onRequestPermissionsResult. Back presses go, in order, to the
 * bridge error state, then the page, then web history, then the activity.
 */
package com.alrebex.bao.consumer.module.common;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.webview.BaseWebViewActivity;
import com.alrebex.lib.commonkit.utils.UrlUtils;

import j.d.b.bridge.BridgeModule;
import j.d.b.bridge.CompletionCallback;
import app.log.Logger;
import shared.kit.base.util.time.DateFormatUtils;
import app.web.jsbridge.ImagePlugin;
import app.web.jsbridge.PayPlugin;
import app.core.WebViewInitializer;
import app.consumer.permission.StoragePermissionHelper;
import app.consumer.permission.OrderWebHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 预约看样列表与申请、报价、订单等 H5 页面
 */
@Route(path = "/consumer/MiddleOTOActivity")
public class MiddleOTOActivity extends BaseWebViewActivity {
    public String mProdId;
    public String mMpId;
    public String mBuildType;

    /**
     * 0：默认
     * 1：看样列表
     * 2：预约看样申请页面
     * 3：报价页面
     * 4：订单
     * 5：预约申请页面（带 mpId）
     */
    public int mWebType = 0;

    /**
     * Maps mBuildType to the prodType value. Null gives an empty string, "1" gives the 自营 label,
     * and any other value, including "", gives the 品牌入驻 label.
     */
    private String getBuildType() {
        /***
         *
         * 1-自营
         * 其他-品牌入驻
         */
        return mBuildType == null ? "" : TextUtils.equals(mBuildType, "1") ? "星河自营" : "品牌入驻";
    }

    @Override
    public String getUrl() {
        // The capacity of 8 is only a sizing hint. Case 4 replaces this map, so order pages get
        // neither isApp nor timeDate.
        Map<String, String> paramsMap = new HashMap(8);
        String baseUrl = "";
        paramsMap.put("isApp", String.valueOf(1));
        // This format yields a 14-digit string of year through second.
        paramsMap.put("timeDate", DateFormatUtils.format(System.currentTimeMillis(), "yyyyMMddHHmmss"));

        // A webType of 0, or any value not listed, leaves baseUrl as "", so addParams gets an
        // empty base with only isApp and timeDate.
        switch (mWebType) {
            // This is the same form page as case 2, with mpId and isSubscribe="true" added.
            case 5:
                baseUrl = ENV.MO2OHouseUrl + "/subscribe/sub-form.html";
                paramsMap.put("prodId", mProdId);
                paramsMap.put("prodType", getBuildType());
                paramsMap.put("mpId", mMpId);
                paramsMap.put("isSubscribe", String.valueOf(true));
                break;
            case 4:
                //订单
                paramsMap = new HashMap<>();
                // The order URL is taken from OrderWebHelper.INSTANCE as it is, and no query
                // parameters are added here.
                baseUrl = OrderWebHelper.INSTANCE.getCurrentUrl();
                break;
            case 3:
                paramsMap.put("prodId", mProdId);
                paramsMap.put("prodType", getBuildType());
                baseUrl = ENV.MO2OHouseUrl + "/open-quotation/index.html";
                break;
            case 2:
                paramsMap.put("prodId", mProdId);
                paramsMap.put("prodType", getBuildType());
                baseUrl = ENV.MO2OHouseUrl + "/subscribe/sub-form.html";
                break;
            case 1:
                paramsMap.put("prodId", mProdId);
                paramsMap.put("prodType", getBuildType());
                baseUrl = ENV.MO2OHouseUrl + "/subscribe/sub-list.html";
                break;
            default:
                break;
        }

        String realUrl = UrlUtils.addParams(baseUrl, paramsMap);
        Logger.debug("getUrl realUrl = " + realUrl);

        new WebViewInitializer(this);
        return realUrl;
    }

    @Override
    public void initContentView() {
        // super runs first, before the extras are read and before mToolBar, mWebView and bridge
        // are used below.
        super.initContentView();

        Intent intent = getIntent();
        // Without an intent, the fields keep their defaults: null strings and webType 0.
        if (intent != null) {
            mProdId = intent.getStringExtra("prodId");
            mMpId = intent.getStringExtra("mpId");
            mBuildType = intent.getStringExtra("buildType");
            mWebType = intent.getIntExtra("webType", 0);
        }

        // The title selector appears only for order pages. orderType defaults to 0 and is passed
        // along with the two title labels.
        if (mWebType == 4 && intent != null) {
            //订单
            int orderType = intent.getIntExtra("orderType", 0);
            OrderWebHelper.INSTANCE.showTitleSelector(this, mToolBar, mWebView,
                new String[]{"楼盘订单", "汽车订单"}, orderType);
        }

        // This override sends saveImage requests from the page to StoragePermissionHelper with
        // this activity, instead of using the plugin's own saveImage.
        final ImagePlugin imagePlugin = new ImagePlugin(bridge) {

            @Override
            @JavascriptInterface
            public void saveImage(Object args, CompletionCallback callback) {
                Logger.debug("saveImage: args = " + args);
                StoragePermissionHelper.saveBase64(
                    MiddleOTOActivity.this, args, callback);

            }
        };

        // The double-brace initializer builds an anonymous ArrayList subclass that holds a
        // reference to this activity. It registers PayPlugin first and then the image plugin.
        addPlugins(new ArrayList<BridgeModule>() {
            {
                add(new PayPlugin(bridge));
                add(imagePlugin);
            }
        });
    }

    /**
     * Shows the permission-denied dialog with a storage retry hint. Nothing in this class calls
     * it.
     */
    public void noSdcardPermission() {
        showPermissionDeniedDialog("保存失败，请允许存储权限后重试");
    }

    /**
     * While the bridge shows its error page, the activity finishes. Otherwise the page handles the press first,
     * then web history, then the default back behavior.
     */
    @Override
    public void onBackPressed() {
        if (bridge.isErrorHandled()) {
            finish();

        } else {
            // With no web view, the press is ignored and the activity stays open.
            if (mWebView == null) {
                return;
            }

            // mDiyBackKey is a one-shot flag. After it hands one press to the page's onBackPressed
            // handler it is cleared, so the next press falls through to history or the default
            // unless the flag is set again.
            if (mDiyBackKey) {
                mWebView.callHandler("onBackPressed", new Object[0]);
                mDiyBackKey = false;
            } else {

                if (mWebView.canGoBack()) {
                    mWebView.goBack();

                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded after super, so StoragePermissionHelper gets the request code
        // and grant results for every permission request of this activity.
        StoragePermissionHelper.onRequestPermissionsResult(
            this, requestCode, grantResults);
    }

    /**
     * Calls ImagePlugin.saveImageToAlbum directly, without going through StoragePermissionHelper.
     */
    public void saveBas64(Object args, CompletionCallback callback) {
        ImagePlugin.saveImageToAlbum(args, callback);
    }
}
