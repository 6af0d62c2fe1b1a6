package com.alrebex.bao.consumer.widget.card;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 自定义卡片形式ViewPager
 */

public interface PageTransformer {
    /**
     * 转换页面属性
     *
     * @param page           转换的View
     * @param position       相对于正在居中的位置
     * @param selectPosition 正在居中的位置
     */
    void transformPage(@NonNull View page, float position, int selectPosition);
}
