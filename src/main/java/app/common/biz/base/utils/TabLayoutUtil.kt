/*
 * Rewrites the layout params of each tab view inside a material TabLayout's first child, the strip
 * that holds the tabs. A null layout or an unexpected child leaves everything unchanged.
 */
package app.common.biz.base.utils

import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

object TabLayoutUtil {
    /** Gives every tab of [tabLayout] the same fixed width in px. */
    @JvmStatic
    fun setTabWidth(tabLayout: TabLayout?, width: Int) {
        val strip = tabLayout?.getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until strip.childCount) {
            val tab = strip.getChildAt(i)
            val lp = tab.layoutParams as? LinearLayout.LayoutParams ?: continue
            lp.width = width
            // Weight 0 stops the strip from stretching tabs past width, and the matching
            // minimumWidth stops a larger minimum from widening them.
            lp.weight = 0f
            tab.minimumWidth = width
            tab.layoutParams = lp
        }
    }
}
