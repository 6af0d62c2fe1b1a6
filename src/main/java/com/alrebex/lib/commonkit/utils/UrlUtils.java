/*
 * Appends key=value pairs from a map to a URL's query string. addParams inserts them before a
 * trailing "#" fragment when that "#" comes after the last "?", recursing on the part before it,
 * and falls back to returning url on any exception. addParamsNew appends at the end, stringifying
 * values and skipping the separator when the URL already ends in "?" or "&".
 */
package com.alrebex.lib.commonkit.utils;

import android.text.TextUtils;

import app.log.Logger;

import java.util.Map;
import java.util.Set;

public class UrlUtils {
    public static final String ROUTER_START = "#";
    public static final String PARAM_START = "?";

    public static String addParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (params.isEmpty()) {
            return url;
        }

        try {
            // lastIndexOf returns -1 when a character is absent, so a "#" with no "?" also takes
            // this branch; e.g. "a?x=1#/p" with k=v gives "a?x=1&k=v#/p".
            if (url.lastIndexOf(ROUTER_START) > url.lastIndexOf(PARAM_START)) {// 传递params到front路由
                final String front = url.substring(0, url.lastIndexOf(ROUTER_START));// 前语句
                final String afterRouter = url.substring(url.lastIndexOf(ROUTER_START));// 后语句
                Logger.debug("addParams: front Router = " + front);
                Logger.debug("addParams: afterRouter Router = " + afterRouter);

                return addParams(front, params).concat(afterRouter);
            } else {
                if (!url.contains(PARAM_START)) {
                    url = url.concat(PARAM_START);
                } else {
                    url = url.concat("&");
                }

                final Set<Map.Entry<String, String>> entries = params.entrySet();
                StringBuilder stringBuilder = new StringBuilder(url);
                for (Map.Entry<String, String> entry : entries) {
                    stringBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }

                String paramsString = stringBuilder.toString();
                // Drops the single trailing "&"; params is non-empty here, so at least one pair
                // was appended.
                paramsString = paramsString.substring(0, paramsString.length() - 1);
                Logger.debug("addParams: paramsString = " + paramsString);
                return paramsString;
            }
        } catch (Exception e) {

        }

        return url;
    }
    public static String addParamsNew(String url, Map<String, Object> params){
        // Unlike addParams, an empty or null url is rejected rather than turned into an empty
        // string.
        if(TextUtils.isEmpty(url)) throw new IllegalArgumentException("source cannot be empty");
        if(params.isEmpty()) return url;
        String newUrl = url;
        // Adds "?" when the url has none, otherwise "&" unless the url already ends with "?" or
        // "&".
        if(!newUrl.contains(PARAM_START)) newUrl = newUrl.concat(PARAM_START);
        else if(!newUrl.endsWith(PARAM_START) && !newUrl.endsWith("&")) newUrl = newUrl.concat("&");

        final Set<Map.Entry<String, Object>> entries = params.entrySet();
        StringBuilder sb = new StringBuilder(newUrl);

            for (Map.Entry<String,Object> param: entries) {
                // String.valueOf renders a null value as the text "null".
                sb.append(param.getKey()).append("=").append(String.valueOf(param.getValue())).append("&");
            }
            String paramStr = sb.toString();
            paramStr = paramStr.substring(0, paramStr.length() - 1);
            Logger.debug("addParams: paramsString = " + paramStr);
            return paramStr;

    }
}
