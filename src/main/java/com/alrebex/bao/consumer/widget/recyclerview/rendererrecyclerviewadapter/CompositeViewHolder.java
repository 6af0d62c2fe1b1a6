/*
 * Holds a nested RecyclerView and its RendererRecyclerViewAdapter for a row that shows its own
 * list of items. The id constructor looks up the nested list once, while the plain constructor
 * leaves it null.
 */
package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 多item布局的holder
 *
 */
public class CompositeViewHolder extends ViewHolder {

  public RendererRecyclerViewAdapter adapter;
  public RecyclerView recyclerView;

  public CompositeViewHolder(@NonNull View view) {
      super(view);
  }


    public CompositeViewHolder(final @IdRes int compositeRecyclerViewId, @NonNull View view) {
        super(view);
        recyclerView = getViewFinder().find(compositeRecyclerViewId);
    }

  /**
   * Returns the adapter stored by setAdapter, which callers must call first.
   */
  @NonNull
  public RendererRecyclerViewAdapter getAdapter() {
    return adapter;
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public void setAdapter(@NonNull RendererRecyclerViewAdapter adapter) {
    this.adapter = adapter;
  }

}
