/*
 * Demo screen that puts a ShadowDrawable shadow, using the bg_shadow_color_2 colour resource,
 * behind the container with id tv, after the base activity has set up the toolbar and given it the
 * white_60 background.
 */
package com.alrebex.bao.calreria.demo

import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.drawable.ShadowDrawable
import com.alrebex.bao.calreria.R

class ShadowDemoActivity : BaseUiActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_shadow_demo_layout
    }

    override fun initContentView() {
        super.initContentView()
        mToolBar.setBgColor(R.color.white_60)

        val root = findViewById<ConstraintLayout>(R.id.tv)

        ShadowDrawable.setShadowDrawable(root, 4, R.color.bg_shadow_color_2, 10, 2)
    }


}
