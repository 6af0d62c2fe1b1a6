/*
 * Presenter for a video play list screen that fetches paged videos, builds building cards from
 * each building's base info and counselor, and queries and adds likes, passing each result to the
 * attached view. Every request runs as a coroutine in mMainScope, and the matching view callback
 * fires once the repository call returns. onAttachView resolves the login service and registers a
 * listener that reports login success to the view. onDetachView unregisters that listener.
 */
package com.alrebex.bao.news.presenters

import app.news.repository.NewsRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.news.entities.BuildingCardEntity
import com.alrebex.bao.news.entities.GiveLikeRequest
import com.alrebex.bao.news.entities.GiveLikeResponse
import com.alrebex.bao.news.entities.VideoItemEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NewsVideoPlayListPresenter : BasePresenter<NewsVideoPlayListPresenter.NewsVideoPlayListView>() {

    /**
     * Callbacks the presenter drives, each called from mMainScope after a repository result
     * arrives.
     */
    interface NewsVideoPlayListView : IBaseView {
        fun loadNewsVideoPlayList(isRefresh: Boolean, list: MutableList<VideoItemEntity>?)
        fun loadGiveLikeList(list: MutableList<GiveLikeResponse>)
        fun loadBuildingCardList(buildingList: MutableList<BuildingCardEntity>)
        fun addGiveLikeResult(success: Boolean, likeType: Int)
        fun onLogin()
    }

    // Page counter, advanced on every play list request
    var current = 0

    fun loadNewsVideoPlayList(isRefresh: Boolean, videoItemEntity: VideoItemEntity?) {
        // The counter advances before the request, so the first call asks for page 1; refresh
        // resets it first.
        if (isRefresh) current = 0
        current++
        var prodId = if (videoItemEntity?.sourceType == 2) videoItemEntity.prodId else null
        mMainScope.launch {
            // The entity's videoId goes out as prodId and the prodId picked above goes out as
            // prodCode.
            val playList = NewsRepository.requestVideoList(categoryId = videoItemEntity!!.sourceId,
                    prodId = videoItemEntity.videoId,
                    prodCode = prodId,
                    sourceType = videoItemEntity.sourceType,
                    page = current)
            mView.loadNewsVideoPlayList(isRefresh, playList)
        }
    }

    fun loadBuildingConsultList(playList: List<String>?) {
        mMainScope.launch {
            val buildingList = mutableListOf<BuildingCardEntity>()
            // For each id the two lookups run concurrently, but ids are handled one after another
            // because both awaits finish before the next id starts. Cards keep the input order,
            // and a null or empty list still reaches the view as an empty list.
            playList?.forEach {
                val buildCardEntity = BuildingCardEntity()

                val buildingDef = async {
                    return@async NewsRepository.requestBuildingBaseInfo(it)
                }
                val consultEntityDef = async {
                    return@async NewsRepository.requestBuildingCounselor(it)
                }
                val buildingRepo = buildingDef.await()
                buildCardEntity.consultEntity = consultEntityDef.await()
                // Only cards whose building info loaded are shown
                if (buildingRepo.first) {
                    // The second value is cast to BuildingInfoEntity only when the first flag
                    // reports success.
                    buildCardEntity.buildingInfoEntity = buildingRepo.second as BuildingInfoEntity
                    buildingList.add(buildCardEntity)
                }
            }
            mView.loadBuildingCardList(buildingList)
        }
    }

    fun queryGiveLike(giveLikeRequest: GiveLikeRequest) {
        mMainScope.launch {
            val list = NewsRepository.queryGiveLike(giveLikeRequest)
            // A null result skips the view callback; otherwise the result is copied into a mutable
            // list for the view.
            list?.let {
                mView.loadGiveLikeList(list.toMutableList())
            }
        }
    }

    fun addGiveLike(videoId: Long, sourceId: Long, type: Int, likeType: Int) {
        mMainScope.launch {
            val addLikeResult = NewsRepository.addGiveLike(
                    videoId = videoId,
                    sourceId = sourceId,
                    sourceType = type,
                    dzFlag = likeType
            )
            // Only the success flag is passed on, with likeType echoed back so the view knows
            // which action it answers.
            mView.addGiveLikeResult(addLikeResult.first, likeType)
        }
    }

    var mLoginService: ILoginProvider? = null
    var mLoginListener: ILoginListener? = null

    override fun onAttachView(view: NewsVideoPlayListView) {
        super.onAttachView(view)
        // The login provider is looked up through ARouter by its route path.
        mLoginService = ARouter.getInstance().build("/login/service")
                .navigation() as ILoginProvider
        mLoginListener = object : ILoginListener {
            // Only a successful login reaches the view; logout and failed login are ignored.
            override fun onLoginSuccess(tokenInfo: TokenInfo) {
                mView.onLogin()
            }

            override fun onLogout(isSuccess: Boolean) {

            }

            override fun onLoginFailed(code: String, msg: String) {

            }
        }
        mLoginService?.registerLoginListener(mLoginListener)
    }

    override fun onDetachView() {
        // The listener registered in onAttachView is unregistered before the base detach runs, so
        // a later login does not call back into the detached view.
        val listener = mLoginListener
        val service = mLoginService
        service?.unRegisterLoginListener(listener)
        super.onDetachView()
    }
}
