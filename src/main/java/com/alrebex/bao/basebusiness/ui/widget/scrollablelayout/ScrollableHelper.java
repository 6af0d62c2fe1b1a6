/*
 * ScrollableLayout calls isTop before a downward drag may pull the header back. The answer comes
 * from whichever container was set last.
 */
package com.alrebex.bao.basebusiness.ui.widget.scrollablelayout;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the scrollable part (a list, a scroll view) that ScrollableLayout hands the scroll to
 * once its header is scrolled away, and tells whether that part is at its top.
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * Each call to the setter replaces it; with none set, the helper counts as at the top.
     */
    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentScrollableContainer = container;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /** True when the scrollable part is missing or shows its first row at the top. */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) return true;
        // For these scrolling views, canScrollVertically(-1) returning false means there is
        // nothing left to scroll back up.
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView) {
            return !view.canScrollVertically(-1);
        }
        // Any other view falls back to its own scroll offset.
        return view.getScrollY() <= 0;
    }
}
