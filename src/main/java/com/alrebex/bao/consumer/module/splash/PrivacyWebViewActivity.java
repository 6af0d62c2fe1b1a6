/*
 * Web page screen registered with ARouter; it hands the base web view whatever URL the inherited
 * mUrl field holds.
 */
package com.alrebex.bao.consumer.module.splash;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;

@Route(path = "/consumer/PrivacyWebViewActivity")
public class PrivacyWebViewActivity extends CommonWebViewActivity {

    @Override
    public String getUrl() {
        return mUrl;
    }
}
