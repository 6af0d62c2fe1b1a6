/*
 * Implements a video player view for a news detail page on top of a standard player base, adding
 * likes, a related-property list and a progress loop driven by a coroutine. Taps on the like
 * button or a double tap on the video in normal screen mode play Lottie animations and report to a
 * GiveLikeListener after a login check through ARouter. Many control-visibility hooks from the
 * base class are overridden so the bottom bar stays shown, the thin progress bar stays hidden and
 * the top bar appears only in fullscreen. Progress is pushed once a second by a loop that runs in
 * a MainScope which exists only while the view is attached. setVideoItemEntity and
 * setGiveLikeClickListener must be called before any like tap or a switch to normal screen, since
 * both fields are lateinit.
 */
package com.alrebex.bao.news.views

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.basebusiness.ui.widget.lottie.HDLottieView
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.VideoItemEntity
import com.alrebex.lib.mediaPlayer.base.HDUtils
import com.alrebex.lib.mediaPlayer.base.VideoDisplayViewBase
import com.alrebex.lib.mediaPlayer.base.VideoDisplayViewStd

import com.alibaba.android.arouter.launcher.ARouter
import app.routing.ARouterUtil
import app.core.formatCount
import app.news.feed.NewsFeedUtils
import app.log.Logger
import app.display.ScreenUtils

