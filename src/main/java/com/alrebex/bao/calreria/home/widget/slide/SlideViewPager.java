/*
 * Horizontal pager with a peek of the next page, built on a ViewPager2 it creates and adds to
 * itself. During construction it reads the peek width from the SlidePage attributes, shifts pages
 * with a transformer and spaces them with SpaceItemDecoration. The pager's page callbacks forward
 * scroll state and selection to an optional HDIndicator and to an OnItemSelectListener. setAdapter
 * and setData both return to the first page and reset the indicator's size and position to match
 * the adapter's item count.
 */
package com.alrebex.bao.calreria.home.widget.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDIndicator;
import com.alrebex.bao.calreria.R;

import ui.recycler.adapter.BaseListAdapter;
import app.display.ScreenUtils;

import java.util.List;

public class SlideViewPager<T, BA extends BaseListAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    public ViewPager2 viewPager;
    public BA adapter;
    public HDIndicator indicator;
    /**
     * Peek width in dp, read from the next_visible_item attribute; it defaults to 16 when the
     * attribute is absent.
     */
    public int nextVisibleItems = 16;

    public OnItemSelectListener itemSelectListener;

    public RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
        }
    };

    public SlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewPager(context, attrs);
    }

    public final void refreshIndicator() {
        if (this.indicator == null || getAdapter() == null) {
            return;
        }

        if (this.indicator.getIndicatorConfig().isAttachToBanner()) {
            // The indicator view is removed before it is added back, because adding a view that
            // already has a parent throws.
            detachIndicator();
            addView(this.indicator.getIndicatorView());
        }

        onIndicatorUpdated();

        // The indicator shows one dot per adapter item and starts at the first one, matching the
        // page reset in setAdapter and setData.
        this.indicator.getIndicatorConfig().setIndicatorSize(getAdapter().getItemCount());
        this.indicator.getIndicatorConfig().setCurrentPosition(0);
        this.indicator.getIndicatorView().requestLayout();
    }

    public final void onIndicatorUpdated() {
    }

    public final void initViewPager(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidePage);
        nextVisibleItems = typedArray.getInt(R.styleable.SlidePage_next_visible_item, 16);
        typedArray.recycle();

        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Keeping one offscreen page laid out on each side lets the shifted neighbours be drawn in
        // the peek area.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }

                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(position);
                }
            }
        });

        // Shift each page left so that part of the next page stays visible
        final int offset = ScreenUtils.dp2px(nextVisibleItems) + ScreenUtils.dp2px(16.0F);
        viewPager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // A page's translation grows with its distance from the centre. With the default
                // of 16, the offset is 32 dp in pixels, so the next page (position 1) is moved 32
                // dp to the left and the previous page (position -1) is moved 32 dp to the right.
                page.setTranslationX(-offset * position);
            }
        });
        // A 4 dp gap between pages, applied through the ViewPager2's inner RecyclerView.
        viewPager.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(4.0F)));
        addView(viewPager);
    }

    public final void detachIndicator() {
        if (this.indicator != null) {
            this.removeView(indicator.getIndicatorView());
        }
    }

    /**
     * The detach has to come before this.indicator is reassigned, because detachIndicator removes
     * whatever view the current field points to.
     */
    public void attachIndicator(@NonNull HDIndicator indicator, boolean attachToBanner) {
        detachIndicator();

        indicator.getIndicatorConfig().setAttachToBanner(attachToBanner);
        this.indicator = indicator;

        refreshIndicator();
    }

    public BA getAdapter() {
        return adapter;
    }

    /**
     * Only the adapter must be non-null; an indicator is optional, and refreshIndicator skips the
     * indicator work when none is set.
     */
    public void setAdapter(@NonNull BA adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        this.adapter = adapter;
        // The observer is removed from the previous adapter before it is registered on this one.
        this.adapter.registerAdapterDataObserver(adapterObserver);
        this.viewPager.setAdapter(adapter);
        // Jumps to the first page without animation, so a replaced adapter never opens on a stale
        // index.
        this.viewPager.setCurrentItem(0, false);
        refreshIndicator();
    }

    public void setCurrentItem(int item) {
        this.viewPager.setCurrentItem(item, false);
    }

    public void setData(@NonNull List<T> data) {
        // Data passed in before setAdapter is dropped, because the list is held by the adapter.
        if (this.getAdapter() == null) {
            return;
        }

        this.getAdapter().setData(data);
        this.getAdapter().notifyDataSetChanged();
        this.viewPager.setCurrentItem(0, false);

        // Only the indicator's size and position are refreshed; its view is not detached and
        // attached again as it is in refreshIndicator.
        if (this.indicator != null) {
            this.indicator.getIndicatorConfig().setIndicatorSize(getAdapter().getItemCount());
            this.indicator.getIndicatorConfig().setCurrentPosition(0);
            this.indicator.getIndicatorView().requestLayout();
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Offsets each page horizontally. RecyclerView zeroes the rect before this call, so page 0
     * gets left 0 and right space, and every later page gets space on both sides. With 4 dp, for
     * example, pages 1 and onwards get 4 dp left and 4 dp right.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.left = space;
            }

            outRect.right = space;
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
