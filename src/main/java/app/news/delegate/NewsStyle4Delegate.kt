/*
 * Binds feed rows of view type 5 from a NewsListItem's data: news info and title through
 * NewsFeedUtils, highlighted terms, a tag strip, and a row click that opens the news item.
 */
package app.news.delegate

import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.lib.commonkit.utils.DataUtils

import app.news.feed.FeedItem
import app.news.feed.NewsFeedUtils
import app.news.feed.TagClickHandler
import app.news.feed.item.NewsListItem

class NewsStyle4Delegate(category: NewsCategory) : ItemViewDelegate<FeedItem> {
    private val category = category

    override fun getItemViewLayoutId(): Int {
        return com.alrebex.bao.news.R.layout.news_list_item_style4
    }

    fun getCategory(): NewsCategory {
        return category
    }

    override fun isForViewType(item: FeedItem?, position: Int): Boolean {
        return item?.viewType == 5
    }

    override fun convert(holder: ViewHolder?, item: FeedItem?, position: Int) {
        if (null == holder) return
        val newsListItem = item as? NewsListItem
        // A non-NewsListItem or null data leaves the holder untouched, including its previous
        // click listener.
        newsListItem?.data?.let {
            NewsFeedUtils.bindNewsInfo(holder, it)
            NewsFeedUtils.bindTitle(holder.getView(com.alrebex.bao.news.R.id.tvStyle4Tittle), it)
            it.getTitle()?.takeIf { name ->
                name.isNotEmpty()
            }?.apply {
                // Terms are highlighted only when the title is non-empty and the item has point
                // terms, and this runs after bindTitle has set the title text.
                if (!it.getPointTerms().isNullOrEmpty()) {
                    NewsFeedUtils.highlightTerms(holder.getView(com.alrebex.bao.news.R.id.tvStyle4Tittle), it)
                }
            }
            val tags = it.getLabers()
            val tagLayout = holder.getView<TagContainerLayout>(com.alrebex.bao.news.R.id.newsTags)
            // An empty or null tag list clears the container, so tags from an earlier bind of this
            // holder do not remain.
            if (DataUtils.isListNotEmpty(tags)) {
                tagLayout.run {
                    setTags(tags)
                    setOnTagClickListener(TagClickHandler(holder))
                }
            } else {
                tagLayout.removeAllTags()
            }
            // The listener receives this delegate so it can read the category when the row is
            // tapped.
            holder.itemView.setOnClickListener(NewsItemClickListener(it, this, holder))
        }
    }

}
