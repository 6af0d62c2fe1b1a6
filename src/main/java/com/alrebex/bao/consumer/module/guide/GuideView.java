/*
 * A FrameLayout that builds a ViewPager of GuideFragment pages, one per layout id, and relays
 * their events outward. setupPages gives each fragment its layout id, routes every fragment's
 * button click to clickListener, and hands the list to GuidePagerAdapter. It then registers this
 * view for page changes and puts the pager at child index 0, under any children already present.
 * Only page selection reaches outerListener; scroll callbacks are dropped. Both listeners are read
 * when an event happens, so they may be set before or after setupPages.
 */
package com.alrebex.bao.consumer.module.guide;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alrebex.bao.consumer.R;

import app.consumer.guide.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends FrameLayout implements ViewPager.OnPageChangeListener {
    public ViewPager pager;
    public List<GuideFragment> fragments;
    public ClickListener clickListener;
    public ViewPager.OnPageChangeListener outerListener;

    /**
     * Both constructors take attributes, which suits inflation from XML; no code-only constructor
     * exists.
     */
    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call builds a new pager, new fragments and a new adapter and adds another child view;
     * an empty array yields a pager with no pages.
     */
    public void setupPages(int[] layoutIds, FragmentManager manager){
        fragments = new ArrayList<>();
        pager = new ViewPager(getContext());
        // A view built in code has no id of its own, so a fixed one is assigned.
        pager.setId(R.id.guide_pager);
        for (int index = 0; index < layoutIds.length; index++) {
            GuideFragment fragment = new GuideFragment();
            Bundle args = new Bundle();
            args.putInt("layoutId", layoutIds[index]);
            fragment.setArguments(args);
            // The callback reads clickListener when tapped, not when created, so a listener set
            // later still receives clicks.
            fragment.setButtonListener(new GuideFragment.ButtonListener() {
                @Override
                public void onGuideClick() {
                    if (clickListener != null){
                        clickListener.onClick();
                    }
                }
            });
            fragments.add(fragment);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(manager, 1, fragments);

        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        // Index 0 puts the pager behind other children of this FrameLayout in drawing order.
        addView(pager, 0);
    }

    public ViewPager.OnPageChangeListener getOuterListener() {
        return outerListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Forwards only the selected position to outerListener.
     */
    @Override
    public void onPageSelected(int position) {
        if (outerListener != null) {
            outerListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnButtonClickListener(ClickListener listener){
        this.clickListener = listener;
    }

    public void setOuterListener(ViewPager.OnPageChangeListener listener) {
        outerListener = listener;
    }

    public interface ClickListener {
        void onClick();
    }
}
