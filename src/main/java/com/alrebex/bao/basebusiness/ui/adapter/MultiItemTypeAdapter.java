/*
 * Each row type is an ItemViewDelegate held by ItemViewDelegateManager. getItemViewType asks the
 * manager which delegate claims an item, and onCreateViewHolder inflates that delegate's layout
 * and attaches the click listeners. onBindViewHolder calls convert, which by default lets the
 * manager bind the row. The data list is the caller's own list, kept by reference; the add and
 * clear methods change it and send the matching notify call. Subclasses can hook
 * onViewHolderCreated, isEnabled and convert.
 */
package com.alrebex.bao.basebusiness.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegateManager;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows come from ItemViewDelegates, one per row type.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected ItemViewDelegateManager<T> mItemViewDelegateManager = new ItemViewDelegateManager<>();
    protected OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public MultiItemTypeAdapter(Context context) {
        this(context, null);
    }

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas != null ? datas : new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Without any delegate, RecyclerView's plain view type (0) is used.
        if (!useItemViewDelegateManager()) {
            return super.getItemViewType(position);
        }
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the delegate whose layout is inflated.
        ItemViewDelegate<T> itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        // onViewHolderCreated runs before the listeners are set, once per holder rather than once
        // per bind.
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    public void convert(ViewHolder holder, T t, int position) {
        mItemViewDelegateManager.convert(holder, t, position);
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    /**
     * Row clicks go to the OnItemClickListener with the row's adapter position.
     */
    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        // Row types for which isEnabled is false get no click or long-click handling.
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time, so it follows later inserts and removals; it
                // can be RecyclerView.NO_POSITION (-1), which getItemAtPosition turns into null.
                mOnItemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
            }
        });
        // Returns false when no listener is set, leaving the long click unconsumed.
        viewHolder.getConvertView().setOnLongClickListener(v -> mOnItemClickListener != null
                && mOnItemClickListener.onItemLongClick(v, viewHolder, viewHolder.getAdapterPosition()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding goes through convert so subclasses such as CommonAdapter can replace it.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Shows the given list (kept, not copied); null shows an empty list.
     */
    public void setDatas(List<T> datas) {
        // Replaces the reference too, so later add calls change the new list.
        mDatas = datas != null ? datas : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mDatas.add(data);
        // The item goes at the end, so its index is the new size minus one: a list of 3 notifies
        // index 3.
        notifyItemInserted(mDatas.size() - 1);
    }

    public void addData(T data, int position) {
        // List.add rejects a position below 0 or above the current size with
        // IndexOutOfBoundsException.
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Appends the given items (a null list adds nothing).
     */
    public void addDatas(List<T> datas) {
        if (datas == null) return;
        // start is the old size: 3 items plus 2 added notifies the range starting at 3 with count
        // 2.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * The item at the position, or null when the position is out of range (e.g. -1).
     */
    public T getItemAtPosition(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    /** The last item, or null when the list is empty. */
    public T getLastItem() {
        return mDatas.isEmpty() ? null : mDatas.get(mDatas.size() - 1);
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        // True once any delegate is added, which switches getItemViewType over to the manager.
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
