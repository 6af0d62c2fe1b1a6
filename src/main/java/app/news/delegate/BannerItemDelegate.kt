/*
 * Renders feed entries of view type 10086 as a rotating ad banner in the news_banner layout.
 * convert takes the ad list from an AdFeedItem's response and installs a new BannerAdapter2
 * holding that list. It then sets autoplay from the response's rotation time, adds a numeric page
 * indicator and routes page taps to the shared BannerItemClickListener.
 */
package app.news.delegate

import app.log.Logger
import app.news.adapter.BannerAdapter2
import app.news.feed.FeedItem
import app.news.feed.item.AdFeedItem
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDBanner
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator.HDNumIndicator
import com.alrebex.bao.news.R

class BannerItemDelegate : ItemViewDelegate<FeedItem> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.news_banner
    }

    override fun isForViewType(item: FeedItem?, position: Int): Boolean {
        return item != null && item.viewType == 10086
    }

    override fun convert(holder: ViewHolder?, item: FeedItem?, position: Int) {
        Logger.debug("convert: hodler ========= $holder")
        // Binding stops early when the holder is null, the item is not an AdFeedItem, it has no ad
        // response, or its appList is empty.
        holder ?: return

        val banner = holder.getView(R.id.newsBanner) as HDBanner<AdInfo, BannerAdapter2>
        val adFeedItem = item as? AdFeedItem
        val bannerResponse = adFeedItem?.getAdResponse() ?: return
        val context = banner.context
        val list = bannerResponse.appList
        if (list.size == 0) return
        // A fresh adapter is created on every bind, so the banner shows only the current item's
        // ads.
        val bannerAdapter = BannerAdapter2(context)
        banner.setAdapter(bannerAdapter)
        banner.setData(list)
        val time = bannerResponse.rotationTime
        // A positive rotationTime, for example 3000, becomes the autoscroll interval; zero or less
        // disables autoscroll and stops any play started by an earlier bind.
        if (time > 0) {
            banner.setAutoInterval(time)
            banner.setCanAutoScroll(true)
            banner.startAutoPlay()
        } else {
            banner.setCanAutoScroll(false)
            banner.stopAutoPlay()
        }
        val indicator = HDNumIndicator(context)
        banner.setIndicator(indicator, true)
        bannerAdapter.setOnPageItemClickListener(BannerItemClickListener.getInstance<Any>())
    }
}
