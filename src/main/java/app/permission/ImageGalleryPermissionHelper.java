/*
 * Puts the image gallery screen's image save behind write external storage permission. When the
 * permission is held, writeStorage runs at once; otherwise the system is asked under code 4, and
 * the activity must forward the result here. On grant the save runs. On denial,
 * onWriteStorageDeniedNeverAskAgain is called if Android offers no rationale, and
 * onWriteStorageDeniedNeverDenied otherwise.
 */
package app.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alrebex.bao.consumer.module.mine.page.ImageGalleryActivity;

import permissions.dispatcher.PermissionUtils;

/**图片浏览页面保存图片时的权限帮助类
 */
public final class ImageGalleryPermissionHelper {

    /**
     * Results with any code other than 4 are ignored by this helper.
     */
    private static final int REQUEST_CODE_STORAGE = 4;
    public static final String[] writeStoragePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};




    /**
     * 检查权限，已授予则直接执行，否则发起权限请求
     *
     * @param target {@link ImageGalleryActivity}
     */
    public static void requestWriteStoragePermission(@NonNull final ImageGalleryActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, writeStoragePermissions)) {
            target.writeStorage();

        } else {
            ActivityCompat.requestPermissions(target,
                    writeStoragePermissions, REQUEST_CODE_STORAGE);
        }
    }


    /**
     * 权限请求结果的处理
     *
     * @param target       {@link ImageGalleryActivity}
     * @param requestCode  RequestCode
     * @param grantResults Result
     */
    public static void onRequestPermissionsResult(@NonNull final ImageGalleryActivity target,
                                           int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_STORAGE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.writeStorage();

            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, writeStoragePermissions)) {
                target.onWriteStorageDeniedNeverAskAgain();

            } else {
                target.onWriteStorageDeniedNeverDenied();
            }
        }
    }
}
