/*
 * RecyclerView that steers touch interception among its ancestors during a drag. On down it asks
 * its parent chain not to intercept. On each move it compares sideways with vertical travel from
 * the down point and tells the view three levels up to stop intercepting only while the drag is
 * mostly horizontal. Up and cancel release the request, and the method always returns
 * RecyclerView's own interception result.
 */
package com.alrebex.bao.housedetail.wideget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 处理嵌套横向滑动冲突的RecyclerView
 */
public class EGRecyclerView extends RecyclerView {

    /**
     * The start point is recorded on down; mIsViewPager2Drag holds the result of the latest move.
     */
    public float mStartY;
    public float mStartX;
    public boolean mIsViewPager2Drag;
    public EGRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EGRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EGRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                //禁止父View拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = ev.getX();
                float endY = ev.getY();
                float disX = Math.abs(endX - mStartX);
                float disY = Math.abs(endY - mStartY);
                // Counts as a horizontal drag when sideways motion is greater than vertical
                // motion.
                mIsViewPager2Drag = disX > disY;
                // The view must be nested at least three levels deep, since each getParent result
                // is dereferenced. For example, 30 px sideways and 10 px down gives true; equal
                // travel gives false.
                getParent().getParent().getParent().requestDisallowInterceptTouchEvent(mIsViewPager2Drag);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
