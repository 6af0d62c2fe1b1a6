/*
 * Both public methods call one helper, which sets the status bar icon appearance through the
 * androidx insets controller for the activity's window.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Status bar icon colour: light mode gives dark icons (for light pages), dark mode light icons.
 */
public class QMUIStatusBarHelper {

    public static boolean setStatusBarLightMode(Activity activity) {
        return setLightStatusBar(activity, true);
    }

    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLightStatusBar(activity, false);
    }

    private static boolean setLightStatusBar(Activity activity, boolean light) {
        // With no activity or no window it returns false and changes nothing; true means the
        // appearance was set on the controller.
        if (activity == null || activity.getWindow() == null) return false;
        // A new controller is built on every call, and nothing is kept between calls.
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
        return true;
    }
}
