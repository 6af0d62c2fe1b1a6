/*
 * Opens a live room in a web view. It reads the nav info from the intent and fetches the room's
 * online info in a main-thread coroutine. If the room is on air, it loads the room URL with either
 * the user's signed data or common params. The page starts full-screen and leaves full-screen on
 * any error, or when liveMode is not 2. The launched job is kept so it can be cancelled in
 * onDestroy.
 */
package com.alrebex.bao.basebusiness.ui.webview

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.live.LiveBasicInfo
import com.alrebex.bao.basebusiness.live.LiveNavInfo
import com.alrebex.bao.basebusiness.live.LiveUserData
import com.alrebex.bao.basebusiness.live.LiveUtils
import com.alrebex.bao.basebusiness.ui.widget.QMUIStatusBarHelper
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.commonkit.utils.UrlUtils
import com.google.gson.reflect.TypeToken
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/basebusiness/LiveWebViewActivity")
class LiveWebViewActivity : CommonWebViewActivity() {

    /**
     * Holds the loading coroutine so onDestroy can cancel it if the activity dies before the room
     * URL is loaded.
     */
    @JvmField
    var job: Job? = null

    override fun initData() {
        setFullScreen()
        val liveNavInfo: LiveNavInfo? = intent.getParcelableExtra("LIVE_NAV_INFO")
        // A missing extra, or a blank id or url, shows the error view without any network call.
        if (liveNavInfo == null || liveNavInfo.id.isBlank() || liveNavInfo.url.isBlank()) {
            showErrorView()
            return
        }
        job = GlobalScope.launch(Dispatchers.Main) {
            showLoadingDialog()
            val info: LiveBasicInfo? = LiveUtils.getOnLineLiveInfo(liveNavInfo.id)
            // A true result means an error or offline page is already shown, so no URL is loaded.
            if (handleOnlineInfo(info)) return@launch
            // Info is non-null past the check above, so only liveMode 2 stays full-screen.
            if (info == null || info.liveMode != 2) {
                setUnFullScreen()
            }
            // Only a logged-in user in a liveMode 2 room goes down the token path; every other
            // case loads with common params.
            if (isLogin()) {
                if (info!!.liveMode == 2) {
                    if (info.liveMode == 2) {
                        handlePassLive(liveNavInfo.url)
                    }
                } else {
                    toLiveWithNoToken(liveNavInfo.url)
                }
            } else {
                toLiveWithNoToken(liveNavInfo.url)
            }

        }
    }

    private fun getParamUrl(origin: String?, params: Map<String, String>): String {
        return UrlUtils.addParams(origin, params)
    }


    private fun goLiveWithToken(url: String, liveUerData: LiveUserData) {
        hideLoadingDialog()
        val sgin = liveUerData.sgin?.replace("+", "%2B")
        liveUerData.sgin = sgin?.let { URLEncoder.encode(it, "UTF-8") }
        // The user data goes through JSON into a string map, so each serialized field becomes a
        // query parameter; this also changes sgin on the caller's object.
        val jsonStr = GsonUtil.beanToJsonObj(liveUerData)
        val toMap = GsonUtil.jsonObjToBean<Map<String, String>>(jsonStr, object : TypeToken<Map<String, String>>() {}.type)
        mWebView.loadUrl(getParamUrl(url, toMap))
    }

    /**
     * 处理查询直播间资料的结果
     */
    private fun handleOnlineInfo(info: LiveBasicInfo?): Boolean {
        if (info == null) { //无法获取直播间资料
            hideLoadingDialog()
            showErrorView()
            setUnFullScreen()
            return true
        }
        // Status 3 is the only value treated as on air; any other value shows the offline page.
        if (info.liveStudioStatus != 3) {
            liveOffLine()
            setUnFullScreen()
            return true
        }

        return false
    }

    //直播间已下线
    private fun liveOffLine() {
        hideLoadingDialog()
        showErrorView("直播间已下线", R.mipmap.contentoff_empty_pic, false)
    }

    // 全屏幕
    private fun setFullScreen() {
        immerse()
        setIsFullScreen(true)
    }

    // 取消全屏
    internal fun setUnFullScreen() {
        unImmerse()
        // Light status bar mode is set after leaving immersive mode, so the bar is styled for the
        // non-full-screen layout.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setIsFullScreen(false)
    }

    //======================================直播间登录逻辑==================================
    //直播接口调用，直接登录直播间

    internal fun toLiveWithNoToken(url: String) {
        hideLoadingDialog()
        mWebView.loadUrl(getParamUrl(url, LiveUtils.getCommonParams()))
    }

    //获取直播用户数据，失败时不带token进入直播间
    suspend fun handlePassLive(url: String) {
        // A failed result falls back to entering the room with common params only.
        val liveUerData: LiveUserData = LiveUtils.getLiveUserData()
        if (liveUerData.isFailResult) {
            toLiveWithNoToken(url)
        } else {
            goLiveWithToken(url, liveUerData)
        }
    }

    /**
     * 是否已登录
     */
    fun isLogin(): Boolean {
        // If no login service is resolved, the cast yields null and the user counts as not logged
        // in.
        val loginProvider = ARouter.getInstance().build("/login/service").navigation() as ILoginProvider?
        return loginProvider?.isLogin() ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }
}
