/*
 * Caches Typefaces loaded from asset paths in a static map shared by the whole process, so each
 * font file is read once.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

    public static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface getTypeface(String fontName, Context context) {
        // 尝试从hashMap中返回缓存字体对象
        Typeface tf = fontCache.get(fontName);
        if (tf == null) {
            try {
                // 新的字体样式，从本地文件加载
                // 参数：上下文对象，以及字体路径相对于assets下的路径
                tf = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (Exception e) {
                // A failed load returns null without caching, so the next call with the same name
                // tries the asset again.
                return null;
            }
            // 将新的字体对象put到hashMap中
            fontCache.put(fontName, tf);
        }
        return tf;
    }
}
