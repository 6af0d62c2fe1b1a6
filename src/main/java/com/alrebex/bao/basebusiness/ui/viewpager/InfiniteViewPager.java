/*
 * A ViewPager that wraps the caller's adapter and, when cycling, adds one extra page at each end,
 * so swiping past the last page reaches the first and the reverse. The wrapper maps pager
 * positions to real ones: pager 0 shows the last real page and pager count+1 shows the first. The
 * listener installed through setOnPageChangeListener reports real positions to the caller. When a
 * scroll goes idle or a drag starts on an extra page, it jumps without animation to that page's
 * real twin. mCurrentItem is shared between that listener and toNextPage, which
 * ViewPagerAutoScrollHelper calls on a timer started on attach when auto scroll is on. setAdapter
 * must come before setCycle, getNormalPos and getNormalCount, which use the wrapper.
 */
package com.alrebex.bao.basebusiness.ui.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 *
 * 无限循环滚滚动的viewpager
 *
 */
public class InfiniteViewPager extends ViewPager implements IAutoScrollViewPager {

    /**
     * Also set in notifyChanged; false when the real adapter has one page or none.
     */
    public boolean mScrollable = true;//标识viewpager是否能滚动
    public boolean mCycle = true; // 标识viewpager是否支持循环滚动
    /**
     * Checked on attach and on each touch; changing it alone neither starts nor stops a timer that
     * is already running.
     */
    public boolean mCanAutoScroll = false;//默认不支持自动滚动

    /**
     * Raw pager position of the last selected page, so 1 is the first real page when cycling; it
     * is set only in onPageSelected and toNextPage.
     */
    public int mCurrentItem = 1;//实际展示的当前页号

    public InfinitePagerAdapter mPagerAdapter;

    public ViewPagerAutoScrollHelper mAutoScrollHelper;

    public InfiniteViewPager(@NonNull Context context) {
        this(context, null);
    }

