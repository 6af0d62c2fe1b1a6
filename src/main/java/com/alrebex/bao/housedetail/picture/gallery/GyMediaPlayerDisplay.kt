/*
 * Builds one video page: a preview image and a play button sit over a player prepared with
 * pageBean.url. Tapping play hides both and starts playback.
 */
package com.alrebex.bao.housedetail.picture.gallery

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.housedetail.R
import com.alrebex.lib.mediaPlayer.base.VideoDisplayViewBase
import app.housedetail.banner.PageItem
import kotlinx.android.synthetic.main.gallery_video_media_tab_layout.view.*

class GyMediaPlayerDisplay(context: Context, pageBean: PageItem) : ConstraintLayout(context) {

    init {
        inflate(context, R.layout.gallery_video_media_tab_layout, this)
        this.media_preview.loadImage(pageBean.picUrl)

        this.media_video_player_view.setUp(pageBean.url, "")
        this.media_play_btn.setOnClickListener {
            this.media_play_btn.visibility = View.GONE
            this.media_preview.visibility = View.GONE
            this.media_video_player_view.clickStart()
        }
    }

    // Detach happens when the pager removes this page, so playback stops once the page leaves. The
    // release call is static on VideoDisplayViewBase and not tied to this instance.
    override fun onDetachedFromWindow() {
        VideoDisplayViewBase.releaseAllVideos()
        super.onDetachedFromWindow()
    }
}
