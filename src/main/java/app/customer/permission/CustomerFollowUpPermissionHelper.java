/*
 * Puts the follow-up input screen's calendar step behind calendar read and write permission. If
 * both are held, requestCalendarPermission on the activity runs at once; otherwise the system is
 * asked under code 1. The activity must forward its result to onRequestPermissionsResult, which
 * runs the step only when every requested permission was granted. If not, it reports either
 * never-ask-again or a plain denial, depending on whether Android still offers a rationale.
 */
package app.customer.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alrebex.bao.customer.activity.CustomerFollowUpInputActivity;

import permissions.dispatcher.PermissionUtils;

/**客户跟进录入页面日历权限帮助类
 */
public final class CustomerFollowUpPermissionHelper {

    private static final int REQUEST_CODE_CALENDAR = 1;
    /**
     * Read and write are requested together; verifyPermissions needs every one of them granted, so
     * granting only one counts as a denial.
     */
    public static final String[] calendarPermissions = {Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};


    /**
     * 检查权限，已授予则直接执行，否则发起权限请求
     *
     * @param target {@link CustomerFollowUpInputActivity}
     */
    public static void requestCalendarPermissions(@NonNull final CustomerFollowUpInputActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, calendarPermissions)) {
            target.requestCalendarPermission();

        } else {
            ActivityCompat.requestPermissions(target,
                    calendarPermissions, REQUEST_CODE_CALENDAR);
        }
    }

    /**
     * 权限请求结果的处理
     *
     * @param target       {@link CustomerFollowUpInputActivity}
     * @param requestCode  RequestCode
     * @param grantResults Result
     */
    public static void onRequestPermissionsResult(@NonNull final CustomerFollowUpInputActivity target,
                                           int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CALENDAR) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestCalendarPermission();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, calendarPermissions)) {
                target.onPermissionNeverAskAgain();
            } else {
                target.onPermissionDenied();
            }
        }
    }
}
