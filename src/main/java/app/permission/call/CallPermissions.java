package app.permission.call;

import android.Manifest;

import androidx.annotation.NonNull;

import com.alrebex.bao.customer.fragment.CustomerPurchaseFragment;

import java.lang.ref.WeakReference;

/**
 * Runtime permission glue for placing a call from the customer purchase screen; only one call can
 * be pending at a time because the pending action is static.
 */
public final class CallPermissions {
    public static final String[] callPermissions = new String[]{Manifest.permission.CALL_PHONE};
    public static q.a.a pendingAction;

    public static void requestCall(@NonNull CustomerPurchaseFragment target, String phoneNumber) {
        if (q.a.b.b(target.requireActivity(), callPermissions)) {
            target.requestCallPermission(phoneNumber);
        } else {
            // Stored so the call can resume after the permission dialog; a second request before
            // the result arrives overwrites the first.
            pendingAction = new PendingCall(target, phoneNumber);
            // Request code 3 must match the case handled in handlePermissionResult, or the result
            // is ignored.
            target.requestPermissions(callPermissions, 3);
        }
    }

    public static void handlePermissionResult(@NonNull CustomerPurchaseFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 3: {
                if (q.a.b.f(grantResults)) {
                    if (pendingAction != null) {
                        pendingAction.a();
                    }
                } else if (!q.a.b.e(target, CallPermissions.callPermissions)) {
                    target.neverCallPermission();
                } else {
                    target.callPermissionDeny();
                }
                // Cleared on every outcome so a later grant cannot replay an old number.
                pendingAction = null;
            }
        }
    }

    /**
     * Holds the fragment weakly so a pending permission dialog does not keep a destroyed fragment
     * alive.
     */
    public static final class PendingCall implements q.a.a {
        public final WeakReference<CustomerPurchaseFragment> fragmentRef;
        public final String phoneNumber;

        public PendingCall(@NonNull CustomerPurchaseFragment target, String phoneNumber) {
            this.fragmentRef = new WeakReference<>(target);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void a() {
            CustomerPurchaseFragment target = this.fragmentRef.get();
            // The fragment may have been collected while the dialog was open; the call is then
            // silently dropped.
            if (target == null) {
                return;
            }
            target.requestCallPermission(phoneNumber);
        }
    }
}
