/*
 * Routes the camera permission check for BaseScanActivity. It starts the camera at once when the
 * permission is already held, and otherwise requests it with code 0. The result callback then
 * calls the granted, denied or never-ask handler.
 */
package com.alrebex.bao.basebusiness.ui.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class BaseScanActivityPermissionsDispatcher {
  public static final int REQUEST_REQUESTCAMERAPERMISSION = 0;

  public static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[]{"android.permission.CAMERA"};

  public static void requestCameraPermissionWithPermissionCheck(@NonNull BaseScanActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
      target.requestCameraPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
    }
  }

  public static void onRequestPermissionsResult(@NonNull BaseScanActivity target, int requestCode,
      int[] grantResults) {
    // Results for any other request code are ignored.
    switch (requestCode) {
      case REQUEST_REQUESTCAMERAPERMISSION:
      // The camera starts only when every entry in grantResults is a grant.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestCameraPermission();
      } else {
        // No rationale after a refusal means the system will not show the prompt again, so this is
        // reported as never-ask.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
          target.onCameraPermissionNeverAsk();
        } else {
          target.onCameraPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
