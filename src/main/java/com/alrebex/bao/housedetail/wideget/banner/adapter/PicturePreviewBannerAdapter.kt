/*
 * Shows one banner page per agent: an image loaded from the agent's picture source, a position
 * counter, and the agent id with its label, both hidden when the id is missing. Holders are
 * created from one layout in onCreateHolder and filled on each bind. Each bind also sets a click
 * listener that reports the page's position to mOnItemClick when the caller has assigned it.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import j.d.b.d.glide.ImageLoader
import com.alrebex.bao.basebusiness.component.modularity.AgentInfo
import com.alrebex.bao.housedetail.R
import com.youth.banner.adapter.BannerAdapter

class PicturePreviewBannerAdapter(private val context: Context, private val dataList: List<AgentInfo>) :
    BannerAdapter<AgentInfo, PicturePreviewBannerAdapter.ItemViewHolder>(dataList) {
    /**
     * Receives the position passed to onBindView for the clicked page.
     */
    lateinit var mOnItemClick: (position: Int) -> Unit

    /**
     * Looks up its four child views once at creation, so each bind reuses them.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var mKeyCertificateNumTv: TextView
        lateinit var mCertificateNumTv: TextView
        lateinit var mCurrentTv: TextView
        lateinit var mImageView: ImageView

        init {
            mKeyCertificateNumTv =
                itemView.findViewById(R.id.key_certificate_num_tv)
            mCertificateNumTv = itemView.findViewById(R.id.certificate_num_tv)
            mCurrentTv = itemView.findViewById(R.id.current_tv)
            mImageView = itemView.findViewById(R.id.imageView)
        }
    }


    override fun onBindView(
            holder: ItemViewHolder,
            data: AgentInfo,
            position: Int,
            size: Int
    ) {
        holder.mImageView.scaleType = ImageView.ScaleType.CENTER
        // The error drawable also serves as the placeholder, so a slow load and a failed load look
        // the same.
        ImageLoader.with(AppContext.getContext())
                .load(data.pics)
                .error(R.drawable.img_error)
                .placeholder(R.drawable.img_error)
                .into(holder.mImageView)
        // The counter is one-based over the full list: position 0 of five agents passes 1 and 5 to
        // the format string.
        holder.mCurrentTv.text = context.getString(
            R.string.picture_preview_image_num,
            position + 1, dataList.size)
        holder.mCertificateNumTv.text = data.agentId
        // Label and value are hidden together so the label never shows without a number; they are
        // set visible again explicitly because holders are reused.
        if (data.agentId.isNullOrEmpty()) {
            holder.mCertificateNumTv.visibility = View.GONE
            holder.mKeyCertificateNumTv.visibility = View.GONE
        } else {
            holder.mCertificateNumTv.visibility = View.VISIBLE
            holder.mKeyCertificateNumTv.visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The click callback is optional
                if (this@PicturePreviewBannerAdapter::mOnItemClick.isInitialized) {
                    mOnItemClick(position)
                }
            }
        })
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_picture_preview_banner,
                parent,
                false
        )
        return ItemViewHolder(
                view
        )
    }
}
