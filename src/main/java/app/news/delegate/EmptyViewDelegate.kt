/*
 * Fills feed rows of view type -1 with a placeholder image and text, stretches the row to match
 * its parent in both directions, and paints it opaque white.
 */
package app.news.delegate

import android.graphics.Color
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder

import app.news.feed.FeedItem

class EmptyViewDelegate : ItemViewDelegate<FeedItem> {
    override fun isForViewType(item: FeedItem?, position: Int): Boolean {
        return item?.viewType == -1
    }

    override fun convert(holder: ViewHolder?, item: FeedItem?, position: Int) {
        if (null == holder) return
        holder.setImageResource(com.alrebex.bao.news.R.id.empty_iv, com.alrebex.bao.news.R.mipmap.news_content_empty_pic_new)
        holder.setText(com.alrebex.bao.news.R.id.empty_tv, "暂无资讯")
        // The row's layout params are replaced on each bind, so the empty state fills the list
        // area instead of wrapping its content.
        val itemLp = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        holder.itemView.layoutParams = itemLp
        holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
    }

    override fun getItemViewLayoutId(): Int {
        return com.alrebex.bao.news.R.layout.empty_layout
    }
}
