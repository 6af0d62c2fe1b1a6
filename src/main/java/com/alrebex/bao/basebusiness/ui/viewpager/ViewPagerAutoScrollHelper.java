/*
 * Drives timed page turns on an IAutoScrollViewPager through a Handler. startAutoScroll removes
 * any pending run and posts one after mInterval ms; each run calls toNextPage and posts itself
 * again, so at most one run is queued. Touch down stops the cycle, and touch up or cancel restarts
 * it with a full interval.
 */
package com.alrebex.bao.basebusiness.ui.viewpager;

import android.os.Handler;
import android.view.MotionEvent;

/**
 * ViewPager自动滚动帮助类。
 *
 */

public class ViewPagerAutoScrollHelper {
    /**
     * 默认间隔3秒
     */
    public int mInterval = 3000;

    public Handler mHandler;
    public IAutoScrollViewPager mViewPager;
    // 自动滚动任务
    public Runnable mAutoScrollRunnable = new Runnable() {

        @Override
        public void run() {
            mViewPager.toNextPage();
            // The interval is read on each repost, so setAutoInterval takes effect from the next
            // turn.
            mHandler.postDelayed(this, mInterval);
        }
    };

    public ViewPagerAutoScrollHelper(IAutoScrollViewPager scrollViewPager) {
        mViewPager = scrollViewPager;
        // Bound to the constructing thread's Looper, so page turns run on that thread.
        mHandler = new Handler();

    }

    public void setAutoInterval(int interval) {
        mInterval = interval;
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        // Compares the raw action, so only down, up and cancel change the timer; moves and other
        // actions leave it as it is.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoScroll();
                break;
        }
    }

    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        stopAutoScroll();
        mHandler.postDelayed(mAutoScrollRunnable, mInterval);
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mAutoScrollRunnable);
    }

}
