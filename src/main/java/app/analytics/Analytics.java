/*
 * Sends GrowingIO analytics: page names, user identity and custom events. Each event payload
 * passes through addProductLine, which puts the app name under productLine_var, so tracked events
 * carry that key next to any caller values. The user ID calls go straight to the SDK singleton.
 */
package app.analytics;

import com.growingio.android.sdk.collection.GrowingIO;

import app.context.AppContext;
import app.core.FilterTextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * growingIO 相关操作
 */
public class Analytics {

    /**
     * Returns a new object holding only productLine_var.
     */
    public static JSONObject createBaseJson() {
        JSONObject json = new JSONObject();
        addProductLine(json);
        return json;
    }

    /**
     * 关联页面事件
     */
    public static void trackPage(final String title) {
        GrowingIO.getInstance().trackPage(title);
    }

    /**
     * 关联用户,GrowingIO特有
     */
    public static void setUserId(String userId) {
        GrowingIO.getInstance().setUserId(userId);
    }

    /**
     * 用户退出登录后,需要调用此方法
     */
    public static void clearUserId() {
        GrowingIO.getInstance().clearUserId();
    }

    /**
     * 事件上报方法
     */
    public static void trackEvent(String event) {
        JSONObject json = createBaseJson();
        GrowingIO.getInstance().track(event, json);
    }

    /**
     * 上报带值的事件上报方法
     */
    public static void trackEventWithValue(String event, String key, Object value) {
        // A failed put is only logged, and the event is still sent with productLine_var alone.
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GrowingIO.getInstance().track(event, addProductLine(json));
    }

    /**
     * 上报 带值的事件上报方法
     * @param map 各项key,value对
     */
    public static void trackEventWithMap(String event, Map<String, Object> map) {
        // Any failure here, whether building the JSON from the map or tracking it, is swallowed,
        // so the event is dropped silently.
        try {
            JSONObject json = new JSONObject(map);
            GrowingIO.getInstance().track(event, addProductLine(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes and returns the same object, so calls can be chained; if the app_name string
     * resource is missing, the value is an empty string.
     */
    public static JSONObject addProductLine(JSONObject json) {
        try {
            json.put("productLine_var", FilterTextUtils.getStringResource(AppContext.getContext(), "app_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
