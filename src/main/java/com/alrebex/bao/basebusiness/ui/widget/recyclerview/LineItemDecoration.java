/*
 * Reserves a gap after RecyclerView items in getItemOffsets and draws a divider drawable in
 * onDrawOver, for staggered grid, grid and linear layout managers. Any other layout manager gets
 * no offsets and no lines. With isOverlap off the lines sit in the reserved gaps; with it on no
 * gap is reserved and lines are shifted back by the divider size onto the item edges. mPadding and
 * mPaddingType shorten each line at its start, its end or both. Setters return this for chaining
 * and are read on the next layout or draw.
 */
package com.alrebex.bao.basebusiness.ui.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alrebex.bao.basebusiness.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 *     RecyclerView RecyclerView分割线 间隙
 * </p>
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Falls back to line_divider when the constructor receives null.
     */
    public final Drawable mDivider;
    /**
     * Pixel thickness, used both as the reserved gap and as the drawn line width.
     */
    public final int mDividerSize;
    public int mPadding;
    public int mPaddingType = LineItemPaddingType.PADDING_BOTH;
    public boolean isOverlap;

    public LineItemDecoration(Context context) {
        // A size of 0 selects the density-based default.
        this(context, 0);
    }

    public LineItemDecoration(Context context, int dividerSize) {
        this(context, R.drawable.line_divider, dividerSize);
    }

    public LineItemDecoration(Context context, @DrawableRes int drawableResId, int dividerSize) {
        this(context, ContextCompat.getDrawable(context, drawableResId), dividerSize);
    }

    public LineItemDecoration(Context context, Drawable itemDrawable, int dividerSize) {
        this(context, itemDrawable, dividerSize, 0);
    }

    public LineItemDecoration(Context context, Drawable itemDrawable, int dividerSize, int padding) {
        if (itemDrawable == null) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        } else {
            mDivider = itemDrawable;
        }
        if (dividerSize <= 0) {
            // Default is about half a dp, rounded: density 3.0 gives (int) 2.0 = 2 px, density 2.0
            // gives (int) 1.5 = 1 px.
            mDividerSize = (int) (0.5 + 0.5 * context.getResources().getDisplayMetrics().density);
        } else {
            mDividerSize = dividerSize;
        }
        mPadding = padding;
        isOverlap = false;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LineItemPaddingType {
        /**
         * 两边都有 padding
         */
        int PADDING_BOTH = 0;
        /**
         * 头有padding
         */
        int PADDING_START = 1;
        /**
         * 尾有padding
         */
        int PADDING_END = 2;
    }

    /**
     * 分割线是否覆盖在item上（不额外占用间距）
     */
    public LineItemDecoration setOverlap(boolean isOverlap) {
        this.isOverlap = isOverlap;
        return this;
    }

    public LineItemDecoration setPadding(int padding) {
        this.mPadding = padding;
        return this;
    }

    public LineItemDecoration setPaddingType(@LineItemPaddingType int paddingType) {
        this.mPaddingType = paddingType;
        return this;
    }

    /**
     * PADDING_END drops the start inset; any other type, PADDING_BOTH included, keeps it.
     */
    private int getPaddingStart() {
        if (mPaddingType == LineItemPaddingType.PADDING_END) {
            return 0;
        }
        return mPadding;
    }

    /**
     * PADDING_START drops the end inset; any other type keeps it.
     */
    private int getPaddingEnd() {
        if (mPaddingType == LineItemPaddingType.PADDING_START) {
            return 0;
        }
        return mPadding;
    }

    /**
     * 设置item的offsets
     */
    private void setGridItemOffsets(Rect outRect, int itemCount, int itemPosition) {
        // Makes the position 1-based so a multiple of the span count marks the last column: with 3
        // spans, positions 2, 5 and 8 become 3, 6 and 9. NO_POSITION (-1) becomes 0 and is treated
        // as a last column too.
        itemPosition = itemPosition + 1;
        int offset = isOverlap ? 0 : mDividerSize;

        // 最后一列
        if (itemPosition % itemCount == 0) {
            // Last column gets only a bottom gap; other cells also get a right gap for the
            // vertical line.
            outRect.set(0, 0, 0, offset);
        }else {
            outRect.set(0, 0, offset, offset);
        }
    }

    /**
     * 设置线性item的offsets
     */
    private void setLinearItemOffsets(Rect outRect, int orientation) {
        int offset = isOverlap ? 0 : mDividerSize;
        // Vertical lists reserve space below each item, horizontal lists to its right.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, offset);
        } else {
            outRect.set(0, 0, offset, 0);
        }
    }

    /**
     * 获取绘制范围并且绘制分割线
     */
    private void drawGridDivider(Canvas c, RecyclerView parent, int spanCount) {
        // In overlap mode lines move back by one divider size so they lie inside the item's bottom
        // and right edges instead of in a gap.
        int offset = isOverlap ? mDividerSize : 0;
        int paddingStart = getPaddingStart();
        int paddingEnd = getPaddingEnd();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 画水平分割线
            int left = child.getLeft() + layoutParams.leftMargin + paddingStart;
            // Subtracting the overlap shift stops the horizontal line where the vertical line
            // begins.
            int right = child.getRight() - layoutParams.rightMargin - paddingEnd - offset;
            int top = child.getBottom() + layoutParams.bottomMargin - offset;
            int bottom = top + mDividerSize;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
            // The column is judged by index among attached children, not by adapter position: with
            // 3 spans, children at index 2, 5 and 8 get no vertical line.
            if ((i + 1) % spanCount != 0) {
                // 画垂直分割线
                left = child.getRight() + layoutParams.rightMargin - offset;
                right = left + mDividerSize;
                // Vertical lines apply the start inset at the top and the end inset at the bottom.
                top = child.getTop() + layoutParams.topMargin + paddingStart;
                bottom = child.getBottom() - layoutParams.bottomMargin - paddingEnd - offset;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * 获取绘制范围并且绘制分割线
     */
    private void drawLinearDivider(Canvas c, RecyclerView parent, LinearLayoutManager layoutManager) {
        int offset = isOverlap ? mDividerSize : 0;
        int paddingStart = getPaddingStart();
        int paddingEnd = getPaddingEnd();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left;
            int right;
            int top;
            int bottom;
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                // 画水平分割线
                left = parent.getPaddingLeft() + paddingStart;
                right = parent.getWidth() - parent.getPaddingRight() - paddingEnd;
                // The layout manager's decorated bottom adds this decoration's bottom inset to the
                // child's bottom.
                top = layoutManager.getDecoratedBottom(child) + layoutParams.bottomMargin - offset;
                bottom = top + mDividerSize;
            } else {
                // 画垂直分割线
                left = child.getRight() + layoutParams.rightMargin - offset;
                right = left + mDividerSize;
                top = parent.getPaddingTop() + paddingStart;
                // The bottom edge comes from the child's height, less its bottom margin and the
                // end inset.
                bottom = child.getHeight() - layoutParams.bottomMargin - paddingEnd;
            }
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call zeroes outRect, so unsupported layout managers get no offsets.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // StaggeredGridLayoutManager and GridLayoutManager must be tested before
        // LinearLayoutManager, since GridLayoutManager extends it and would otherwise get linear
        // offsets.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int layoutCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            // The adapter position, not the child index, decides the column here.
            setGridItemOffsets(outRect, layoutCount, parent.getChildAdapterPosition(view));
        } else if (layoutManager instanceof GridLayoutManager) {
            int layoutCount = ((GridLayoutManager) layoutManager).getSpanCount();
            setGridItemOffsets(outRect, layoutCount, parent.getChildAdapterPosition(view));
        } else if (layoutManager instanceof LinearLayoutManager) {
            setLinearItemOffsets(outRect, ((LinearLayoutManager) layoutManager).getOrientation());
        }
    }

    /**
     * Drawing after the children keeps lines visible above item content, which overlap mode relies
     * on. The branch order mirrors getItemOffsets.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int layoutCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            drawGridDivider(c, parent, layoutCount);
        } else if (layoutManager instanceof GridLayoutManager) {
            int layoutCount = ((GridLayoutManager) layoutManager).getSpanCount();
            drawGridDivider(c, parent, layoutCount);
        } else if (layoutManager instanceof LinearLayoutManager) {
            drawLinearDivider(c, parent, (LinearLayoutManager) layoutManager);
        }
    }
}
