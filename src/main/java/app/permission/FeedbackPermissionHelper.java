/*
 * Puts the feedback screen's gallery pick behind storage permission and its photo capture behind
 * camera plus storage permission. Each request method runs its action at once when every
 * permission in its set is held, and otherwise asks the system with code 2 or 3. Results forwarded
 * to onRequestPermissionsResult run the matching action only if every requested permission was
 * granted. On denial nothing is called back on the activity, so no action takes place.
 */
package app.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alrebex.bao.consumer.module.mine.page.FeedbackActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * FeedbackActivity中selectPhotoFromGallery和takePhoto方法所需的手机权限
 */
public final class FeedbackPermissionHelper {

    private static final int REQUEST_CODE_STORAGE = 2;
    /**
     * The gallery path needs both read and write external storage; having only one of them still
     * triggers the system request.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_CODE_CAMERA = 3;
    /**
     * Taking a photo needs CAMERA plus storage read and write, and all three must be granted
     * before takePhoto runs.
     */
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * 检查权限，已授予则直接执行，否则发起权限请求
     *
     * @param target {@link FeedbackActivity}
     */
    public static void requestGalleryPermission(@NonNull final FeedbackActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.selectPhotoFromGallery();

        } else {
            ActivityCompat.requestPermissions(target,
                    storagePermissions, REQUEST_CODE_STORAGE);
        }
    }


    /**
     * 检查权限，已授予则直接执行，否则发起权限请求
     *
     * @param target {@link FeedbackActivity}
     */
    public static void requestCameraPermission(@NonNull final FeedbackActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
            target.takePhoto();

        } else {
            ActivityCompat.requestPermissions(target,
                    cameraPermissions, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * 权限请求结果的处理
     *
     * @param target       {@link FeedbackActivity}
     * @param requestCode  RequestCode
     * @param grantResults Result
     */
    public static void onRequestPermissionsResult(@NonNull final FeedbackActivity target,
                                           int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // The action runs only when the verifyPermissions check on the results passes.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.selectPhotoFromGallery();
                }
                break;
            // Results with any other code are ignored.
            default:
        }
    }
}
