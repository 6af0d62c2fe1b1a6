/*
 * Reads facts about packages and the running process from the Android framework. getAppInfo asks
 * the PackageManager for this app's own package and copies its label, package name, version name
 * and version code into the immutable AppInfo. isAppInstalled probes another package through the
 * app-wide context, and getCurrentProcessName names the process making the call. Every method
 * turns a failed lookup into a fixed value (null, false or "") instead of an exception.
 */
package com.alrebex.lib.commonkit.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

import app.context.AppContext;

public class AppInfoUtils {

    /**
     * An immutable snapshot: all four fields are final and set once in the constructor.
     */
    public static class AppInfo {
        private final String name;
        private final String packageName;
        private final String versionName;
        private final int versionCode;

        public AppInfo(String name, String packageName, String versionName, int versionCode) {
            this.name = name;
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    /**
     * Label and version of this app from the package manager; null when it cannot be read.
     */
    public static AppInfo getAppInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flag 0 requests only the basic package record; the label is then read from its
            // applicationInfo.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo ai = pi.applicationInfo;
            // The label falls back to "" when there is no applicationInfo; loadLabel returns a
            // CharSequence, which is turned into a String here.
            String name = ai == null ? "" : String.valueOf(ai.loadLabel(pm));
            return new AppInfo(name, pi.packageName, pi.versionName, pi.versionCode);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when the package manager finds a record for the name; any exception, including the
     * not-found one, reads as not installed.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getCurrentProcessName(Context context) {
        // From API 28 the framework gives the name directly; older versions scan the running
        // processes for the entry whose pid matches this process.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == android.os.Process.myPid()) return info.processName;
            }
        }
        // Returns "" when there is no ActivityManager, no process list or no matching pid.
        return "";
    }
}
