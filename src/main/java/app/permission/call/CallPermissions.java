/*
 * Gets the CALL_PHONE permission for a purchase fragment before a call is placed. If the
 * permission is already held, the fragment is called at once. Otherwise a PendingCall holding the
 * number is stored in a static field and the permission is requested with code 3.
 * handlePermissionResult must be fed the fragment's permission results: for code 3 it runs the
 * pending grant, or reports a permanent refusal or a plain denial, then clears the pending call.
 * Only one call can wait at a time, and a new request replaces an earlier one that is still
 * waiting.
 */
package app.permission.call;

import android.Manifest;

import androidx.annotation.NonNull;

import com.alrebex.bao.customer.fragment.CustomerPurchaseFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class CallPermissions {
    public static final String[] callPermissions = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * A single shared slot for the call that is waiting on the user's answer; it is null when no
     * call is waiting.
     */
    public static GrantableRequest pendingAction;

    public static void requestCall(@NonNull CustomerPurchaseFragment target, String phoneNumber) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), callPermissions)) {
            target.requestCallPermission(phoneNumber);
        } else {
            // The fragment is held weakly, so a call that is still waiting does not keep a
            // destroyed fragment in memory.
            pendingAction = new PendingCall(target, phoneNumber);
            // Request code 3 must match the case in handlePermissionResult, or the answer is never
            // handled.
            target.requestPermissions(callPermissions, 3);
        }
    }

    public static void handlePermissionResult(@NonNull CustomerPurchaseFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 3: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingAction != null) {
                        pendingAction.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CallPermissions.callPermissions)) {
                    target.neverCallPermission();
                } else {
                    target.callPermissionDeny();
                }
                // Cleared whatever the outcome, so a stale call can never be granted by a later
                // result.
                pendingAction = null;
            }
        }
    }

    /**
     * Each callback does nothing once the fragment has been collected; proceed asks again, cancel
     * reports a denial, and grant places the call.
     */
    public static final class PendingCall implements GrantableRequest {
        public final WeakReference<CustomerPurchaseFragment> fragmentRef;
        public final String phoneNumber;

        public PendingCall(@NonNull CustomerPurchaseFragment target, String phoneNumber) {
            this.fragmentRef = new WeakReference<>(target);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void proceed() {
            CustomerPurchaseFragment target = this.fragmentRef.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(callPermissions, 3);
        }

        @Override
        public void cancel() {
            CustomerPurchaseFragment target = this.fragmentRef.get();
            if (target == null) {
                return;
            }
            target.callPermissionDeny();
        }

        @Override
        public void grant() {
            CustomerPurchaseFragment target = this.fragmentRef.get();
            if (target == null) {
                return;
            }
            target.requestCallPermission(phoneNumber);
        }
    }
}
