/*
 * Hides the given POI detail view on click, then calls its listener's onCloseClick if a listener
 * is set.
 */
package app.map.building.ui

import android.view.View
import com.alrebex.bao.calreria.map.view.MapPoiDetailView

class PoiDetailCloseListener(private val poiDetailView: MapPoiDetailView) : View.OnClickListener {
    override fun onClick(v: View) {
        poiDetailView.visibility = View.GONE
        poiDetailView.clickListener?.onCloseClick()
    }
}
