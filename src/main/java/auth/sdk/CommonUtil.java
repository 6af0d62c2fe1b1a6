/*
 * Holds the preference file and key names shared by the auth classes and builds the URL schemes
 * that apps use to call each other. genSchemeByAppId produces schema_<id>://<id>:8090 plus an
 * optional /<type> path, and addParamsToScheme appends query parameters. genAuthRequestScheme and
 * genAuthReturnScheme are fixed-type wrappers without parameters. The remaining helpers collect
 * device fields, convert dp to px and mask part of a string.
 */
package auth.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

public class CommonUtil {
    private static final String TAG = "CommonUtil";
    /**
     * The file name and app-list key are read and written by AuthDataUtil and AuthImpl; changing
     * either one leaves any list already stored under the old name unread.
     */
    public static final String SHARED_PREFERENCES_NAME = "sp_cache_info";
    public static final String SHARED_PREFERENCES_KEY_APP_INFO = "key_local_app_info";

    public static final String SHARED_PREFERENCES_KEY_SCHEME_ORIGINAL_APP_ID = "origin_app_id";

    public static final String SCHEME_HOST = "schema_"; //唤起scheme固定头部
    public static final String SCHEME_PORT = "8090";    //scheme端口号
    public static final String SCHEME_TYPE_AUTH_REQUEST = "auth_request";
    public static final String SCHEME_TYPE_AUTH_RETURN = "auth_return";
    /**
     * 根据授权服务需求，拼接得到授权请求的完整scheme
     */
    public static String genAuthRequestScheme(String targetAppId) {
        Map<String, String> map = null;
        return genSchemeByAppId(targetAppId, SCHEME_TYPE_AUTH_REQUEST, map);
    }

    /**
     * 根据授权服务需求，拼接得到授权回传的完整scheme
     */
    public static String genAuthReturnScheme(String targetAppId) {
        Map<String, String> map = null;
        return genSchemeByAppId(targetAppId, SCHEME_TYPE_AUTH_RETURN, map);
    }

    /**
     * 获取设备信息
     */
    public static Map getDeviceParams(Context context, String osType) {
        Map<String, String> map = new HashMap<>(20);
        map.put("osType", osType);
        map.put("sdkVersion", "1.1.0");
        map.put("osVersion", Build.VERSION.RELEASE);
        SharedPreferences sp = context.getSharedPreferences(CommonUtil.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        map.put("h5Version", sp.getString(CommonUtil.SHARED_PREFERENCES_NAME, ""));
        map.put("model", Build.MODEL);
        map.put("brand", Build.BRAND);
        String device = Build.DEVICE;
        String displayId = Build.DISPLAY;
        LogUtil.d(TAG, "device = " + device + " ,displayId = " + displayId);
        map.put("device", device);
        map.put("displayId", displayId);
        return map;
    }

    /**
     * 根据传输进来的规则字符串，拼接得到完整的scheme
     * @param selfAppId     拼接scheme所用的appId
     * @param authType      授权类型 auth_request 跳转授权页面,auth_return 返回原应用
     * @param params        是否需要带上指定字段上面的，可传空
     * @return 最终请求scheme
     */
    public static String genSchemeByAppId(String selfAppId, String authType, Map params) {
        StringBuilder builder = new StringBuilder();
        builder.append(SCHEME_HOST);
        builder.append(selfAppId).append("://").append(selfAppId).append(":").append(SCHEME_PORT);
        if (!TextUtils.isEmpty(authType)) {
            builder.append("/").append(authType);
        }
        LogUtil.i(TAG, "genSchemeByAppId:  result = " + builder.toString());

        if (params != null && !params.isEmpty())
            return addParamsToScheme(builder.toString(), params);
        else
            return builder.toString();
    }

    /**
     * 给...请求scheme加上参数
     * @param scheme    原始请求scheme
     * @param params    需要在scheme后带的字段
     * @return  新的完整的scheme值
     */
    public static String addParamsToScheme(String scheme, Map params) {
        Uri uri = Uri.parse(scheme);
        if (params == null || params.isEmpty()) return scheme;
        StringBuilder builder = new StringBuilder();
        builder.append(scheme);
        // A scheme that already has a query string is continued with & instead of starting a new
        // query with ?.
        if (TextUtils.isEmpty(uri.getQuery())) {
            builder.append("?");

        } else {
            builder.append("&");
        }
        // Keys and values are appended as their string form without URL encoding, in the map's
        // iteration order, which a HashMap does not define.
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append("&");
        }
        scheme = builder.toString();
        // Every pair ends in &, so the last character is dropped; {origin_app_id=B} gives
        // ...?origin_app_id=B.
        scheme = scheme.substring(0, scheme.length() - 1);

        LogUtil.i(TAG, "addParamsToScheme:  result = " + scheme);
        return scheme;
    }

    /**
     * 将 dp 转换为 px
     *
     * @param dm 设备信息
     */
    public static float dpToPx(float dp, DisplayMetrics dm) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
        return px;
    }

    /**
     * 将 [replaceStart, replaceEnd) 区间的字符替换为 *，参数不合法时返回空串
     */
    public static String getSecretString(String phone, int replaceStart, int replaceEnd) {
        if (TextUtils.isEmpty(phone)) return "";
        // Valid only when 0 <= replaceStart <= replaceEnd <= length - 1, so the last character can
        // never be masked. For 12345678901 with (3, 7) the result is 123****8901, and replaceStart
        // equal to replaceEnd returns the input unchanged.
        if (replaceStart < 0 || replaceEnd > phone.length() - 1 || replaceStart > replaceEnd) return "";

        String replace = "";
        for (int i = 0; i < replaceEnd - replaceStart; i++) {
            replace += "*";
        }
        LogUtil.i(TAG, "getSecretString:  replace = " + replace);

        StringBuilder builder = new StringBuilder(phone);
        builder.replace(replaceStart, replaceEnd, replace);

        return builder.toString();

    }

}
