/*
 * Converts dp to pixels with the system density and rounds half up; for example, 10 dp at 2.75
 * gives 28.
 */
package core.ui.kit.widget.display;

import android.content.res.Resources;

public final class Dp2PxUtils {
    private Dp2PxUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
