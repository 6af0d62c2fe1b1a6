/*
 * Feeds a multi-type news list in which each FeedItem's viewType picks one of the delegates
 * registered in init. The adapter also drives a banner whose auto-play interval comes from the
 * current ad response. setData must be called with the ad response before startBanner can start
 * the banner.
 */
package app.news.adapter

import android.content.Context
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDBanner
import com.alrebex.bao.news.entities.NewsCategory
import app.news.delegate.BannerItemDelegate
import app.news.delegate.BuildingCardDelegate
import app.news.delegate.EmptyViewDelegate
import app.news.delegate.NewsRecommendDelegate
import app.news.delegate.NewsStyle3Delegate
import app.news.delegate.NewsStyle4Delegate
import app.news.delegate.NewsVideoStyle3Delegate
import app.news.delegate.Style1Delegate
import app.news.delegate.Style2Delegate
import app.news.delegate.TopicDelegate
import app.news.delegate.VideoDelegate
import app.news.feed.FeedItem

class NewsBannerAdapter(
    realDataList: List<FeedItem> = ArrayList(),
    var adResponse: AdResponse? = null,
    var category: NewsCategory = NewsCategory(0, ""),
    context: Context,
) :
    MultiItemTypeAdapter<FeedItem>(context, realDataList) {

    /**
     * Kept alongside the base adapter's data because getItemViewType reads viewType from it; the
     * constructor and setData give both the same list so positions line up.
     */
    var realDataList: List<FeedItem> = realDataList

    /**
     * Each delegate is keyed by the viewType an item carries, e.g. viewType 4 is drawn by
     * VideoDelegate and 10086 by BannerItemDelegate; delegates receive the category held at
     * construction, so assigning category later does not reach them.
     */
    init {
        addItemViewDelegate(10086, BannerItemDelegate())
        addItemViewDelegate(2, NewsStyle3Delegate(category))
        addItemViewDelegate(-1, EmptyViewDelegate())
        addItemViewDelegate(0, Style2Delegate(category))
        addItemViewDelegate(3, TopicDelegate(category))
        addItemViewDelegate(4, VideoDelegate(category))
        addItemViewDelegate(5, NewsStyle4Delegate(category))
        addItemViewDelegate(6, NewsVideoStyle3Delegate(category))
        addItemViewDelegate(7, NewsRecommendDelegate(category, context))
        addItemViewDelegate(1, Style1Delegate(category))
        addItemViewDelegate(8, BuildingCardDelegate(context, category))
    }

    /**
     * Stores the ad response first so a following startBanner sees its rotationTime, then swaps
     * both lists and redraws every row.
     */
    fun setData(list: List<FeedItem>, response: AdResponse?) {
        this.adResponse = response
        realDataList = list
        setDatas(list)
        notifyDataSetChanged()
    }

    /**
     * Assigned from outside; while it is null, startBanner and stopBanner do nothing.
     */
    var banner: HDBanner<AdInfo?, BannerAdapter2?>? = null

    fun startBanner() {
        // The let turns the banner into null unless rotationTime is above zero: a missing response
        // or rotationTime 0 leaves the banner still, while a value of 3000 is passed to
        // setAutoInterval before auto-play starts.
        banner?.let {
            if ((adResponse?.rotationTime ?: 0) > 0) banner else null
        }
            ?.run {
                setAutoInterval(adResponse!!.rotationTime)
                startAutoPlay()
            }
    }

    fun stopBanner() {
        banner?.stopAutoPlay()
    }

    override fun getItemViewType(position: Int): Int {
        // Indexes realDataList directly, so it must hold at least as many items as the base
        // adapter reports.
        return realDataList[position].viewType
    }
}
