/*
 * Puts a calendar action started from the H5 page behind calendar read and write permission,
 * carrying the caller's from value and CompletionCallback across the system prompt. When
 * permission is missing, a PendingPermissionRequest holding those arguments is stored in the
 * static pendingRequest before the system request. The activity forwards its result to
 * onRequestPermissionsResult. On grant, that method replays the stored request through grant();
 * otherwise it notifies the activity; in every case it then clears pendingRequest. Only one
 * request is kept, so a second call before the result replaces the first.
 */
package app.customer.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alrebex.bao.customer.activity.CustomerH5Activity;

import java.lang.ref.WeakReference;

import j.d.b.bridge.CompletionCallback;
import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**客户H5页面日历权限帮助类
 */
public final class CustomerH5PermissionHelper {

    /**
     * Results arriving with any code other than 2 are ignored by this helper.
     */
    private static final int REQUEST_CODE_CALENDAR = 2;
    public static final String[] calendarPermissions = {Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    // 等待权限结果后继续执行的请求
    public static GrantableRequest pendingRequest;

    /**
     * 检查权限，已授予则直接执行，否则保存请求并发起权限请求
     *
     * @param target {@link CustomerH5Activity}
     */
    public static void requestCalendarPermissions(@NonNull final CustomerH5Activity target,
                                           final int from, final CompletionCallback callback) {
        if (PermissionUtils.hasSelfPermissions(target, calendarPermissions)) {
            target.requestCalendarPermission(from, callback);

        } else {
            // from and callback are saved here because they are needed again only after the
            // asynchronous grant arrives.
            GrantableRequest request = new PendingPermissionRequest(target, from, callback);
            // pendingRequest is static, so it outlives any one activity instance; the request
            // holds the activity only weakly.
            pendingRequest = request;
            ActivityCompat.requestPermissions(target,
                    calendarPermissions, REQUEST_CODE_CALENDAR);
        }
    }

    /**
     * 权限请求结果的处理
     *
     * @param target       {@link CustomerH5Activity}
     * @param requestCode  RequestCode
     * @param grantResults Result
     */
    public static void onRequestPermissionsResult(@NonNull final CustomerH5Activity target,
                                           int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CALENDAR) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // On grant the action is replayed only from the stored request; if none is stored,
                // nothing runs, even though target is at hand.
                GrantableRequest request = pendingRequest;
                if (request != null) {
                    request.grant();
                }
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, calendarPermissions)) {
                target.onPermissionNeverAskAgain();
            } else {
                target.onPermissionDenied();
            }
            // Cleared after every outcome, so a later result cannot replay an old request.
            pendingRequest = null;
        }
    }

    /**
     * Holds the arguments of one deferred calendar action. grant replays requestCalendarPermission
     * with the saved from and callback, proceed asks the system again, and cancel reports a
     * denial. Each one does nothing if the activity has already been garbage collected.
     */
    public static final class PendingPermissionRequest implements GrantableRequest {

        /**
         * A weak reference, so the static pendingRequest does not keep a finished activity in
         * memory.
         */
        public final WeakReference<CustomerH5Activity> activityRef;
        public final int requestCode;
        public final CompletionCallback callback;

        public PendingPermissionRequest(@NonNull CustomerH5Activity target, int from, CompletionCallback callback) {
            this.activityRef = new WeakReference<CustomerH5Activity>(target);
            // Despite the field name, this is the caller's from value, not the permission request
            // code.
            this.requestCode = from;
            this.callback = callback;
        }

        @Override
        public void proceed() {
            CustomerH5Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, calendarPermissions, REQUEST_CODE_CALENDAR);
        }

        @Override
        public void cancel() {
            CustomerH5Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onPermissionDenied();
        }

        @Override
        public void grant() {
            CustomerH5Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.requestCalendarPermission(requestCode, callback);
        }
    }
}
