/*
 * Layout manager that turns a RecyclerView into a pager: onAttachedToWindow attaches a
 * PagerSnapHelper and a child attach listener, and onDetachedFromWindow removes both. The scroll
 * overrides record the last requested delta in mDrift, and the detach callback uses its sign for
 * onPageRelease. When scrolling goes idle, the adapter position of the snapped view goes to
 * onPageSelected, with a flag for the last item. onInitComplete fires once, when the first child
 * is attached.
 */
package com.alrebex.lib.mediaPlayer.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that pages one full-screen item at a time (like a vertical ViewPager): a PagerSnapHelper
 * snaps to the nearest page, and the listener hears when the first page is laid out, when a page
 * leaves the screen and which page is selected once scrolling stops.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /** Direction of the last scroll: positive = towards the next page. */
    private int mDrift;
    /**
     * Makes onInitComplete a one-time event for this manager; nothing in this class sets it back
     * to false.
     */
    private boolean initDone;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // getChildCount() == 1 matches the first child attached to an empty list;
                    // initDone blocks a repeat if the list later empties and fills again.
                    if (mOnViewPagerListener != null && getChildCount() == 1 && !initDone) {
                        initDone = true;
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        // mDrift >= 0 reports the release as forward, so a zero drift, as before
                        // any scroll, also counts as forward.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachListener);
        // Passing null detaches the snap helper from the view, so a later attach can bind it
        // again.
        mPagerSnapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View snap = mPagerSnapHelper.findSnapView(this);
            // Without a snap view, for example with an empty list, no selection is reported.
            if (snap == null) return;
            int position = getPosition(snap);
            // Example: with 5 items, settling on position 4 passes true as the second argument.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the requested delta before scrolling, so the sign reflects the direction asked
        // for even if the list then scrolls less.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }
}
