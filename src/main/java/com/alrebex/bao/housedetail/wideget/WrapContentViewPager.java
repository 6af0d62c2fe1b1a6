/*
 * A ViewPager whose height follows one cached page. setViewForPosition stores pages by position.
 * resetHeight records the current index and pushes the last measured height into LinearLayout
 * params. onMeasure measures the current page with unconstrained height and forces the pager to
 * that height. Both touch methods return false, so the pager neither intercepts nor handles
 * touches and cannot be swiped.
 */
package com.alrebex.bao.housedetail.wideget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 自定义View_WrapContentViewPager
 * 
 * ViewPag根据子View动态设置当前高度
 * 
 *
 */
public class WrapContentViewPager extends ViewPager {
	/**
	 * Holds the last measured page height. It is kept when the current index has no cached view.
	 */
	public int height = 0;


	// cache
	public HashMap<Integer, View> mChildrenViews = new LinkedHashMap<Integer, View>();
	public int currentIndex;

	public WrapContentViewPager(@NonNull Context context) {
		super(context);
	}

	public WrapContentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The guard compares the count with the index, so it relies on positions being registered
		// as 0 to n-1.
		if (mChildrenViews.size() > currentIndex) {
			View child = mChildrenViews.get(currentIndex);
			final int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			// The page gets the pager's width spec and an unspecified height, so it reports its
			// natural height.
			child.measure(widthMeasureSpec,widthSpec);
			height = child.getMeasuredHeight();
		}

		if (0 != mChildrenViews.size()) {
			// Once any page is cached, the pager is forced to exactly the cached height, even if
			// that height is 0.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	
	public void resetHeight(int current) {
		currentIndex = current;
		// This uses the height from the previous measure pass, not the new page's height. The
		// pager's params must be null or LinearLayout.LayoutParams.
		if(mChildrenViews.size() > current) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			} else {
				layoutParams.height = height;
			}
			setLayoutParams(layoutParams);
		}
		
	}

	public void setViewForPosition(View v, int position) {
		mChildrenViews.put(position, v);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
