/*
 * Feeds banner ad data to the attached view, either straight from the HomeModel repository's
 * cached adResponse or from a fresh load run in a coroutine. Both paths end in the same
 * onLoadBannerSuccess callback.
 */
package com.alrebex.bao.calreria.home.delegate

import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import app.home.model.HomeModel
import kotlinx.coroutines.launch

/**
 * 轮播
 *
 */
class HomeBannerDelegate: BasePresenter<HomeBannerDelegate.ImplView>() {
    interface ImplView: IView{fun onLoadBannerSuccess(entity: AdResponse)}
    /**
     * 加载banner数据
     */
    fun loadBannerList(isLocal:Boolean) {
        // The local branch calls the view before this method returns. The remote branch returns at
        // once, and the callback fires later from the coroutine on mMainScope.
        if (isLocal) {
            HomeModel.getRepository().adResponse.run {
                mView.onLoadBannerSuccess(this)
            }
        } else {
            mMainScope.launch {
                HomeModel.loadBannerData().run {
                    mView.onLoadBannerSuccess(this)
                }
            }
        }
    }

    companion object {
        val TAG: String = HomeBannerDelegate::class.java.simpleName
    }
}
