/*
 * Lays out up to three evaluation item views that the base class creates. One entry fills the
 * whole area, two sit side by side at half width, and three or more put one half-width,
 * full-height view on the left with two half-height views stacked on the right. setData binds each
 * entry to the child at the same index and calls requestLayout. onMeasure and onLayout both branch
 * on the size of mData, so they always agree on which arrangement is used. mImgGap, which comes
 * from the base class, is the spacing between tiles.
 */
package com.alrebex.bao.housedetail.wideget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alrebex.bao.basebusiness.ui.widget.BaseBigAndSmallView;
import com.alrebex.bao.housedetail.domain.BuildingAppraiseBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.List;

/**
 * 楼盘评测
 *
 */
public class EvaluationBigAndSmallView extends BaseBigAndSmallView<EvaluationItemView> {

    /**
     * Stays null until setData receives a non-empty list. While it is null or empty, onMeasure
     * keeps only the base measurement and onLayout places nothing.
     */
    public List<BuildingAppraiseBean> mData;

    public EvaluationBigAndSmallView(Context context) {
        this(context, null);
    }

    public EvaluationBigAndSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public EvaluationItemView addView(Context context) {
        // Builds one tile and attaches it as a child, then returns it so the caller can keep a
        // reference.
        EvaluationItemView allSourceItemView = new EvaluationItemView(context);
        // This resolves to ViewGroup.addView(View), not to this overridden addView(Context), so
        // there is no recursion.
        addView(allSourceItemView);
        return allSourceItemView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mData != null && !mData.isEmpty()) {
            if (mData.size() == 1) {
                // Only the big view is placed, and it covers the full size measured for the
                // single-entry case.
                mBigView.layout(0, 0, mBigView.getMeasuredWidth(), mBigView.getMeasuredHeight());
            } else if (mData.size() == 2) {
                mBigView.layout(0, 0, mBigView.getMeasuredWidth(), mBigView.getMeasuredHeight());
                // Example: measured width 300 and gap 10 give tiles (300-10)/2 = 145 wide, so the
                // second tile starts at x = 155.
                int l1 = mBigView.getMeasuredWidth() + mImgGap;
                int smallBottom = mSmallView1.getMeasuredHeight();
                mSmallView1.layout(l1, 0,
                        l1 + mSmallView1.getMeasuredWidth(), smallBottom);
            } else {
                mBigView.layout(0, 0, mBigView.getMeasuredWidth(), mBigView.getMeasuredHeight());

                int l2 = mBigView.getMeasuredWidth() + mImgGap;
                // Example: big height 200 and gap 10 give t2 = 190, so the first small view ends
                // at y = 95, matching its measured height of (200-10)/2 = 95.
                int t2 = mBigView.getMeasuredHeight() - mImgGap;
                mSmallView1.layout(l2, 0,
                        l2 + mSmallView1.getMeasuredWidth(), t2 / 2);

                int l3 = mBigView.getMeasuredWidth() + mImgGap;
                // Continuing the example, the second small view starts at 95 + 10 = 105 and ends
                // at the big view's bottom, 200.
                int t3 = mSmallView1.getMeasuredHeight() + mImgGap;
                mSmallView2.layout(l3, t3,
                        l3 + mSmallView2.getMeasuredWidth(), mBigView.getMeasuredHeight());
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measurement runs first, and its result is read back as the size every tile is
        // fitted into.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();

        if (mData == null || mData.isEmpty()) {
            return;
        }

        if (mData.size() == 1) {
            mBigView.measure(
                    MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
            setMeasuredDimension(parentWidth, parentHeight);
        } else if (mData.size() == 2) {
            // Integer division drops an odd pixel, so the two tiles plus the gap can be one pixel
            // narrower than the parent.
            int width = (parentWidth - mImgGap) / 2;
            int height = parentHeight;
            mBigView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mSmallView1.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

            setMeasuredDimension(parentWidth, parentHeight);
        } else {
            int width = (parentWidth - mImgGap) / 2;
            int height = parentHeight;
            mBigView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

            // The small views share the leftover height after one gap, so two of them plus the gap
            // fill the big view's height.
            height = (parentHeight - mImgGap) / 2;
            mSmallView1.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mSmallView2.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

            setMeasuredDimension(parentWidth, parentHeight);
        }

    }

    public void setData(List<BuildingAppraiseBean> mData) {
        // A null or empty list is ignored, so the previous data and bindings stay on screen.
        if(DataUtils.isListNotEmpty(mData)){

            this.mData = mData;
            for (int i = 0; i < this.mData.size(); i++) {
                // Entries beyond the number of existing child views are skipped. setTextSize still
                // receives the full list size, so the styling follows the data count rather than
                // the number of tiles bound.
                if (i < mViews.size()) {
                    mViews.get(i).bindView(i, this.mData.get(i));
                    mViews.get(i).setTextSize(i, this.mData.size());
                } else {
                    break;
                }
            }

            //重新绑定后 requesLayout触发onLayout
            requestLayout();
        }

    }


}
