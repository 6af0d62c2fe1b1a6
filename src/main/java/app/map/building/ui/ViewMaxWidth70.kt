/*
 * Sets a fixed max width from the screen metrics at call time, recomputed only on another call.
 */
package app.map.building.ui

import androidx.appcompat.widget.AppCompatTextView
import app.core.CommonUtils

//最大宽度为屏幕宽度减去70dp
fun applyMaxWidthMinus70(textView: AppCompatTextView) {
    textView.maxWidth =
        CommonUtils.getScreenMetrics(textView.context).widthPixels - CommonUtils.dpToPx(textView.context, 70f)
}
