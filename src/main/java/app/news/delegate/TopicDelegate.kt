/*
 * Binds feed rows of view type 3 to the topic layout, which shows only a cover image. convert
 * takes the first cover URL from a NewsListItem's data. The row's click listener forwards that
 * data, with the delegate's category, to NewsFeedUtils.onNewsClick.
 */
package app.news.delegate

import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.bao.news.entities.NewsResult
import android.view.View
import app.news.feed.FeedItem
import app.news.feed.NewsFeedUtils
import app.news.feed.item.NewsListItem

/**
 * 资讯专题样式
 *
 */
class TopicDelegate(val category: NewsCategory) : ItemViewDelegate<FeedItem?> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.news_topic_item
    }

    override fun isForViewType(item: FeedItem?, position: Int): Boolean {
        return item?.viewType == 3
    }

    override fun convert(holder: ViewHolder?, t: FeedItem?, position: Int) {
        holder ?: return
        (t as? NewsListItem)?.data?.let {newsData->
            //绑定图片
            val imageUrl = newsData.getCoverUrlList()
            // Skips loading when the news has no cover URL; only index 0 is read.
            if (imageUrl.isNotEmpty()) {
                val coverImage: CommonImageView = holder.getView<CommonImageView>(R.id.topicItemImage)
                coverImage.loadImage(imageUrl[0])
            }

            holder.itemView.setOnClickListener(TopicClickListener(newsData, this, holder!!))
        }

    }

    /**
     * Captures the news data at bind time; the category is read from the delegate on each click.
     */
    class TopicClickListener(private val data: NewsResult.NewsData, private val delegate: TopicDelegate, holder: ViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            NewsFeedUtils.onNewsClick(data, delegate.category)
        }
    }
}
