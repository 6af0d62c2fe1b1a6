/*
 * Searches news on the main scope, wraps the returned page's records as feed items, reports the
 * keyword and total, then tells the view whether it received the first page or a later one.
 */
package com.alrebex.bao.news.presenters

import app.news.feed.FeedItem
import app.news.feed.item.NewsListItem
import app.news.repository.NewsRepository
import app.news.stats.NewsStatistics
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IListView
import com.alrebex.bao.news.entities.NewsResult
import kotlinx.coroutines.launch

/***
 * 描述：新闻搜索结果 Presenter。
 */
class NewsSearchResultPresenter : BasePresenter<NewsSearchResultPresenter.INewsSearchView>() {

    fun getCurrentCityId(): String {
        val cityInfoProvider = ARouter.getInstance()
            .build("/calreria/cityInfo")
            .navigation() as? ICityInfoProvider
        // Yields "0" when the route gives no ICityInfoProvider or the provider has no current
        // city.
        return cityInfoProvider?.currentCity?.id?.toString() ?: 0L.toString()
    }

    fun searchNews(params: Map<String, Any>) {
        mMainScope.launch {
            val pager: NewsResult? = NewsRepository.searchNews(params)
            // A null page is shown as a network failure, and no statistics are reported.
            if (pager == null){
                mView.loadFailed("网络不可用，请检查网络设置")
                return@launch
            }
            val current = pager.current
            val records = pager.records
            val total = pager.total
            val list = mutableListOf<FeedItem>()

            //填充数据源
            records?.takeIf {it.isNotEmpty()}?.forEach {
                list.add(NewsListItem(it))
            }
            // params must hold a String under "keyword", otherwise this cast throws.
            NewsStatistics.report(params["keyword"] as String, total)

            // Only page 1 goes to loadSuccess; any other page number goes to loadMoreSuccess.
            if (current == 1) {
                //加载第一页：
                mView.loadSuccess(list)
            } else {
                //加载第n页
                mView.loadMoreSuccess(list)
            }
        }
    }

    interface INewsSearchView: IListView<FeedItem>
}
