/*
 * Turns a horizontal scroll row into a swipe-to-reveal item: child 0 of its inner LinearLayout is
 * stretched to screen width, and child 1 is a menu revealed by scrolling. Rows in a parent
 * RecyclerView share two things through its ISlidingAdapter: which row is being dragged and which
 * is held open. Other rows therefore ignore touches mid-drag. On release the row snaps open or
 * shut at half the menu width, and short taps go to an OnContentClickListener.
 */
package com.alrebex.bao.basebusiness.ui.widget.slidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.display.ScreenUtils;

public class SlidingMenuLayout extends HorizontalScrollView
{
    public float mDownX;
    public float mDownY;
    public boolean once = true;
    public boolean isOpen;
    public View mMenuView;
    /**
     * Horizontal space the menu takes, its width plus margins; also the scroll offset of a fully
     * open row.
     */
    public int mSlideWidth;
    public final int mScreenWidth = ScreenUtils.getScreenWidth();
    public float mContentPadding = ScreenUtils.dp2px(16.0F);
    public OnContentClickListener mListener;

    public SlidingMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Expects child 0 to be a LinearLayout holding the content view then the menu view; widths
        // come from layout params, on the first pass only, before measuring.
        if (once) {
            LinearLayout linearLayout = (LinearLayout) this.getChildAt(0);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (linearLayout.getChildAt(0).getLayoutParams());
            linearLayout.getChildAt(0).getLayoutParams().width = mScreenWidth - layoutParams.leftMargin - layoutParams.rightMargin;
            mMenuView = linearLayout.getChildAt(1);
            layoutParams = (LinearLayout.LayoutParams) mMenuView.getLayoutParams();
            mSlideWidth = (layoutParams.width + layoutParams.leftMargin + layoutParams.rightMargin);
            once = false;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY)
    {
        super.onScrollChanged(x, y, oldX, oldY);

        // Leaving position 0 asks the adapter to close the row it holds open and shows this menu;
        // returning to 0 hides it again.
        if (oldX <= 0 && x > 0) {
            closeOpenMenu();
            if (null != mMenuView)
            {
                mMenuView.setVisibility(View.VISIBLE);
            }
        } else if (oldX > 0 && x <= 0) {
            if (null != mMenuView) {
                mMenuView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While the adapter records another row as being dragged, this row declines the whole
        // gesture.
        if (getScrollingMenu() != null && getScrollingMenu() != this) {
            return false;
        }

        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                setScrollingMenu(this);
                // Each press first has the adapter close its held-open row, then records where the
                // finger went down.
                closeOpenMenu();
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
                setScrollingMenu(null);
                super.onTouchEvent(ev);
                // Snaps at half the menu: with mSlideWidth 200 the threshold is 100, so scrollX
                // 120 opens the row and 80 closes it.
                if (getScrollX() >= (mSlideWidth >> 1)) {
                    smoothScrollTo((int) (mSlideWidth), 0);
                    onOpenMenu();
                } else {
                    closeMenu();
                }
                return false;
            case MotionEvent.ACTION_UP:
                setScrollingMenu(null);
                float x = ev.getX();
                if (isOpen) {
                    // A tap of at most 10 px travel left of the menu and padding is a content
                    // click; with screen 1080, menu 200 and padding 48 it must land below 832.
                    if ((x < mScreenWidth - mSlideWidth - mContentPadding) && (Math.abs(mDownX - x) <= 10)) {
                        closeMenuImmediately();
                        if (null != mListener) {
                            mListener.onContentClick();
                        }
                        return false;
                    }
                } else if ((x > mContentPadding) && (x < mScreenWidth - mContentPadding) && (Math.abs(mDownX - x) <= 10)) {
                    if (null != mListener) {
                        mListener.onContentClick();
                    }
                    return false;
                }

                if (getScrollX() >= (mSlideWidth >> 1)) {
                    smoothScrollTo((int) (mSlideWidth), 0);
                    onOpenMenu();
                } else {
                    closeMenu();
                }
                return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.mListener = listener;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setScrollingMenu(SlidingMenuLayout scrollingViewHolder) {
        ISlidingAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setScrollingMenu(scrollingViewHolder);
        }
    }

    public SlidingMenuLayout getScrollingMenu() {
        ISlidingAdapter adapter = getAdapter();
        return adapter == null ? null : adapter.getScrollingMenu();
    }

    /**
     * Only a direct RecyclerView parent is used, and its adapter must implement ISlidingAdapter;
     * otherwise the coordination methods do nothing.
     */
    private ISlidingAdapter getAdapter() {
        View parent = (View) getParent();
        if (parent instanceof RecyclerView) {
            return (ISlidingAdapter) ((RecyclerView) parent).getAdapter();
        }
        return null;
    }

    public void closeMenu() {
        this.smoothScrollTo(0, 0);
        isOpen = false;
    }

    public void closeMenuImmediately() {
        this.scrollTo(0, 0);
        isOpen = false;
    }

    private void onOpenMenu() {
        ISlidingAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.holdOpenMenu(this);
            // Set only when an adapter exists, so a row outside a RecyclerView never reports
            // itself open.
            isOpen = true;
        }
    }

    private void closeOpenMenu() {
        ISlidingAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.closeOpenMenu();
        }
    }

    public interface OnContentClickListener
    {
        void onContentClick();
    }
}
