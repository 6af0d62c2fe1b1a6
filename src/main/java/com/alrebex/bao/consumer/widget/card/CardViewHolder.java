/*
 * ViewHolder for card items that caches findViewById results per view id.
 */
package com.alrebex.bao.consumer.widget.card;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义卡片形式ViewPager
 */

public class CardViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> mViewArray = new SparseArray<>();

    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T> T getView(@IdRes int resId) {
        // A missing id is stored as null and looked up again on the next call; the cast to T is
        // unchecked, so a wrong type fails at the caller.
        View view = mViewArray.get(resId);
        if(view == null) {
            view = itemView.findViewById(resId);
            mViewArray.put(resId, view);
        }
        return (T) view;
    }
}
