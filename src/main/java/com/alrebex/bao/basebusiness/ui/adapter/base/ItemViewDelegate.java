/*
 * One row kind: isForViewType picks it for an item, its layout id is inflated, and convert binds
 * the row.
 */
package com.alrebex.bao.basebusiness.ui.adapter.base;

/**
 * One row type of a MultiItemTypeAdapter: its layout, which items it takes, and how it binds one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
