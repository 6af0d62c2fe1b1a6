/*
 * Item holder that creates one ViewFinder over its item view when constructed and always returns
 * that same instance, so binding code looks up child views through it.
 */
package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 渲染器列表的 holder 基类
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final ViewFinder mViewFinder;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        mViewFinder = new ViewFinder(itemView);
    }

    @NonNull
    public ViewFinder getViewFinder() {
        return mViewFinder;
    }
}
