/*
 * Runs the location permission flow for the map activity. requestLocationWithCheck goes straight
 * to the activity's location call when coarse and fine location are both held, and otherwise asks
 * the system with request code 0. The activity must forward its results to
 * onRequestPermissionsResult, which sends them to the granted, never-ask-again or denied handler.
 */
package app.map.permission

import android.Manifest
import androidx.core.app.ActivityCompat
import com.alrebex.bao.calreria.map.MapBuildingActivity
import permissions.dispatcher.PermissionUtils

val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
internal const val PERMISSION_REQUEST_CODE = 0

fun onRequestPermissionsResult(activity: MapBuildingActivity, requestCode: Int, grantResults: IntArray) {
    if (requestCode == PERMISSION_REQUEST_CODE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            activity.requestLocationPermission()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *PERMISSIONS)) {
            activity.onLocationPermissionNeverAskAgain()
        } else {
            activity.onLocationPermissionDenied()
        }
    }
}

fun requestLocationWithCheck(activity: MapBuildingActivity) {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSIONS)) {
        activity.requestLocationPermission()
    } else {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE)
    }
}
