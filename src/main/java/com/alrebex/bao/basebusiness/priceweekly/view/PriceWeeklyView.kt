/*
 * Shows one weekly price summary card: setData copies a PriceWeeklyBean into the inflated title,
 * date, average price, comparison and chart views, and keeps the bean so the detail link can build
 * its page URL later. The sign of compare drives three things together: the arrow drawable, the
 * text color of the value and its unit, and whether the unit is shown. The detail click opens a
 * web page through ARouterUtil and then notifies the optional OnViewDetailClickListener, so
 * setData must run before the detail text can be tapped.
 */
package com.alrebex.bao.basebusiness.priceweekly.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.api.Consumer2CApiConfig
import com.alrebex.bao.basebusiness.priceweekly.bean.PriceWeeklyBean

import app.core.formatNumber
import app.routing.ARouterUtil
import app.context.AppContext
import app.display.ScreenUtils
import kotlin.math.abs

/**
 * Only constructors that take an AttributeSet are declared, and both end in initView.
 */
class PriceWeeklyView : ConstraintLayout {

    lateinit var mPriceWeeklyChart: PriceWeeklyChart
    lateinit var mPriceWeeklyTv: TextView
    lateinit var mPriceDate: TextView
    lateinit var mAveragePriceContent: TextView
    lateinit var mCompareContent: TextView
    lateinit var mCompareContentUnit: TextView
    lateinit var mThanLastWeek: TextView
    /**
     * Set only by setData; the detail click reads it, so a tap before the first setData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPriceWeeklyBean: PriceWeeklyBean

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups below search its children.
        val view = inflate(context, R.layout.view_price_weekly_layout, this)
        mPriceWeeklyChart = view.findViewById(R.id.price_weekly_chart)
        mPriceWeeklyTv = view.findViewById(R.id.tv_price_weekly)
        mPriceDate = view.findViewById(R.id.tv_price_date)
        mAveragePriceContent = view.findViewById(R.id.tv_average_price_content)
        mCompareContent = view.findViewById(R.id.tv_compare_content)
        mCompareContentUnit = view.findViewById(R.id.tv_compare_content_unit)
        mThanLastWeek = view.findViewById(R.id.tv_compare)

        view.findViewById<TextView>(R.id.tv_price_detail)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    // Type 0 selects the community detail page; any other type selects the region
                    // page.
                    val url = when (mPriceWeeklyBean.type) {
                        0 ->
                            Consumer2CApiConfig.H5.PRICE_WEEKLY_DETAIL_COMMUNITY

                        else ->
                            Consumer2CApiConfig.H5.PRICE_WEEKLY_DETAIL_REGION
                    }
                    // The pattern is filled with id first and cityCode second, so its placeholders
                    // must expect that order.
                    val h5 = String.format(url, mPriceWeeklyBean.id, mPriceWeeklyBean.cityCode)
                    ARouterUtil.openWebPage(h5)
                    // The listener is notified only after the page is opened, and only when one
                    // was set.
                    viewDetailClickListener?.onViewDetailClick()
                }
            })
    }

    private fun setCompareArrow(textView: TextView?, data: PriceWeeklyBean) {
        textView?.run {
            setCompoundDrawablesWithIntrinsicBounds(
                null, null, when {
                    data.compare > 0 -> AppContext.getContext()
                        .getDrawable(R.mipmap.arrow_up_export)
                    data.compare < 0 -> AppContext.getContext()
                        .getDrawable(R.mipmap.arrow_down_export)
                    else -> null
                }, null
            )
            // 2 dp converted to pixels separates the text from the arrow.
            compoundDrawablePadding = ScreenUtils.dp2px(2.0F)
        }
    }

    fun setData(priceWeeklyBean: PriceWeeklyBean) {
        mPriceWeeklyBean = priceWeeklyBean
        mPriceWeeklyTv.text = priceWeeklyBean.priceTitle
        mPriceDate.text = "（${priceWeeklyBean.date}）"
        mAveragePriceContent.text = formatNumber(priceWeeklyBean.averagePrice, 0)
        //设置同比箭头状态
        setCompareArrow(mThanLastWeek, priceWeeklyBean)

        //设置文字颜色
        val colorRes =
            when {
                priceWeeklyBean.compare > 0 ->
                    ContextCompat.getColor(
                        AppContext.getContext(),
                        R.color.color_FF2938
                    )
                priceWeeklyBean.compare < 0 -> ContextCompat.getColor(
                    AppContext.getContext(),
                    R.color.color_16BA33
                )
                else -> {
                    ContextCompat.getColor(
                        AppContext.getContext(),
                        R.color.color_text_989CA3
                    )
                }
            }
        mCompareContent.setTextColor(colorRes)
        mCompareContentUnit.setTextColor(colorRes)

        when {
            // Zero shows a dash and hides the unit. Otherwise the sign is dropped because the
            // arrow and color already carry it: compare -235 gives abs(-2.35) = 2.35, formatted
            // with 1 as the second argument.
            priceWeeklyBean.compare == 0 -> {
                mCompareContent.run {
                    this.text = "-"
                }
                mCompareContentUnit.visibility = View.GONE
            }
            else -> {
                mCompareContent.run {
                    this.text =
                        formatNumber(
                            abs(
                                priceWeeklyBean.compare * 0.01
                            ), 1
                        )
                }
                mCompareContentUnit.visibility = View.VISIBLE
            }
        }

        //设置折线图
        when {
            // A null or empty list hides the chart instead of being passed to
            // PriceWeeklyChart.setData.
            priceWeeklyBean.priceCharts.isNullOrEmpty() -> mPriceWeeklyChart.visibility = View.GONE
            else -> {
                mPriceWeeklyChart.visibility = View.VISIBLE
                mPriceWeeklyChart.setData(priceWeeklyBean.priceCharts)
            }
        }
    }

    /**
     * Optional; while null, the detail click only opens the page.
     */
    private var viewDetailClickListener: OnViewDetailClickListener? = null

    fun setViewDetailClickListener(listener: OnViewDetailClickListener?) {
        viewDetailClickListener = listener
    }

    interface OnViewDetailClickListener {
        fun onViewDetailClick()
    }
}
