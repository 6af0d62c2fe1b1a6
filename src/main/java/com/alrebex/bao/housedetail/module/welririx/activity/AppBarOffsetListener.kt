/*
 * Raises the app bar to 6 dp of elevation, converted to pixels, when the compat layout reports
 * offset state 2, and flattens it to 0 for every other state.
 */
package com.alrebex.bao.housedetail.module.welririx.activity

import com.alrebex.bao.basebusiness.ui.widget.appbarlayout.AppBarLayoutCompat
import com.google.android.material.appbar.AppBarLayout
import app.display.ScreenUtils

class AppBarOffsetListener : AppBarLayoutCompat.OnOffsetChangedCompatListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

    }

    override fun onOffsetStateChanged(appBarLayout: AppBarLayout, state: Int) {
        // Only the state change drives elevation; onOffsetChanged ignores the raw offset.
        if(state == 2) {
            appBarLayout.elevation = ScreenUtils.dp2px(6F).toFloat()
        } else {
            appBarLayout.elevation = 0F
        }
    }
}
