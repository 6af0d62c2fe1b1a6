package app.trace;

import android.content.Context;

import com.alrebex.bao.basebusiness.api.ENV;

import app.context.AppContext;

/**
 * The running app as a whole: its context, environment and version, for code that has no context
 * of its own.
 */
public class AppTrace {

    public static Context getContext() {
        return AppContext.getContext();
    }

    /** The server environment (ENV.DEV .. ENV.UAT2). */
    public static int getEnvironment() {
        return ENV.currentENV;
    }

    public static AppConfigInfo getAppConfigInfo() {
        AppConfigInfo info = new AppConfigInfo();
        Context context = getContext();
        info.packageInfo = (context != null ? context.getPackageName() + " " : "") + ENV.appVersionName + "(" + ENV.appVersionCode + ")";
        info.envName = ENV.currentENV >= 0 && ENV.currentENV < ENV.ENV_ARRAY.length ? ENV.ENV_ARRAY[ENV.currentENV] : String.valueOf(ENV.currentENV);
        return info;
    }

    public static class AppConfigInfo {
        public String packageInfo;
        public String envName;
    }
}
