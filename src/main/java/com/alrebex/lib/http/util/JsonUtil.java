/*
 * Pretty-prints a JSON string for display. decodeUnicode first turns backslash escapes into
 * literal characters. formatJson then walks the result once, breaking lines after openers and
 * commas and before closers, with addIndentBlank emitting one tab per nesting level.
 */
package com.alrebex.lib.http.util;

import android.text.TextUtils;

/**
 * JSON格式化工具类
 */
public class JsonUtil {

    public static String formatJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        // The scan below does not track quotes, so brackets and commas inside string values are
        // broken and indented like structural ones.
        json = decodeUnicode(json);
        StringBuilder result = new StringBuilder();
        char lastChar = 0;
        // Nesting depth. For {"a":1,"b":[2]} the output lines are { at no tab, "a":1, and "b":[ at
        // one tab, 2 at two tabs, ] at one tab, and } at none.
        int number = 0;
        for (int index = 0; index < json.length(); index++) {
            char charAt = json.charAt(index);
            switch (charAt) {
                case '{':
                case '[':
                    result.append(charAt);
                    result.append('\n');
                    number++;
                    addIndentBlank(result, number);
                    break;
                case '}':
                case ']':
                    result.append('\n');
                    number--;
                    addIndentBlank(result, number);
                    result.append(charAt);
                    break;
                case ',':
                    result.append(charAt);
                    // A comma right after a backslash gets no line break; after decoding, a
                    // backslash survives only where the input had a doubled one.
                    if (lastChar != '\\') {
                        result.append('\n');
                        addIndentBlank(result, number);
                    }
                    break;
                default:
                    result.append(charAt);
                    break;
            }
            lastChar = charAt;
        }
        return result.toString();
    }

    public static void addIndentBlank(StringBuilder sb, int number) {
        // A negative depth, from more closers than openers, appends nothing.
        for (int i = 0; i < number; i++) {
            sb.append('\t');
        }
    }

    public static String decodeUnicode(String unicodeStr) {
        int strLength = unicodeStr.length();
        StringBuilder sb = new StringBuilder(strLength);
        for (int i = 0; i < strLength; i++) {
            char self = unicodeStr.charAt(i);
            if (self == '\\') {              // 如果当前字符是'\'
                char secondChar = unicodeStr.charAt(++i);
                if (secondChar == 'u') {         // 如果是Unicode转移字符
                    int value = 0;
                    for (int j = 0; j < 4; j++) { // 读取4位十六进制字符
                        char charAt = unicodeStr.charAt(++i);
                        switch (charAt) {
                            case '0': case '1': case '2': case '3': case '4':
                            case '5': case '6': case '7': case '8': case '9':
                                // Each digit shifts in four bits: digits 0, 0, 4, 1 give (4 << 4)
                                // + 1 = 65, appended as one char.
                                value = (value << 4) + charAt - '0';
                                break;
                            case 'a': case 'b': case 'c':
                            case 'd': case 'e': case 'f':
                                value = (value << 4) + 10 + charAt - 'a';
                                break;
                            case 'A': case 'B': case 'C':
                            case 'D': case 'E': case 'F':
                                value = (value << 4) + 10 + charAt - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
                        }
                    }
                    sb.append((char) value);
                } else {
                    // Only t, r, n and f are mapped; any other escaped character, such as a quote,
                    // is kept without its backslash.
                    if (secondChar == 't') {
                        secondChar = '\t';
                    } else if (secondChar == 'r') {
                        secondChar = '\r';
                    } else if (secondChar == 'n') {
                        secondChar = '\n';
                    } else if (secondChar == 'f') {
                        secondChar = '\f';
                    }
                    sb.append(secondChar);
                }
            } else {
                sb.append(self);
            }
        }
        return sb.toString();
    }
}
