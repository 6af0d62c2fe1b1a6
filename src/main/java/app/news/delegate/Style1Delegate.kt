/*
 * Binds feed rows of view type 1 to the three-image news layout. convert fills the shared info and
 * title through NewsFeedUtils, highlights terms, loads up to three covers, fills or hides the tag
 * row, and sets a click listener. A click passes the row's news data and the delegate's category
 * to NewsFeedUtils.onNewsClick.
 */
package app.news.delegate

import android.view.View
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.bao.news.entities.NewsResult
import com.alrebex.lib.commonkit.utils.DataUtils
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import app.news.feed.FeedItem
import app.news.feed.NewsFeedUtils
import app.news.feed.TagClickHandler
import app.news.feed.item.NewsListItem
import j.d.b.d.glide.ImageLoader

/**
 * @description 资讯列表三图样式
 *
 */
class Style1Delegate(val category: NewsCategory, keyWord: String = "") : ItemViewDelegate<FeedItem?> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.news_list_item_style1
    }

    override fun isForViewType(item: FeedItem?, position: Int): Boolean {
        return item?.viewType == 1
    }

    override fun convert(holder: ViewHolder?, t: FeedItem?, position: Int) {
        holder ?: return
        (t as? NewsListItem)?.data?.let { newsData ->
            NewsFeedUtils.bindNewsInfo(holder, newsData)

            //bind title
            val tvTittle: TextView = holder.getView(R.id.tvStyle1Tittle)
            NewsFeedUtils.bindTitle(tvTittle, newsData)

            // Runs after bindTitle on the same TextView. It is skipped when the title or the
            // point-term list is null or empty.
            if (!newsData.getTitle().isNullOrEmpty() && !newsData.getPointTerms().isNullOrEmpty()) {
                val title = holder.getView<TextView>(R.id.tvStyle1Tittle)
                NewsFeedUtils.highlightTerms(title, newsData)
            }

            val imageUrlList = newsData.getCoverUrlList()
            val ivFirst = holder.getView<CommonImageView>(R.id.ivNewsStyle1First)
            val ivSecond = holder.getView<CommonImageView>(R.id.ivNewsStyle1Second)
            val ivThird = holder.getView<CommonImageView>(R.id.ivNewsStyle1Third)
            // Indexes the three image views so the loop below can pair each one with a URL by
            // position.
            val ivViews = arrayOfNulls<CommonImageView>(3)
            ivViews[0] = ivFirst
            ivViews[1] = ivSecond
            ivViews[2] = ivThird
            // Caps the count at the three slots. With 5 URLs only indexes 0 to 2 load; with 2 URLs
            // the third view gets no load call.
            val max: Int = imageUrlList.size.coerceAtMost(3)
            for (i in 0 until max) {
                val currentView = ivViews[i] ?: continue
                // Each cover is loaded with corners rounded by 4 dp converted to pixels, scoped to
                // the row's itemView.
                ImageLoader.with(holder.itemView).load(imageUrlList[i]).apply(
                        RequestOptions().transform(RoundedCorners(ScreenUtil.getPxByDp(4f)))
                ).into(currentView)
            }
            val labers: List<String>? = newsData.getLabers()
            val tagLayout = holder.getView<TagContainerLayout>(R.id.newsTags)
            // When labels exist, the tag row gets them and a TagClickHandler and is shown.
            // Otherwise its tags are cleared and it is set to GONE, so a recycled row shows no
            // earlier tags.
            if (DataUtils.isListNotEmpty(labers)) {
                tagLayout.tags = labers
                tagLayout.setOnTagClickListener(TagClickHandler(holder))
                tagLayout.visibility = View.VISIBLE
            } else {
                tagLayout.removeAllTags()
                tagLayout.visibility = View.GONE
            }
            holder.itemView.setOnClickListener(Style1ClickListener(newsData, this, holder!!))
        }

    }

    /**
     * Captures the news data at bind time, so a click opens the item that was bound; the category
     * is read from the delegate when the click happens.
     */
    class Style1ClickListener(private val data: NewsResult.NewsData, private val delegate: Style1Delegate, holder: ViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            NewsFeedUtils.onNewsClick(data, delegate.category)
        }
    }
}
