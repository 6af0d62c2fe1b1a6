/*
 * Builds a vertical widget that splits a list into pages of spanCount × lineCount grid cells, each
 * page a non-scrolling RecyclerView inside a height-wrapping ViewPager, with a bar indicator
 * below. The constructors read the XML attributes first and then create the pager and indicator,
 * so configureIndicator always has an indicator to work on. applyOptions can later override sizes
 * and colors, and it restyles the indicator at once. bindData builds the pages, hands them to the
 * pager adapter, binds the indicator with the page count and hides the indicator when one page is
 * enough. Grid scroll state is saved on detach and restored on the next attach.
 */
package com.alrebex.bao.customer.kongki;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.kongki.view.ViewPagerIndicator;
import com.alrebex.bao.customer.kongki.view.WrapViewPager;

import app.grid.PageConfig;
import app.grid.adapter.GridAdapter;
import app.grid.adapter.RecyclerPagerAdapter;
import app.grid.holder.ViewHolderFactory;
import app.grid.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可分页的格子布局
 */
public class KongKiLayout<T> extends LinearLayout {

    /**
     * Fallback indicator colors, used by initAttributes when the XML sets no track or thumb color.
     */
    public static final int defaultTrackColor = Color.parseColor("#f0f0f0");

    public static final int defaultThumbColor = Color.parseColor("#ffc107");

    public PageConfig options;

    public Context context;
    public WrapViewPager viewPager;
    public ViewPagerIndicator indicator;
    public RecyclerPagerAdapter pagerAdapter;
    public GridLayoutManager layoutManager;

    /**
     * Indicator sizes and margins are in pixels. initAttributes and applyOptions keep spanCount
     * and lineCount above zero, so their product, the page size, is never zero.
     */
    public int spanCount, lineCount, indicatorThumbColor, indicatorTrackColor, indicatorMarginTop
            , indicatorMarginBottom, indicatorWidth, indicatorHeight;
    public float indicatorRadius;

    /**
     * Click listener passed to every page's GridAdapter in bindData. Pages that were already built
     * keep the listener they were given, so set it before bindData.
     */
    public ItemClickListener<T> adapter;
    /**
     * Grid state captured on detach. It is non-null only if layoutManager was non-null at that
     * time, so the restore in onAttachedToWindow always has a manager to use.
     */
    public Parcelable savedState;
    public List<T> dataList;