import kotlinx.android.synthetic.main.news_video_play_view.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewsVideoDisplayView(context: Context?, attrs: AttributeSet?) : VideoDisplayViewStd(context, attrs) {
    /**
     * Supplies the like flag, like count, hyperlink text and related-property ids; this view never
     * changes dzFlag itself, so the value stays until another entity is set.
     */
    private lateinit var mVideoItemEntity: VideoItemEntity
    private var currentTimeView: TextView? = null
    /**
     * Mirrors whether the related-property list is open, so setScreenNormal can restore it after
     * fullscreen has collapsed it.
     */
    private var buildingExpanded: Boolean = false
    /**
     * Large like animation, moved to the tap point or the screen centre before each play.
     */
    private lateinit var mLottieView: HDLottieView
    /**
     * Small animation that stands in for the like button icon while it plays.
     */
    private lateinit var mGiveLikehdLottieView: HDLottieView
    /**
     * Counts ACTION_DOWN events inside one 500 ms window; read and reset by the delayed checks
     * posted from onTouch, all on the UI thread.
     */
    private var touchCount = 0
    private lateinit var mOnGiveLikeClickListener: GiveLikeListener
    /**
     * Shown in place of the base loading spinner, which setAllControlsVisiblity always hides.
     */
    private var loadingDialog: LoadingDialog = LoadingDialog.loading(context, "正在加载")

    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow; outside that span
     * startProgressUpdates launches nothing.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * Second play/pause button, kept in sync with startButton by updateStartImage and routed to
     * clickStart by onClick.
     */
    private lateinit var mStartSmallButton: ImageView

    /**
     * Loop condition for the progress coroutine; clearing it stops the loop after its current
     * one-second delay.
     */
    private var progressUpdating = false

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun init(context: Context?) {
        super.init(context)

        mGiveLikehdLottieView = findViewById(R.id.give_like_lottieView)
        currentTimeView = findViewById(R.id.video_current_time)
        mStartSmallButton = findViewById(R.id.play_video)
        mStartSmallButton.setOnClickListener(this)
        mGiveLikehdLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                mGiveLikehdLottieView.visibility = View.GONE
                news_video_give_like.setImageResource(R.mipmap.news_video_give_like_s)
                news_video_give_like.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                mGiveLikehdLottieView.visibility = View.VISIBLE
            }
        })
        news_video_give_like.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val map = mutableMapOf<String, Any?>()
                map["buttonName_var"] = "点赞"
                NewsFeedUtils.trackEvent("zxDetailPageClick", map)

                if (!checkLogin()) {
                    ARouterUtil.openLoginDefault()
                } else {
                    // dzFlag 1 means already liked, so this tap unlikes with flag 0 and no
                    // animation; any other value likes with flag 1.
                    if (mVideoItemEntity.dzFlag == 1) {
                        // 取消点赞
                        mOnGiveLikeClickListener.onGiveLikeStateChanged(mVideoItemEntity.videoId, 0)
                        news_video_give_like.setImageResource(R.mipmap.news_video_give_like_n)
                    } else {
                        val layoutParams = mLottieView.layoutParams
                        // Centres the large animation by offsetting half the screen by 50dp, e.g.
                        // a 1080 px wide screen at density 3 gives 540 - 150 = 390.
                        mLottieView.x = (ScreenUtils.getScreenWidth() / 2 - ScreenUtils.dp2px(50F)).toFloat()
                        mLottieView.y = (ScreenUtils.getScreenHeight() / 2 - ScreenUtils.dp2px(50F)).toFloat()
                        // Assigning the params back makes the view request a new layout.
                        mLottieView.layoutParams = layoutParams
                        mLottieView.playAnimation()
                        news_video_give_like.setImageResource(0)
                        mGiveLikehdLottieView.visibility = View.VISIBLE
                        mGiveLikehdLottieView.setAnimation("lottie/give_like_small.json")
                        mGiveLikehdLottieView.playAnimation()
                        mOnGiveLikeClickListener.onGiveLikeStateChanged(mVideoItemEntity.videoId, 1)
                    }
                }
            }
        })

        iv_back.setOnClickListener { (context as Activity).finish() }
        // The label text doubles as the state: when it reads as the collapse label the list
        // closes, otherwise it opens.
        tv_news_building_status.setOnClickListener {
            if (tv_news_building_status.text == "收起楼盘") {
                buildingExpanded = false
                setBuildingStatus("相关楼盘", View.GONE, R.mipmap.news_building_arrow_up_icon)
            } else {
                setBuildingStatus("收起楼盘", View.VISIBLE, R.mipmap.news_building_arrow_down_icon)
                buildingExpanded = true
            }
        }
        
        mLottieView = findViewById(R.id.give_like_big_lottieView)
        mLottieView.setAnimation("lottie/give_like.json")
    }

    override fun getLayoutId(): Int {
        return R.layout.news_video_play_view
    }

    /**
     * Only the normal-screen layout counts taps; other screens pass straight to super. Each
     * ACTION_DOWN bumps touchCount and posts a check 500 ms later: one tap is forwarded to super
     * as a normal touch, two taps play the like animation at the touch point, and three or more do
     * nothing. The first check to run resets the count, so later checks from the same burst see 0
     * and do nothing. Returns false in this mode.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (screen != VideoDisplayViewBase.SCREEN_NORMAL) {
            return super.onTouch(v, event)
        }

        // Example: downs at 0 ms and 300 ms set the count to 2; the check at 500 ms plays the like
        // at the first tap's coordinates and resets to 0, so the check at 800 ms does nothing but
        // recycle its copy.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            touchCount++
            val eventCopy = MotionEvent.obtain(event)
            postDelayed(object : Runnable {
                override fun run() {
                    if (touchCount == 1) {
                        // Handed on as a whole tap, the down and then the lift at the same point.
                        super@NewsVideoDisplayView.onTouch(v, eventCopy)
                        eventCopy.action = MotionEvent.ACTION_UP
                        super@NewsVideoDisplayView.onTouch(v, eventCopy)
                    } else if (touchCount == 2) {
                        if (!checkLogin()) {
                            ARouterUtil.openLoginDefault()
                        } else {
                            val layoutParams = mLottieView.layoutParams
                            // Places the animation around the raw screen point of the first tap,
                            // offset by 50dp on each axis.
                            mLottieView.x = eventCopy.rawX - ScreenUtils.dp2px(50F)
                            mLottieView.y = eventCopy.rawY - ScreenUtils.dp2px(50F)
                            mLottieView.layoutParams = layoutParams
                            mLottieView.playAnimation()
                            // A double tap only ever likes: if the video is already liked the
                            // animation plays but the listener is not told.
                            if (mVideoItemEntity.dzFlag == 0) {
                                mOnGiveLikeClickListener.onGiveLike(mVideoItemEntity.videoId, 1)
                            }
                        }
                    }
                    touchCount = 0
                    eventCopy.recycle()
                }
            }, 500)
        }

        return false
    }

    private fun checkLogin(): Boolean {
        // Looks up the login service by route; a null result or an object that is not an
        // ILoginProvider counts as logged out.
        val obj = ARouter.getInstance().build("/login/service").navigation()

        val loginService = obj as? ILoginProvider

        return loginService?.isLogin() ?: false
    }

    override fun autoFullscreen(x: Float) {
        super.autoFullscreen(x)
        Logger.info("JZVD", "auto Fullscreen")
    }

    override fun gotoScreenFullscreen() {
        super.gotoScreenFullscreen()
        Logger.info("JZVD", "goto Fullscreen")
    }

    override fun gotoScreenNormal() {
        super.gotoScreenNormal()
        Logger.info("JZVD", "quit Fullscreen")
    }

    override fun dissmissControlView() {
        super.dissmissControlView()
        // Posted so it runs after the base class's hiding, overriding it to keep the bottom bar
        // shown and the thin progress bar hidden.
        post {
            bottomContainer.visibility = View.VISIBLE
            bottomProgressBar.visibility = View.INVISIBLE
            if (screen == VideoDisplayViewBase.SCREEN_FULLSCREEN) {
                topContainer.visibility = View.VISIBLE
            } else {
                topContainer.visibility = View.GONE
            }
        }
    }

    override fun onPrepared() {
        super.onPrepared()
        Logger.debug("JZVD", "onPrepared")

        bottomContainer.visibility = VISIBLE
        bottomProgressBar.visibility = View.GONE
        // The related-property list opens on its own only in this client build.
        if (ENV.isClientC()) {
            showBuildingListDelayed()
        }
    }

    /**
     * Replaces the base timer with the coroutine loop below.
     */
    override fun startProgressTimer() {
        startProgressUpdates()
    }

    override fun cancelProgressTimer() {
        progressUpdating = false
    }

    override fun onStatePause() {
        super.onStatePause()
        // Stops the progress loop whenever playback pauses.
        cancelProgressTimer()
    }

    override fun updateStartImage() {
        super.updateStartImage()
        if (state == VideoDisplayViewBase.STATE_PLAYING) {
            mStartSmallButton.setImageResource(R.mipmap.video_player_icon_pause)
            startButton.setImageResource(R.mipmap.video_player_pause)
        } else {
            mStartSmallButton.setImageResource(R.mipmap.video_player_icon_play)
            startButton.setImageResource(R.mipmap.video_player_play)
        }
        replayTextView.visibility = View.INVISIBLE
    }

    /**
     * Keeps super's handling, then forces the bottom bar visible and the spinner and thin bar
     * hidden whatever was passed; loadingPro drives the loading dialog instead.
     */
    override fun setAllControlsVisiblity(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        bottomPro: Int,
        retryLayout: Int,
        replayLayout: Int
    ) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, bottomPro, retryLayout, replayLayout)
        updateStartImage()

        bottomContainer.visibility = VISIBLE

        loadingProgressBar.visibility = View.GONE
        bottomProgressBar.visibility = View.GONE

        // Reapplied after updateStartImage so the start button follows startBtn.
        startButton.visibility = startBtn
        if (screen == VideoDisplayViewBase.SCREEN_FULLSCREEN) {
            topContainer.visibility = View.VISIBLE
        } else {
            topContainer.visibility = View.GONE
        }

        // 控制loadingProgressBar
        if (loadingPro == View.VISIBLE) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }

        replayTextView.visibility = View.INVISIBLE
    }

    override fun onClickUiToggle() {
        super.onClickUiToggle()
        Logger.debug("JZVD", "onClickUiToggle")
        startButton.visibility = View.VISIBLE
        bottomProgressBar.visibility = View.GONE
        if (screen == VideoDisplayViewBase.SCREEN_FULLSCREEN) {
            topContainer.visibility = View.VISIBLE
        } else {
            topContainer.visibility = View.GONE
        }
        bottomProgressBar.visibility = View.GONE
    }

    override fun onCLickUiToggleToClear() {
        super.onCLickUiToggleToClear()
        Logger.debug("JZVD", "onCLickUiToggleToClear")
        startButton.visibility = View.VISIBLE
        bottomProgressBar.visibility = View.GONE
        if (screen == VideoDisplayViewBase.SCREEN_FULLSCREEN) {
            topContainer.visibility = View.VISIBLE
        } else {
            topContainer.visibility = View.GONE
        }
    }

    override fun onStateError() {
        super.onStateError()
        Logger.debug("JZVD", "onStateError")

        startButton.visibility = View.INVISIBLE
        bottomContainer.visibility = View.INVISIBLE
        // A failure shows the retry layout and closes the loading dialog so it does not stay on
        // screen.
        mRetryLayout.visibility = View.VISIBLE
        loadingDialog.dismiss()
    }

    private fun hideBuildingViews() {
        // Posted to the label so it runs after pending UI work on that view.
        tv_news_building_status.post {
            tv_news_building_status.visibility = View.INVISIBLE
            rv_news_video_player_building.visibility = View.INVISIBLE
        }
    }

    /**
     * Fullscreen hides the page chrome and collapses the property list, but leaves
     * buildingExpanded untouched so normal mode can reopen it.
     */
    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        iv_back.visibility = View.GONE
        ll_container.visibility = View.GONE
        ll_news_video_link_container.visibility = View.GONE
        // The time view is found in init, so these screen hooks assume init has already run.
        currentTimeView!!.visibility = View.VISIBLE
        tv_news_video_title.visibility = View.GONE
        tv_news_video_introduction.visibility = View.GONE
        tv_news_video_share.visibility = View.GONE


        this.topContainer.visibility = View.VISIBLE
        this.bottomProgressBar.visibility = View.GONE

        setBuildingStatus("相关楼盘", View.GONE, R.mipmap.news_building_arrow_up_icon)
    }

    override fun setScreenNormal() {
        super.setScreenNormal()
        currentTimeView!!.visibility = View.GONE

        iv_back.visibility = View.VISIBLE
        tv_news_video_title.visibility = View.VISIBLE
        tv_news_video_introduction.visibility = View.VISIBLE
        tv_news_video_share.visibility = View.VISIBLE

        this.topContainer.visibility = View.GONE
        this.bottomProgressBar.visibility = View.GONE
        ll_container.visibility = View.VISIBLE

        // The link row is shown only when the entity has hyperlink text.
        ll_news_video_link_container.visibility =
            if (!mVideoItemEntity.hyperLinkText.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (buildingExpanded) {
            setBuildingStatus("收起楼盘", View.VISIBLE, R.mipmap.news_building_arrow_down_icon)
        } else {
            setBuildingStatus("相关楼盘", View.GONE, R.mipmap.news_building_arrow_up_icon)
        }
    }

    override fun setScreenTiny() {
        super.setScreenTiny()
        currentTimeView!!.visibility = View.GONE
    }

    private fun setBuildingStatus(text: String, visibility: Int, resourceId: Int) {
        val drawable = context?.getDrawable(resourceId)
        // Bounds must be set by hand because setCompoundDrawables draws with the drawable's
        // current bounds.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        tv_news_building_status.setCompoundDrawables(null, null, drawable, null)
        tv_news_building_status.text = text
        rv_news_video_player_building.visibility = visibility
    }

    override fun startVideo() {
        Logger.info("JZVD", "startVideo")
        val source = jzDataSource
        // Starts only when a non-empty current URL exists; otherwise the retry layout is shown
        // instead of calling super.
        if (source != null && !source.urlsMap.isEmpty() && source.getCurrentUrl() != null && source.getCurrentUrl()
                .toString().isNotEmpty()
        ) {
            loadingProgressBar.visibility = View.INVISIBLE
            bottomContainer.visibility = View.VISIBLE
            bottomProgressBar.visibility = View.GONE
            // Starting playback hides the property list; showBuildingListDelayed reopens it five
            // seconds after the next prepare.
            hideBuildingViews()
            // Clears any seek-drag flag left from an earlier session before super starts.
            mTouchingProgressBar = false
            super.startVideo()
        } else {
            startButton.visibility = View.INVISIBLE
            bottomContainer.visibility = View.INVISIBLE
            mRetryLayout.visibility = View.VISIBLE
        }
    }

    override fun clickStart() {
        Logger.info("JZVD", "onClick start [" + this.hashCode() + "] ")

        val source = jzDataSource
        // Same URL check as startVideo, so a tap with no source goes straight to the retry layout.
        if (source == null || source.urlsMap.isEmpty() || source.getCurrentUrl() == null || source.getCurrentUrl()
                .toString().isEmpty()
        ) {
            startButton.visibility = View.INVISIBLE
            bottomContainer.visibility = View.INVISIBLE
            mRetryLayout.visibility = View.VISIBLE
            return
        }
        // Normal starts, playing pauses, paused resumes and completed starts again; any other state
        // does nothing.
        if (state == VideoDisplayViewBase.STATE_NORMAL) {
            // URLs beginning with "file" or "/" count as local and start without the Wi-Fi prompt,
            // as do Wi-Fi connections and any session where the prompt has already been shown.
            if (source.getCurrentUrl().toString().startsWith("file")
                || source.getCurrentUrl().toString().startsWith("/")
                || HDUtils.isWifiConnected(context)
                || VideoDisplayViewBase.WIFI_TIP_DIALOG_SHOWED
            ) {
                startVideo()
            } else {
                showWifiDialog()
            }
        } else if (state == VideoDisplayViewBase.STATE_PLAYING) {
            Logger.debug("JZVD", "pauseVideo [" + this.hashCode() + "] ")
            mediaInterface.pause()
            onStatePause()
        } else if (state == VideoDisplayViewBase.STATE_PAUSE) {
            mediaInterface.start()
            onStatePlaying()
        } else if (state == VideoDisplayViewBase.STATE_AUTO_COMPLETE) {
            startVideo()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // super handles its own controls; the small play button is routed here because the base
        // class does not know its id.
        if (v.id == R.id.play_video) {
            clickStart()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        Logger.info("JZVD", "Seek position ")
    }

    fun setVideoItemEntity(bean: VideoItemEntity) {
        this.mVideoItemEntity = bean
        // Shows the like count through formatCount.
        tv_news_video_give_like.text = formatCount(bean.dzNum)
        if (this.mVideoItemEntity.dzFlag == 0) {
            news_video_give_like.setImageResource(R.mipmap.news_video_give_like_n)
        } else {
            // If a like animation is still running, the icon swap is left to the animation's end
            // listener, so the animation is not cut short.
            if (!mGiveLikehdLottieView.isAnimating) {
                mGiveLikehdLottieView.visibility = View.GONE
                news_video_give_like.setImageResource(R.mipmap.news_video_give_like_s)
                news_video_give_like.visibility = View.VISIBLE
            }
        }
    }

    fun setGiveLikeClickListener(listener: GiveLikeListener) {
        this.mOnGiveLikeClickListener = listener
    }

    /**
     * onGiveLike is called only by a double tap and always with flag 1; onGiveLikeStateChanged is
     * called by the button with 1 to like or 0 to unlike.
     */
    interface GiveLikeListener {
        fun onGiveLike(videoId: Long, flag: Int)
        fun onGiveLikeStateChanged(videoId: Long, flag: Int)
    }

    protected fun showBuildingListDelayed() {
        // 5 秒后展开相关楼盘列表
        postDelayed({
            // Opens only when the entity lists related-property ids; an empty or null list leaves
            // the views as they are.
            if (!mVideoItemEntity.lpIds.isNullOrEmpty()) {
                buildingExpanded = true
                setBuildingStatus("收起楼盘", View.VISIBLE, R.mipmap.news_building_arrow_down_icon)
                tv_news_building_status.visibility = View.VISIBLE
                rv_news_video_player_building.visibility = View.VISIBLE
            }
        }, 5_000)
    }

    private fun startProgressUpdates() {
        progressUpdating = true

        // Launched on the main scope, so updateProgress reads player state on the UI thread.
        coroutineScope?.launch {
            while (progressUpdating) {
                updateProgress()
                delay(1000L) // 每秒延迟
            }
        }
    }

    private fun updateProgress() {
        // Progress is pushed only while preparing to play, playing or paused; other states leave the
        // bar unchanged.
        if (state == VideoDisplayViewBase.STATE_PAUSE || state == VideoDisplayViewBase.STATE_PLAYING || state == VideoDisplayViewBase.STATE_PREPARING_PLAYING) {
            val position = currentPositionWhenPlaying
            val duration = duration

            // A zero duration is replaced by 1 to avoid dividing by zero; e.g. 30000 ms of 120000
            // ms gives 100 * 30000 / 120000 = 25.
            var speed = 100 * position / (if (duration == 0L) 1L else duration)

            onProgress(speed.toInt(), position, duration)
        }
    }

    override fun onAttachedToWindow() {
        Logger.debug("JZVD", "onAttachedToWindow")
        // The scope is created before super runs, so it already exists during the base class's
        // attach handling.
        coroutineScope = MainScope()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        Logger.debug("JZVD", "onDetachedFromWindow")
        // Stops the loop flag, cancels any running coroutine, then drops the scope so later starts
        // launch nothing until the view is attached again.
        cancelProgressTimer()
        coroutineScope?.cancel() // 结束协程
        coroutineScope = null
        super.onDetachedFromWindow()
    }
}
