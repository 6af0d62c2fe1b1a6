/*
 * Saves the QR code on OfficialAccountActivity only once storage write permission is held. When
 * the permission is missing it asks for it, and the result callback then either saves or calls the
 * denial handler.
 */
package app.permission2

import android.Manifest
import androidx.core.app.ActivityCompat
import com.alrebex.bao.consumer.module.settings.OfficialAccountActivity
import permissions.dispatcher.PermissionUtils

private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun OfficialAccountActivity.saveViewQrCodeWithPermissionCheck() {

    if (PermissionUtils.hasSelfPermissions(this, *STORAGE_PERMISSIONS)) {
        saveViewQrCode()
    } else {
        // 6 为存储权限的请求码
        ActivityCompat.requestPermissions(
            this,
            STORAGE_PERMISSIONS,
            6
        )
    }
}

fun OfficialAccountActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results carrying any other request code are ignored here.
    if (requestCode == 6) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            saveViewQrCode()
        } else {
            saveViewQrCodeDeny()
        }

    }
}
