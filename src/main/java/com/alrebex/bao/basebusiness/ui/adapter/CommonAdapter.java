/*
 * The constructor registers one delegate that claims every item, so all rows share one view type
 * and one layout.
 */
package com.alrebex.bao.basebusiness.ui.adapter;

import android.content.Context;

import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;

import java.util.List;

/**
 * A one-row-type adapter: every item is bound into the same layout by convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        // isForViewType is always true, so every position maps to this delegate, and its convert
        // forwards to the subclass's convert.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Declared abstract again so subclasses must bind rows themselves instead of inheriting the
     * delegate-manager convert.
     */
    @Override
    public abstract void convert(ViewHolder holder, T t, int position);
}
