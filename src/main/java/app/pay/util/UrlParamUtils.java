/*
 * Appends key=value pairs to a URL or path, choosing the right separator for any existing query.
 */
package app.pay.util;

import android.text.TextUtils;

import app.log.Logger;

import java.util.Map;
import java.util.Set;

public class UrlParamUtils {

    /**
     * @param source 原Url
     * @param newParams 拼接到Url的params
     */
    public static String appendParams(String source, Map<String, Object> newParams) {
        if (TextUtils.isEmpty(source))
            throw new IllegalArgumentException("source cannot be empty");

        // An empty map returns the source unchanged, with no separator added.
        if (newParams.isEmpty())
            return source;
        // A source without a query gets "?"; one with a query gets "&" unless it already ends in
        // "?" or "&".
        if (!source.contains("?"))
            source += "?";
        else if (!source.endsWith("?") && !source.endsWith("&"))
            source += "&";

        Set<Map.Entry<String, Object>> newEntries = newParams.entrySet();
        StringBuilder sb = new StringBuilder(source);
        for (Map.Entry<String, Object> param : newEntries) {
            sb.append(param.getKey())
                    .append("=")
                    .append(String.valueOf(param.getValue()))
                    .append("&");
        }
        String paramsString = sb.toString();
        // Drops the trailing & left by the loop; e.g. source pages/pay with {a=1} becomes
        // pages/pay?a=1& and then pages/pay?a=1. Pairs follow the map's iteration order and values
        // are appended without encoding.
        paramsString = paramsString.substring(0, paramsString.length() - 1);
        Logger.debug("addParams: paramsString = " + paramsString);
        return paramsString;
    }
}
