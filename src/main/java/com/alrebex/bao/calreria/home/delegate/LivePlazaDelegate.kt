/*
 * Hands live-broadcast data for the live plaza to the view, either synchronously from the
 * repository's liveBroadcast field or later through HomeModel.loadLivePlaza in an mMainScope
 * coroutine.
 */
package com.alrebex.bao.calreria.home.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import app.home.model.HomeModel
import com.alrebex.bao.calreria.home.bean.LiveBroadcastEntity
import kotlinx.coroutines.launch

/**
 * 直播广场
 *
 */
class LivePlazaDelegate: BasePresenter<LivePlazaDelegate.ImplView>() {

    /**
     * 直播广场
     */
    fun loadLivePlaza(useLocal:Boolean) {
        if (useLocal) {
            HomeModel.getRepository().run {
                this.liveBroadcast.run {
                    mView.onLoadLivePlazaSuccess(this)
                }
            }
        } else {
            // launch returns immediately, so the view receives onLoadLivePlazaSuccess later,
            // possibly with null, as the callback's nullable parameter allows.
            mMainScope.launch {
                HomeModel.loadLivePlaza().run {
                    mView.onLoadLivePlazaSuccess(this)
                }
            }
        }
    }

    interface ImplView: IView {
        fun onLoadLivePlazaSuccess(entity: LiveBroadcastEntity?)
    }

    companion object {
        val TAG: String = LivePlazaDelegate::class.java.simpleName
    }
}
