package com.alrebex.bao.consumer.widget.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 自定义卡片形式ViewPager
 */

public interface CardHolder<T> {

    /**
     * 创建View
     */
    View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * 绑定数据
     */
    void onBindView(@NonNull CardViewHolder viewHolder, T data, int position);
}
