/*
 * Plain holder for the load-more row. It adds nothing to ViewHolder.
 */
package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import android.view.View;

import androidx.annotation.NonNull;

@Deprecated
public class LoadMoreViewHolder extends ViewHolder {
    public LoadMoreViewHolder(@NonNull View view) {
        super(view);
    }
}
