/*
 * Shows a text label above a map point as a Baidu info window. showWindow() inflates a TextView,
 * sets its text and renders it into a BitmapDescriptor before showing it. Only one info window is
 * managed through the map, and hideWindow() removes it.
 */
package app.map.building.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.model.LatLng
import com.alrebex.bao.calreria.R

class PeripheryInfoWindow {
    fun hideWindow(map: BaiduMap) {
        map.hideInfoWindow()
    }

    fun showWindow(
        context: Context?, point: LatLng?, baiduMap: BaiduMap, sn: String?, offsetY: Int
    ) {

        val view = LayoutInflater.from(context).inflate(
            R.layout.periphery_info_window, null, false
        ) as TextView
        view.text = sn
        val allView = BitmapDescriptorFactory.fromView(view)

        // The offset is passed negated, so an offsetY of 50 reaches the SDK as -50.
        // EmptyClickListener makes taps on the window do nothing.
        val infoWindow =
            InfoWindow(allView, point, -offsetY, EmptyClickListener)
        baiduMap.showInfoWindow(infoWindow)
    }
}
