/*
 * Shows a small floating ad that stays hidden until bind gives it a position and an ad to display.
 * Tapping the close button hides the view and records the position with AdCenterManager. Tapping
 * the image tracks the click for positions 0 and 1, then navigates. setMotionEvent slides the
 * image partly off the right edge while a move is in progress and brings it back when the gesture
 * ends.
 */
package com.alrebex.bao.calreria.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.calreria.R
import app.analytics.BuildingTracker
import ad.manager.AdCenterManager
import j.d.b.d.glide.ImageLoader
import app.display.ScreenUtils
import kotlin.properties.Delegates

class FloatAdView : LinearLayout {

    /**
     * Set only by bind; if the close button is tapped before bind, reading it throws
     * IllegalStateException.
     */
    private var mAdPotion: Int by Delegates.notNull()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    var mCloseImg: ImageView? = null
    var mAdImgView: ImageView? = null

    private var mAdInfo: AdInfo? = null
    /**
     * Starts true to match the expanded margin; setExpand compares against it to skip calls that
     * change nothing.
     */
    var expanded: Boolean = true

    fun initView(context: Context?) {
        inflate(context, R.layout.view_float_ad_layout, this)

        // 默认不显示
        visibility = View.GONE

        mCloseImg = findViewById(R.id.img_close)
        mAdImgView = findViewById(R.id.img_ad)

        mCloseImg?.setOnClickListener {

            visibility = View.GONE
            AdCenterManager.instance.markTabShown(mAdPotion)

        }

        mAdImgView?.setOnClickListener {

            val adInfo = this.mAdInfo

            // Only positions 0 and 1 are tracked, each under its own event name; any other
            // position navigates without tracking.
            when (adInfo?.adPosition) {
                0 -> BuildingTracker.trackAdBannerEvent(mAdInfo,
                        "homePageFloatClick")
                1 -> BuildingTracker.trackAdBannerEvent(mAdInfo,
                        "lpDetailFloatClick")
            }

            AdHandler.handleAdNav(mAdInfo)

        }

    }

    fun bind(mAdPotion: Int, adInfo: AdInfo) {

        this.mAdPotion = mAdPotion
        this.mAdInfo = adInfo
        if (adInfo == null) {

            mCloseImg?.visibility = GONE
            visibility = GONE

        } else {

            mCloseImg?.visibility = VISIBLE

            visibility = View.VISIBLE

            ImageLoader.with(context.applicationContext)
                    .load(mAdInfo?.getSmallImgUrl())
                    .into(mAdImgView!!)
        }
    }


    /**
     * 小广告，收起到屏幕右侧时用的
     */
    fun setExpand(expand: Boolean) {

        if (expand == this.expanded) {
            return
        }

        this.expanded = expand

        val mAdImg = this.mAdImgView ?: return
        val layoutParams = (mAdImg.layoutParams as? LayoutParams)

        if (layoutParams != null) {
            // A negative right margin pushes the image 30 dp past the right edge; at density 3
            // this gives 42 px expanded and -90 px collapsed.
            val rightMargin = if (expand) ScreenUtils.dp2px(14f) else ScreenUtils.dp2px(-30f)
            layoutParams.rightMargin = rightMargin
        }

        // Assigning the layout params again makes the view lay itself out with the new margin.
        mAdImg.layoutParams = layoutParams
    }

    /**
     * Dispatch touch event
     */
    fun setMotionEvent(event: MotionEvent) {

        // A move collapses the view once, up or cancel expands it, and any other action is
        // ignored.
        when (event.action) {

            MotionEvent.ACTION_MOVE -> {

                if (expanded) setExpand(false)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (!expanded) setExpand(true)

        }

    }

}
