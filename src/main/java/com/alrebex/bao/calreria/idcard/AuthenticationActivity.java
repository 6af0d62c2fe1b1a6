/*
 * Web view screen that loads the authentication page from the configured H5 base URL, registers an
 * image bridge plugin for it and, on destroy, clears the shared ID card image store.
 */
package com.alrebex.bao.calreria.idcard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.webview.BaseWebViewActivity;

import app.web.jsbridge.ImagePlugin;
import j.d.b.bridge.BridgeModule;
import framework.core.lib.idcard.IdCardImageStore;

import java.util.ArrayList;

@Route(path = "/calreria/AuthenticationActivity")
public class AuthenticationActivity extends BaseWebViewActivity {
    public static final String TAG = AuthenticationActivity.class.getSimpleName();

    @Override
    public String getUrl() {
        // The path is appended to whichever base URL ENV holds when the page loads.
        return ENV.h5Url + "/my/authentication";
    }

    @Override
    public void initContentView() {
        super.initContentView();
        setHeadTitle("实名认证信息");
        // The double-brace initializer builds an anonymous ArrayList subclass holding a single
        // ImagePlugin, bound to the bridge of this activity.
        addPlugins(new ArrayList<BridgeModule>() {
            {
                add(new ImagePlugin(bridge));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The store is a process-wide singleton, so its callback and images are cleared to keep
        // them from outliving this page.
        IdCardImageStore.getInstance().setCallback(null);
        IdCardImageStore.getInstance().setImages(null);
    }
}
