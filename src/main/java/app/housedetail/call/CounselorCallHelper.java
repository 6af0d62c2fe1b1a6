/*
 * Runs the same call-with-permission flow for the counselor list screen, using request code 2
 * where the adviser helper uses 0. callPhone dials directly when CALL_PHONE is held. Otherwise it
 * stores a CounselorPendingCall in pendingCall and asks for the permission. The activity must hand
 * its permission result to onPermissionResult. That method dials on grant, or reports a plain or a
 * never-ask-again denial, and then clears the field.
 */
package app.housedetail.call;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alrebex.bao.housedetail.activity.CounselorListActivity;

import java.lang.ref.WeakReference;

public final class CounselorCallHelper {

    public static final String[] callPermissions = {
            "android.permission.CALL_PHONE"
    };
    /**
     * A separate static field from the adviser helper's, so a parked adviser call and a parked
     * counselor call do not overwrite each other; within this class, a newer callPhone replaces an
     * older one.
     */
    public static permissions.dispatcher.GrantableRequest pendingCall;

    public static void callPhone(@NonNull CounselorListActivity adviserListActivity, String phone) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(adviserListActivity, callPermissions)) {
            adviserListActivity.call(phone);
        } else {
            pendingCall = new CounselorPendingCall(adviserListActivity, phone);
            // Code 2 has to agree with case 2 in onPermissionResult and with proceed, or the grant
            // never reaches the parked call.
            ActivityCompat.requestPermissions(adviserListActivity, callPermissions, 2);
        }
    }

    public static void onPermissionResult(@NonNull CounselorListActivity adviserListActivity,
                                          int requestCode,
                                          int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    // Guards against a code-2 result delivered when nothing is parked here, which
                    // would otherwise throw on grant.
                    if (pendingCall != null) {
                        pendingCall.grant();
                    }
                } else {
                    // A false rationale answer right after a denial is taken to mean the user
                    // chose not to be asked again.
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(adviserListActivity, callPermissions)) {
                        adviserListActivity.onCallDeniedNeverAskAgain();
                    } else {
                        adviserListActivity.onCallDenied();
                    }
                }
                // Reset on every code-2 result, whatever the outcome, so the parked number is used
                // at most once.
                pendingCall = null;
                break;
        }
    }

    public static final class CounselorPendingCall implements permissions.dispatcher.GrantableRequest {
        public final WeakReference<CounselorListActivity> activity;
        public final String phone;

        public CounselorPendingCall(@NonNull CounselorListActivity activity, String phone) {
            this.activity = new WeakReference<>(activity);
            this.phone = phone;
        }

        @Override
        public void proceed() {
            Activity target = activity.get();
            if (target != null) ActivityCompat.requestPermissions(target, callPermissions, 2);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            CounselorListActivity target = activity.get();
            // If the screen has been collected, the number is dropped without dialing or any
            // callback.
            if (target == null) return;
            target.call(phone);
        }
    }

}
