/*
 * Static accessors for Build fields, plus a cached device id. getUniqueId reads ANDROID_ID once,
 * falls back to a random id when that value is empty or no context is given, and keeps the result
 * in a static field for every later call.
 */
package com.alrebex.lib.commonkit.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {
    /**
     * Set on the first getUniqueId call and returned from then on; later calls ignore their
     * context.
     */
    private static String sUniqueId;

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The device's ANDROID_ID; when it is not available, a random id kept for this process.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getUniqueId(Context context) {
        // The method is synchronized, so concurrent first calls cannot each pick a different
        // random id.
        if (sUniqueId == null) {
            String id = context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The random fallback is a UUID with its dashes removed, which is 32 hex characters; a
            // new one is drawn in each process.
            sUniqueId = TextUtils.isEmpty(id) ? UUID.randomUUID().toString().replace("-", "") : id;
        }
        return sUniqueId;
    }
}
