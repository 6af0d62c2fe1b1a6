/*
 * Shows the real-name authentication video tutorial. It styles the toolbar with a dark background,
 * a white title and a white back icon, and plays one fixed video with the fullscreen button
 * hidden. It logs a view event that carries a page source taken from CacheStore, and it releases
 * all players when the activity is destroyed.
 */
package com.alrebex.bao.consumer.module.mine.page

import android.os.Build
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.videoPlayer.VideoDisplayView
import com.alrebex.bao.consumer.R
import com.alrebex.lib.mediaPlayer.base.VideoDisplayViewBase
import app.analytics.Analytics
import app.core.CacheStore

@Route(path = "/mine/AuthVideoActivity")
class AuthVideoActivity : BaseUiActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_video
    }

    override fun initContentView() {
        super.initContentView()
        mToolBar.setBgColor(com.alrebex.bao.housedetail.R.color.color_272D38)
        // The getColor overload that takes a Theme exists only from API 23, so older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            mToolBar.setMainTitleColor(resources.getColor(com.alrebex.bao.housedetail.R.color.colorWhite, null))
        } else {
            mToolBar.setMainTitleColor(resources.getColor(com.alrebex.bao.housedetail.R.color.colorWhite))
        }
        mToolBar.setLeftTitleDrawable(com.alrebex.bao.housedetail.R.drawable.back_white)
        mToolBar.setTitle("实名认证视频教程")
        val player = findViewById<VideoDisplayView>(R.id.auth_video)
        player.setUp(
            "https://media-cdn.example/videos_template/32818bbfb6a4344734ba4d881e997ee3.mp4",
            ""
        )
        findViewById<ImageView>(R.id.fullscreen).setVisibility(View.GONE)
        // remove = true clears the entry, so the source stored for this opening is not reported
        // again on a later one.
        val pageSource = CacheStore.get<Any>("certifiGuideVideoView", remove = true)
        Analytics.trackEventWithValue("certifiGuideVideoView", "pageSource", pageSource)
    }

    override fun onDestroy() {
        // Releases every player through the base class, so playback stops before the activity is
        // torn down.
        VideoDisplayViewBase.releaseAllVideos()
        super.onDestroy()
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }
}
