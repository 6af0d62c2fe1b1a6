/*
 * Checks and requests camera and storage permissions for the image selector fragment and routes
 * the system's answer back to that fragment. Request code 0 marks camera and 1 marks storage, so
 * the results must come back through onRequestPermissionsResult with the same codes.
 */
package imageselector.permission;

import android.Manifest;

import androidx.annotation.NonNull;

import com.alrebex.bao.imageselector.fragment.ImageSelectorFragment;

import permissions.dispatcher.PermissionUtils;

public final class PermissionHelper {

    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * Both storage permissions must be held for the granted path to run.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Calls requestCameraPermission directly when hasSelfPermissions passes for CAMERA_PERMISSIONS, otherwise
     * asks the system with code 0.
     */
    public static void requestCamera(@NonNull ImageSelectorFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), CAMERA_PERMISSIONS)) {
            fragment.requestCameraPermission();
        } else {
            fragment.requestPermissions(CAMERA_PERMISSIONS, 0);
        }
    }

    /**
     * Mirrors requestCamera for the storage permissions, using request code 1.
     */
    public static void requestStorage(@NonNull ImageSelectorFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), STORAGE_PERMISSIONS)) {
            fragment.requestStoragePermission();
        } else {
            fragment.requestPermissions(STORAGE_PERMISSIONS, 1);
        }
    }

    /**
     * Request codes other than 0 and 1 are ignored. When shouldShowRequestPermissionRationale passes, a camera result calls
     * nothing, while a storage result calls onStoragePermissionDenied.
     */
    public static void onRequestPermissionsResult(@NonNull ImageSelectorFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // A grant runs the same fragment method that runs when the permission was already
                // held.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.requestCameraPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSIONS)) {
                    fragment.onCameraPermissionNeverAsk();
                }
                break;
            case 1:
                // verifyPermissions must pass for every entry, so denying only the write
                // permission still counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.requestStoragePermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
                    fragment.onStoragePermissionNeverAsk();
                } else {
                    // Here the user denied but may still be asked again later.
                    fragment.onStoragePermissionDenied();
                }
                break;
        }
    }

}
