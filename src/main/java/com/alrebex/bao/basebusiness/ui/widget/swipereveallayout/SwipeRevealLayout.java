/*
 * A FrameLayout row driven by a ViewDragHelper. Touches go to the helper unless dragging is
 * locked, and the helper moves only the last child, between 0 and minus the menu width. On release
 * the row picks open or close. open and close share moveTo, which updates the opened flag and the
 * listener at once, then animates through computeScroll or offsets the view directly. onLayout
 * puts the open offset back after each layout.
 */
package com.alrebex.bao.basebusiness.ui.widget.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Row that slides its main (last) child to the left to reveal the menu (first child) behind it.
 * Dragging can be locked; open/close move the main child with or without animation.
 */
public class SwipeRevealLayout extends FrameLayout {

    /** Told when the row opens or closes (ViewBinderHelper keeps the states with it). */
    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    /**
     * Created in the constructor with sensitivity 1, which keeps the default touch slop.
     */
    private final ViewDragHelper mDragHelper;
    private boolean mLockDrag;
    /**
     * The requested state, set when moveTo starts rather than when the animation ends.
     */
    private boolean mOpened;
    private StateListener mStateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the main view can be grabbed, and nothing can be grabbed while dragging is
                // locked.
                return !mLockDrag && child == mainView();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the main view between fully closed (0) and fully open. With a 200px menu,
                // a left of -250 becomes -200 and a left of 30 becomes 0.
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A range above zero lets the helper start a horizontal drag even over clickable
                // children; with no menu the range is 0.
                return menuWidth();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Past half of the menu (or flung left) opens, otherwise the row closes.
                boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > menuWidth() / 2);
                // E.g. with a 200px menu and no velocity, a left of -120 opens the row and a left
                // of -80 closes it; any rightward fling closes it.
                if (open) open(true); else close(true);
            }
        });
    }

    private View mainView() {
        // The last child is drawn on top, so it is the main view that slides.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        // Read from the laid-out width, so it is 0 before the first layout and when there is no
        // menu.
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places the children by gravity first, which puts the main view back at its
        // resting left.
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() >= 2) {
            // The menu keeps the vertical position from super and is moved horizontally only.
            View menu = getChildAt(0);
            // The menu sits at the right edge, under the main view.
            menu.layout(getWidth() - menu.getMeasuredWidth(), menu.getTop(), getWidth(), menu.getBottom());
        }
        View main = mainView();
        if (main != null && mOpened) {
            // Offsetting by the difference puts the view back in the open position after every
            // layout, so an open row stays open.
            main.offsetLeftAndRight(-menuWidth() - main.getLeft());
        }
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public boolean isDragLocked() {
        return mLockDrag;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation) {
        View main = mainView();
        if (main != null) {
            int target = open ? -menuWidth() : 0;
            // smoothSlideViewTo returns false when the view is already at the target; the direct
            // offset then moves it by 0.
            if (animation && mDragHelper.smoothSlideViewTo(main, target, main.getTop())) {
                // Starts the frame loop that computeScroll keeps going.
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                // Without animation the view jumps to the target at once.
                main.offsetLeftAndRight(target - main.getLeft());
            }
        }
        // The listener hears only real changes, and it hears them before any animation finishes.
        if (mOpened != open) {
            mOpened = open;
            if (mStateListener != null) mStateListener.onStateChanged(this, open);
        }
    }

    void setStateListener(StateListener listener) {
        mStateListener = listener;
    }

    @Override
    public void computeScroll() {
        // Moves the settle animation on by one frame and asks for another frame until the
        // animation ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging is locked, touches are left to the children.
        return !mLockDrag && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When locked, the layout uses plain FrameLayout touch handling.
        if (mLockDrag) return super.onTouchEvent(event);
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture going to the drag helper.
        return true;
    }
}
