/*
 * Runs writeStorage on the gallery activity only while write-external-storage permission is held.
 * If the permission is missing, it asks for it first and resumes from the result callback.
 */
package app.tabs.gallery

import android.Manifest
import androidx.core.app.ActivityCompat
import com.alrebex.bao.housedetail.picture.gallery.BdGalleryActivity
import permissions.dispatcher.PermissionUtils

private val REQUEST_WRITESTORAGE: Int = 1

private val storagePermissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun BdGalleryActivity.writeStorageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) {
        writeStorage()
    } else {
        // The answer comes back through onRequestPermissionsResult with this request code.
        ActivityCompat.requestPermissions(this, storagePermissions, REQUEST_WRITESTORAGE)
    }
}

fun BdGalleryActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_WRITESTORAGE -> {
            // On denial, writeStorage is skipped with no retry or feedback.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                writeStorage()
            }
        }
    }
}
