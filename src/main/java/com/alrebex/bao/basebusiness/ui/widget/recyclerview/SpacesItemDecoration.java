/*
 * Supplies RecyclerView item spacing as item offsets, using one mode constant fixed at
 * construction. getItemOffsets switches on that mode, and most modes set fixed sides to the
 * spacing. SPACE_FOR_ALL instead checks the layout manager. For grids it splits the spacing across
 * columns so that cells stay equal in width, with optional spacing on the outer edges.
 */
package com.alrebex.bao.basebusiness.ui.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * recyclerView 间隙设置
 *
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One of the SPACE_FOR_* constants. A value matching none of them leaves every offset at zero.
     */
    public final int mSpaceOrientation;
    public final int mSpace;
    public boolean includeEdge;

    public SpacesItemDecoration(@SpaceOrientation int spaceOrientation, int space) {
        this(spaceOrientation, space, false);
    }

    public SpacesItemDecoration(@SpaceOrientation int spaceOrientation, int space, boolean includeEdge) {
        this.mSpaceOrientation = spaceOrientation;
        this.mSpace = space;
        this.includeEdge = includeEdge;
    }

    /**
     * Retained in source only, so it marks parameters for readers and tools and has no effect at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpaceOrientation {
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    private void setOutRect(Rect outRect, int spanCount, int itemPosition) {
        // Assumes each item fills exactly one span, so the column is the position modulo the span
        // count.
        int column = itemPosition % spanCount;
        if (includeEdge) {
            // With edges, spacing 30 and 3 columns give left/right offsets of 30/10, 20/20 and
            // 10/30. Each cell loses 40 pixels and the outer borders get the full spacing. Integer
            // division can lose a pixel to rounding.
            outRect.left = mSpace - column * mSpace / spanCount;
            outRect.right = (column + 1) * mSpace / spanCount;
            // Only the first row gets top spacing while every row gets bottom spacing, so rows are
            // separated once.
            if (itemPosition < spanCount) {
                outRect.top = mSpace;
            }
            outRect.bottom = mSpace;
        } else {
            // Without edges, the same 30 and 3 columns give 0/20, 10/10 and 20/0, so only inner
            // gaps of 30 appear.
            outRect.left = column * mSpace / spanCount;
            outRect.right = mSpace - (column + 1) * mSpace / spanCount;
            // Every row after the first gets top spacing, so the first row sits flush with the
            // top.
            if (itemPosition >= spanCount) {
                outRect.top = mSpace;
            }
        }
    }

    private void setOutRectSpace(RecyclerView.LayoutManager layoutManager, int position, Rect outRect) {
        // GridLayoutManager extends LinearLayoutManager, so the grid check must come before the
        // linear one, or grids would be spaced as plain lists.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            setOutRect(outRect, spanCount, position);
        } else if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            setOutRect(outRect, spanCount, position);
        } else if (layoutManager instanceof LinearLayoutManager) {
            boolean isVertical = ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
            if (isVertical) {
                outRect.left = outRect.right = mSpace;
                // getChildAdapterPosition returns -1 for a view with no adapter position, so such
                // a view is treated like the first item.
                if (position <= 0) {
                    outRect.top = mSpace;
                }
                outRect.bottom = mSpace;
            } else {
                // 水平布局
                outRect.top = outRect.bottom = mSpace;
                if (position <= 0) {
                    outRect.left = mSpace;
                }
                outRect.right = mSpace;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (mSpaceOrientation) {
            case SPACE_FOR_ALL:
                // Only this mode depends on the layout manager. A manager of none of the three
                // checked types gets no offsets.
                setOutRectSpace(parent.getLayoutManager(), parent.getChildAdapterPosition(view), outRect);
                break;
            case SPACE_FOR_TOP_BOTTOM:
                outRect.top = outRect.bottom = mSpace;
                break;
            case SPACE_FOR_LEFT_RIGHT:
                outRect.left = outRect.right = mSpace;
                break;
            case SPACE_FOR_LEFT:
                outRect.left = mSpace;
                break;
            case SPACE_FOR_TOP:
                outRect.top = mSpace;
                break;
            case SPACE_FOR_RIGHT:
                outRect.right = mSpace;
                break;
            case SPACE_FOR_BOTTOM:
                outRect.bottom = mSpace;
                break;
            case SPACE_FOR_HORIZONTAL:
                outRect.left = mSpace;
                // Each item gets leading spacing and the last item also gets trailing spacing,
                // which gives equal gaps between and around items. This requires an adapter to be
                // set.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = mSpace;
                }
                break;
            case SPACE_FOR_VERTICAL:
                outRect.top = mSpace;
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = mSpace;
                }
                break;
        }
    }

    public static final int SPACE_FOR_ALL = 9;
    public static final int SPACE_FOR_LEFT = 1;
    public static final int SPACE_FOR_TOP = 2;
    public static final int SPACE_FOR_RIGHT = 3;
    public static final int SPACE_FOR_BOTTOM = 4;
    public static final int SPACE_FOR_HORIZONTAL = 5;
    public static final int SPACE_FOR_VERTICAL = 6;
    public static final int SPACE_FOR_LEFT_RIGHT = 7;
    public static final int SPACE_FOR_TOP_BOTTOM = 8;

}
