/*
 * Builds a gallery page for one VR item: it inflates a layout holding a cover image and an overlay
 * icon, picks the icon by tab type, and loads the item's cover picture into the cover view through
 * the image loader. The icon's visibility then follows the load result, so the icon shows over a
 * picture that loaded and is hidden when the load fails.
 */
package com.alrebex.bao.housedetail.picture.gallery

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.housedetail.banner.PageItem
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alrebex.bao.housedetail.R
import j.d.b.d.glide.ImageLoader
import kotlinx.android.synthetic.main.gallery_vr_layout.view.*

/**
描述：VR展示view
 */
class GyVrDisplay(context: Context, pageBean: PageItem, type: String) : ConstraintLayout(context) {

    lateinit var pageBean: PageItem

    init {
        val view = inflate(context, R.layout.gallery_vr_layout, this)
        // Items on the VR tab get the golden icon; any other type passed in gets the plain VR
        // icon.
        if (type == BdGalleryActivity.TAB_TYPE_VR) {
            view.findViewById<ImageView>(R.id.vr_iv).setImageResource(R.drawable.detail_icon_vr_golden)
        } else {
            view.findViewById<ImageView>(R.id.vr_iv).setImageResource(R.drawable.vr_icon)
        }
        // The placeholder stays in the cover view while the request runs and is replaced by the
        // picture once it arrives.
        ImageLoader.with(context)
                .load(pageBean.picUrl)
                .addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        vr_iv.visibility = View.VISIBLE
                        return false
                    }

                    // A failed load hides the icon, so no VR badge is left over the placeholder.
                    // Returning false here and in onResourceReady leaves Glide to finish the
                    // request itself, including setting the image on the target.
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        vr_iv.visibility = View.GONE
                        return false
                    }
                })
                .placeholder(R.drawable.vr_error) //占位符
                .into(vr_pic_view)
        //placeholder(Object model)先显示一张图片(加载图片的过程中显示),当加载完成后会替换(显示要加载的图片)
    }
}
