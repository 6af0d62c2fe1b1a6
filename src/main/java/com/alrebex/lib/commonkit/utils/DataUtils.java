/*
 * Every check treats null the same as empty, so callers can skip separate null tests.
 */
package com.alrebex.lib.commonkit.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-tolerant emptiness and equality checks for lists, maps and arrays.
 */
public class DataUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isArrayNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /**
     * True for the same reference, including two nulls; otherwise a's equals decides, so a null a
     * with a non-null b gives false.
     */
    public static boolean isEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** The items joined with ","; "" for a null or empty list. */
    public static String list2String(java.util.List<?> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            // A comma is added only once the builder already holds text, so there is no leading
            // comma; for example, [1, null, 3] gives "1,null,3", with the null item appended as
            // the text null.
            if (sb.length() > 0) sb.append(',');
            sb.append(o);
        }
        return sb.toString();
    }
}
