/*
 * Wraps an InfiniteViewPager in a FrameLayout and keeps an optional HDIndicator in step with it.
 * The pager is built in the constructor. The adapter and the indicator can be set in either order,
 * because the indicator is only sized once both are present. Page events from the pager are passed
 * to the indicator unchanged. Auto-scroll is switched on from the auto_scroll XML attribute and is
 * stopped when a lifecycle-owning context is destroyed.
 */
package com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.viewpager.InfiniteViewPager;
import com.alrebex.bao.basebusiness.ui.viewpager.adapter.BaseViewPagerAdapter;

import java.util.List;

public class HDBanner<T, BA extends BaseViewPagerAdapter<T>> extends FrameLayout implements ViewPager.OnPageChangeListener, LifecycleEventObserver {

    public InfiniteViewPager mViewPager;
    public BA mAdapter;
    public HDIndicator mIndicator;
    /**
     * Read from the auto_scroll attribute, false by default; start() only starts scrolling when
     * this is true.
     */
    public boolean mIsAutoPlay;

    public HDBanner(@NonNull Context context) {
        this(context, null);
    }

    public HDBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HDBanner);
        // This is read before initView because initView passes it to setCanAutoScroll.
        mIsAutoPlay = typedArray.getBoolean(R.styleable.HDBanner_auto_scroll, false);
        initView(context, attrs);
        typedArray.recycle();

        // An observer is added only when the context is a LifecycleOwner; otherwise nothing here
        // stops auto-scroll on destroy, and the caller must call stopAutoPlay.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public BA getAdapter() {
        return mAdapter;
    }

    public HDBanner<T, BA> setAdapter(@NonNull BA adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        // Pager page 1 is paired with indicator position 0, here and in setData.
        mViewPager.setCurrentItem(1, false);

        // This runs after mAdapter is set, since initIndicator does nothing until both the adapter
        // and the indicator exist.
        initIndicator();
        return this;
    }

    public HDBanner<T, BA> setAutoInterval(int autoInterval) {
        mViewPager.setAutoInterval(autoInterval);
        return this;
    }

    public void setCanAutoScroll(boolean canAutoScroll) {
        mViewPager.setCanAutoScroll(canAutoScroll);
    }

    public HDBanner<T, BA> setData(@NonNull List<T> list) {
        // Without an adapter the call does nothing, so the list is dropped and no scrolling
        // starts.
        if (mAdapter != null) {
            mAdapter.updateData(list);
            mViewPager.setCurrentItem(1, false);

            if (mIndicator != null) {
                // The indicator is re-sized to the adapter's new count so its dots match the
                // updated data.
                mIndicator.getIndicatorConfig().setIndicatorSize(mAdapter.getCount());
                mIndicator.getIndicatorConfig().setCurrentPosition(0);
                mIndicator.getIndicatorView().requestLayout();
            }

            start();
        }

        return this;
    }

    public HDBanner<T, BA> setIndicator(@NonNull HDIndicator indicator, boolean isAttachToBanner) {
        // The previous indicator's view, if any, is detached before the field is replaced, so it
        // is not left in the layout.
        removeIndicator();
        // The attach flag must be set before initIndicator, which reads it to decide whether to
        // add the view.
        indicator.getIndicatorConfig().setAttachToBanner(isAttachToBanner);

        mIndicator = indicator;
        initIndicator();

        return this;
    }

    public HDBanner<T, BA> start() {
        if (mIsAutoPlay) {
            mViewPager.startAutoScroll();
        }
        return this;
    }

    /**
     * Unlike start(), this starts scrolling even when the auto_scroll attribute was false.
     */
    public void startAutoPlay() {
        mViewPager.startAutoScroll();
    }

    public void stopAutoPlay() {
        mViewPager.stopAutoScroll();
    }

    private void initIndicator() {
        if (mIndicator != null && mAdapter != null) {
            if (mIndicator.getIndicatorConfig().isAttachToBanner()) {
                // The view is removed first so adding the same view twice does not fail on a child
                // that already has a parent.
                removeIndicator();
                addView(mIndicator.getIndicatorView());
            }

            initIndicatorAttr();

            mIndicator.getIndicatorConfig().setIndicatorSize(mAdapter.getCount());
            mIndicator.getIndicatorConfig().setCurrentPosition(0);
            mIndicator.getIndicatorView().requestLayout();
        }
    }

    private void initIndicatorAttr() {

    }

    private void initView(Context context, AttributeSet attrs) {
        mViewPager = new InfiniteViewPager(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewPager.setLayoutParams(layoutParams);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCanAutoScroll(mIsAutoPlay);
        addView(mViewPager);
    }

    private void removeIndicator() {
        if (mIndicator != null) {
            removeView(mIndicator.getIndicatorView());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is acted on; pause and stop events leave auto-scroll running.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (mViewPager != null) {
                mViewPager.stopAutoScroll();
            }
        }
    }
}
