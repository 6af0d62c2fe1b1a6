/*
 * One shared click listener, held in the companion, that opens the live broadcast square through
 * the router on any click.
 */
package com.alrebex.bao.calreria.home.chunk

import android.view.View
import app.routing.ARouterUtil

/**
 * 直播广场单例点击事件
 */
class LivePlazaNavClickListener : View.OnClickListener {
    companion object {
        val listener = LivePlazaNavClickListener()
    }
    override fun onClick(view: View?) {
        ARouterUtil.openLiveBroadcastSquare()
    }
}
