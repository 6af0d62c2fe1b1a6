/*
 * Shows a countdown for a building's pledge (认筹) period, mock room selection or opening. It also
 * has a tips area that opens a dialog with the loaded data. setProdId stores the id and asks the
 * delegate to load data. onOnlineOpenSuccess keeps the result; when it has data, a phase and a
 * background are chosen against the server time and the delegate's countdown is started, and the
 * countdown writes its values through onCountDownFinish. onActivityResume reloads only after
 * setProdId has run. isshow records whether the last load had data, so setInfo tracks a show only
 * in that case.
 */
package com.alrebex.bao.housedetail.module.broker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.BuildingTracker
import app.core.greater
import app.core.less
import coupon.dialog.SelectBuildOpenDialog
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.widget.textview.CommonTextView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.SelectBuildOpenEntity
import com.alrebex.bao.housedetail.view.delegate.SelectBuildCountdownDelegate

class SelectBuildCountdownView : ConstraintLayout, SelectBuildCountdownDelegate.ImplView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private val mDelegate = SelectBuildCountdownDelegate()
    private lateinit var mProdId: String
    var isshow = false


    private var entity: SelectBuildOpenEntity? = null

    init {
        mDelegate.onAttachView(this)
        View.inflate(context, R.layout.select_build_count_down_view_layout, this)
        //点击事件
        findViewById<ConstraintLayout>(R.id.ll_info_tips).setOnClickListener {
            // The dialog opens only once a loaded entity is stored; after a null result the click
            // does nothing.
            entity?.let { SelectBuildOpenDialog(context, it).show() }
        }
    }

    /**初始化认筹时间*/
    private fun initClaimTime(startTime: String, endTime: String,
                              serverTime: String, backgroundList: List<Int>): String? {
        // If the start is greater than the server time, the first background is used and the
        // countdown targets the start. If the start is less and the end is greater, the second
        // background is used and the countdown targets the end. Otherwise it returns null and
        // leaves the background unchanged. backgroundList needs at least two entries.
        var time: String? = null
        if (startTime.greater(serverTime)) {
            background = ContextCompat.getDrawable(context, backgroundList[0])
            time = startTime
        } else if (startTime.less(serverTime)&& endTime.greater(serverTime))
        {
            background = ContextCompat.getDrawable(context, backgroundList[1])
            time = endTime
        }
        return time
    }

    private fun initTime(startTime: String, endTime: String,
                         serverTime: String, backgroundList: List<Int>): Pair<Boolean, String?> {
        // Uses the same phase choice as initClaimTime, but the Boolean tells the delegate the
        // phase: true means counting to the start, false to the end. Pair(false, null) means there
        // is no countdown.
        var pair: Pair<Boolean,String?> = Pair(false,null)
        if (startTime.greater(serverTime)) {
            background = ContextCompat.getDrawable(context, backgroundList[0])
            pair = Pair(true, startTime)
        } else if (startTime.less(serverTime) && endTime.greater(serverTime)) {
            background = ContextCompat.getDrawable(context, backgroundList[1])
            pair = Pair(false, endTime)
        }
        return pair
    }


    /**更新布局*/
    private fun updateOnlineOpening(entity: SelectBuildOpenEntity) {
        var time: String? = null
        var pair: Pair<Boolean, String?> = Pair(false, null)
        var timeDesc = ""
        // showType 1 is checked first. For example, showType 1 with subType 1 shows the pledge
        // countdown, not mock selection.
        if (entity.showType == 1) {//认筹
            val backgroundList =
                    mutableListOf(R.drawable.countdown_renchou_start, R.drawable.countdown_renchou_end)
            //人抽信息的开始时间和结束时间
            time = initClaimTime(entity.claimFundraisingStartTime,
                    entity.claimFundraisingEndTime,
                    entity.serverTime, backgroundList)
            findViewById<TextView>(R.id.tv_info_tips).text = resources.getString(R.string.renchou_info)
        } else if (entity.subType == 1) {//模拟选房
            val backgroundList =
                    mutableListOf(R.drawable.sm_select_build_start, R.drawable.simulate_select_build)
            val startTime = entity.mockStartTime
            val endTime = entity.mockEndTime
            val serverTime = entity.serverTime
            //模拟选房
            pair = initTime(startTime, endTime, serverTime, backgroundList)
            //显示模拟选房提示
            timeDesc = entity.mockEntranceShowTime?.also { if(it == null) "" else it} ?: ""
            findViewById<TextView>(R.id.tv_info_tips).text = "模拟选房须知"
        } else if (entity.subType != 1 && entity.showType == 2) {//开盘
            val backgroundList =
                    mutableListOf(R.drawable.countdown_kaipan_start, R.drawable.countdown_kaipan_end)
            val startTime = entity.openingStartTime
            val endTime = entity.openingEndTime
            val serverTime = entity.serverTime
            pair = initTime(startTime, endTime, serverTime, backgroundList)
            timeDesc = entity.entranceShowTime?.also { if(it == null) "" else it} ?: ""
            findViewById<TextView>(R.id.tv_info_tips).text = resources.getString(R.string.kaipan_info)//开盘显示
        } else {
            visibility = View.GONE
        }
        //开始倒计时
        if (pair.second!=null && !pair.second.isNullOrEmpty()) {
            mDelegate.startCountDownTask(pair, entity.serverTime,entity,timeDesc)
        }
        if (!time.isNullOrEmpty()) {
            mDelegate.startCountDownTask(time, entity.serverTime)
        }
        // The view is visible only when one path produced a target time; this overrides the GONE
        // set in the last branch.
        visibility = if (time.isNullOrEmpty() && pair?.second.isNullOrEmpty()) {View.GONE} else {View.VISIBLE}
    }

    fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    //重新加载开盘数据
    fun onActivityResume() {
        // Guards against a resume before setProdId, since reading an uninitialised lateinit would
        // throw.
        if (::mProdId.isInitialized) {
            mDelegate.loadOnlineOpenData(mProdId)
        }
    }

    /**
     * timeArray must hold at least four entries; they go to the day, hour, minute and second views
     * in that order.
     */
    override fun onCountDownFinish(timeArray: Array<String>) {
        //剩余时间文本
        findViewById<CommonTextView>(R.id.d_tv).text = timeArray[0]
        findViewById<CommonTextView>(R.id.h_tv).text = timeArray[1]
        findViewById<CommonTextView>(R.id.m_tv).text = timeArray[2]
        findViewById<CommonTextView>(R.id.s_tv).text = timeArray[3]
    }

    /**
     * Detaches the delegate the same way onActivityDestroy does.
     */
    fun onDestroy() {
        mDelegate.onDetachView()
    }

    fun setProdId(prodId: String) {
        mProdId = prodId
        //获取在线开盘数据
        mDelegate.loadOnlineOpenData(prodId)
    }

    /**获取接口返回数据*/
    override fun onOnlineOpenSuccess(entity: SelectBuildOpenEntity?) {
        // The entity is stored before it is checked, so the tips click always uses the latest
        // result, null included.
        this@SelectBuildCountdownView.entity = entity
        // A null entity, or one whose isDataNull() is true, hides the view and clears isshow.
        if (entity?.isDataNull() == false) {
            updateOnlineOpening(entity)
            isshow = true
        } else {
            visibility = View.GONE
            isshow = false
        }
    }
    //------------------------------埋点------------------------------------------

    /**设置埋点信息*/
    fun setInfo(entity: BuildingInfoEntity?) {
        // Tracking happens only if the last load had data; a call made before data arrives tracks
        // nothing.
        if (isshow) BuildingTracker.trackModuleShow(entity, "倒计时")
    }

}
