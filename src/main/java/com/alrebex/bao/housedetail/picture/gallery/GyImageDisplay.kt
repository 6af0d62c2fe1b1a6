/*
 * Builds one image page. It inflates the photo layout into itself, loads pageBean.picUrl with a
 * placeholder, and then shows or hides two labels based on the page's extras map. The name label
 * shows a prefix string followed by structure, and the area label's prefix depends on area_type.
 */
package com.alrebex.bao.housedetail.picture.gallery

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.housedetail.R
import app.housedetail.banner.PageItem
import j.d.b.d.glide.ImageLoader
import kotlinx.android.synthetic.main.gallery_photo_layout.view.*

class GyImageDisplay(context: Context, pageBean: PageItem) : ConstraintLayout(context) {

    // An area_type of "1" selects the building-area prefix and "2" the inner-area prefix. Any
    // other value, including null, gets the plain area prefix.
    private val buildingAreaType = "1"
    private val innerAreaType = "2"

    init {
        inflate(context, R.layout.gallery_photo_layout, this)
        ImageLoader.with(context)
            .load(pageBean.picUrl)
            .placeholder(R.drawable.img_error).into(photo_view)
        val structure: String? = pageBean.extras?.get("structure")
        val areaValue: String? = pageBean.extras?.get("area_value")
        val areaType: String? = pageBean.extras?.get("area_type")
        // A null extras map leaves all three values null, so both labels end up hidden.
        if (!structure.isNullOrEmpty()) {
            this.photo_layout_name_tv.let {
                it.text= resources.getString(R.string.apartment_gl) + structure
                it.visibility = View.VISIBLE
            }
        } else {
            this.photo_layout_name_tv.visibility = View.GONE
        }
        if (!areaValue.isNullOrEmpty()) {
            val area = when (areaType) {
                buildingAreaType -> "建筑面积：$areaValue"
                innerAreaType -> "套内面积：$areaValue"
                else -> "面积：$areaValue"
            }
            this.photo_area_tv.let {
                it.text = area
                it.visibility = View.VISIBLE
            }
        } else {
            this.photo_area_tv.visibility = View.GONE
        }

    }
}
