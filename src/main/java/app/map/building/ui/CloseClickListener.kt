/*
 * On click, hides the given CommunityPoiDetailView and then tells its poiDetailClickListener, if
 * one is set, that it was closed.
 */
package app.map.building.ui

import android.view.View
import com.alrebex.bao.calreria.map.view.CommunityPoiDetailView

/**
 * 隐藏弹框
 *
 */
internal class CloseClickListener(private val view: CommunityPoiDetailView) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.view.visibility = View.GONE
        val clickListener = this.view.poiDetailClickListener
        clickListener?.onCloseClick()
    }


}
