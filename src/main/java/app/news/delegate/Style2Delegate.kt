/*
 * Binds feed rows of view type 0 to the single-image news layout. convert uses NewsFeedUtils for
 * the shared info, title, term highlighting and image corner mark, then fills the tags and loads
 * the first cover. The row click sends the bound news data and the delegate's category to
 * NewsFeedUtils.onNewsClick.
 */
package app.news.delegate

import android.view.View
import android.widget.TextView
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.bao.news.entities.NewsResult
import com.alrebex.lib.commonkit.utils.DataUtils
import app.news.feed.FeedItem
import app.news.feed.NewsFeedUtils
import app.news.feed.TagClickHandler
import app.news.feed.item.NewsListItem

/**
 * @description 资讯列表样式2（单图）
 *
 */
class Style2Delegate(val category: NewsCategory) : ItemViewDelegate<FeedItem?> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.news_list_item_style2
    }

    override fun isForViewType(item: FeedItem?, position: Int): Boolean {
        return item?.viewType == 0
    }

    override fun convert(holder: ViewHolder?, t: FeedItem?, position: Int) {
        holder ?: return
        (t as? NewsListItem)?.data?.let { newsData ->
            NewsFeedUtils.bindNewsInfo(holder, newsData)

            //绑定标题
            val title = holder.getView<TextView>(R.id.tvStyle2Title)
            NewsFeedUtils.bindTitle(title, newsData)
            // Highlighting follows bindTitle on the same TextView and is skipped when the title or
            // the point terms are null or empty.
            if (!newsData.getTitle().isNullOrEmpty() && !newsData.getPointTerms().isNullOrEmpty()) {
                val title = holder.getView<TextView>(R.id.tvStyle2Title)
                NewsFeedUtils.highlightTerms(title, newsData)
            }

            //绑定图片角标
            val probeMark: TextView = holder.getView(R.id.tvStyle2ImageTag)
            NewsFeedUtils.bindProbeMark(probeMark, newsData)

            //绑定标签
            val labers: List<String>? = newsData.getLabers()
            val tagLayout = holder.getView<TagContainerLayout>(R.id.newsTags)
            // When labels are present, the tags and a TagClickHandler are set; otherwise the tags
            // are cleared. The layout's visibility is not changed here.
            if (DataUtils.isListNotEmpty(labers)) {
                tagLayout.tags = labers
                tagLayout.setOnTagClickListener(TagClickHandler(holder))
            } else {
                tagLayout.removeAllTags()
            }

            //绑定图片
            val imageUrl = newsData.getCoverUrlList()
            // Only the first cover URL is used, and an empty list skips loading.
            if (imageUrl.isNotEmpty()) {
                val coverImage: CommonImageView = holder.getView<CommonImageView>(R.id.ivStyle2NewsImage)
                coverImage.loadImage(newsData.getCoverUrlList()[0])
            }

            holder.itemView.setOnClickListener(Style2ClickListener(newsData, this, holder!!))
        }

    }

    /**
     * Holds the news data from bind time and reads the category from the delegate when clicked.
     */
    class Style2ClickListener(private val data: NewsResult.NewsData, private val delegate: Style2Delegate, holder: ViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            NewsFeedUtils.onNewsClick(data, delegate.category)
        }
    }
}
