/*
 * Looks up the status bar height from the platform's own dimension resource instead of measuring a
 * window.
 */
package com.alrebex.lib.commonkit.utils;

import android.content.Context;

public class StatusBarTool {

    /**
     * The system status bar height in px (the framework's status_bar_height dimen), 0 if unknown.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        // getIdentifier returns 0 when the name is not found, and that case is mapped to a height
        // of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
