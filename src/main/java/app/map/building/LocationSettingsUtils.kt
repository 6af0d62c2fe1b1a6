/*
 * Sends the user to system settings screens for app permissions or location services, and relabels
 * the city filter; each method takes a callback and runs it at a fixed point in its flow.
 */
package app.map.building

import app.map.search2.MapBuildingUtils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.log.Logger
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.view.SearchFilterView

/** 定位权限与城市切换相关的小工具 */
object LocationSettingsUtils {
    /**
     * Only a status of 2 opens this app's details settings page, addressed by a package: URI, and
     * any other status shows a failure toast. The callback runs only after startActivity returns,
     * so a thrown exception is logged and the callback is skipped.
     */
    fun openAppPermissionSettings(permissionStatus: Int, packageName: String, context: Context, runnable: Runnable) {
        if (permissionStatus == 2) {
            try {
                val localIntent = Intent()
                localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri = Uri.fromParts("package", packageName, null)
                localIntent.data = uri
                context.startActivity(localIntent)
                runnable.run()
            } catch (e: Exception) {
                Logger.error("startLocationPermissionPage error")
            }
        } else ToastBao.showShort(R.string.map_building_location_fail)
    }

    fun applyCityFilter(cityName: String, context: Context, searchFilterView: SearchFilterView?, runnable: Runnable) {
        runnable.run()
        // finalCity is null when cityName equals the map_city_label string. Otherwise the filter
        // gets the shortened name and the method returns; in the null case the raw cityName is set
        // instead.
        val finalCity = cityName.takeUnless { TextUtils.equals(it, context.resources.getString(R.string.map_city_label)) }
        if (null != finalCity) searchFilterView?.resetGroupNameByIndex(MapBuildingUtils.shortenCityName(finalCity, false))
        if (null != finalCity) return
        searchFilterView?.resetGroupNameByIndex(cityName)
    }

    fun openLocationSettings(context: Context, runnable: Runnable) {
        try {
            val intent = Intent()
            intent.action = "android.settings.LOCATION_SOURCE_SETTINGS"
            context.startActivity(intent)
            runnable.run()
        } catch (e: Exception) {
            Logger.error("startLocationServicePage error")
        }
    }
}
