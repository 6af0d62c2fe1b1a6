// What PermissionsDispatcher's processor writes for OfficialAccountActivity (the generated file is not in the tree).
package com.alrebex.bao.consumer.module.settings

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_SAVEVIEWQRCODE: Int = 0

private val PERMISSION_SAVEVIEWQRCODE: Array<String> =
    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

/**
 * Saves at once when both storage permissions are already held; otherwise it asks for them, and
 * the save waits for the reply.
 */
fun OfficialAccountActivity.saveViewQrCodeWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SAVEVIEWQRCODE)) {
        saveViewQrCode()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SAVEVIEWQRCODE, REQUEST_SAVEVIEWQRCODE)
    }
}

/**
 * The activity has to forward its permission results here. Only REQUEST_SAVEVIEWQRCODE is handled:
 * the save runs when every permission was granted, and saveViewQrCodeDeny runs otherwise.
 */
fun OfficialAccountActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SAVEVIEWQRCODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                saveViewQrCode()
            } else {
                saveViewQrCodeDeny()
            }
        }
    }
}
