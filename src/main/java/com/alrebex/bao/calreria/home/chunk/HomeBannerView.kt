/*
 * Shows the home screen's ad banner carousel, falling back to a default image when there is
 * nothing to show. The constructor sets up the banner's indicator and a click-handling adapter,
 * then asks the delegate to load the banner list. The delegate answers through
 * onLoadBannerSuccess, which reports the chunk's visibility to the chunk list and passes the
 * response to updateData. loadData repeats the request later without the cache flag.
 */
package com.alrebex.bao.calreria.home.chunk

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.home.adapter.BannerPagerAdapter
import app.home.chunk.HomeChunkListView
import app.home.click.HomeClickTracker
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDBanner
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator.BaseIndicator
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator.HDCircleIndicator
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator.HDNumIndicator
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.delegate.HomeBannerDelegate

class HomeBannerView(
        context: Context,
        onChunkLister: HomeChunkListView,
        needCache: Boolean,
        alwaysShow: Boolean
) : BaseHomeChunkView<HomeBannerDelegate, HomeBannerDelegate.ImplView>(context, onChunkLister, needCache, alwaysShow), HomeBannerDelegate.ImplView {

    private var mTopBanner: HDBanner<AdInfo, BannerPagerAdapter>? = null
    private var mDefaultView: ImageView? = null

    init {
        tag = TAG
        mTopBanner = findViewById(R.id.home_banner)
        mDefaultView = findViewById(R.id.banner_default_image)
        // The indicator style depends on the client type: circle dots for client C, a numeric
        // indicator otherwise.
        val indicator: BaseIndicator = if (ENV.isClientC()) {
            HDCircleIndicator(context)
        } else {
            HDNumIndicator(context)
        }
        if (mTopBanner != null) {
            mTopBanner!!.setIndicator(indicator, true)
        }
        val adapter = BannerPagerAdapter(context)
        // Clicks on a null item are ignored; otherwise the click is tracked with the chunk's index
        // before the ad's navigation runs.
        adapter.setOnPageItemClickListener { info, position ->
            if (info != null) {
                HomeClickTracker.trackBannerClick(position, info, chunkIndex)
                AdHandler.handleAdNav(info)
            }
        }
        if (mTopBanner != null) {
            mTopBanner!!.setAdapter(adapter)
        }

        // 加载 banner
        var delegate = mDelegate
        // The first load passes the constructor's cache flag, while loadData always passes false;
        // if the delegate is null, nothing is requested.
        delegate?.loadBannerList(mNeedCache)
    }

    /**
     * The default image and the banner are always set to opposite states, so exactly one of them
     * is visible when both views exist.
     */
    private fun setBannerVisibility(showBanner: Boolean) {
        if (mDefaultView != null) {
            mDefaultView!!.visibility = if (showBanner) View.GONE else View.VISIBLE
        }
        if (mTopBanner != null) {
            mTopBanner!!.visibility = if (showBanner) View.VISIBLE else View.GONE
        }
    }

    /**
     * 更新 banner
     */
    private fun updateData(response: AdResponse) {
        val list = response.appList
        // An empty or missing list shows the default image and leaves the banner's existing data
        // unchanged.
        if (null == list || list.isEmpty()) {
            setBannerVisibility(false)
            return
        } else {
            setBannerVisibility(true)
            if (mTopBanner != null) {
                // A rotation time of 0 disables auto scrolling; any other value enables it.
                mTopBanner!!.setCanAutoScroll(response.getRotationTime() != 0)
            }
        }

        if (mTopBanner != null) {
            // Auto play is stopped before the interval and data are replaced, and it is not
            // restarted here.
            mTopBanner!!.stopAutoPlay()
        }

        if (mTopBanner != null) {
            // The interval is clamped to at least 1000, so a rotation time of 300 becomes 1000
            // while 5000 stays 5000.
            mTopBanner!!.setAutoInterval(Math.max(1000, response.getRotationTime()))
        }

        if (mTopBanner != null) {
            mTopBanner!!.setData(response.getAppList())
        }
    }

    override fun initChunkContentView(): View? {
        return if (ENV.isClientC()) inflate(context, R.layout.home_banner_2_c, null) else inflate(context, R.layout.home_banner_2_b, null)
    }

    override fun getColumnName(): String = "banner"

    override fun initDelegate(): HomeBannerDelegate {
        return HomeBannerDelegate()
    }

    override fun loadData() {
        mDelegate?.loadBannerList(false)
    }

    override fun onLoadBannerSuccess(banner: AdResponse) {
        // On success the chunk is always reported as shown, even if the list turns out empty and
        // only the default image appears; on failure the default image is shown and visibility
        // follows alwaysShow.
        if (banner.isSuccess) {
            mChunkLister?.onChunkChange(TAG, true)
            updateData(banner)
        } else {
            mDefaultView?.visibility = View.VISIBLE
            mChunkLister?.onChunkChange(TAG, mAlwaysShow)
        }
    }

    companion object {
        const val TAG = "chunk_home_banner"
    }
}
