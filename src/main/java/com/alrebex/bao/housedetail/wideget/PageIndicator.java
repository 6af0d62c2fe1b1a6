/*
 * Contract for an indicator tied to a ViewPager: attach it, optionally at a start page, select
 * pages, forward page changes and refresh on data change.
 */
package com.alrebex.bao.housedetail.wideget;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面指示器
 * 
 */
public interface PageIndicator {
    void notifyDataSetChanged();

    void setViewPager(ViewPager viewPager);

    void setViewPager(ViewPager viewPager, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
