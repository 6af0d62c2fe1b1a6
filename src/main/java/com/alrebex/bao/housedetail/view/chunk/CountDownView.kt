/*
 * A detail-page chunk that shows a countdown to either the start or the end of a claim fundraising
 * window. Loading is requested through the delegate when a product id is set or the activity
 * resumes. The result comes back in onOnlineOpenSuccess, which fills labels and uses initTime to
 * pick the target time. That target is handed to the delegate's countdown task, whose ticks arrive
 * in onCountDownFinish. The delegate is attached in init and detached in onActivityDestroy.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alrebex.bao.basebusiness.ui.widget.textview.CommonTextView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.OnlineOpeningEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.CountDownDelegate

import app.base.core.common.util.DateTimeUtils
import app.core.CommonUtils

class CountDownView(context: Context) : BaseChunkView(context), CountDownDelegate.ImplView {

    private val mDelegate = CountDownDelegate()

    init {
        mDelegate.onAttachView(this)
        showTitleView(false)
        setLeftMargin(0)
    }

    override fun initChunkContentView(): View {
        return ViewGroup.inflate(context, R.layout.count_down_layout, null)
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        // Every new product id triggers a fresh load; the answer returns asynchronously through
        // onOnlineOpenSuccess.
        mDelegate.loadOnlineOpenData(prodId)
    }

    override fun getTAG(): String = "0"

    fun getTagName(): String {
        return "倒计时"
    }

    fun onActivityResume() {
        // A resume before setProdId has no id to load with, so it does nothing.
        if (isProdIdInit()) {
            mDelegate.loadOnlineOpenData(mProdId)
        }
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    override fun onOnlineOpenSuccess(entity: OnlineOpeningEntity?) {
        var isBuild = false
        // A null entity, an empty one, or showType 2 reports false to the listener. A showType
        // other than 1 and 2 still reports true, while updateOnlineEntity hides the view.
        if (entity != null && !entity.isDataNull && 2 != entity.showType) {

            updateOnlineEntity(entity)

            isBuild = true
        }

        // 11 identifies this chunk to the listener
        mChunkLister?.onBuildChunkChange(11, isBuild)
    }

    private fun updateOnlineEntity(entity: OnlineOpeningEntity) {
        val type = entity.showType
        var timeCount: String? = null
        // Only type 1 fills the labels and may produce a countdown target. Any other type hides
        // the chunk and leaves timeCount null.
        if (1 == type) {
            val backgrounds: List<Int> = listOf(R.drawable.detail_bg_rc_start_djs, R.drawable.detail_bg_rc_end_djs)
            val startTime = entity.claimFundraisingStartTime
            val endTime = entity.claimFundraisingEndTime
            val currentTime = entity.serverTime
            timeCount = initTime(startTime, endTime, currentTime, backgrounds)

            findViewById<TextView>(R.id.start_time_key).text = "开放认筹时间："
            findViewById<TextView>(R.id.end_time_key).text = "结束认筹时间："
            findViewById<TextView>(R.id.identify_key).text = "认  筹  须  知  : "
            findViewById<TextView>(R.id.identify_value).text = entity.claimFundraisingNotice ?: "无"
        } else {
            setVisibility(GONE)
        }

        // This runs for every type, including the hidden case.
        CommonUtils.setupExpandableText(findViewById<TextView>(R.id.identify_value), findViewById<TextView>(R.id.open_tv))

        // timeCount is null when the window has closed or the type is not 1, so no task starts
        // then.
        if (timeCount != null && timeCount.isNotEmpty()) {
            val serverTime = entity.serverTime
            mDelegate.startCountDownTask(timeCount, serverTime, false)
        }

    }

    private fun initTime(startTime: String, endTime: String, currentTime: String, backgrounds: List<Int>): String? {
        var outTime: String? = null
        // Example: start 10:00, end 12:00. At server time 09:00 it counts toward the start on
        // backgrounds[0]. At 11:00 it counts toward the end on backgrounds[1]. At 13:00 the chunk
        // is hidden and null is returned.
        when {
            DateTimeUtils.isAfter(startTime, currentTime) -> {
                //进入开放倒计时
                setVisibility(VISIBLE)
                val img = findViewById<ImageView>(R.id.bg_iv)
                img.background = ContextCompat.getDrawable(context, backgrounds[0])
                outTime = startTime
            }
            DateTimeUtils.isBefore(startTime, currentTime) && DateTimeUtils.isAfter(endTime, currentTime) -> {
                //开始时间已过,结束时间未过 认筹结束倒计时
                setVisibility(VISIBLE)
                val img = findViewById<ImageView>(R.id.bg_iv)
                img.background = ContextCompat.getDrawable(context, backgrounds[1])
                outTime = endTime
            }
            else -> setVisibility(GONE)
        }
        // Both times are written even when the chunk ends up hidden.
        findViewById<TextView>(R.id.start_time_value).text = DateTimeUtils.formatTime(startTime)
        findViewById<TextView>(R.id.end_time_value).text = DateTimeUtils.formatTime(endTime)
        return outTime
    }

    override fun onCountDownFinish(timeArray: Array<String>) {
        // timeArray needs at least four entries; indexes 0 to 3 go to day_tv, h_tv, m_tv and s_tv,
        // and fewer entries throw.
        findViewById<CommonTextView>(R.id.day_tv).text = timeArray[0]
        findViewById<CommonTextView>(R.id.h_tv).text = timeArray[1]
        findViewById<CommonTextView>(R.id.m_tv).text = timeArray[2]
        findViewById<CommonTextView>(R.id.s_tv).text = timeArray[3]
    }

}
