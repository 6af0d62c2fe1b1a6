// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/** Device ids: a random id kept in preferences, the Android id when enabled; no IMEI is read. */
public class DeviceUUIDFactory {
    public boolean androidIdEnable = true;
    public boolean imeiEnable = true;
    private final Context context;
    private String deviceId;

    DeviceUUIDFactory(Context context, String fixedId) {
        this.context = context;
        this.deviceId = fixedId;
    }

    public void setAndroidIdEnable(boolean enable) { androidIdEnable = enable; }
    public void setImeiEnable(boolean enable) { imeiEnable = enable; }

    public String getAndroidId() {
        if (!androidIdEnable || context == null) return null;
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getIMEI() { return null; }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            SharedPreferences sp = context.getSharedPreferences("growing_device", Context.MODE_PRIVATE);
            deviceId = sp.getString("device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                sp.edit().putString("device_id", deviceId).apply();
            }
        }
        return deviceId;
    }
}
