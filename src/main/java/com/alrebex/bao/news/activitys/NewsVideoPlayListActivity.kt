/*
 * Shows news videos as a vertical list that moves one page per swipe and plays the selected page.
 * The entry video arrives as JSON in the intent and is shown alone while the presenter loads the
 * real list. The presenter reports back through loadNewsVideoPlayList, loadBuildingCardList,
 * loadGiveLikeList and addGiveLikeResult. Page selection from ViewPagerLayoutManager drives
 * playVideo, which sets mPosition and mCurrentEntity; the like handling reads both. Playback
 * pauses, resumes and releases through static VideoDisplayViewBase calls that follow the
 * lifecycle, and the visit time is reported at stop.
 */
package com.alrebex.bao.news.activitys

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.NewsVideoAdapter
import app.news.feed.NewsFeedUtils
import app.log.Logger
import app.storage.SPUtils
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.protocal.TokenConfig
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.widget.lottie.HDLottieView
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.BuildingCardEntity
import com.alrebex.bao.news.entities.GiveLikeItem
import com.alrebex.bao.news.entities.GiveLikeRequest
import com.alrebex.bao.news.entities.GiveLikeResponse
import com.alrebex.bao.news.entities.VideoItemEntity
import com.alrebex.bao.news.presenters.NewsVideoPlayListPresenter
import com.alrebex.bao.news.views.NewsVideoDisplayView
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.mediaPlayer.base.VideoDisplayViewBase
import com.alrebex.lib.mediaPlayer.widget.OnViewPagerListener
import com.alrebex.lib.mediaPlayer.widget.ViewPagerLayoutManager
import kotlinx.android.synthetic.main.activity_news_video_play_list.*

class NewsVideoPlayListActivity : BasePresenterActivity<NewsVideoPlayListPresenter, NewsVideoPlayListPresenter.NewsVideoPlayListView>(), NewsVideoPlayListPresenter.NewsVideoPlayListView {

    private val TAG: String = "NewsVideoPlayListActivity"
    private lateinit var mLayoutManager: ViewPagerLayoutManager
    private lateinit var mNewsVideoPlayAdapter: NewsVideoAdapter
    private var mNewsVideoPlayer: NewsVideoDisplayView? = null
    private var mLottieView: HDLottieView? = null
    // Index last passed to playVideo; loadGiveLikeList and addGiveLikeResult use it to find the
    // list slot that mCurrentEntity mirrors.
    private var mPosition: Int = 0
    // Assigned only inside playVideo's posted runnable, so reading it before the first page has
    // played throws an uninitialized lateinit property exception.
    lateinit var mCurrentEntity: VideoItemEntity
    // Reset in each onResume and subtracted from the current time in onStop, so each report covers
    // one resume-to-stop span.
    private var mStartTime: Long = 0

    private var mVideoItemEntity: VideoItemEntity? = null
    // Preference key for the slide hint. False or absent means the hint has not been dismissed; a
    // tap on the overlay or SlideTipsHideTask sets it to true.
    val FIRST_SLIDE_TIPS: String = "FIRST_SLIDE_TIPS"

    override fun getLayoutId(): Int {
        return R.layout.activity_news_video_play_list;
    }

    override fun initPresenter(): NewsVideoPlayListPresenter {
        return NewsVideoPlayListPresenter()
    }

    @SuppressLint("WrongConstant")
    override fun initContentView() {
        super.initContentView()
        mLayoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)
        rv_news_video_play_list.setLayoutManager(mLayoutManager)
        mNewsVideoPlayAdapter = NewsVideoAdapter(this, R.layout.layout_news_video_play_item)
        rv_news_video_play_list.setAdapter(mNewsVideoPlayAdapter)
        initListener()

