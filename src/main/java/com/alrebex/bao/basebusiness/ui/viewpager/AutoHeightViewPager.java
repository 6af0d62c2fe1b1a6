/*
 * A pager whose height follows the page at the current item index instead of a fixed or
 * parent-given size. onMeasure lets the base pager measure itself and then measures that child
 * again with the same specs. It keeps the base pager's width and takes the height from
 * measureHeight.
 */
package com.alrebex.bao.basebusiness.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.ui.widget.EGViewPager;

/**
 * 设置view的高度，随着各个页面的view的实际高度自动变化
 *
 */
public class AutoHeightViewPager extends EGViewPager {

    public AutoHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Under an exact spec the spec size wins outright. Otherwise the child's measured height is
     * used, clipped under AT_MOST, or 0 when there is no child. For example, AT_MOST 500 with a
     * 620px page gives 500, and UNSPECIFIED gives 620.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight(); // 历史缓存
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Measures the view with no size limits; callers then read the result from the view's measured
     * width and height.
     */
    public void measeureView(View view){
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.getMeasuredWidth();
        view.getMeasuredHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = getChildAt(getCurrentItem());
        if (view != null) { // 当前页
            // Re-measures with the pager's own specs so the child's measured height is current
            // before measureHeight reads it.
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, view));
    }
}
