/*
 * Holds one channel's list state and fills the view from coroutines on mMainScope. setup fetches
 * the banner, page 1 and the recommendations at the same time, merges them with
 * NewsFeedUtils.buildFeedList and hands the result to setUpNewsList or refreshNewsList.
 * loadMoreNewsData then asks for page + 1 and appends it through NewsFeedUtils.appendNews. Both
 * paths share dataList, bannerData and page, so calling loadMoreNewsData without setup would
 * request page 2 with no banner.
 */
package com.alrebex.bao.news.presenters

import app.city.manager.CityInfoManager
import app.news.feed.FeedItem
import app.news.feed.NewsFeedUtils
import app.news.repository.NewsRepository
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.news.entities.NewsCategory
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * News list of one channel (NewsListFragment): the channel's banner ad, page 1 of its news and,
 * for the recommend channel of a logged-in user, the recommended news, built into feed items;
 * then further pages appended. It keeps the list so a recreated view is rebuilt without a reload.
 */
class NewsListPresenter : BasePresenter<NewsListPresenter.NewsListView>() {

    interface NewsListView : IBaseView {
        fun setUpNewsList(list: List<FeedItem?>?, response: AdResponse?)
        fun refreshNewsList(list: List<FeedItem>?, response: AdResponse?)
        fun loadMoreNewsData(list: List<FeedItem?>?, response: AdResponse?)
        fun completeLoadMore()
    }

    /**
     * Defaults to the recommend channel code from recommendChannel(), so a presenter whose
     * category is never set loads that channel.
     */
    var category: NewsCategory = NewsCategory(recommendChannel(), "推荐")
    var dataList: MutableList<FeedItem> = mutableListOf()
    var bannerData: AdResponse? = null
    var isTopShow = false
    /**
     * The last page added to the list; loadMoreNewsData requests page + 1, and setup resets it to
     * 1.
     */
    private var page = 1

    /** Loads page 1 (with banner and recommendations); refresh=true refills the shown list. */
    fun setup(refresh: Boolean) {
        mMainScope.launch {
            val cityCode = CityInfoManager.getSharedInstance().currentCity.id
            val channel = category.channelCode
            // The banner and recommendation calls are wrapped in runCatching, so a failure becomes
            // null and the list is still built; the news call is not, so its failure ends the
            // coroutine before the view is touched.
            val banner = async { runCatching { NewsRepository.getNewsBanner(cityCode, channel) }.getOrNull() }
            val news = async { NewsRepository.getNewsList(cityCode, channel, 1) }
            val recommend = async { runCatching { NewsRepository.getRecommend(channel) }.getOrNull() }
            // A banner with a null or empty appList becomes null, so the view and later loadMore
            // calls see no banner rather than an empty one.
            bannerData = banner.await()?.takeIf { !it.appList.isNullOrEmpty() }
            // Recommendations with null or empty data also become null, so none are mixed in.
            val recommendNews = recommend.await()?.takeIf { it.data != null && it.data.isNotEmpty() }
            page = 1
            dataList = NewsFeedUtils.buildFeedList(news.await(), bannerData, recommendNews).toMutableList()
            // Both view methods receive the whole new list; refresh only decides which of them is
            // called.
            if (refresh) mView.refreshNewsList(dataList, bannerData) else mView.setUpNewsList(dataList, bannerData)
        }
    }

    /** Appends the next page to the list. */
    fun loadMoreNewsData() {
        mMainScope.launch {
            val cityCode = CityInfoManager.getSharedInstance().currentCity.id
            val news = NewsRepository.getNewsList(cityCode, category.channelCode, page + 1)
            // The page number advances only when the page had items, so an empty result asks for
            // the same page again next time; for example, with page 3 shown and page 4 empty, page
            // stays at 3.
            if (news.isNotEmpty()) page++
            dataList = NewsFeedUtils.appendNews(dataList, news).toMutableList()
            mView.loadMoreNewsData(dataList, bannerData)
        }
    }

    companion object {
        /** The channel code of the "推荐" (recommend) channel. */
        @JvmStatic
        fun recommendChannel(): Int = 1
    }
}
