/*
 * A view model that carries a list of child view models for a nested list.
 */
package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * item多布局
 */
public interface CompositeViewModel extends ViewModel {
  @NonNull
  public List<? extends ViewModel> getItems();

}
