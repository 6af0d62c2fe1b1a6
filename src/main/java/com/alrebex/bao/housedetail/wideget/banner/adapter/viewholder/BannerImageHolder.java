/*
 * RecyclerView view holder for a banner page. It looks up the CommonImageView with id iv once, at
 * construction, so the adapter can bind each item without searching the layout again.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder;

import com.alrebex.bao.housedetail.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;

public class BannerImageHolder extends RecyclerView.ViewHolder {

    public CommonImageView mImageView;


    public BannerImageHolder(@NonNull View itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.iv);
    }
}
