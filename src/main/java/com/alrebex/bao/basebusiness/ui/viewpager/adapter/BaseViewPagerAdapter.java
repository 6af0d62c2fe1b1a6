/*
 * Adapts a list of items to a ViewPager whose page views come from the subclass's getView.
 * instantiateItem builds a view, records in mViewDataMap the item and position it was built for,
 * and attaches a click listener. getItemPosition later compares that recorded item with whatever
 * now sits at the same position, so after updateData and notifyDataSetChanged only pages whose
 * item changed are rebuilt. destroyItem drops the view's record, and updateData can clear every
 * record when the supplied checker asks for it.
 */
package com.alrebex.bao.basebusiness.ui.viewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    /**
     * Backing list; updateData replaces its contents in place under a lock on this list, so the
     * reference returned by getData keeps pointing at the current items.
     */
    public final List<T> mData = new ArrayList<>();
    /**
     * Keyed by the page view instance; each value holds the item and position that view was last
     * bound to.
     */
    public Map<View,Data<T>> mViewDataMap = new HashMap<>();
    public OnPageItemClickListener<T> mItemClickListener;

    /**
     * Reuses the existing record when the same view is bound again, otherwise adds one; for an
     * out-of-range position getItem gives null, so null is stored as the item.
     */
    private void putToViewDataMap(View view, int position){
        if(view == null)return;
        Data<T> data = mViewDataMap.get(view);
        if(data != null){
            data.setData(getItem(position));
            data.setPosition(position);
        }
        else{
            mViewDataMap.put(view,new Data<>(getItem(position),position));
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Dropping the record here keeps the map limited to views still attached to the pager.
        View view = (View)object;
        mViewDataMap.remove(view);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Returns null instead of throwing, e.g. position 3 on a two-item list gives null.
     */
    public T getItem(int position){
        if(position < 0 || position >= mData.size())return null;
        return mData.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        View view = (View) object;
        Data<T> data = mViewDataMap.get(view);
        if(data != null){
            // A page built at position 1 for item A stays only if isDataEqualForPager(A, current
            // item at 1) is true; after a list change that puts another item there, POSITION_NONE
            // makes the pager destroy and recreate the page.
            return isDataEqualForPager(data.getData(),getItem(data.getPosition())) ? POSITION_UNCHANGED : POSITION_NONE;
        }
        // Views with no record, such as after updateData cleared the map, are always rebuilt.
        return POSITION_NONE;
    }

    /**
     * Subclasses can override this to compare items by a key or by identity instead of
     * DataUtils.isEqual.
     */
    public boolean isDataEqualForPager(T pagerData,T data){
        return DataUtils.isEqual(pagerData,data);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container,position);
        if(view != null){
            putToViewDataMap(view,position);
            container.addView(view);
            if(mItemClickListener != null){
                // Only attached when a listener was set before the page was built; the click
                // reports whatever item sits at the captured position when tapped, and the bounds
                // check covers a list that has since shrunk.
                view.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if(position < 0 || position >= mData.size())return;
                        mItemClickListener.onPageItemClick(mData.get(position),position);
                    }
                });
            }
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Must return a view without a parent, because instantiateItem adds it to the container
     * itself.
     */
    public abstract View getView(ViewGroup container, int position);

    public void updateData(List<T> mData) {
        updateData(mData,null);
    }

    /**
     * The checker sees the new list and the old contents before they are replaced; returning true
     * forgets every recorded binding so all current pages report POSITION_NONE. A null or empty
     * list leaves the adapter with no pages.
     */
    public void updateData(List<T> mData, ICheckClearListener<T> checker) {
        synchronized (this.mData){
            if(checker != null && checker.shouldClearViewDataCache(mData,this.mData)){
                mViewDataMap.clear();
            }
            this.mData.clear();
            if(mData != null && !mData.isEmpty()){
                this.mData.addAll(mData);
            }
        }

        // Runs outside the lock; the pager then calls getItemPosition for every attached page.
        notifyDataSetChanged();
    }

    public void setOnPageItemClickListener(OnPageItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public static interface OnPageItemClickListener<T>{
        void onPageItemClick(T data, int position);
    }

    public static interface ICheckClearListener<T>{
        boolean shouldClearViewDataCache(List<T> newData, List<T> oldData);
    }

    /**
     * Serializable holder of the item and position a page view was bound to.
     */
    public static class Data<T> implements Serializable {
        public T data;
        public int position;

        public Data(T data, int position) {
            this.data = data;
            this.position = position;
        }

        public T getData() {
            return data;
        }

        public int getPosition() {
            return position;
        }

        public void setData(T data) {
            this.data = data;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
