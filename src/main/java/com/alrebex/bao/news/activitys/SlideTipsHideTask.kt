/*
 * Runnable that NewsVideoPlayListActivity posts 2000 ms after showing the first-time slide hint;
 * it stops the animation, hides the overlay and stores the preference flag.
 */
package com.alrebex.bao.news.activitys

import android.view.View
import app.storage.SPUtils
import com.alrebex.bao.basebusiness.ui.widget.lottie.HDLottieView
import kotlinx.android.synthetic.main.activity_news_video_play_list.*

/**
 *
 * 首次视频上划提示，延时取消动画任务
 *
 */
class SlideTipsHideTask internal constructor(
        private val view: HDLottieView,
        private val activity: NewsVideoPlayListActivity) : Runnable {

    override fun run() {
        view.cancelAnimation()
        activity.rl_container.visibility = View.GONE
        SPUtils.put(activity.FIRST_SLIDE_TIPS, true)
    }

}