    public KongKiLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KongKiLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initViews(context);
    }

    public KongKiLayout<T> setAdapter(ItemClickListener<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * 配置参数
     */
    public KongKiLayout<T> applyOptions(@Nullable PageConfig options) {
        // A null config changes nothing.
        if (options == null) return this;
        this.options = options;
        // Only positive values override the sizes. A new spanCount takes effect on the next
        // bindData, not on pages already built.
        spanCount = options.spanCount > 0 ? options.spanCount : spanCount;
        int pageSize = options.pageSize;
        indicatorWidth = options.itemWidth > 0 ? options.itemWidth : indicatorWidth;
        indicatorHeight = options.itemHeight > 0 ? options.itemHeight : indicatorHeight;
        // The radius follows the height just updated: with aspectRatio below zero and a height of
        // 6 px the radius is 3 px. Any other aspectRatio is used as the radius itself.
        indicatorRadius = options.aspectRatio < 0 ? indicatorHeight / 2f : options.aspectRatio;
        indicatorMarginTop = options.horizontalSpacing > 0 ? options.horizontalSpacing : indicatorMarginTop;
        indicatorMarginBottom = options.verticalSpacing > 0 ? options.verticalSpacing : indicatorMarginBottom;
        boolean loopEnabled = options.loopEnabled;
        // A value of 0 keeps the current color, so a fully transparent 0 cannot be set through
        // these two fields.
        indicatorTrackColor = options.marginStart != 0 ?  options.marginStart : indicatorTrackColor;
        indicatorThumbColor = options.marginEnd != 0 ? options.marginEnd : indicatorThumbColor;
        // Pushes the new sizes and colors to the indicator right away.
        configureIndicator();
        return this;
    }

    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 3 dp gives 8.25 + 0.5 = 8.75, truncated to
        // 8 px.
        return (int) (dp * density + 0.5F);
    }

    /**
     * 控件初始化
     */
    public final void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        setLayoutParams(new LayoutParams(-1, -2));

        viewPager = new WrapViewPager(context);
        viewPager.setLayoutParams(new LayoutParams(-1, -2));
        pagerAdapter = new RecyclerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        indicator = new ViewPagerIndicator(context);
        // Must come after the indicator is created, since configureIndicator dereferences it.
        configureIndicator();

        addView(viewPager);
        addView(indicator);
    }

    /**
     * 加载数据
     */
    public void bindData(@NonNull List<T> dataList, ViewHolderFactory<T> viewHolderFactory) {
        this.dataList = dataList;
        // With the defaults 5 × 2 the page size is 10. Then 23 items give 23 / 10 + 1 = 3 pages,
        // the last holding 3 items, and an empty list gives 0 pages.
        int pageSize = lineCount * spanCount;
        int maxPage = dataList.size() % pageSize == 0 ? dataList.size() / pageSize : dataList.size()
                / pageSize + 1;
        List<RecyclerView> recyclerViews = new ArrayList<>();
        for (int page = 0; page < maxPage; page++) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new LayoutParams(-1, -2));
            // 2 is View.OVER_SCROLL_NEVER.
            recyclerView.setOverScrollMode(2);
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(dpToPx(8), 0, dpToPx(8), 0);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            //关闭item变更动画
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setChangeDuration(0);
            }
            // A fresh manager is made per page, so the field ends up holding the last page's
            // manager. That manager is the one saved on detach and restored on attach.
            layoutManager = new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            GridAdapter<T> adapter = new GridAdapter<>(context);
            adapter.setItemClickListener(this.adapter);
            adapter.setViewHolderFactory(viewHolderFactory);
            // Each page's adapter receives the full list together with its page index and the page
            // size.
            adapter.appendPage(dataList, page, pageSize);
            recyclerView.setAdapter(adapter);
            recyclerViews.add(recyclerView);
        }
        pagerAdapter.setPages(recyclerViews);
        indicator.bindViewPager(viewPager, maxPage);
        updateIndicatorVisibility(dataList);
    }

    /**
     * 配置属性
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Runs before initViews in the constructor, so the indicator values read here are the ones
        // configureIndicator first applies.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KongKiLayout);
        spanCount = array.getInteger(R.styleable.KongKiLayout_kk_spanCount, 5);
        lineCount = array.getInteger(R.styleable.KongKiLayout_kk_lines, 2);
        boolean paging = array.getBoolean(R.styleable.KongKiLayout_kk_pagingMode, false);
        // -1 marks an unset radius. It is replaced below by half of 3 dp, for example 6 px / 2 = 3
        // px at density 2.
        indicatorRadius = array.getDimensionPixelSize(R.styleable.KongKiLayout_kk_indicatorRadius, -1);
        indicatorTrackColor = array.getColor(R.styleable.KongKiLayout_kk_indicatorTrackColor, defaultTrackColor);
        indicatorThumbColor = array.getColor(R.styleable.KongKiLayout_kk_indicatorThumbColor, defaultThumbColor);
        indicatorMarginTop = array.getDimensionPixelSize(R.styleable.KongKiLayout_kk_indicatorMarginTop, 0);
        indicatorMarginBottom = array.getDimensionPixelSize(R.styleable.KongKiLayout_kk_indicatorMarginBottom, 0);
        indicatorWidth = array.getDimensionPixelSize(R.styleable.KongKiLayout_kk_indicatorWidth
                , dpToPx(48));
        indicatorHeight = array.getDimensionPixelSize(R.styleable.KongKiLayout_kk_indicatorHeight
                , dpToPx(3));
        // The TypedArray must not be read after recycle, so every attribute is read above.
        array.recycle();
        if (indicatorRadius < 0) indicatorRadius = dpToPx(3) / 2f;
        // Non-positive XML values fall back to the defaults, which keeps the page size in bindData
        // above zero.
        if (spanCount <= 0) spanCount = 5;
        if (lineCount <= 0) lineCount = 2;
    }

    public final void configureIndicator() {
        // The margins separate the bar from the pager above it and from whatever follows it.
        LayoutParams layoutParams = new LayoutParams(indicatorWidth, indicatorHeight);
        layoutParams.topMargin = indicatorMarginTop;
        layoutParams.bottomMargin = indicatorMarginBottom;
        indicator.setLayoutParams(layoutParams);
        // refresh only schedules a redraw; the new layout params take effect on the next layout
        // pass.
        indicator.setTrackColor(indicatorTrackColor)
                .setThumbColor(indicatorThumbColor)
                .setRadius(indicatorRadius)
                .refresh();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public PageConfig getOptions() {
        return options;
    }

    /**
     * 取决于页数
     */
    public final void updateIndicatorVisibility(List<T> dataList) {
        // Hidden when all items fit on one page. With 10 cells, 10 items hide it and 11 show it,
        // and an empty list also hides it.
        if (spanCount * lineCount >= dataList.size()) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 恢复保存的滚动位置
        if (savedState != null) {
            layoutManager.onRestoreInstanceState(savedState);
        }
        // Cleared so that a saved state is restored at most once.
        savedState = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layoutManager != null) {
            // Captures the scroll state of the last-built page's grid only.
            savedState = layoutManager.onSaveInstanceState();
        }
    }

}
