/*
 * A ViewPager whose swiping can be switched off. While canSlide is false it neither intercepts nor
 * handles touches, so the touches reach the pages instead. setCurrentItem then jumps to the page
 * without a smooth scroll.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class EGViewPager extends ViewPager {

    /**
     * Public and read on every touch; setCanSlide writes the same field.
     */
    public boolean canSlide = true; //默认左右滑动

    public EGViewPager(@NonNull Context context) {
        super(context);
    }

    public EGViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSlide) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setCanSlide(boolean b) {
        canSlide = b;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, canSlide);
    }

}
