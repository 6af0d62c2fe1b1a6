/*
 * Makes a ViewPager take the height of its tallest child instead of filling its parent. onMeasure
 * measures every child with unbounded height, then measures the pager exactly at the largest
 * height found.
 */
package com.alrebex.bao.customer.kongki.view;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * WrapContent ViewPager
 */
public class WrapViewPager extends ViewPager {

    public WrapViewPager(Context context) {
        super(context);
    }

    public final int measureHeight(int measureSpec, View v) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Exact specs win. Otherwise the child's height is used, capped by any AT_MOST limit.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = v != null ? v.getMeasuredHeight() : 0;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View target = null;
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            target = getChildAt(i);
            target.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeight = target.getMeasuredHeight();
            if (childHeight > maxChildHeight) {
                maxChildHeight = childHeight;
            }
        }
        // When there are no children or every child measures 0, the caller's spec is kept and
        // measureHeight decides. target is then null, or the last child, whose height is also 0.
        if (maxChildHeight != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, target));
    }

}
