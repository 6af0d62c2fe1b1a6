/*
 * A floating new-user gift widget plays a remote Lottie animation that expands or retracts it as
 * the user touches the screen. setCampaignInfo stores the campaign and starts the expand
 * animation. setMotionEvent takes in touches, and switchAnimation loads the matching URL from the
 * campaign's extData and flips the shared expanded flag.
 */
package com.alrebex.bao.calreria.ad

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.alrebex.bao.basebusiness.component.modularity.CampaignInfoEntity
import com.alrebex.bao.basebusiness.ui.widget.lottie.HDLottieView
import com.alrebex.bao.calreria.R

/**
 * <p>
 * 新人见面礼
 * </p>
 */
internal class NewUserGiftView protected constructor() : LinearLayout(null) {

    /**
     * Each switchAnimation call flips this, whatever its argument; setMotionEvent reads it to pick
     * which button area to ignore and which gesture switches.
     */
    private var expanded = false
    private var touchLocked = false
    private var campaignInfo: CampaignInfoEntity? = null
    private lateinit var mLottieView: HDLottieView

    fun setCampaignInfo(campaignInfo: CampaignInfoEntity?) {
        this.campaignInfo = campaignInfo
        switchAnimation(true)
    }

    /**
     * A touch is ignored when its raw point lies within the visible button's vertical span and
     * anywhere from the screen's left edge to the button's right edge, so the button keeps its own
     * clicks; e.g. a button rect of (40,300,120,360) ignores a tap at (10,330).
     */
    fun setMotionEvent(event: MotionEvent) {
        var startPath: Rect
        if (expanded){
            startPath = Rect()
            findViewById<View>(R.id.btn_right).getGlobalVisibleRect(startPath)
            if ((0.0f..startPath.right.toFloat()).contains(event.rawX) &&
                (startPath.top.toFloat()..startPath.bottom.toFloat()).contains(event.rawY)) {
                return
            }
        }else{
            startPath = Rect()
            findViewById<View>(R.id.btn_left).getGlobalVisibleRect(startPath)
            if ((0.0f..startPath.right.toFloat()).contains(event.rawX) &&
                (startPath.top.toFloat()..startPath.bottom.toFloat()).contains(event.rawY)) {
                return
            }
        }
        if (touchLocked) return
        // Dragging the expanded widget retracts it, and lifting or cancelling while retracted
        // expands it again; other actions change nothing.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (expanded) switchAnimation(false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!expanded) switchAnimation(isExpand = true)
            }
        }
    }

    /**
     * 切换lottieView动画
     * @param isExpand 播放展开或缩回动画
     */
    internal fun switchAnimation(isExpand: Boolean) {
        mLottieView.cancelAnimation()
        expanded = !expanded
        if (isExpand){
            // With no URL nothing plays, but expanded has already flipped.
            campaignInfo?.extData?.expandPic?.let {
                mLottieView.setAnimationFromUrl(it)
                mLottieView.tag = "newer_gift_expand"
                mLottieView.playAnimation()
            }
        }else{
            campaignInfo?.extData?.retractPic?.let {
                mLottieView.setAnimationFromUrl(it)
                mLottieView.tag = "newer_gift_retract"
                mLottieView.playAnimation()
            }
        }
    }
}
