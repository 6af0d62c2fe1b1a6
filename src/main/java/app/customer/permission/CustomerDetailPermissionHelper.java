/*
 * Puts the customer detail screen's phone call behind CALL_PHONE. requestCallPermissions runs the
 * activity's call step at once when the permission is held, and otherwise asks the system. The
 * activity must forward its permission result to onRequestPermissionsResult. That method runs the
 * call step on grant, and otherwise tells the activity whether further prompts are blocked or the
 * permission was simply denied.
 */
package app.customer.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alrebex.bao.customer.activity.CustomerDetailActivity;

import permissions.dispatcher.PermissionUtils;

/**客户详情页面拨打电话的权限帮助类
 */
public final class CustomerDetailPermissionHelper {

    /**
     * Results are matched by this code; a result with any other code is ignored by this helper.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 0;
    public static final String[] callPermissions = {Manifest.permission.CALL_PHONE};

    /**
     * 检查权限，已授予则直接执行，否则发起权限请求
     *
     * @param target {@link CustomerDetailActivity}
     */
    public static void requestCallPermissions(@NonNull final CustomerDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, callPermissions)) {
            target.requestCallPermission();

        } else {
            ActivityCompat.requestPermissions(target,
                    callPermissions, REQUEST_CODE_CALL_PHONE);
        }
    }

    /**
     * 权限请求结果的处理
     *
     * @param target       {@link CustomerDetailActivity}
     * @param requestCode  RequestCode
     * @param grantResults Result
     */
    public static void onRequestPermissionsResult(@NonNull final CustomerDetailActivity target,
                                           int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CALL_PHONE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestCallPermission();
            } else  if (!PermissionUtils.shouldShowRequestPermissionRationale(target, callPermissions)) {
                target.neverCallPermission();
            } else {
                target.callPermissionDeny();
            }
        }
    }
}
