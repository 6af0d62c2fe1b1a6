/*
 * Puts the splash screen's start-up step behind external storage write plus fine and coarse
 * location permission, all requested together under code 7. If all are held, the activity's
 * requestPermission runs at once; otherwise the system is asked, and the activity must forward its
 * result here. A full grant runs requestPermission. Any denial, whether or not further prompts are
 * blocked, goes to onPermissionDenied.
 */
package app.splash;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alrebex.bao.consumer.module.splash.SplashActivity;

import permissions.dispatcher.PermissionUtils;

public final class SplashPermissionHelper {

    private static final int REQUEST_CODE_SPLASH = 7;
    /**
     * All three must be granted for the grant branch; granting only location, for example, still
     * counts as a denial.
     */
    public static final String[] splashPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 检查权限，已授予则直接执行，否则发起权限请求
     *
     * @param target {@link SplashActivity}
     */
    public static void requestSplashPermissions(@NonNull final SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, splashPermissions)) {
            target.requestPermission();

        } else {
            ActivityCompat.requestPermissions(target,
                    splashPermissions, REQUEST_CODE_SPLASH);
        }
    }

    /**
     * 权限请求结果的处理
     *
     * @param target       {@link SplashActivity}
     * @param requestCode  RequestCode
     * @param grantResults Result
     */
    public static void onRequestPermissionsResult(@NonNull final SplashActivity target,
                                           int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_SPLASH) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestPermission();

            } else {
                target.onPermissionDenied();
            }
        }
    }
}
