/*
 * Shows a house-price trend chunk that starts hidden and is revealed only after HousePriceDelegate
 * delivers price data that passes isHide and the chart bind step. setBuildingInfo starts the load
 * on the C client, and onHousePriceSuccess fills the chart, city name and point-tap handler, then
 * reports visibility to mChunkLister. Tapping a chart point shows a quote popup beside the point,
 * and a shared delayed task hides the popup and chart marker 3 seconds later. onActivityDestroy
 * cancels that task and detaches the delegate.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.HousePriceEntity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.view.BuildingPriceChart
import com.alrebex.bao.housedetail.view.QuoteContentView
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.HousePriceDelegate

class HousePriceView : BaseChunkView, HousePriceDelegate.ImplView {

override fun getTAG(): String = "0"
    val mDelegate = HousePriceDelegate()
    /**
     * A single lazily created instance is needed so removeCallbacks cancels exactly the Runnable
     * that postDelayed queued.
     */
    private val mDelayTask by lazy { HidePriceChartTask() }

    constructor(context: Context) : super(context) {
        mDelegate.onAttachView(this)
        setTitle("房价行情")
        setMoreDesc("")
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mDelegate.onAttachView(this)
        setTitle("房价行情")
        setMoreDesc("")
        initView()
    }

    private fun initView() {
        // Stays GONE until onHousePriceSuccess decides to show it.
        visibility = View.GONE
        showIconView(true)
        setOnIconClickListener(HousePriceDescClickListener())
    }

    override fun initChunkContentView(): View {
     val v= View.inflate(context, R.layout.view_house_price_layout, null)
        return v;
    }

    override fun onActivityDestroy() {
        // Cancels a pending hide so it cannot run after the activity is destroyed.
        removeCallbacks(mDelayTask)
        mDelegate.onDetachView()
    }

    override fun onHousePriceSuccess(entity: HousePriceEntity?) {
        var isShow = false
        if ( entity != null && !isHide(entity)) {
            // These !! are safe here because isHide returned false, which needs both lists
            // non-null.
            val regionList = entity.regionList!!
            val projectList = entity.projectList!!
            val mBuildingPriceChart = findViewById<BuildingPriceChart?>(R.id.building_price_chart)

            val bindTrends = mBuildingPriceChart?.bindTrends(regionList,projectList)

            // Shows the chunk when bindTrends returns anything but true, including null when the
            // chart view is missing.
            if (  bindTrends!=true ) {
                visibility = View.VISIBLE
                isShow = true
                // 显示城市名，如深圳市
                findViewById<TextView?>(R.id.tv_city_name)?.setText(regionList[0].cityName)
                mBuildingPriceChart?.requestLayout()
                mBuildingPriceChart?.setClickListener(object :BuildingPriceChart.OnPointClickListener{
                    override fun onPointSelected(priceEntity:BuildingPriceChart.PricePoint, leftX:Float, rightX:Float, ratio:Float) {
                        // Cancelling first means each new tap restarts the 3-second hide timer
                        // instead of stacking hides.
                        removeCallbacks(mDelayTask)
                        val mQuoteContentView = findViewById<QuoteContentView?>(R.id.quote_content_view)
                        mQuoteContentView?.let{
                            it.setData(priceEntity)
                            val layoutParams = it.getLayoutParams() as ConstraintLayout.LayoutParams?
                            if (layoutParams != null) {
                                // Anchors the popup to the edge nearer the point: a ratio of 0.3
                                // pins it to the parent's left with leftMargin = leftX, while 0.8
                                // pins it to the right with rightMargin = rightX.
                                if (ratio <= 0.5f) {
                                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                                    layoutParams.leftMargin = leftX.toInt()
                                    layoutParams.rightMargin = 0
                                } else {
                                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                    layoutParams.rightMargin = rightX.toInt()
                                    layoutParams.leftMargin = 0
                                }
                                it.setLayoutParams(layoutParams)
                            }
                            it.setVisibility(View.VISIBLE)
                            // After 3000 ms HidePriceChartTask hides this popup and the chart
                            // marker.
                            postDelayed( mDelayTask ,3000)
                        }
                    }

                })
            } else {
                visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }

        // Reports code 17 with isShow on every path, so hidden results are reported as false too.
        mChunkLister?.onBuildChunkChange(17, isShow)
    }

    // 无标记、区域行情不足6条、项目行情为空、任一价格为0或区域行情状态为1时隐藏
    private fun isHide(entity: HousePriceEntity): Boolean {
        // Checks run in order, so the later first() call cannot fail: an empty or 5-entry region
        // list has already returned true.
        val flag = entity.flag

        //flag——0，全隐藏
        if (flag == 0) {
            return true
        }
        val regionList = entity.regionList
        if (regionList == null || regionList.size < 6) {
            return true
        }
        val projectList = entity.projectList
        return if (projectList == null || projectList.isEmpty() || projectList.any { it.price == 0 }
                || regionList.any { it.price == 0 }
                || regionList.first().status == 1) {
            true
        } else false
    }

    override fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        super.setBuildingInfo(buildingInfo)
        // Only the C client starts the load, so on other clients the chunk keeps the GONE state
        // set in initView.
        if (ENV.isClientC()) {
            mDelegate.loadHousePrice(buildingInfo)
        }
    }

    private class HousePriceDescClickListener : ClickListener {
        override fun onClick() {
            ToastBao.showLong(R.string.house_price_des)
        }
    }

    private inner class HidePriceChartTask : Runnable {
        override fun run() {
            val mQuoteContentView = findViewById<ViewGroup?>(R.id.quote_content_view)
            if (mQuoteContentView != null) {
                // INVISIBLE rather than GONE keeps the popup's layout space, so the chart layout
                // does not shift.
                mQuoteContentView.setVisibility(View.INVISIBLE)
            }
            val mBuildingPriceChart = findViewById<BuildingPriceChart?>(R.id.building_price_chart)
            if (mBuildingPriceChart != null) {
                mBuildingPriceChart.setMarkerVisible(false)
            }
        }
    }
}
