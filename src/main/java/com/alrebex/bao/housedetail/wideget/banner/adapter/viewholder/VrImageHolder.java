/*
 * RecyclerView view holder that caches the GyroscopeImageView iv and the ImageView play_iv once,
 * at construction, so the adapter can bind both directly. A layout without either id leaves that
 * field null.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder;

import com.alrebex.bao.housedetail.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.housedetail.wideget.banner.gyroscope.GyroscopeImageView;

public class VrImageHolder extends RecyclerView.ViewHolder {

    public GyroscopeImageView mImageView;
    public ImageView playIv;



    public VrImageHolder(@NonNull View itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.iv);
        playIv = itemView.findViewById(R.id.play_iv);
    }
}