        // The overlay setup and its click listener are both inside this branch, so once the flag
        // is stored, later launches skip them.
        val firstTips = SPUtils.getBoolean(FIRST_SLIDE_TIPS, false)
        if (!firstTips) {
            mLottieView = slide_tips_lottieview
            mLottieView?.let {
                rl_container.visibility = View.VISIBLE
                it.setAnimation("lottie/shanghua.json")
                it.repeatMode = ValueAnimator.INFINITE
                it.playAnimation()
                // After 2000 ms SlideTipsHideTask stops the animation, hides the overlay and
                // stores the flag, even if the user never taps.
                it.postDelayed(SlideTipsHideTask(it, this), 2000)
            }
            rl_container.setOnClickListener({
                mLottieView?.let {
                    it.cancelAnimation()
                    rl_container.visibility = View.GONE

                    SPUtils.put(FIRST_SLIDE_TIPS, true)
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        // If the extra is missing, mVideoItemEntity stays null and that null is passed to the
        // presenter.
        intent.getStringExtra("newsdata")?.let {
            mVideoItemEntity = GsonUtil.jsonToObject(it, VideoItemEntity::class.java)
        }

        Logger.debug(TAG, mVideoItemEntity.toString())
        mPresenter.loadNewsVideoPlayList(true, mVideoItemEntity)

        // The entry entity is shown as the only item, with a fixed text as its videoUrl, until the
        // refresh result replaces the list.
        mVideoItemEntity?.let {
            it.videoUrl = "这里是为了刚进入显示加载进度"
            mNewsVideoPlayAdapter.setDatas(mutableListOf(it))
        }
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    private fun initListener() {
        mLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                Logger.debug(TAG, "onInitComplete")
                playVideo(0)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                Logger.debug(TAG, "onPageRelease isNext = $isNext,position = $position")
                // Pauses through the static call and does not use the released position, which is
                // only logged.
                VideoDisplayViewBase.goOnPlayOnPause()
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                Logger.debug(TAG, "onPageSelected position = $position,isBottom = $isBottom")
                //如果是c端模式，那么每次滑动都刷新下楼盘咨询卡片列表
                if (ENV.isClientC() && mNewsVideoPlayAdapter.getItemCount() > position) {
                    mPresenter.loadBuildingConsultList(mNewsVideoPlayAdapter.getDatas()!![position].lpIds)
                }

                val itemCount = mNewsVideoPlayAdapter.itemCount
                // Requests the next page when the second-to-last page is selected: with 10 items
                // that is position 8. The anchor is the last item if its sourceType is 1,
                // otherwise the item before it. Lists of two or fewer items never request more.
                if (itemCount > 2 && position == itemCount - 2) {
                    val lastData = mNewsVideoPlayAdapter.getDatas()!![itemCount - 1]
                    val currentData = if (lastData.sourceType == 1) {
                        lastData
                    } else {
                        mNewsVideoPlayAdapter.getDatas()!![itemCount - 2]
                    }
                    // Passing false makes loadNewsVideoPlayList append the result instead of
                    // replacing the list.
                    mPresenter.loadNewsVideoPlayList(false, currentData)
                }
                playVideo(position)
            }
        })
    }

    private fun playVideo(position: Int) {
        mPosition = position
        // Posted so the selected page is laid out before getChildAt(0) is taken as that page's
        // view.
        rv_news_video_play_list.post(object : Runnable {
            override fun run() {
                // A position past the data, such as playVideo(0) from onInitComplete on an empty
                // list, shows the finish button instead of playing.
                if (mNewsVideoPlayAdapter.getItemCount() <= position) {
                    iv_finish.visibility = View.VISIBLE
                    iv_finish.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            finish()
                        }
                    })
                } else {
                    iv_finish.visibility = View.GONE
                    // The entity is stored in the field, in NewsFeedUtils and in the adapter
                    // before the player is touched, so the like callbacks below can use it.
                    mCurrentEntity = mNewsVideoPlayAdapter.getDatas()!![position]
                    NewsFeedUtils.setCurrentVideo(mCurrentEntity)
                    mNewsVideoPlayAdapter.setNewsData(mCurrentEntity)
                    Logger.debug(TAG, "videoId = " + mCurrentEntity.videoId
                            + ",sourceType = " + mCurrentEntity.sourceType
                            + ", videoUrl = " + mCurrentEntity.videoUrl)
                    val viewItem = rv_news_video_play_list.getChildAt(0)
                    mNewsVideoPlayer = viewItem.findViewById<NewsVideoDisplayView>(R.id.news_video_player_view)
                    Logger.debug(TAG, "state = " + mNewsVideoPlayer?.state)
                    // A paused player is resumed, and a playing one is left as it is. Any other
                    // state rebinds the entity and restarts playback from the URL.
                    when (mNewsVideoPlayer?.state) {
                        VideoDisplayViewBase.STATE_PAUSE -> {
                            VideoDisplayViewBase.goOnPlayOnResume()
                        }
                        VideoDisplayViewBase.STATE_PLAYING -> {

                        }
                        else -> {
                            //其余状态重新设置视频并开始播放
                            mNewsVideoPlayer?.setVideoItemEntity(mCurrentEntity)
                            mNewsVideoPlayer?.setUp(mCurrentEntity.videoUrl, "")
                            mNewsVideoPlayer?.clickStart()
                        }
                    }
                    // Both callbacks read mCurrentEntity when they fire, not when they are
                    // attached, so they use whichever entity is current at that moment.
                    mNewsVideoPlayer?.setGiveLikeClickListener(object : NewsVideoDisplayView.GiveLikeListener {
                        override fun onGiveLike(likeNum: Long, likeFlag: Int) {
                            mPresenter.addGiveLike(likeNum, mCurrentEntity.sourceId, mCurrentEntity.sourceType, likeFlag)
                        }

                        override fun onGiveLikeStateChanged(likeNum: Long, likeFlag: Int) {
                            mPresenter.addGiveLike(likeNum, mCurrentEntity.sourceId, mCurrentEntity.sourceType, likeFlag)
                        }

                    })
                }

            }
        })
    }

    private fun releaseVideo(index: Int) {
        val itemView = rv_news_video_play_list.getChildAt(index)
        itemView.findViewById<NewsVideoDisplayView>(R.id.news_video_player_view).reset()
    }

    // A refresh replaces the whole list and records a page view. An append adds the page requested
    // from onPageSelected.
    override fun loadNewsVideoPlayList(isRefresh: Boolean, list: MutableList<VideoItemEntity>?) {
        if (isRefresh) {
            mNewsVideoPlayAdapter.setDatas(list)

            NewsFeedUtils.trackEvent("zxDetailPageView", null)

            if (list != null && list.isNotEmpty()) {
                iv_finish.visibility = View.GONE
                //如果是c端模式，默认加载楼盘咨询列表
                if (ENV.isClientC()) {
                    mPresenter.loadBuildingConsultList(list[0].lpIds)
                }
            } else {
                // A null or empty refresh releases all players, hides the list and leaves only the
                // finish button.
                VideoDisplayViewBase.releaseAllVideos()
                rv_news_video_play_list.visibility = View.GONE
                iv_finish.visibility = View.VISIBLE
                iv_finish.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        finish()
                    }
                })
            }

        } else {
            mNewsVideoPlayAdapter.addDatas(list)
        }
    }

    override fun loadBuildingCardList(list: MutableList<BuildingCardEntity>) {
        // Posted so it runs after pending layout. The cards are stored on the entity at the first
        // visible position, so they survive rebinding, and are also pushed into the visible page's
        // nested adapter.
        rv_news_video_play_list.post {
            val childAt = rv_news_video_play_list.getChildAt(0)
            childAt?.let {
                val buildingRecyclerView = it.findViewById<RecyclerView>(R.id.rv_news_video_player_building)

                val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
                val videoEntity = mNewsVideoPlayAdapter.getDatas()!![firstVisibleItemPosition]
                videoEntity.buildingCardEntityList = list
                mNewsVideoPlayAdapter.getDatas()!!.set(firstVisibleItemPosition, videoEntity)

                val buildingCardAdapter = buildingRecyclerView.adapter as NewsVideoAdapter.BuildingCardAdapter
                buildingCardAdapter.setDatas(list)
            }
        }

    }

    // Each loaded item takes dzFlag and dzNum from the first response with the same videoId. The
    // item at mPosition is then re-read into mCurrentEntity and pushed to the player, so the
    // visible count refreshes.
    override fun loadGiveLikeList(list: MutableList<GiveLikeResponse>) {
        for (i in 0 until mNewsVideoPlayAdapter.getDatas().size) {
            val entity = mNewsVideoPlayAdapter.getDatas()!![i]
            for (j in 0 until list.size) {
                val response = list[j]
                if (entity.videoId == response.videoId) {
                    entity.dzFlag = response.dzFlag
                    entity.dzNum = response.dzNum
                    mNewsVideoPlayAdapter.getDatas()?.set(i, entity)
                    break
                }
            }

            if (i == mPosition) {
                mCurrentEntity = mNewsVideoPlayAdapter.getDatas()!![i]
                mNewsVideoPlayer?.setVideoItemEntity(mCurrentEntity)
            }
        }
    }

    // Type 0 lowers the count and any other type raises it, so dzNum 5 with type 1 becomes 6; a
    // failure changes nothing. The count changes at once, while the flag, the player and the list
    // slot update on the next post.
    override fun addGiveLikeResult(isSuccess: Boolean, type: Int) {
        if (isSuccess) {
            if (type == 0) {
                mCurrentEntity.dzNum = mCurrentEntity.dzNum - 1
            } else {
                mCurrentEntity.dzNum = mCurrentEntity.dzNum + 1
            }
            rv_news_video_play_list.post {
                mCurrentEntity.dzFlag = type
                mNewsVideoPlayer?.setVideoItemEntity(mCurrentEntity)
                mNewsVideoPlayAdapter.getDatas()!!.set(mPosition, mCurrentEntity)
            }
        }
    }

    // After login, asks for the like state of every loaded item; the answer arrives in
    // loadGiveLikeList.
    override fun onLogin() {
        val datas = mNewsVideoPlayAdapter.getDatas()
        if (datas != null) {
            val stringArrayList = datas.map { GiveLikeItem(it.videoId, it.sourceType, it.sourceId) }
            mPresenter.queryGiveLike(GiveLikeRequest(stringArrayList))
        }
    }

    override fun onPause() {
        super.onPause()
        VideoDisplayViewBase.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        mStartTime = System.currentTimeMillis()
        VideoDisplayViewBase.goOnPlayOnResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoDisplayViewBase.releaseAllVideos()
    }

    override fun onStop() {
        super.onStop()
        detailPageTimeTrack()
    }

    private fun detailPageTimeTrack() {
        val property: MutableMap<String, Any> = mutableMapOf()
        // union_id is added only when token info exists, while visitTime_var is added on every
        // call.
        TokenConfig.getInstance().tokenInfo?.let {
            property["shareUserID_var"] = it.union_id
        }
        property["visitTime_var"] = System.currentTimeMillis().minus(mStartTime)
        NewsFeedUtils.trackEvent("zxDetailPageVisitTime", property)
    }
}
