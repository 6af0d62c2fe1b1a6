/*
 * Opens a news item when a row bound by NewsStyle3Delegate is tapped, passing its data and that
 * delegate's category to NewsFeedUtils.onNewsClick.
 */
package app.news.delegate

import android.view.View
import app.news.feed.NewsFeedUtils
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.news.entities.NewsResult

class NewsStyle3ClickListener(private val data: NewsResult.NewsData, private val delegate: NewsStyle3Delegate, holder: ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        NewsFeedUtils.onNewsClick(data, delegate.category)
    }
}
