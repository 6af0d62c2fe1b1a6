/*
 * Turns AppBarLayout offset changes into EXPANDED, COLLAPSED or IDLE and calls onStateChanged only
 * when the state differs from the last one. mCurrentState is updated after the callback, so inside
 * onStateChanged it still holds the previous state.
 */
package com.alrebex.bao.basebusiness.ui.widget.recyclerview;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 滑动状态变化监听
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first offset between the two ends reports nothing, while 0 reports
     * EXPANDED.
     */
    public State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // Collapsed once the absolute offset reaches the total scroll range.
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
