/*
 * Holds a panorama item's GyroscopeImageView and play icon, both found once when the holder is
 * created.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.wideget.banner.gyroscope.GyroscopeImageView

/**
 * 全景ViewHolder
 */
class PanoramaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iv: GyroscopeImageView = view.findViewById(R.id.iv)
    val playIv: ImageView = view.findViewById(R.id.play_iv)
}
