/*
 * Gates readContacts behind the READ_CONTACTS runtime permission. readContactsWithPermissionCheck
 * calls it at once when the permission is held and otherwise requests it with
 * REQUEST_READCONTACTS. The activity forwards the answer to onRequestPermissionsResult, which
 * calls readContacts only when the permissions were granted and ignores other request codes.
 */
package com.alrebex.bao.basebusiness.ui.webview;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class CommonWebViewActivityPermissionsDispatcher {
    /**
     * Shared by the request and the result check, so it has to differ from other request codes the
     * activity uses.
     */
    public static final int REQUEST_READCONTACTS = 6;

    public static final String[] PERMISSION_READCONTACTS = new String[]{"android.permission.READ_CONTACTS"};

    public static void readContactsWithPermissionCheck(@NonNull CommonWebViewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READCONTACTS)) {
            target.readContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_READCONTACTS, REQUEST_READCONTACTS);
        }
    }

    public static void onRequestPermissionsResult(@NonNull CommonWebViewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.readContacts();
                }
                break;
            default:
                break;
        }
    }
}
