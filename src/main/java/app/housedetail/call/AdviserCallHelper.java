/*
 * Places a phone call from the adviser list screen only while CALL_PHONE is held. callPhone dials
 * at once when the permission is already granted. Otherwise it parks the number in a PendingCall,
 * stores it in the static pendingCall field and requests the permission with code 0. The activity
 * must forward its permission result to onPermissionResult. That method dials the parked number on
 * grant, picks one of the two denial callbacks otherwise, and then clears the field.
 */
package app.housedetail.call;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alrebex.bao.housedetail.activity.AdviserListActivity;

import java.lang.ref.WeakReference;

public final class AdviserCallHelper {

    public static final String[] callPermissions = {
            "android.permission.CALL_PHONE"
    };
    /**
     * Holds one request at a time. A second callPhone made before the result arrives replaces the
     * first, so only the latest number is dialed.
     */
    public static permissions.dispatcher.GrantableRequest pendingCall;

    public static void callPhone(@NonNull AdviserListActivity adviserListActivity, String phone) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(adviserListActivity, callPermissions)) {
            adviserListActivity.call(phone);
        } else {
            pendingCall = new PendingCall(adviserListActivity, phone);
            // Code 0 must match the case in onPermissionResult, and the code re-requested in
            // proceed; results carrying any other code are ignored there.
            ActivityCompat.requestPermissions(adviserListActivity, callPermissions, 0);
        }
    }

    public static void onPermissionResult(@NonNull AdviserListActivity adviserListActivity,
                                          int requestCode,
                                          int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingCall != null) {
                        pendingCall.grant();
                    }
                } else {
                    // After a denial, a false rationale answer means the system will no longer
                    // show the prompt, so the never-ask-again callback runs instead of the plain
                    // denial one.
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(adviserListActivity, callPermissions)) {
                        adviserListActivity.onCallDeniedNeverAskAgain();
                    } else {
                        adviserListActivity.onCallDenied();
                    }
                }
                // Cleared after a grant and after a denial alike, so a later result cannot replay
                // an old number.
                pendingCall = null;
                break;
        }
    }

    public static final class PendingCall implements permissions.dispatcher.GrantableRequest {
        /**
         * Held weakly so the parked call does not keep the screen alive; grant and proceed do
         * nothing once the activity has been collected.
         */
        public final WeakReference<AdviserListActivity> activity;
        public final String phone;

        public PendingCall(@NonNull AdviserListActivity activity, String phone) {
            this.activity = new WeakReference<>(activity);
            this.phone = phone;
        }

        @Override
        public void proceed() {
            Activity target = activity.get();
            if (target != null) ActivityCompat.requestPermissions(target, callPermissions, 0);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            AdviserListActivity target = activity.get();
            if (target == null) return;
            target.call(phone);
        }
    }

}
