/*
 * RecyclerView view holder that caches two children at construction: the CommonImageView iv and
 * the ImageView play_iv. An adapter can then reach both when binding. If the inflated layout lacks
 * either id, findViewById leaves that field null.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder;

import com.alrebex.bao.housedetail.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;

public class ImageVideoHolder extends RecyclerView.ViewHolder {

    public CommonImageView mImageView;
    public ImageView playIv;



    public ImageVideoHolder(@NonNull View itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.iv);
        playIv = itemView.findViewById(R.id.play_iv);
    }
}
