/*
 * Puts the avatar screen's album and camera actions behind storage read and camera permission
 * respectively. Each request method runs its action at once when the permission is held, or asks
 * the system with its own code. The activity forwards results to onRequestPermissionsResult, which
 * uses the code to pick the permission set. It then runs the matching action on grant, or reports
 * never-ask-again or a plain denial for that permission. Unknown codes are ignored.
 */
package app.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alrebex.bao.consumer.module.mine.page.AvatarDetailActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * 图片预览页面权限检测
 */
public final class AvatarPermissionHelper {

    /**
     * Code 0 marks a storage request; the result handler switches on it to choose the album
     * branch.
     */
    private static final int REQUEST_CODE_STORAGE = 0;
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Code 1 marks a camera request and selects the camera branch of the result handler.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};


    /**
     * 检查权限，已授予则直接执行，否则发起权限请求
     *
     * @param target {@link AvatarDetailActivity}
     */
    public static void requestAlbumPermission(@NonNull final AvatarDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.showAlbum();

        } else {
            ActivityCompat.requestPermissions(target,
                    storagePermissions, REQUEST_CODE_STORAGE);
        }
    }


    /**
     * 检查权限，已授予则直接执行，否则发起权限请求
     *
     * @param target {@link AvatarDetailActivity}
     */
    public static void requestCameraPermission(@NonNull final AvatarDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
            target.showCamera();

        } else {
            ActivityCompat.requestPermissions(target,
                    cameraPermissions, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * 权限请求结果的处理
     *
     * @param target       {@link AvatarDetailActivity}
     * @param requestCode  RequestCode
     * @param grantResults Result
     */
    public static void onRequestPermissionsResult(@NonNull final AvatarDetailActivity target,
                                           int requestCode, int[] grantResults) {
        // The request code alone tells which action was waiting; grantResults is checked as a
        // whole, without looking up which permission each entry belongs to.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCamera();

                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
                    target.OnCameraNeverAskAgain();

                } else {
                    target.OnCameraPermissionDenied();
                }
                break;
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showAlbum();

                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.OnStorageNeverAskAgain();

                } else {
                    target.OnStoragePermissionDenied();
                }
                break;
            // Results with any other code fall through with no effect.
            default:

        }
    }
}
