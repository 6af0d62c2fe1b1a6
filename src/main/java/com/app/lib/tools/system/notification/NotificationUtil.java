/*
 * Reads whether the app may post notifications and opens the system page where the user changes
 * that. Both methods use the process-wide AppContext rather than a caller's context.
 */
package com.app.lib.tools.system.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import app.context.AppContext;

/** Whether the app may post notifications, and the system page that changes it. */
public final class NotificationUtil {
    private NotificationUtil() {
    }

    public static boolean isNotificationEnabled() {
        // Reports the app-level switch through NotificationManagerCompat, which covers every API
        // level.
        return NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }

    public static void openNotificationSettings() {
        Context context = AppContext.getContext();
        Intent intent;
        // Android O and later have a per-app notification settings screen keyed by a package
        // extra. Older versions fall back to the app details page, which takes the package in the
        // data URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // The context may not be an activity; starting an activity from a non-activity context
        // needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
