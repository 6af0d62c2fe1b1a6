/*
 * Loads the new-house banner and building listings and passes each result to a view callback.
 * Every method starts a GlobalScope coroutine on the main dispatcher, awaits a repository or model
 * call, then calls the view through mView. A building result arrives as a BuildingListState, and
 * its hasFilterResult and isLoading flags pick the callback. These coroutines are not tied to the
 * presenter, so a request keeps running after the view is gone, and the safe call on mView drops
 * the result if mView is null.
 */
package com.alrebex.bao.consumer.module.showings.presenter

import app.log.Logger
import com.alrebex.bao.consumer.module.showings.repository.ShowingModel
import app.showings.repository.ShowingsRepository
import app.showings.state.BuildingListState
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.consumer.model.entity.BannerEntityWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewHousePresenter : BasePresenter<NewHousePresenter.INewHouseView>() {

    companion object {
        /**
         * Log tag is the simple class name, "NewHousePresenter".
         */
        val TAG: String = NewHousePresenter::class.java.simpleName
    }

    interface INewHouseView : IBaseView {
        fun loadBannerSuccess(bannerWrap: BannerEntityWrap?)

        fun onLoadBuildingError(isFilter: Boolean)

        fun onLoadBuildingListSuccess(state: BuildingListState)

        fun onLoadBuildingMoreSuccess(state: BuildingListState)
    }

    // 获取横幅广告
    fun loadBannerList() {
        GlobalScope.launch(Dispatchers.Main) {

            val wrap = ShowingsRepository.requestAdBanner()

            // loadBannerSuccess takes a nullable wrap, and the result is forwarded without a
            // check.
            mView?.loadBannerSuccess(wrap)

        }
    }

    // 获取楼盘列表
    fun loadBuildingList(request: SearchRequest) {
        Logger.debug(TAG, "loadBuildingList start!! $request")
        GlobalScope.launch(Dispatchers.Main) {
            // Non-empty filters go through ShowingModel, and empty filters call the repository
            // directly; both branches then use the same three-way dispatch on the state.
            if (!request.isFilterEmpty()) {
                val state = ShowingModel.loadFilterOrRecommendBuildingList(request)
                // A missing filter result is an error, with state.isLoading passed as the isFilter
                // argument. Otherwise isLoading true selects onLoadBuildingListSuccess and false
                // selects onLoadBuildingMoreSuccess. For example, hasFilterResult=true and
                // isLoading=false reach the more-success callback.
                if (!state.hasFilterResult) {
                    Logger.debug(TAG, "loadBuildingList 22 error!!")
                    mView?.onLoadBuildingError(state.isLoading)
                } else if (state.hasFilterResult && state.isLoading) {
                    Logger.debug(TAG, "loadBuildingList 22 onLoadBuildingListSuccess end !! current=${request.current}")
                    mView?.onLoadBuildingListSuccess(state)
                } else if (state.hasFilterResult && !state.isLoading) {
                    Logger.debug(TAG, "loadBuildingList 22 onLoadBuildingMoreSuccess end !! current=${request.current}")
                    mView?.onLoadBuildingMoreSuccess(state)
                }
            } else {
                val state = ShowingsRepository.requestFilterBuildingList(request)

                // This branch uses the same dispatch as the filtered branch above.
                if (!state.hasFilterResult) {
                    Logger.debug(TAG, "loadBuildingList 11  error!!")
                    mView?.onLoadBuildingError(state.isLoading)
                } else if (state.hasFilterResult && state.isLoading) {
                    Logger.debug(TAG, "loadBuildingList 11  onLoadBuildingListSuccess end !! current=${request.current}")
                    mView?.onLoadBuildingListSuccess(state)
                } else if (state.hasFilterResult && !state.isLoading) {
                    Logger.debug(TAG, "loadBuildingList 11  onLoadBuildingMoreSuccess end !! current=${request.current}")
                    mView?.onLoadBuildingMoreSuccess(state)
                }

            }
        }
    }

    // 获取推荐楼盘列表
    fun loadMoreRecommendBuild(request: SearchRequest) {
        GlobalScope.launch(Dispatchers.Main) {
            Logger.debug(TAG, "loadRecommendBuildingList start!! $request")

            val state = ShowingsRepository.requestRecommendBuildingList(false, request)

            Logger.debug(TAG, "loadRecommendBuildingList end!! current=${request.current}")
            // The state is marked unfiltered before the view sees it. It always goes to the
            // more-success callback, because this method has no error branch.
            state.isFiltered = false
            mView?.onLoadBuildingMoreSuccess(state)
        }
    }

}
