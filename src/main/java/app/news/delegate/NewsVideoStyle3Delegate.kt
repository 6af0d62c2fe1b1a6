/*
 * Binds feed entries of view type 6 as video rows, reusing the style-3 list layout with the title
 * hidden and a play icon over the cover. It binds the info line through NewsFeedUtils and handles
 * the tag row the same way as NewsStyle3Delegate. A NewsVideoClickListener opens the item with
 * this delegate's category. Nothing is bound unless the holder is non-null and the item is a
 * NewsListItem with data.
 */
package app.news.delegate

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.display.ScreenUtils
import app.news.feed.FeedItem
import app.news.feed.NewsFeedUtils
import app.news.feed.TagClickHandler
import app.news.feed.item.NewsListItem
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.lib.commonkit.utils.DataUtils
import app.context.AppContext

class NewsVideoStyle3Delegate(val category: NewsCategory) :
    ItemViewDelegate<FeedItem> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.news_list_item_style3
    }

    override fun isForViewType(fd: FeedItem?, subId: Int): Boolean {
        return fd != null && fd.viewType == 6
    }

    override fun convert(holder: ViewHolder?, fd: FeedItem?, subId: Int) {
        holder ?: return
        val item = if (fd is NewsListItem) fd else null
        val data = item?.data
        if (data != null) {
            NewsFeedUtils.bindNewsInfo(holder, data)
            val titleView = holder.getView<TextView>(R.id.tvNewsStyle3Title)
            // Every video row hides the title view of the shared layout.
            titleView.setVisibility(View.GONE)
            val imageUrls: List<String>? = data.coverUrlList
            // With at least one URL, the first cover is loaded and overlaid by the play icon at 56
            // by 56 dp converted to pixels; a null or empty list skips both steps.
            if (imageUrls?.takeIf { it.isNotEmpty() } != null) {
                val imgView = holder.getView<CommonImageView>(R.id.ivNewsStyle3Image)
                imgView.loadImage(data.coverUrlList!![0])
                imgView.setOverlay(
                    ContextCompat.getDrawable(AppContext.get(), R.mipmap.news_player_icon_play),
                    ScreenUtils.dp2px(56f),
                    ScreenUtils.dp2px(56f)
                )
            }
            val labers = data.labers
            val tagView = holder.getView<TagContainerLayout>(R.id.newsTags)
            // Tags are set and shown when labers has entries; otherwise they are cleared and the
            // row hidden, so a reused view keeps no stale tags.
            if (DataUtils.isListNotEmpty(labers)) {
                tagView.setTags(labers)
                tagView.setOnTagClickListener(TagClickHandler(holder))
                tagView.setVisibility(View.VISIBLE)
            } else {
                tagView.removeAllTags()
                tagView.setVisibility(View.GONE)
            }
            // Each bind sets a new listener carrying the current data, replacing the one from the
            // row's previous item.
            holder.itemView.setOnClickListener(NewsVideoClickListener(data, this, holder))
        }
    }


}
