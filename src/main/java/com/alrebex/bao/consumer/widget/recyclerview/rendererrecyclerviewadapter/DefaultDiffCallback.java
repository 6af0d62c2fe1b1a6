/*
 * Treats two models as the same item only when equals says they match, so the identity check and
 * the content check always give one answer.
 */
package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import androidx.annotation.NonNull;

/**
 * 默认比较
 *
 */
public class DefaultDiffCallback<BM extends ViewModel> extends DiffCallback<BM> {

  @Override
  public boolean areItemsTheSame(@NonNull BM oldItem, @NonNull BM newItem) {
    return areContentsTheSame(oldItem, newItem);
  }

  @Override
  public boolean areContentsTheSame(@NonNull BM oldItem, @NonNull BM newItem) {
    return oldItem.equals(newItem);
  }

}
