/*
 * Places marketing tiles in one of three arrangements, using the child views, gap and
 * width-to-height ratio inherited from BaseBigAndSmallView. bindItems stores the item list, fills
 * and shows as many item views as both lists allow, then requests layout. onMeasure and onLayout
 * read that stored list's size to pick one full-width tile, two side-by-side tiles, or, for three
 * or more items, a full-width top tile above two half-width tiles. Nothing is sized or placed here
 * until bindItems has received a non-empty list.
 */
package com.alrebex.bao.calreria.home.view.base;

import android.content.Context;
import android.util.AttributeSet;

import com.alrebex.bao.basebusiness.ui.widget.BaseBigAndSmallView;
import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.home.chunk.ItemClickListener;

import java.util.List;

public class MarketingBigAndSmallView extends BaseBigAndSmallView<MarketingItemView> {

    /**
     * Set only by bindItems with a non-empty list; while null, onMeasure keeps the size from the
     * base class and onLayout places nothing.
     */
    public List<MarketingListItemEntity> items;

    public MarketingBigAndSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates an item view and attaches it as a child of this layout before returning it, so the
     * caller receives a view already in the hierarchy.
     */
    @Override
    public MarketingItemView addView(Context context) {
        MarketingItemView view = new MarketingItemView(context);
        this.addView(view);
        return view;
    }

    /**
     * Binds items by index to the inherited item views, passing each index's big-or-small flag
     * from isBigItemPosition.
     */
    public void bindItems(List<MarketingListItemEntity> items, ItemClickListener listener) {
        // A null or empty list is ignored entirely, leaving the previous items, visibility and
        // layout in place.
        if (DataUtils.isListNotEmpty(items)) {
            this.items = items;
            // Hiding every view first means views beyond the new item count stay hidden when a
            // shorter list replaces a longer one.
            for (MarketingItemView view : mViews) {
                view.setVisibility(GONE);
            }
            // Stops at the shorter of the two lists; for example, 4 items and 3 views bind only
            // indexes 0 to 2.
            for (int i = 0; i < items.size() && i < mViews.size(); i++) {
                mViews.get(i).bindItem(i, items.get(i), isBigItemPosition(items, i), listener);
                mViews.get(i).setVisibility(VISIBLE);
            }
            // Measuring depends on the item count, so a new layout pass is requested after
            // rebinding.
            requestLayout();
        }
    }

    // The first item is shown big when there are three or more items, or when it is the only one
    public final boolean isBigItemPosition(List<MarketingListItemEntity> items, int position) {
        // With exactly two items this returns false for both positions; with three it is true only
        // for position 0.
        return (items.size() >= 3 && position == 0) || items.size() == 1;
    }

    /**
     * Positions children from their measured sizes, so it relies on onMeasure having run for the
     * same items list.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (null != items && !items.isEmpty()) {
            if (items.size() == 1) {
                mBigView.layout(0, 0, mBigView.getMeasuredWidth(), mBigView.getMeasuredHeight());
            } else if (items.size() == 2) {
                mBigView.layout(0, 0, mBigView.getMeasuredWidth(), mBigView.getMeasuredHeight());
                // Here h is the horizontal start of the second tile: with a measured width of 700
                // and a gap of 20, each tile is 340 wide and the second starts at x = 360.
                final int h = mBigView.getMeasuredWidth() + mImgGap;
                mSmallView1.layout(h, 0, h + mSmallView1.getMeasuredWidth(), mSmallView1.getMeasuredHeight());
            } else {
                mBigView.layout(0, 0, mBigView.getMeasuredWidth(), mBigView.getMeasuredHeight());
                // This offset uses the big view's measured height as the row height, matching
                // onMeasure's total height.
                final int h = mBigView.getMeasuredHeight() + mImgGap;
                mSmallView1.layout(0, h, mSmallView1.getMeasuredWidth(), h + mSmallView1.getMeasuredHeight());
                // The second small tile starts one small-tile width plus the gap from the left
                // edge, on the same row as the first.
                mSmallView2.layout(mSmallView1.getMeasuredWidth() + mImgGap, h, mSmallView1.getMeasuredWidth() + mImgGap + mSmallView2.getMeasuredWidth(), h + mSmallView2.getMeasuredHeight());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first supplies the measured width that all three cases divide up.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measureWidth = getMeasuredWidth();
        if (null != items && !items.isEmpty()) {
            if (items.size() == 1) {
                // A single item fills the width, with height measureWidth times mWhRatioWhole; for
                // example, 700 wide at a ratio of 0.5 gives 350 tall.
                mBigView.measure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (measureWidth * mWhRatioWhole), MeasureSpec.EXACTLY));
                setMeasuredDimension(measureWidth, (int) (measureWidth * mWhRatioWhole));
            } else if (items.size() == 2) {
                // Two tiles share the width minus one gap; for example, (700 - 20) / 2 = 340 wide
                // and, at ratio 0.5, 170 tall, truncated by the int cast.
                final int width = (measureWidth - mImgGap) / 2;
                final int height = (int) (width * mWhRatioWhole);
                mBigView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                mSmallView1.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                setMeasuredDimension(measureWidth, height);
            } else {
                // The top tile takes the full width, while the two lower tiles use the half-width
                // size computed below.
                mBigView.measure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (measureWidth * mWhRatioWhole), MeasureSpec.EXACTLY));
                final int width = (measureWidth - mImgGap) / 2;
                final int height = (int) (width * mWhRatioWhole);
                mSmallView1.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                mSmallView2.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                // The total height counts the top row as measureWidth times mWhRatioWhole tall.
                setMeasuredDimension(measureWidth, (int) (measureWidth * mWhRatioWhole) + height + mImgGap);
            }
        }
    }
}
