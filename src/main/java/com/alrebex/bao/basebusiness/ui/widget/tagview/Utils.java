/*
 * Converts dp or sp to pixels by multiplying by the display density or the font-scaled density;
 * 4dp at density 2.0 gives 8.0.
 */
package com.alrebex.bao.basebusiness.ui.widget.tagview;

import android.content.Context;

public class Utils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
