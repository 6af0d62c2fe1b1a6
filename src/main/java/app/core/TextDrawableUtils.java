/*
 * Places a drawable at the right end of a TextView with a 4dp gap. A null view is ignored.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.display.ScreenUtils;

public class TextDrawableUtils {

    public static void setRightDrawable(TextView textView, Drawable drawable) {
        if (textView == null) return;
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        textView.setCompoundDrawablePadding(ScreenUtils.dp2px(4.0F));
    }

}
