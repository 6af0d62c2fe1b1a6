/*
 * Binds feed entries of view type 2 to the news_list_item_style3 layout. The row shows an info
 * line, a title with optional term highlighting, a probe mark, a rounded cover image and a tag
 * row, and it opens the item when tapped. convert acts only on a NewsListItem with data, and
 * shared binding goes through NewsFeedUtils. The click listener reads this delegate's category
 * when tapped.
 */
package app.news.delegate

import android.view.View
import android.widget.ImageView
import j.d.b.d.glide.ImageLoader
import app.news.feed.FeedItem
import app.news.feed.NewsFeedUtils
import app.news.feed.TagClickHandler
import app.news.feed.item.NewsListItem
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.lib.commonkit.utils.DataUtils
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

class NewsStyle3Delegate(val category: NewsCategory) :
    ItemViewDelegate<FeedItem> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.news_list_item_style3
    }

    override fun isForViewType(fd: FeedItem?, subId: Int): Boolean {
        return fd != null && fd.viewType == 2
    }

    override fun convert(holder: ViewHolder?, fd: FeedItem?, subId: Int) {
        holder ?: return
        val item = if (fd is NewsListItem) fd else null

        val data = item?.data ?: return
        NewsFeedUtils.bindNewsInfo(holder, data)
        NewsFeedUtils.bindTitle(holder.getView(R.id.tvNewsStyle3Title), data)
        // Highlighting runs after bindTitle, and only when both the title and pointTerms are
        // non-empty.
        if (!data.title.isNullOrEmpty() && !data.pointTerms.isNullOrEmpty()) {
            NewsFeedUtils.highlightTerms(holder.getView(R.id.tvNewsStyle3Title), data)
        }
        //探针
        NewsFeedUtils.bindProbeMark(holder.getView(R.id.tvStyle3ImageTag), data)

        // Only the first cover URL is loaded, with 4 dp corners converted to pixels; an empty list
        // leaves the image view untouched.
        val imageUrls = data.coverUrlList.takeIf { it.isNotEmpty() }
        if (imageUrls != null) {
            ImageLoader.with(holder.itemView).load(imageUrls[0])
                .apply(RequestOptions().transform(RoundedCorners(ScreenUtil.getPxByDp(4f))))
                .into(holder.getView<ImageView>(R.id.ivNewsStyle3Image))
        }
        val labers = data.labers
        val tagView = holder.getView<TagContainerLayout>(R.id.newsTags)
        // With entries in labers the tag row is filled and shown; otherwise its tags are removed
        // and it is hidden, so a reused row drops old tags.
        if (DataUtils.isListNotEmpty(labers)) {
            tagView.setTags(labers)
            tagView.setOnTagClickListener(TagClickHandler(holder))
            tagView.setVisibility(View.VISIBLE)
        } else {
            tagView.removeAllTags()
            tagView.setVisibility(View.GONE)
        }
        holder.itemView.setOnClickListener(NewsStyle3ClickListener(data, this, holder))
    }
}
