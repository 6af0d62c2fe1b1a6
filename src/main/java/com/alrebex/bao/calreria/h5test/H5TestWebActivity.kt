/*
 * Web page opened by H5TestActivity. initContentView reads the url, params, full-screen and
 * status-colour extras, and getUrl turns the url and params into the address to load. mUrl is
 * lateinit, so getUrl must run after initContentView has set it.
 */
package com.alrebex.bao.calreria.h5test

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.widget.QMUIStatusBarHelper
import com.alrebex.bao.basebusiness.webview.BaseWebViewActivity
import com.alrebex.lib.commonkit.utils.UrlUtils
import app.log.Logger

@Route(path = "/businesstools/H5TestWebActivity")
class H5TestWebActivity : BaseWebViewActivity() {
     var mParams: ArrayList<Param>? = null
     lateinit var mUrl: String
    override fun getUrl(): String {
            mParams?.let {
                val params = HashMap<String, String>()
                mParams?.forEach {
                    params[it.key] = it.value
                }
                mUrl = UrlUtils.addParams(
                    mUrl,
                    params
                )
            }

            // Empty or relative addresses get ENV.h5Url in front: "page/a" becomes ENV.h5Url +
            // "page/a". Anything starting with "http", https included, is returned as is.
            if (TextUtils.isEmpty(mUrl) || !mUrl.startsWith("http")) {
                val realUrl = ENV.h5Url + mUrl
                Logger.info("getUrl:real url = $realUrl")
                return realUrl
            }
            return mUrl
        }

    override fun initContentView() {
        super.initContentView()
        intent?.let {
            // A missing url extra throws here because of the non-null assertion.
            mUrl = it.getStringExtra("url")!! //bundle的数据
            mParams = it.getParcelableArrayListExtra<Param>("params")
            val isNeedFullScreen =
                it.getBooleanExtra("need_full_screen", false)
            // H5TestActivity does not send status_color, so dark status-bar mode is set only for
            // callers that pass "white".
            val statusColor = it.getStringExtra("status_color")
            if (isNeedFullScreen) {
                immerse()
                setIsFullScreen(true)
            }
            if (TextUtils.equals(
                    statusColor,
                    "white"
                )) {
                QMUIStatusBarHelper.setStatusBarDarkMode(this)
            }
        }

    }
}
