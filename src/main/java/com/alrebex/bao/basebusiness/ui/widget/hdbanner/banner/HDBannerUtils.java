/*
 * Converts dp to pixels with the system display density, e.g. 10dp at density 3 gives 30.
 */
package com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner;

import android.content.res.Resources;

public class HDBannerUtils {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
