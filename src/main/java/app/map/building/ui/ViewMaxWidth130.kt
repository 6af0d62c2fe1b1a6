/*
 * The cap is computed once from the screen metrics at call time and stays fixed until the function
 * is called again.
 */
package app.map.building.ui

import androidx.appcompat.widget.AppCompatTextView
import app.core.CommonUtils

//最大宽度为屏幕宽度减去130dp
fun applyMaxWidthMinus130(textView: AppCompatTextView) {
    textView.maxWidth =
        CommonUtils.getScreenMetrics(textView.context).widthPixels - CommonUtils.dpToPx(textView.context, 130f)
}
