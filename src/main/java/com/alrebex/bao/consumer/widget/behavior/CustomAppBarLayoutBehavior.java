/*
 * Coordinator behaviour for an AppBarLayout that, on every measure pass, pins the header and
 * forces the bar open while the content container's error or empty view is visible, and otherwise
 * lets the header scroll away. The content container is looked up in the parent and cached, and
 * the decision is made again each time the child is measured, before the default measuring runs.
 */
package com.alrebex.bao.consumer.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alrebex.bao.consumer.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 自定义AppBarLayout Behavior
 */

public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public View mContentContainer;

    public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The lookup repeats on each pass until the container is found, then the cached view is
        // reused.
        if(mContentContainer == null) {
            mContentContainer = parent.findViewById(R.id.new_estate_container);
        }

        if(mContentContainer != null) {
            boolean isHideScroll = false;
            View errorView = mContentContainer.findViewById(R.id.new_estate_error_view);
            View emptyView = mContentContainer.findViewById(R.id.new_estate_empty_view);
            //设置头布局的折叠模式
            if((errorView != null && errorView.getVisibility() == View.VISIBLE)
                    || (emptyView != null && emptyView.getVisibility() == View.VISIBLE)) {
                isHideScroll = true;
            }

            // Expects a LinearLayout with this id inside the AppBarLayout; the cast fails
            // otherwise.
            LinearLayout layout = (LinearLayout) child.findViewById(R.id.header_container);
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) layout.getLayoutParams();
            if(isHideScroll) {  //fixed固定
                lp.setScrollFlags(0);
                //强制展开
                child.setExpanded(true, true);
            }else { //scroll滑动
                lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            }
        }

        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

}
