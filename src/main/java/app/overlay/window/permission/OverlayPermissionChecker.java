package app.overlay.window.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether the app may draw windows over other apps (the live page's floating window). */
public final class OverlayPermissionChecker {
    private OverlayPermissionChecker() {
    }

    public static boolean hasPermission(Context context) {
        if (context == null) return false;
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
