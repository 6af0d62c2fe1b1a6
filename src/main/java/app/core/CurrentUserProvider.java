/*
 * Clears login cookies for two web origins and builds the JsBridge configuration. The bridge
 * namespace string carries the app version and whether this is the agent or consumer build.
 */
package app.core;

import android.webkit.CookieManager;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.lib.commonkit.utils.AppInfoUtils;

import app.context.AppContext;
import j.d.b.bridge.BridgeConfig.BridgeConfigBuilder;
import app.log.Logger;

/**
 * 清理登录Cookie及生成JsBridge配置.
 */
public class CurrentUserProvider {

    public static final String[] urls = {
            ENV.h5Url,
            ENV.MO2OCarUrl
    };

    /***
     * 清空Cookies
     */
    public static void clearLoginCookies() {
        for (int i = 0, max = urls.length; i < max; i++) {
            CookieManager cookieManager = CookieManager.getInstance();
            String oldCookie = cookieManager.getCookie(urls[i]);
            Logger.debug("clearLoginCache: changeCookie before = " + oldCookie);
            // Each cookie is overwritten with an empty value for this URL rather than removed.
            cookieManager.setCookie(urls[i], "unionId=");
            cookieManager.setCookie(urls[i], "accessToken=");
            cookieManager.setCookie(urls[i], "brokerId=");
            String newCookie = cookieManager.getCookie(urls[i]);
            Logger.debug("clearLoginCache: changeCookie after = " + newCookie);
        }
    }

    public static BridgeConfigBuilder getJsBridgeConfig() {
        BridgeConfigBuilder builder = new BridgeConfigBuilder();
        String versionName = AppInfoUtils.getAppInfo(AppContext.getContext()).getVersionName();
        // With version 2.3.0 and ENV.isClientB() true, the final string is " fcb_version(2.3.0)
        // from App agentApp", starting with a space.
        String agentString = " ".concat("fcb_version").concat("(").concat(versionName).concat(")");

        String bcApp = ENV.isClientB() ? "agentApp" : "consumerApp";
        agentString = agentString.concat(" from App ").concat(bcApp);
        Logger.debug("getJsBridgeConfig: agentString = " + agentString);

        builder.setNameSpace(agentString);
        // The bridge is enabled for every environment type except 3.
        builder.setEnabled(3 != AppContext.getEnvType());
        return builder;
    }

}
