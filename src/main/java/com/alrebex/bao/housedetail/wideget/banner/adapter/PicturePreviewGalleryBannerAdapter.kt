/*
 * Shows one zoomable picture per banner page, loading each string source into a PhotoView through
 * ImageLoader with the error drawable as both placeholder and failure image. Holders come from one
 * layout, and only the image changes on each bind.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import j.d.b.d.glide.ImageLoader
import com.alrebex.bao.housedetail.R
import com.github.chrisbanes.photoview.PhotoView
import com.youth.banner.adapter.BannerAdapter

class PicturePreviewGalleryBannerAdapter(data: List<String?>) :
        BannerAdapter<String?, PicturePreviewGalleryBannerAdapter.ItemViewHolder>(data) {
    /**
     * The source goes to the loader as given, including null; the page has no counter or click
     * handling.
     */
    override fun onBindView(
            holder: ItemViewHolder,
            data: String?,
            position: Int,
            size: Int
    ) {
        ImageLoader.with(AppContext.getContext())
                .load(data)
                .error(R.drawable.img_error)
                .placeholder(R.drawable.img_error)
                .into(holder.mImageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_item_picture_preview_gallery_banner,
                        parent,
                        false
                )
        )
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var mImageView: PhotoView

        /**
         * The PhotoView is looked up once per holder.
         */
        init {
            mImageView = itemView.findViewById(R.id.pic_preview_photo_view)
        }
    }
}
