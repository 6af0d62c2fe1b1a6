/*
 * Opens WeChat mini programs through the WeChat open SDK, starting from the top visible activity.
 * openMiniProgramUrl accepts only URLs whose path is /mpredirect and passes them to
 * launchFromRedirect. That method reads the target path, appid and env from the query and fills
 * brokerId and unionId from the stored token. launchMiniProgram instead takes the path and appId
 * directly and picks the build type from the environment type.
 */
package app.core

import android.net.Uri
import android.text.TextUtils
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.protocal.TokenConfig
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.log.Logger
import app.context.AppContext

/**
 * 打开小程序
 **/
object MiniProgramLauncher {
    private const val TAG = "we_chat_applet"

    /**
     * 打开小程序地址
     *
     * @param url 小程序地址
     * @return 是否打开成功
     */
    @JvmStatic
    fun openMiniProgramUrl(url: String?): Boolean {
        // Null and empty URLs are logged and reported as not opened.
        if (TextUtils.isEmpty(url)) {
            Logger.debug(TAG, "url为空，不跳转小程序！")
            return false
        }
        val wxUri = Uri.parse(url)
        val path = wxUri.path
        // Only the path is compared, so the scheme, host and query play no part in this check.
        return if (TextUtils.equals(path, "/mpredirect")) {
            launchFromRedirect(url)
            true
        } else {
            //不进行任何处理
            Logger.debug(TAG, "此链接不是小程序链接：url = $url")
            false
        }
    }

    /**
     * 替换查询参数
     *
     * @param str   查询字符串
     * @param key   要替换的key
     * @param value key对应的值
     * @return 替换后的字符串
     */
    private fun replaceQueryParam(str: String, key: String, value: String): String {
        // Builds the pattern key=[^%&]+ and replaces every match with key=value. For example,
        // a=1&brokerId=7&b=2 with value 9 becomes a=1&brokerId=9&b=2. A key that is absent or has
        // an empty value leaves the string unchanged.
        val keyPattern = key.toRegex()
        val valuePattern = "=[^%&]+".toRegex()
        val replaceKey = "$keyPattern$valuePattern"
        val substituteKey = "$key=$value"
        val keyRegex = replaceKey.toRegex()
        return str.replace(keyRegex, substituteKey)
    }

/**
 * 根据appId和path打开小程序
 *
 * @param path  小程序路径
 * @param appId 小程序appId
 */
@JvmStatic
fun launchMiniProgram(path: String, appId: String) {
    Logger.debug(TAG, "path = " + path + " && appId = " + appId)
    val curActivity = ActivityLifeCycleManager.getInstance().topVisibleActivity
    val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(curActivity, ENV.WECHAT_APP_ID)
    val req = WXLaunchMiniProgram.Req()
    req.userName = appId
    req.path = path
    // 环境类型为3时打开正式版(0)，否则打开体验版(2)
    req.miniprogramType =
        if (AppContext.getEnvType() == 3) 0 else 2
    iwxapi.sendReq(req)
}

/**
 * 解析uri并打开小程序
 *
 * @param url 小程序地址
 */
private fun launchFromRedirect(url: String?) {
    val wxUri: Uri = Uri.parse(url)
    val originPath: String? = wxUri.getQueryParameter("path")
    // newPath stays null when the query has no path parameter, and the request is then sent with
    // that null path.
    var newPath: String? = null
    if (null != originPath) {
        val userBroder: TokenInfo? = TokenConfig.getInstance().tokenInfo
        // A missing token or field becomes an empty string, which is written as the key followed
        // by "=" with no value.
        val brokerId = userBroder?.broker_id ?: ""
        val userUnionId: TokenInfo? = TokenConfig.getInstance().tokenInfo
        val unionId = userUnionId?.union_id ?: ""
        newPath = replaceQueryParam(originPath, "brokerId", brokerId)
        newPath = replaceQueryParam(newPath, "unionId", unionId)
    }
    val appId = wxUri.getQueryParameter("appid")
    val evn = wxUri.getQueryParameter("env")
    // The SDK is registered with the app's own WeChat app id, while the target program comes from
    // the query's appid.
    val appletId: String = ENV.WECHAT_APP_ID
    Logger.debug(TAG, "path = " + newPath + " && appletId = " + appId + " && evn = " + evn)
    val curActivity = ActivityLifeCycleManager.getInstance().topVisibleActivity
    val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(curActivity, appletId)
    val req = WXLaunchMiniProgram.Req()
    req.userName = appId
    req.path = newPath
    // Any other env value, including a missing one, opens the release build.
    when (evn) {
        "develop" -> {
            //开发版
            req.miniprogramType = 1
        }
        "trial" -> {
            //体验版
            req.miniprogramType = 2
        }
        else -> {
            //发布版
            req.miniprogramType = 0
        }
    }
    iwxapi.sendReq(req)
}
}
