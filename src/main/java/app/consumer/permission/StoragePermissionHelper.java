/*
 * Saves a base64 payload through MiddleOTOActivity only while storage read and write permissions
 * are held. saveBase64 saves at once when both permissions are granted. Otherwise it parks the
 * save in the static pendingCallback and requests the permissions with code 5. The activity must
 * route its permission result to onRequestPermissionsResult, which runs the parked save on a
 * grant, calls noSdcardPermission on a denial, and clears the pending save in both cases.
 */
package app.consumer.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alrebex.bao.consumer.module.common.MiddleOTOActivity;

import j.d.b.bridge.CompletionCallback;
import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper {
    public static final String[] storagePermissions =
            {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 等待权限授予后执行的保存请求
     */
    public static GrantableRequest pendingCallback;

    public static void onRequestPermissionsResult(@NonNull MiddleOTOActivity activity, int requestCode, int[] grantResults) {
        // Results for any other request code are ignored; 5 is the code used by saveBase64 and
        // PendingSave.proceed.
        if (requestCode != 5) return;

        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingCallback != null) {
                pendingCallback.grant();
            }
        } else {
            activity.noSdcardPermission();
        }
        // The pending save is cleared after either outcome, so a later result cannot replay an old
        // save.
        pendingCallback = null;
    }

    public static void saveBase64(@NonNull MiddleOTOActivity activity, Object param, CompletionCallback callback) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.saveBas64(param, callback);
        } else {
            // A newer call replaces any earlier pending save, so only the last one runs when
            // permission is granted.
            pendingCallback = new PendingSave(activity, param, callback);
            ActivityCompat.requestPermissions(activity, storagePermissions, 5);
        }
    }

    public static final class PendingSave implements GrantableRequest {

        /**
         * The activity is held weakly so the parked save does not keep a destroyed activity alive;
         * each method returns without effect once the activity is gone.
         */
        public final WeakReference<MiddleOTOActivity> activityRef;
        public final Object data;
        public final CompletionCallback callback;

        public PendingSave(@NonNull MiddleOTOActivity activity, Object data, CompletionCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.data = data;
            this.callback = callback;
        }

        @Override
        public void proceed() {
            MiddleOTOActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, storagePermissions, 5);
        }

        @Override
        public void cancel() {
            MiddleOTOActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.noSdcardPermission();
        }

        @Override
        public void grant() {
            MiddleOTOActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.saveBas64(data, callback);
        }
    }

}
