/*
 * Maps permissions to the API level at which they first exist and uses that map to decide whether
 * the running OS knows a permission. revokeUnsupportedGrants rewrites, in place, the results of
 * unknown permissions that were not granted to granted, so code handling a permission-result
 * callback does not count them as refusals. The storage and location checks each combine two
 * PermissionChecker results with bitwise OR and require both permissions.
 */
package app.permission3;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.PermissionChecker;

public class PermissionUtils {

    /**
     * 权限：API级别映射
     */
    public static final SimpleArrayMap<String, Integer> permissionSdkLevels = new SimpleArrayMap<>(13);
    static {
        // Permissions absent from this map count as supported on every API level; the initial
        // capacity of 13 matches the 13 entries.
        permissionSdkLevels.put(Manifest.permission.ADD_VOICEMAIL, 14);
        permissionSdkLevels.put(Manifest.permission.READ_CALL_LOG, 16);
        permissionSdkLevels.put(Manifest.permission.READ_EXTERNAL_STORAGE, 16);
        permissionSdkLevels.put(Manifest.permission.WRITE_CALL_LOG, 16);
        permissionSdkLevels.put(Manifest.permission.BODY_SENSORS, 20);
        permissionSdkLevels.put(Manifest.permission.SYSTEM_ALERT_WINDOW, 23);
        permissionSdkLevels.put(Manifest.permission.WRITE_SETTINGS, 23);
        permissionSdkLevels.put(Manifest.permission.READ_PHONE_NUMBERS, 26);
        permissionSdkLevels.put(Manifest.permission.ANSWER_PHONE_CALLS, 26);
        permissionSdkLevels.put(Manifest.permission.ACCEPT_HANDOVER, 28);
        permissionSdkLevels.put(Manifest.permission.ACTIVITY_RECOGNITION, 29);
        permissionSdkLevels.put(Manifest.permission.ACCESS_MEDIA_LOCATION, 29);
        permissionSdkLevels.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, 29);
    }

    /**
     * 是否有存储权限
     */
    public static boolean hasStoragePermission(@NonNull Context context) {
        // PERMISSION_GRANTED is 0 and the denial codes are negative, so the OR is 0 only when both
        // checks are granted; for example 0 | -1 = -1 gives false.
        return (PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
              | PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否有位置信息权限
     */
    public static boolean hasLocationPermission(@NonNull Context context) {
        // Same OR rule: both fine and coarse location must be granted for true.
        return (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
              | PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断当前SDK版本支持包含此权限
     */
    public static boolean isPermissionSupported(String permission) {
        Integer sdkLevel = permissionSdkLevels.get(permission);
        // Example: ACCESS_BACKGROUND_LOCATION maps to 29, so on SDK 28 the check 28 >= 29 fails
        // and it is unsupported; an unmapped permission gives null and counts as supported.
        return (sdkLevel == null || android.os.Build.VERSION.SDK_INT >= sdkLevel);
    }

    /**
     * 将当前SDK版本不支持的权限结果置为已授权
     */
    public static void revokeUnsupportedGrants(String[] permissions, int[] grantResults) {
        // Null arrays or arrays of different length are left untouched, since results are matched
        // to permissions by index.
        if (permissions == null || grantResults == null || permissions.length != grantResults.length) {
            return;
        }
        for (int i = 0, size = permissions.length; i < size; ++i) {
            // Only unsupported permissions that were not granted change; for example a denied
            // ACTIVITY_RECOGNITION on API 28 becomes granted, while supported permissions keep
            // their real result.
            if (!isPermissionSupported(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
        }
    }
}
