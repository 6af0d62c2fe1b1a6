/*
 * Handles taps on banner pages: each tapped AdInfo is logged, reported to BuildingTracker as
 * "zxBannerClick" with its adName and adId, then handed to AdHandler to navigate.
 */
package app.news.delegate

import app.analytics.BuildingTracker
import app.log.Logger
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ui.viewpager.adapter.BaseViewPagerAdapter

class BannerItemClickListener<T> : BaseViewPagerAdapter.OnPageItemClickListener<AdInfo> {
    override fun onPageItemClick(item: AdInfo, pos: Int) {
        Logger.debug("onPageItemClick: banner click ")
        val name = item.adName
        BuildingTracker.trackNewsAdClick("zxBannerClick", name, item.adId)
        AdHandler.handleAdNav(item)
    }


    companion object {
        /**
         * One instance is shared by all callers; getInstance returns that same object typed to the
         * requested T.
         */
        private val sInstance: BannerItemClickListener<*> = BannerItemClickListener<Any>()
        fun <T> getInstance(): BannerItemClickListener<T> {
            return sInstance as BannerItemClickListener<T>
        }
    }
}