    public InfiniteViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAutoScrollHelper = new ViewPagerAutoScrollHelper(this);
    }

    public int getNormalPos(int pos) {
        return mPagerAdapter.getNormalPos(pos);
    }

    public int getNormalCount() {
        return mPagerAdapter.getNormalCount();
    }

    /**
     * Only a real change notifies the adapter, which makes the pager read getCount again (real
     * count plus 2 when cycling).
     */
    public void setCycle(boolean cycle) {
        if (cycle != mCycle) {
            mCycle = cycle;
            mPagerAdapter.notifyChanged();
        }
    }

    public void setCanAutoScroll(boolean canScroll) {
        mCanAutoScroll = canScroll;
    }

    public void setAutoInterval(int interval) {
        mAutoScrollHelper.setAutoInterval(interval);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollable) {
            // 停在第一页且没有子视图时不拦截触摸事件
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        }
        // With scrolling off, touches are never intercepted, so child views keep them.
        return false;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // mCurrentItem tracking and the edge jumps run only after this has been called; passing
        // null still installs the wrapper.
        super.setOnPageChangeListener(new InfinitePageChangeListener(listener));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCanAutoScroll) {
            // The helper sees each event before the pager handles it: touch down pauses the timer,
            // and up or cancel restarts it.
            mAutoScrollHelper.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Each call makes a new wrapper, and each wrapper registers its own observer on the given
        // adapter.
        mPagerAdapter = new InfinitePagerAdapter(adapter);
        super.setAdapter(mPagerAdapter);
        // Uses the real count, so a single page turns swiping off.
        mScrollable = adapter.getCount() > 1;
        if (mCycle) {
            setCurrentItem(1, false);
        }
    }

    /**
     * Moves without animation to position 1 when cycling with at least one real page, and to 0
     * otherwise; mCurrentItem is updated only through onPageSelected.
     */
    public void resetCurrentItem() {
        int cutrrentItem = 0;
        if (mCycle && mPagerAdapter.getCount() > 1) {
            cutrrentItem = 1;
        }
        setCurrentItem(cutrrentItem, false);
    }

    @Override
    public void toNextPage() {
        if (mPagerAdapter == null) {
            return;
        }

        boolean cycle = mCycle;
        // When cycling, count becomes the real page count, and the step below runs only when
        // cycling with at least two real pages.
        int count = mPagerAdapter.getCount();
        if (cycle) {
            count = count - 2;
        }
        if (mCycle && count > 1) {
            // Steps through 1..count+1. With 3 real pages: 1→2, 2→3, 3→(3%4)+1=4, which is the
            // extra copy of page 1 and is swapped for 1 on idle. If 4 is still stored, (4%4)+1=1,
            // and that move is made without animation.
            mCurrentItem = (mCurrentItem % (count + 1)) + 1;
            // 回到第一页时直接跳转，不带切换动画
            if (mCurrentItem == 1) {
                setCurrentItem(mCurrentItem, false);
            } else {
                setCurrentItem(mCurrentItem);
            }
        }
    }

    public void stopAutoScroll() {
        mAutoScrollHelper.stopAutoScroll();
    }

    public void startAutoScroll() {
        if (mCanAutoScroll) {
            mAutoScrollHelper.startAutoScroll();
        }
    }

    /**
     * Wrapper that forwards to realAdapter and shifts positions by one when cycling; it reads the
     * outer mCycle, so its count and mapping change as soon as that flag does.
     */
    public class InfinitePagerAdapter extends PagerAdapter {

        public PagerAdapter realAdapter;

        public InfinitePagerAdapter(PagerAdapter pagerAdapter) {
            realAdapter = pagerAdapter;
            realAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Both change and invalidation of the real adapter are relayed, so the pager
                    // refreshes and mScrollable follows the new count.
                    notifyChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyChanged();
                }
            });
        }

        private void notifyChanged() {
            notifyDataSetChanged();
            mScrollable = realAdapter.getCount() > 1;
        }

        @Override
        public int getCount() {
            int count = realAdapter.getCount();
            // An empty adapter stays empty, with no extra pages; 3 real pages give 5 when cycling
            // and 3 otherwise.
            return count == 0 ? 0 : count + (mCycle ? 2 : 0);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        public int getNormalCount() {
            return realAdapter.getCount();
        }

        /**
         * With 3 real pages and cycling: 0→2, 1→0, 2→1, 3→2, 4→0.
         */
        public int getNormalPos(int pos) {
            if (!mCycle)
                return pos;
            if (pos == 0) {
                return getNormalCount() - 1;
            } else if (pos > getNormalCount()) {
                return 0;
            } else {
                return pos - 1;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int pos = position;
            if (mCycle) {
                // So the two extra pager positions ask the real adapter for its last and first
                // items a second time.
                pos = getNormalPos(position);
            }
            return realAdapter.instantiateItem(container, pos);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            realAdapter.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return realAdapter.getItemPosition(object);
        }
    }

    /**
     * 监测OnPageChange事件
     */
    public class InfinitePageChangeListener implements OnPageChangeListener {

        public OnPageChangeListener realListener = null;

        public InfinitePageChangeListener(OnPageChangeListener listener) {
            realListener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (realListener != null) {
                // Offsets pass through unchanged; only the position is mapped to its real index.
                realListener.onPageScrolled(getNormalPos(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (realListener != null) {
                realListener.onPageSelected(getNormalPos(position));
            }
            // Stored after the callback as the raw pager position, which the scroll-state code
            // compares with 0 and count+1.
            mCurrentItem = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (realListener != null) {
                realListener.onPageScrollStateChanged(state);
            }
            if (mCycle) {
                int count = mPagerAdapter.getCount() - 2; // 真实页面数
                switch (state) {
                    case SCROLL_STATE_IDLE:
                        // With 3 real pages, idle on 0 jumps to 3 and idle on 4 jumps to 1; the
                        // same swap on a new drag means the finger always starts from a real page.
                        if (mCurrentItem == 0) {
                            setCurrentItem(count, false);
                        } else if (mCurrentItem == count + 1) {
                            setCurrentItem(1, false);
                        }
                    break;
                    case SCROLL_STATE_DRAGGING:
                        if (mCurrentItem == count + 1) {
                            setCurrentItem(1, false);
                        } else if (mCurrentItem == 0) {
                            setCurrentItem(count, false);
                        }
                    break;
                    case SCROLL_STATE_SETTLING:
                    break;
                }
            }
        }
    }
}
