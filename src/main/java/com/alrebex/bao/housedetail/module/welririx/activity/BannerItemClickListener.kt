/*
 * Handles taps on banner ad pages by first recording an ad-click analytics event with the ad's
 * name and id, then passing the ad to AdHandler for navigation.
 */
package com.alrebex.bao.housedetail.module.welririx.activity

import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ui.viewpager.adapter.BaseViewPagerAdapter
import app.analytics.BuildingTracker

/**
 * One stateless instance serves as the page-click listener for the banner adapter.
 */
object BannerItemClickListener : BaseViewPagerAdapter.OnPageItemClickListener<AdInfo> {
    override fun onPageItemClick(data: AdInfo, position: Int) {
        data.run {
            BuildingTracker.trackNewsAdClick("newLpBannerClick", this.adName, this.adId)
            AdHandler.handleAdNav(this)
        }
    }

}
