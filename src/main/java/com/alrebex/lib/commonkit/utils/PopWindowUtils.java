/*
 * Shows a PopupWindow just below an anchor view, optionally shifted right by the anchor's own
 * screen x. The two-argument overload passes no shift. Below API 24 a drop-down is used; otherwise
 * the window is placed at screen coordinates computed from the anchor.
 */
package com.alrebex.lib.commonkit.utils;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopWindowUtils {

    /**
     * 展示popwindow位置可以浮动
     */
    public static void showPopWindow(PopupWindow pw, View mQueryTextView) {
        showPopWindow(pw,mQueryTextView,false);

    }
    /**
     * 展示popwindow位置可以浮动
     */
    public static void showPopWindow(PopupWindow pw, View mQueryTextView,boolean hasPau) {
        if (pw == null || mQueryTextView == null) return;

        pw.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        mQueryTextView.getLocationOnScreen(location);

        int pau = 0;
        if(hasPau) {
             pau = location[0];
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            pw.showAsDropDown(mQueryTextView, pau, 0);
            // 适配 Android 7.0
        else {
            pw.setClippingEnabled(false);
            // Android 7.1 上 MATCH_PARENT 高度需手动计算
            if (Build.VERSION.SDK_INT == 25) {
                if (pw.getHeight() == -1) {
                    int height = mQueryTextView.getResources().getDisplayMetrics().heightPixels;
                    // A height of -1 (MATCH_PARENT) is replaced by the space below the anchor,
                    // e.g. 1920 - 300 - 100 = 1520 pixels.
                    pw.setHeight(height - location[1] - mQueryTextView.getHeight());
                }
            }
            pw.showAtLocation(mQueryTextView, Gravity.NO_GRAVITY, pau,location[1] + mQueryTextView.getHeight());
        }
    }
}
