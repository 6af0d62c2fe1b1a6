/*
 * Renders the load-more row: it is registered for LoadMoreViewModel, inflates the layout it was
 * given and binds nothing, since the row has no data to show.
 */
package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 加载更多布局
 *
 */
@Deprecated
public class LoadMoreViewRenderer extends ViewRenderer<LoadMoreViewModel, LoadMoreViewHolder> {
    @LayoutRes
    public final int mLayoutID;

  public LoadMoreViewRenderer(@LayoutRes int layoutID) {
        super(LoadMoreViewModel.class);
        mLayoutID = layoutID;
    }

    @NonNull
    @Override
    public LoadMoreViewHolder createViewHolder(@Nullable ViewGroup parent) {
        return new LoadMoreViewHolder(inflate(mLayoutID, parent));
    }

    /**
     * Left empty because LoadMoreViewModel carries no fields to bind.
     */
    @Override
    public void bindView(@NonNull LoadMoreViewModel model, @NonNull LoadMoreViewHolder viewHolder) {

    }
}
