/*
 * Turns an error code into a message to show. It first looks up a localized "error_message_"
 * string resource, then falls back to the server's message, and finally to a generic string.
 */
package com.alrebex.bao.basebusiness.protocal;

import android.text.TextUtils;

import app.core.FilterTextUtils;
import app.context.AppContext;
import com.alrebex.bao.basebusiness.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 根据错误码获取对应的错误提示语.
 *
 * @see app.core.FilterTextUtils#getPrefixedString(android.content.Context, java.lang.String, java.lang.String)
 */
public class ErrorMapping {

    public static boolean containsIgnoreCase(String str, String subString) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // subString is compiled as a regular expression, so find() matches it anywhere in str
        // without regard to case.
        Pattern pattern = Pattern.compile(subString, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    public static String getMessageByCode(String code) {
        return getMessageByCode(code, "");
    }

    /**
     * code 需要做一些处理
     */
    public static String getMessageByCode(String code, String defaultMessage) {
        // A leading "F" or "h" is dropped before lookup, so "F10001" looks up the resource for
        // "10001".
        code = code.startsWith("F") || code.startsWith("h") ? code.substring(1) : code;
        String message = FilterTextUtils.getPrefixedString(AppContext.getContext(), "error_message_", code);
        if (TextUtils.isEmpty(message)) {//用服务端给出的错误提示语
            // The server message is used only when it is non-empty and contains neither "ERROR"
            // nor "EXCEPTION" in any case; otherwise the generic error_message_00001 string is
            // returned.
            if (TextUtils.isEmpty(defaultMessage) || containsIgnoreCase(defaultMessage, "ERROR") || containsIgnoreCase(defaultMessage, "EXCEPTION")) {
                defaultMessage = AppContext.getContext().getString(R.string.error_message_00001);
            }
            return defaultMessage;
        }
        return message;
    }
}
