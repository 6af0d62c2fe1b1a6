/*
 * Shrinks a page by 20% per unit of distance from centre: position 0 gives scale 1, and position
 * ±1 gives 0.8.
 */
package com.alrebex.bao.consumer.widget.card;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 自定义卡片形式ViewPager
 */

public class ScaleTransformer implements PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position, int selectPosition) {
        float scale = 1 - 0.2f * Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
