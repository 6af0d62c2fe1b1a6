/*
 * RecyclerView adapter for live broadcast cards. Each row shows a background image with rounded
 * corners, the category of the first estate, two topic texts, and a status icon chosen from
 * liveStatus: 1 is a preview with its start time, 2 is live now, 3 is a replay. Image loading is
 * tied to the RecyclerView stored in onAttachedToRecyclerView, so binding depends on that call
 * having happened. Row clicks go to the one listener registered through setOnItemClickListener.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.live.LiveUtils
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.bean.LiveBroadcastItemEntity
import com.alrebex.lib.commonkit.utils.DataUtils
import app.core.HouseViewBinder
import app.display.ScreenUtils
import app.image.CornerTransform
import j.d.b.d.glide.ImageLoader

class LiveBroadcastAdapter(var dataList: List<LiveBroadcastItemEntity>) :
    RecyclerView.Adapter<LiveBroadcastAdapter.LiveViewHolder>() {
    /**
     * Assigned in onAttachedToRecyclerView and read in onBindViewHolder. Reading it before
     * attachment throws Kotlin's uninitialized-property exception.
     */
    private lateinit var recyclerView: RecyclerView
    private var listener: OnItemClickListener? = null

    class LiveViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
        val statusText: TextView = rootView.findViewById(R.id.tvLiveStatus)
        val titleText: TextView = rootView.findViewById(R.id.tvLiveTitle)
        val tagText: TextView = rootView.findViewById(R.id.tvLiveTag)
        val statusImage: CommonImageView = rootView.findViewById(R.id.ivStatusImage)
        val liveImage: ImageView = rootView.findViewById(R.id.ivLiveImage)
        val typeText: TextView = rootView.findViewById(R.id.live_estate_item_type)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, liveItemEntity: LiveBroadcastItemEntity?)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_item, parent, false)
        return LiveViewHolder(view)
    }

    override fun onBindViewHolder(holder: LiveViewHolder, position: Int) {
        val liveData = dataList[position]
        // 4dp converted to pixels, used as the corner radius of the background image.
        val radius = ScreenUtils.dp2px(4f)

        ImageLoader.with(recyclerView)
            .load(liveData.liveBackgroundImage)
            .apply(RequestOptions.bitmapTransform(CornerTransform(radius, 1)))
            .into(holder.liveImage)
        // When buildEstates is null or empty, bindCategory gets a null estate and has only
        // buildDevType to work with.
        if (DataUtils.isListNotEmpty(liveData.buildEstates)) {
            HouseViewBinder.bindCategory(holder.typeText, liveData.buildEstates?.get(0), liveData.buildDevType)
        } else {
            HouseViewBinder.bindCategory(holder.typeText, null, liveData.buildDevType)
        }

        holder.titleText.text = liveData.liveTopic
        holder.tagText.text = liveData.liveTopic1
        var imageId: Int? = null
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The position and item passed are the ones captured when this row was bound.
        holder.itemView.setOnClickListener( object : View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onItemClick(position, liveData)
            }
        })
        // 状态显示
        holder.statusText.text =
            if (liveData.liveStatus == 1) LiveUtils
                .getLivePreviewTime(liveData.startTime) else ""

        // Only status 1 shows the preview time text; 2 and 3 hide it. Any other status hides the
        // status icon and leaves the text empty.
        when (liveData.liveStatus) {
            // 预告
            1 -> {
                holder.statusText.visibility = View.VISIBLE
                imageId = R.mipmap.live_pre
            }
            // 直播中
            2 -> {
                holder.statusText.visibility = View.GONE
                imageId = R.drawable.status_living
            }
            // 回放
            3 -> {
                holder.statusText.visibility = View.GONE
                imageId = R.mipmap.live_video
            }
            else -> holder.statusImage.visibility = View.GONE
        }
        // imageId stays null for an unknown status, so no icon is loaded. For statuses 1–3 the
        // icon is loaded and set visible, which undoes a GONE left on a recycled holder.
        if ((imageId ?: 0) > 0) {
            holder.statusImage.loadImage((imageId ?: 0))
            holder.statusImage.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }


}
