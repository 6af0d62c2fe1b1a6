/*
 * Two small converters: dp to pixels using the display density, and a Bitmap wrapped as a
 * Drawable.
 */
package com.alrebex.lib.commonkit.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ConvertUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Drawable bitmap2Drawable(Resources res, Bitmap bitmap) {
        // A null bitmap gives null instead of an empty drawable.
        return bitmap == null ? null : new BitmapDrawable(res, bitmap);
    }
}
