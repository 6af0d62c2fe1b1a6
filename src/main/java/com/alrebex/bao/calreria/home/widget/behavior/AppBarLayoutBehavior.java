/*
 * Extends the app bar behavior so that a touch stops any running app bar fling, horizontal drags
 * go to the children, and nested scroll events that arrive after a nested fling are ignored. When
 * the touch goes down, stopFling reaches the header behavior's private fling runnable and scroller
 * through reflection, removes the runnable from the view and aborts the scroller. Two flags carry
 * state across gestures: onNestedPreScroll sets nestedFling, onInterceptTouchEvent copies it into
 * skipScroll, and onStopNestedScroll clears both.
 */
package com.alrebex.bao.calreria.home.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import app.log.Logger;

import java.lang.reflect.Field;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    private static final String TAG = "AppBarLayoutBehavior";

    /**
     * Set when a non-touch (fling) nested pre-scroll arrives, and cleared only in
     * onStopNestedScroll.
     */
    public boolean nestedFling;
    /**
     * While true, nested pre-scroll and scroll events are not passed to the superclass, so the app
     * bar does not move.
     */
    public boolean skipScroll;

    public float downX;
    public float downY;
    /**
     * Scaled touch slop from ViewConfiguration, in pixels, used to tell a horizontal drag from a
     * tap or a vertical scroll.
     */
    public int touchSlop;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // The fling runnable is a private field of HeaderBehavior, two levels above AppBarLayout.Behavior
    public final Field getFlingRunnableField() {
        Class<?> appBarBehaviorClass = AppBarLayoutBehavior.class.getSuperclass();

        try {
            // Walks up the superclass chain from AppBarLayout.Behavior, so if the library
            // hierarchy or the field name differs, the lookup fails, the error is logged and null
            // is returned.
            Class<?> headerBehaviorClass = appBarBehaviorClass.getSuperclass().getSuperclass();
            if (headerBehaviorClass != null) {
                return headerBehaviorClass.getDeclaredField("flingRunnable");
            }
        } catch (Exception e) {
            Logger.error(TAG, "Get fling runnable field error: " + e.getMessage());
        }

        return null;
    }

    /**
     * Same lookup as getFlingRunnableField, but only NoSuchFieldException is caught here; any
     * other exception reaches the caller, and stopFling handles it in its own catch.
     */
    public final Field getScrollerField() throws NoSuchFieldException {
        Class<?> appBarBehaviorClass = AppBarLayoutBehavior.class.getSuperclass();

        try {
            Class<?> headerBehaviorClass = appBarBehaviorClass.getSuperclass().getSuperclass();
            if (headerBehaviorClass != null) {
                return headerBehaviorClass.getDeclaredField("scroller");
            }
        } catch (NoSuchFieldException e) {
            Logger.error(TAG, "Get scroller field error: " + e.getMessage());
        }

        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // A new touch event arriving during a nested fling causes later nested scroll callbacks to
        // be skipped until onStopNestedScroll resets both flags.
        skipScroll = nestedFling;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();

                // The down position kept here is the reference for every later MOVE until the next
                // DOWN.
                stopFling(child);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();

                float xDiff = Math.abs(currentX - downX);
                float yDiff = Math.abs(currentY - downY);

                // A drag counts as horizontal once it passes the slop and outweighs the vertical
                // movement. For example, with a slop of 8, a move of 20 across and 5 down returns
                // false, so the child keeps the gesture.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    return false;
                }

                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    public final void stopFling(AppBarLayout child) {
        try {
            Field flingRunnableField = getFlingRunnableField();
            Field scrollerField = getScrollerField();

            if (flingRunnableField != null) {
                flingRunnableField.setAccessible(true);
            }

            if (scrollerField != null) {
                scrollerField.setAccessible(true);
            }

            // Both fields are read from this behavior instance; a null field leaves the matching
            // step below out.
            Runnable flingRunnable = flingRunnableField == null ? null : (Runnable) flingRunnableField.get(this);
            OverScroller overScroller = scrollerField == null ? null : (OverScroller) scrollerField.get(this);

            if (flingRunnable != null) {
                child.removeCallbacks(flingRunnable);
                // The field is cleared as well as unposted, so the superclass finds no stale
                // runnable.
                flingRunnableField.set(this, null);
            }

            if (overScroller != null && !overScroller.isFinished()) {
                overScroller.abortAnimation();
            }
        } catch (Exception e) {
            Logger.error(TAG, "AppBar stop fling error: " + e.getMessage());
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        // TYPE_NON_TOUCH means the scrolling child is flinging, not being dragged by a finger.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedFling = true;
        }

        if (!skipScroll) {
            super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!skipScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Stops any running app bar fling before the superclass decides whether to accept the new
        // nested scroll.
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);

        nestedFling = false;
        skipScroll = false;
    }
}
