/*
 * A horizontal RecyclerView that shows pages one at a time, can loop without end, and can scale
 * side pages down while the middle page grows as it is dragged in. setAdapter wraps the caller's
 * adapter in BannerViewAdapter, which maps positions back by modulo and sizes and insets each item
 * when scaling, then jumps to a start page. A scroll listener adds up dx in mCurrentItemOffset and
 * rescales the current and neighbouring views on each scroll; when scrolling stops it clears the
 * offset, records mLastPos and reports the page. Page tracking and scaling depend on the
 * PagerSnapHelper, so attachToSnap must be called for getCurrentItem to return anything but -1.
 */
package com.alrebex.bao.basebusiness.ui.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.R;

/**
 *
 *     使用 RecyclerView 实现轮播
 *         1、使用 PagerSnapHelper 实现页面手指拖动放开后页面居中
 *         2、使用 RecyclerView.OnScrollListener 来监听滑动，中间流程做缩放计算
 *         3、使用 BannerViewAdapter 实现layout_margin布局属性
 *         4、使用 dispatchOnPageSelected 的到当前页和判断完全停止后的页
 *
 */

public class BannerRecyclerView extends RecyclerView {

	/**
	 * Horizontal, created in init; getCurrentItem and the scaling code look up views through it.
	 */
	public LinearLayoutManager mLayoutManager;

	public boolean isLooper = false;
	/**
	 * Height scale of side pages. Any value below 1 also turns on item sizing and margins in
	 * BannerViewAdapter.
	 */
	public float mScale = 1f;
	/**
	 * mPagePadding plus mSlidesWidth is the inset on each side of a page, so a page is the
	 * measured width minus twice that sum.
	 */
	public int mPagePadding;
	public int mSlidesWidth ;

	/**
	 * Horizontal pixels scrolled since the last stop or scrollToPosition, the drag progress away
	 * from mLastPos.
	 */
	public int mCurrentItemOffset;
	public int mLastPos ;

	public BannerViewAdapter mBannerAdapter;
	public OnPageChangeListener mOnPageChangeListener;
	public PagerSnapHelper mSnapHelper;

	public BannerRecyclerView(Context context) {
		this(context, null);
	}

	public BannerRecyclerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BannerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void dispatchOnPageSelected(int pos){
		if (mOnPageChangeListener!=null && mBannerAdapter.getRealItemCount() > 0){
			// Maps an adapter position, possibly near Integer.MAX_VALUE when looping, back to an
			// index in the wrapped adapter. With no page yet, no page is selected.
			mOnPageChangeListener.onPageSelected(pos % mBannerAdapter.getRealItemCount());
		}
	}

