/*
 * Each listener instance keeps its own last-click time, so one instance shared by several views
 * throttles all of them together.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.view.View;

/**
 * A click listener that ignores repeated clicks: a click within MIN_CLICK_DELAY_TIME ms of the
 * last one handled is dropped, so a quick double tap opens a page or sends a request only once.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts at 0, so the first click always passes.
     */
    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Only handled clicks move the timer. Clicks at 1000, 1300 and 1500 ms run the handler at
        // 1000 and at 1500, because 1500 - 1000 is not below 500.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
