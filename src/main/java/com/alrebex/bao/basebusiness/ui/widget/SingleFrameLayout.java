/*
 * Takes horizontal drags away from its children: ACTION_DOWN records the start point and clears
 * the drag flag, a sideways move can set it, and while it is set both touch callbacks return true
 * so this layout keeps the gesture.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 防御事件穿透的容器
 */
public class SingleFrameLayout extends FrameLayout {

    public int   mTouchSlop;
    public float mStartY;
    public float mStartX;

    /**
     * Cleared only on ACTION_DOWN, so once set it holds until the next gesture starts.
     */
    public boolean mIsBeingDragged;

    public SingleFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public SingleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs , -1);
    }

    public SingleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mStartX = ev.getX();
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = ev.getX();
                float offsetY = ev.getY();
                float absDiffX = Math.abs(offsetX - mStartX);
                float absDiffY = Math.abs(offsetY - mStartY);
                // Distances are measured from the down point, not from the last move; with a slop
                // of 8, a move of dx 10, dy 4 starts a drag, while dx 10, dy 12 does not.
                if (absDiffX > mTouchSlop && absDiffX > absDiffY) {
                    mIsBeingDragged = true;
                }
                break;
            default:
        }

        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false outside a drag, so this layout consumes none of those events itself.
        return mIsBeingDragged;
    }
}