	private void init(Context context, @Nullable AttributeSet attrs){

		mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		setLayoutManager(mLayoutManager);

		if (attrs!=null){
			// Attributes are read only when inflated from XML; a view built in code keeps no
			// looping, scale 1 and zero insets.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerRecyclerView);

			isLooper = typedArray.getBoolean(R.styleable.BannerRecyclerView_banner_loop, false);
			//默认放大为1，不进行缩放
			mScale = typedArray.getFloat(R.styleable.BannerRecyclerView_banner_scale_size, 1f);
			mPagePadding = typedArray.getDimensionPixelSize(R.styleable.BannerRecyclerView_banner_page_padding, 0);
			mSlidesWidth = typedArray.getDimensionPixelSize(R.styleable.BannerRecyclerView_banner_sides_width, 0);

			typedArray.recycle();
		}

		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == SCROLL_STATE_IDLE){
					//页面停止滑动后
					mCurrentItemOffset = 0;
					// Read after the scroll stops, so the snap helper reports the settled page.
					mLastPos = getCurrentItem();

					dispatchOnPageSelected(mLastPos);
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				mCurrentItemOffset += dx;

				onScrolledChangedCallback();
			}
		});

	}

	private void onScrolledChangedCallback(){
		int currentItem = getCurrentItem();
		if (currentItem < 0){
			return;
		}

		// With width 1080, padding 20 and sides 40, a page is 960. From mLastPos 5 with offset
		// 600, once page 6 is the snap view this gives 600 - 960 = -360, progress measured from
		// the new page.
		int currentPositionOffset = mCurrentItemOffset - ((currentItem - mLastPos) * (getMeasuredWidth() - (mPagePadding + mSlidesWidth) * 2));

		//获取当前，左边，右边布局
		float scale = (float) Math.max(Math.abs(currentPositionOffset) * 1.0 / (getMeasuredWidth() - (mPagePadding + mSlidesWidth) * 2), 0.0001);

		View leftView = null;
		View rightView = null;
		// Bounds checks keep lookups off position -1 and past the end.
		if (currentItem > 0){
			leftView = mLayoutManager.findViewByPosition(currentItem - 1);
		}
		View currentView = mLayoutManager.findViewByPosition(currentItem);
		if (currentItem < getAdapter().getItemCount() - 1){
			rightView = mLayoutManager.findViewByPosition(currentItem + 1);
		}

		if (leftView != null){
			// With mScale 0.8 and fraction 0.375, neighbours get 0.2 * 0.375 + 0.8 = 0.875 and the
			// current page 1 - 0.075 = 0.925. At fraction 0 the current page is 1 and the
			// neighbours are 0.8.
			leftView.setScaleY((1 - mScale) * scale + mScale);
		}
		if (currentView != null){
			currentView.setScaleY((mScale - 1) * scale + 1);
		}
		if (rightView != null){
			rightView.setScaleY((1 - mScale) * scale + mScale);
		}
	}

	public void attachToSnap(){
		if (mSnapHelper == null){
			mSnapHelper = new PagerSnapHelper();
		}
		// Reuses one helper across calls rather than making a new one each time.
		mSnapHelper.attachToRecyclerView(this);
	}

	public int getCurrentItem(){
		if (mSnapHelper == null){
			return -1;
		}

		View snapView = mSnapHelper.findSnapView(mLayoutManager);

		return snapView!=null?mLayoutManager.getPosition(snapView):-1;
	}

	@Override
	public void scrollToPosition(int position) {
		super.scrollToPosition(position);
		// Offsets the page by the side inset so it lands centred, with the neighbours peeking in.
		mLayoutManager.scrollToPositionWithOffset(position, mPagePadding + mSlidesWidth);
		// A jump is not a drag, so the offset starts again from zero.
		mCurrentItemOffset = 0;
		dispatchOnPageSelected(position);
		onScrolledChangedCallback();
	}

	@Override
	public void setAdapter(@Nullable Adapter adapter) {
		if (adapter!=null) {
			mBannerAdapter = new BannerViewAdapter(adapter);
			super.setAdapter(mBannerAdapter);
			// Looping starts at count * 1000, which maps to real item 0 and leaves pages to scroll
			// back through. With 5 items it starts at 5000.
			setCurrentItem(isLooper ? adapter.getItemCount() * 1000 : 0);
		}
	}

	public void setCurrentItem(int position){
		setCurrentItem(position, false);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener){
		this.mOnPageChangeListener = listener;
	}

	public void setCurrentItem(int position, boolean smoothScroll){
		if (smoothScroll){
			smoothScrollToPosition(position);
		}else{
			scrollToPosition(position);
		}
		// Set to the target at once, even while a smooth scroll is still moving.
		mLastPos = position;
	}

	public interface OnPageChangeListener{
		void onPageSelected(int currentItem);
	}


	/**
	 * 仅仅作为一个代理Adapter，做数据的优化处理，比如margin的一些动态的添加
	 */
	public class BannerViewAdapter extends Adapter{

		public Adapter mOriginalAdapter;

		public BannerViewAdapter(Adapter originalAdapter) {
			mOriginalAdapter = originalAdapter;
			// Positions here are mapped (looping), so any change to the original redraws them all.
			mOriginalAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onItemRangeChanged(int positionStart, int itemCount) {
					notifyDataSetChanged();
				}

				@Override
				public void onItemRangeInserted(int positionStart, int itemCount) {
					notifyDataSetChanged();
				}

				@Override
				public void onItemRangeRemoved(int positionStart, int itemCount) {
					notifyDataSetChanged();
				}

				@Override
				public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
					notifyDataSetChanged();
				}
			});
		}

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			ViewHolder viewHolder = mOriginalAdapter.onCreateViewHolder(parent, viewType);
			if (mScale < 1f){
				RecyclerView.LayoutParams layoutParams = (LayoutParams) viewHolder.itemView.getLayoutParams();
				// Page width matches the one used by the scaling code, so the offset divided by it
				// is the page fraction.
				layoutParams.width = parent.getWidth() - (mPagePadding + mSlidesWidth) * 2;
				viewHolder.itemView.setLayoutParams(layoutParams);
			}
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			mOriginalAdapter.onBindViewHolder(holder, getRealItemPosition(position));

			if (mScale < 1f){
				holder.itemView.setPadding(mPagePadding, 0, mPagePadding, 0);

				// Only the outermost positions get an outer margin, so the first and last pages
				// can still be centred.
				int leftM = position == 0 ? mPagePadding + mSlidesWidth : 0;
				int rightM = position == getItemCount() - 1 ? mPagePadding + mSlidesWidth : 0;
				setViewMargin(holder.itemView, leftM, rightM);
			}
		}

		private void setViewMargin(View view, int leftMargin, int rightMargin){
			MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
			// Layout params are set only on change, which avoids a layout request on every bind.
			if (lp.leftMargin != leftMargin || lp.rightMargin != rightMargin){
				lp.setMargins(leftMargin,0,rightMargin,0);
				view.setLayoutParams(lp);
			}
		}

		@Override
		public int getItemCount() {
			// Looping reports Integer.MAX_VALUE items so the list has no practical end. Positions
			// are mapped back with modulo. An empty wrapped adapter has nothing to loop.
			return isLooper && getRealItemCount() > 0 ? Integer.MAX_VALUE : mOriginalAdapter.getItemCount();
		}

		private int getRealItemPosition(int position){
			// For example, 5003 % 5 = 3.
			return position % getRealItemCount();
		}

		public int getRealItemCount() {
			return mOriginalAdapter.getItemCount();
		}
	}
}
