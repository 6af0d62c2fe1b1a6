/*
 * Sets the app bar's elevation from its offset state: state 2 gives the pixel value
 * ScreenUtils.dp2px returns for 6, and every other state sets 0. Raw offset changes are ignored.
 */
package com.alrebex.bao.consumer.module.showings.fragment

import com.alrebex.bao.basebusiness.ui.widget.appbarlayout.AppBarLayoutCompat
import com.google.android.material.appbar.AppBarLayout
import app.display.ScreenUtils

class AppBarElevationListener : AppBarLayoutCompat.OnOffsetChangedCompatListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    }

    override fun onOffsetStateChanged(appBarLayout: AppBarLayout, state: Int) {
        //筛选条吸顶时，工具栏有阴影
        if (state == 2) {
            appBarLayout.elevation = ScreenUtils.dp2px(6f).toFloat()
        } else {
            appBarLayout.elevation = 0f
        }
    }
}
