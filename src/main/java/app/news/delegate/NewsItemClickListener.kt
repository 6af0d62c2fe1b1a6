/*
 * Routes a tap on a news row to NewsFeedUtils.onNewsClick, passing the row's data and the category
 * read from the NewsStyle4Delegate at click time.
 */
package app.news.delegate

import android.view.View

import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.news.entities.NewsResult

import app.news.feed.NewsFeedUtils

class NewsItemClickListener(data: NewsResult.NewsData, newsDel: NewsStyle4Delegate, holder: ViewHolder) : View.OnClickListener {
    private val delegate = newsDel
    private val data = data

    override fun onClick(view: View?) {
        NewsFeedUtils.onNewsClick(data, delegate.getCategory())
    }
}
