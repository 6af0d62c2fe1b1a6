/*
 * Lays its children out vertically and makes every child after the header as tall as the layout
 * itself. It scrolls its own content between 0 and the header height. onInterceptTouchEvent uses
 * the drag direction and ScrollableHelper.isTop to decide when to take a gesture from the
 * children. onTouchEvent then moves the scroll by each finger step.
 */
package com.alrebex.bao.basebusiness.ui.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child (the header) scrolls away before the current scrollable
 * container (ScrollableHelper) scrolls; it comes back when that container is at its top.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    /**
     * The smallest movement, in pixels, before a move counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * Finger y of the last handled event. Interception and onTouchEvent share it, so scrolling
     * goes on from the point where the gesture was taken.
     */
    private float mLastY;
    private boolean mDragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    /** How far the header can scroll: its height (0 without children). */
    public int getMaxY() {
        // E.g. a 300px header lets the layout scroll from 0 to 300.
        return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the header first, and getMaxY reads that result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The rest is measured as tall as the layout, so it fills the screen once the header is gone.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Skipped when there is only a header or when the height spec has no size.
        if (getChildCount() > 1 && height > 0) {
            int rest = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            for (int i = 1; i < getChildCount(); i++) {
                measureChild(getChildAt(i), widthMeasureSpec, rest);
            }
            // With a 1000px layout and a 300px header the content is 1300px tall, exactly one
            // header height more than the view.
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undecided.
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - ev.getY();
                // Once this is true, the rest of the gesture goes to onTouchEvent and the children
                // get a cancel.
                if (Math.abs(dy) > mTouchSlop && wantsScroll(dy)) {
                    mDragging = true;
                    // Resetting here keeps the first scroll step from jumping by the slop
                    // distance.
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    /**
     * dy is positive when the finger moves up.
     */
    private boolean wantsScroll(float dy) {
        // Up: while the header still shows. Down: when the header is partly gone and the list is at its top.
        return dy > 0 ? getScrollY() < getMaxY() : getScrollY() > 0 && mHelper.isTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = mLastY - event.getY();
            mLastY = event.getY();
            // The scroll is clamped to 0..getMaxY: at scrollY 280 with dy 50 the result is
            // min(300, 330) = 300.
            scrollTo(0, (int) Math.max(0, Math.min(getMaxY(), getScrollY() + dy)));
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = event.getY();
        }
        // Returning true keeps the gesture coming here, even when no child took the down event.
        return true;
    }
}
