/*
 * Splits a flat item list into pages of rowCount times columnCount items. Each page is a
 * RecyclerView with a grid of columnCount columns, and the pages go to the pager adapter inside a
 * WrapViewPager. setConfig and setItemClickListener are read only when setData runs, so they must
 * be called before it to take effect.
 */
package com.alrebex.bao.calreria.home.view.kongki;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.customer.kongki.view.WrapViewPager;

import java.util.ArrayList;
import java.util.List;

import app.widget.adapter.PagedAdapter;
import app.widget.adapter.RecyclerPagerAdapter;
import app.widget.config.ViewConfig;
import app.widget.holder.ItemHolderFactory;
import app.widget.listener.OnItemClickListener;

/**
 * 首页金刚区：按 config 的行数 x 列数分页，每页一个网格，左右翻页。
 */
public class KongKiLayout<T> extends android.widget.LinearLayout {

    /**
     * Uses the builder's default values until setConfig replaces it.
     */
    private ViewConfig config = new ViewConfig.Builder().build();
    private OnItemClickListener<T> itemClickListener;
    private final WrapViewPager viewPager;
    private final RecyclerPagerAdapter pagerAdapter = new RecyclerPagerAdapter();

    public KongKiLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        viewPager = new WrapViewPager(context);
        viewPager.setLayoutParams(new LayoutParams(-1, -2));
        viewPager.setAdapter(pagerAdapter);
        addView(viewPager);
    }

    public ViewConfig getConfig() {
        return config;
    }

    public void setConfig(ViewConfig config) {
        this.config = config;
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setData(@NonNull List<T> data, ItemHolderFactory<T> factory) {
        // Zero or negative counts are raised to 1, so pageSize is never 0.
        int columns = Math.max(1, config.columnCount);
        int pageSize = columns * Math.max(1, config.rowCount);
        // Ceiling division: 10 items at 4 columns by 2 rows give pageSize 8 and (10 + 7) / 8 = 2
        // pages, the second holding 2. An empty list gives no pages.
        int pageCount = (data.size() + pageSize - 1) / pageSize;
        List<RecyclerView> pages = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(new LayoutParams(-1, -2));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
            PagedAdapter<T> adapter = new PagedAdapter<>(getContext());
            adapter.setViewHolderFactory(factory);
            adapter.setItemClickListener(itemClickListener);
            // Each page's adapter receives the whole list together with its page number and
            // pageSize.
            adapter.loadPage(data, page, pageSize);
            recyclerView.setAdapter(adapter);
            pages.add(recyclerView);
        }
        // Every setData call builds new pages and replaces the old ones.
        pagerAdapter.setPages(pages);
    }
}
