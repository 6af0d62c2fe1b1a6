/*
 * Keeps the banner image view of an inflated banner item so binding code can reach it without
 * repeated lookups. The layout must contain banner_image.
 */
package com.alrebex.bao.consumer.widget.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.consumer.R;

/**
 * 图片 holder
 */

public class BannerImageHolder extends RecyclerView.ViewHolder {

    public CommonImageView imageView;

    public BannerImageHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.banner_image);
    }
}
