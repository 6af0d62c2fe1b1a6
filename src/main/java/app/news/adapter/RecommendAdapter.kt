/*
 * Binds the recommendation rows of a news channel: each row loads the thematic image, shows the
 * title and, on tap, hands the item and the channel name to NewsFeedUtils.
 */
package app.news.adapter

import android.content.Context
import android.widget.TextView
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.bao.news.entities.NewsRecommendEntity
import app.news.feed.NewsFeedUtils

/**
 * 资讯-推荐性Adapter
 * @param category 当前的资讯频道。
 */
class RecommendAdapter(context: Context, datas: List<NewsRecommendEntity.RecommendData>, val category: NewsCategory) :
    CommonAdapter<NewsRecommendEntity.RecommendData>(context, R.layout.news_recommend_item, datas) {
    override fun convert(holder: ViewHolder?, recommendData: NewsRecommendEntity.RecommendData?, position: Int) {
        holder?.run {
            // A null item returns early, leaving the recycled view's old image, text and click
            // listener in place.
            recommendData ?: return
            val iv_recommend = getView(R.id.iv_recommend) as CommonImageView
            val tv_recommend = getView<TextView>(R.id.tv_recommend)
            iv_recommend.loadImage(recommendData.thematicMap)
            tv_recommend.text = recommendData.title
            // The listener captures this row's item, so rebinding replaces it and a tap always
            // acts on the item currently shown.
            itemView.setOnClickListener {
                NewsFeedUtils.handleRecommendClick(recommendData, category.channelName)
            }
        }
    }
}
