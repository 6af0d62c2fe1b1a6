/*
 * Binds a feed row of view type 7 to a horizontal list of recommendations. The feed adapter calls
 * isForViewType to pick this delegate and inflates the news_recommend layout. It then calls
 * convert, which reads the recommendation list from a NewsRecommendItem and hands it, with the
 * category, to a new RecommendAdapter on the nested RecyclerView.
 */
package app.news.delegate

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.bao.news.entities.NewsRecommendEntity
import app.news.adapter.RecommendAdapter
import app.news.feed.FeedItem
import app.news.feed.item.NewsRecommendItem
import app.display.ScreenUtils

class NewsRecommendDelegate(private val category: NewsCategory, private val context: Context) : ItemViewDelegate<FeedItem> {
    /**
     * Holds only the adapter from the latest convert call. Each bind replaces it, so when several
     * rows are bound it refers to the last one.
     */
    private var adapter: RecommendAdapter? = null

    override fun getItemViewLayoutId(): Int = R.layout.news_recommend

    override fun isForViewType(item: FeedItem?, position: Int): Boolean = item?.viewType == 7

    override fun convert(holder: ViewHolder?, t: FeedItem?, position: Int) {
        holder ?: return
        val recommendEntity: List<NewsRecommendEntity.RecommendData>? = (t as? NewsRecommendItem)?.entity?.data
        // Rows that are not a NewsRecommendItem, or that carry no data, leave the view unchanged.
        recommendEntity ?: return

        val recyclerView: RecyclerView = holder.getView(R.id.newsRecommend)
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        // The decoration is attached only on the first bind of each view, so it is never added
        // twice. The adapter is rebuilt on every bind with the current list.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(9, ScreenUtils.dp2px(4f)))
        }
        adapter = RecommendAdapter(context, recommendEntity, category)
        recyclerView.setAdapter(adapter)
    }
}
