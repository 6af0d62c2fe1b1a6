/*
 * Looks up resources by name at runtime through getIdentifier and reads text assets. The name
 * lookups return an empty string, or 0 for drawables, when no resource matches. The id-based
 * getters go straight to Resources and throw on a bad id.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import app.context.AppContext;
import app.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取字符串资源、drawable资源及assets文本的工具类
 */
public class FilterTextUtils {

    public static String getStringResource(Context context, String name) {
        // getIdentifier returns 0 when nothing matches, and the id > 0 check turns that into an
        // empty string.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id > 0) {
            return context.getString(id);
        }
        return "";
    }

    public static String getPrefixedString(Context context, String text, String name) {
        // The resource name is a plain join, so text "share_" and name "title" look up the string
        // share_title.
        String key = text + name;
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        if (id > 0) {
            return context.getString(id);
        }
        return "";
    }

    public static int getDrawableId(String file) {
        return AppContext.getContext().getResources().getIdentifier(file, "drawable", AppContext.getContext().getPackageName());
    }

    public static String getString(int textId) {
        return AppContext.getContext().getResources().getString(textId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return AppContext.getContext().getResources().getString(resId, formatArgs);
    }

    /**
     * 读取assets中的文本文件,遇到空行即停止读取
     */
    public static String readAsset(String file) {

        // Read as a classpath resource under /assets/ rather than through AssetManager; a missing
        // file gives an empty string.
        InputStream in = FilterTextUtils.class.getResourceAsStream("/assets/" + file);
        if (in == null) return "";

        BufferedReader bufr = new BufferedReader(new InputStreamReader(in)); // 字符流
        StringBuilder buf = new StringBuilder();
        String line = "";
        try {
            // Reading stops at end of file or at the first empty line, and lines are joined with
            // no separator, so "a\nb\n\nc" gives "ab".
            do {
                buf.append(line);
            } while (!TextUtils.isEmpty(line = bufr.readLine()));
        } catch (IOException e) {
            Logger.error(e.toString());
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buf.toString();
    }
}
