/*
 * Returns the child list given at construction. The reference is kept as passed, so later changes
 * to that list show in getItems.
 */
package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 默认ViewModel
 *
 */
public class DefaultCompositeViewModel implements CompositeViewModel {

  @NonNull
  public final List<? extends ViewModel> mItems;

  public DefaultCompositeViewModel(@NonNull List<? extends ViewModel> items) {
    mItems = items;
  }

  @Override
  @NonNull
  public List<? extends ViewModel> getItems() {
    return mItems;
  }

}
