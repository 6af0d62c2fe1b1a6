/*
 * Asks for contact-reading permission for RecommendFragment and calls its ReadContactsPermission
 * once the permission is held, either at once or after the runtime prompt.
 */
package app.recommend.permission;

import android.Manifest;

import androidx.annotation.NonNull;

import com.alrebex.bao.recommend.activity.RecommendFragment;

import permissions.dispatcher.PermissionUtils;

public final class RecommendPermissions {

    public static final String[] READ_CONTACTS_PERMISSIONS = new String[] {Manifest.permission.READ_CONTACTS};

    public static void requestReadContacts(@NonNull RecommendFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), READ_CONTACTS_PERMISSIONS)) {
            // Always execute your method
            target.ReadContactsPermission();
        } else {
            // Register for the runtime permission
            target.requestPermissions(READ_CONTACTS_PERMISSIONS, 4);
        }
    }

    public static void onPermissionResult(@NonNull RecommendFragment target,
                                          int requestCode, int[] grantResults) {
        // 4 is the code passed to requestPermissions above; other codes are ignored, and a denial
        // calls nothing.
        if (requestCode == 4) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
               target.ReadContactsPermission();
            }
        }
    }
}
