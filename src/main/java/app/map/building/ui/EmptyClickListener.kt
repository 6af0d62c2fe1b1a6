/*
 * A single shared info-window click handler that does nothing.
 */
package app.map.building.ui

import com.baidu.mapapi.map.InfoWindow

object EmptyClickListener : InfoWindow.OnInfoWindowClickListener {
    override fun onInfoWindowClick() {

    }
}
