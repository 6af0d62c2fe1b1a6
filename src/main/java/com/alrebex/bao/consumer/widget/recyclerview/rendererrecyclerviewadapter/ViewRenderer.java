/*
 * Base for one renderer per ViewModel class. The class passed in is kept as its type. Subclasses
 * build holders and bind a model into one, and inflate gives them item views from a layout.
 */
package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 一种 ViewModel 类型的绘制器：建 holder、绑定数据
 */
public abstract class ViewRenderer<M extends ViewModel, VH extends ViewHolder> {

    @NonNull
    private final Class<M> mType;

    public ViewRenderer(@NonNull Class<M> type) {
        mType = type;
    }

    @NonNull
    public Class<M> getType() {
        return mType;
    }

    @NonNull
    public abstract VH createViewHolder(@Nullable ViewGroup parent);

    public abstract void bindView(@NonNull M model, @NonNull VH holder);

    @NonNull
    protected View inflate(@LayoutRes int layoutId, @Nullable ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds item views to the list itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
