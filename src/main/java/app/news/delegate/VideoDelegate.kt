/*
 * Binds feed rows of view type 4 with the same single-image layout as Style2Delegate, adding a
 * play icon over the cover. convert returns early unless the item is a NewsListItem with data. It
 * then binds the info, title, highlighted terms, tags and first cover, and sets a click listener
 * that sends the data and category to NewsFeedUtils.onNewsClick.
 */
package app.news.delegate

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.bao.news.entities.NewsResult
import com.alrebex.lib.commonkit.utils.DataUtils
import app.display.ScreenUtils
import app.news.feed.FeedItem
import app.news.feed.NewsFeedUtils
import app.news.feed.TagClickHandler
import app.news.feed.item.NewsListItem
import app.context.AppContext

/**
 * @description 资讯视频列表样式，封面叠加播放图标
 *
 */
class VideoDelegate(val category: NewsCategory) : ItemViewDelegate<FeedItem?> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.news_list_item_style2
    }

    override fun isForViewType(item: FeedItem?, position: Int): Boolean {
        return item?.viewType == 4
    }

    override fun convert(holder: ViewHolder?, t: FeedItem?, position: Int) {
        holder ?: return
        // Rows that are not a NewsListItem, and rows without data, leave the view untouched.
        val newsData: NewsResult.NewsData = (t as? NewsListItem)?.data ?: return
        NewsFeedUtils.bindNewsInfo(holder, newsData)

        //绑定标题
        val title = holder.getView<TextView>(R.id.tvStyle2Title)
        NewsFeedUtils.bindTitle(title, newsData)

        // Highlighting runs after bindTitle and only when both the title and the point terms are
        // non-empty.
        if (!newsData.getTitle().isNullOrEmpty() && !newsData.getPointTerms().isNullOrEmpty()) {
            val title = holder.getView<TextView>(R.id.tvStyle2Title)
            NewsFeedUtils.highlightTerms(title, newsData)
        }

        //绑定标签
        val labers: List<String>? = newsData.getLabers()
        val tagLayout = holder.getView<TagContainerLayout>(R.id.newsTags)
        // Tags are replaced when labels exist and cleared otherwise. The tag layout's visibility
        // is left unchanged here.
        if (DataUtils.isListNotEmpty(labers)) {
            tagLayout.tags = labers
            tagLayout.setOnTagClickListener(TagClickHandler(holder))
        } else {
            tagLayout.removeAllTags()
        }

        //绑定图片
        val imageUrl = newsData.getCoverUrlList()
        // The play overlay is set only together with a cover. It is 28 dp square, converted to
        // pixels, and its drawable comes from the app context's resources.
        if (imageUrl.isNotEmpty()) {
            val coverImage: CommonImageView = holder.getView<CommonImageView>(R.id.ivStyle2NewsImage)
            coverImage.loadImage(newsData.getCoverUrlList()[0])
            coverImage.setOverlay(ContextCompat.getDrawable(AppContext.getAppContext(), R.mipmap.news_player_icon_play), ScreenUtils.dp2px(28f), ScreenUtils.dp2px(28f))
        }

        holder.itemView.setOnClickListener(VideoClickListener(newsData, this, holder!!))
    }

    class VideoClickListener(private val data: NewsResult.NewsData, private val delegate: VideoDelegate, holder: ViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            NewsFeedUtils.onNewsClick(data, delegate.category)
        }
    }
}
