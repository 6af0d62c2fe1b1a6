/*
 * An image view that shows one of three badges chosen by its state, or hides itself when the state
 * matches none of them.
 */
package com.alrebex.bao.basebusiness.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.alrebex.bao.basebusiness.R
import j.d.b.d.glide.ImageLoader

class VRIconImageView(context: Context, attributeSet: AttributeSet) :
    AppCompatImageView(context, attributeSet) {

    /**
     * Setting 1, 2 or 3 makes the view visible and loads its drawable through ImageLoader; null or
     * any other value only hides the view and leaves the last loaded image in place.
     */
    var state: Int? = null
        set(value) {
            field = value
            val resId = when(field) {
                STATE_VR -> R.drawable.vr_golden_animation
                STATE_PANORAMA -> R.drawable.vr_white
                STATE_VIDEO -> R.drawable.icon_video
                else -> {
                    visibility = View.GONE
                    null
                }
            }

            resId?.let {
                visibility = View.VISIBLE
                ImageLoader.with(this).load(resId).into(this)
            }
        }
    /**
     * getVRState returns these same values, so its result can be assigned to state directly.
     */
    companion object {
        /**
         * 显示金色VR
         */
        const val STATE_VR = 1
        /**
         * 显示全景标识
         */
        const val STATE_PANORAMA = 2
        /**
         * 显示视频标识
         */
        const val STATE_VIDEO = 3
    }
}
