/*
 * Shows the current city's monthly average house price and its month-over-month change, and opens
 * a detail web page when tapped. The delegate's onLoadHomePriceSuccess callback filters out
 * unusable data, stores the accepted entity and fills the views through updateData. updateData
 * uses formatDate for the month label and setDistrictName for the city label. The stored entity is
 * shared with the click listener, which builds the detail URL from its city name and code.
 */
package com.alrebex.bao.calreria.home.chunk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.formatNumber
import app.display.ScreenUtils
import app.home.chunk.HomeChunkListView
import app.home.click.HomeClickTracker
import app.routing.ARouterUtil
import app.trace.AppTrace
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig
import com.alrebex.bao.basebusiness.ui.widget.textview.CommonTextView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity
import com.alrebex.bao.calreria.home.delegate.HomePriceDelegate

class HomePriceView(
        context: Context,
        onChunkLister: HomeChunkListView,
        needCache: Boolean) :
        BaseHomeChunkView<HomePriceDelegate, HomePriceDelegate.ImplView>(context, onChunkLister, needCache), HomePriceDelegate.ImplView {

    private val CITY_END = "市"
    /**
     * Assigned only when onLoadHomePriceSuccess accepts data, so it is null before the first
     * accepted load and keeps the last accepted entry if a later load is rejected.
     */
    var mHomePriceItemEntity: HomePriceItemEntity? = null //当前月份房价信息

    /**
     * Display limit for the city name, applied after the CITY_END suffix is removed.
     */
    private val CITY_NAME_MAX_LENGTH = 3

    init {
        tag = TAG
        setOnClickListener {
            HomeClickTracker.trackFlowClick(getColumnName(), chunkIndex)

            // The entity's city name and city code fill the HOME_PRICE_MORE format pattern in that
            // order.
            val url = String.format(ConsumerApiConfig.H5.HOME_PRICE_MORE, mHomePriceItemEntity?.cityName, mHomePriceItemEntity?.cityCode)
            ARouterUtil.openWebPage(url)
        }
    }

    /**
     * Returns the month label text, or an empty string when the input is null or is blank once
     * dashes are removed.
     */
    private fun formatDate(s: String?): String {
        s?.let {
            val str = s.replace("-", "").trim().let {
                if (it.isEmpty()) {
                    null
                } else {
                    it
                }
            }
            val date = str?.let {
                // Keeps the last two digits of the date with dashes removed, dropping a leading 0.
                // For example "2021-06" gives "6", while "2021-11" gives "11".
                val result = str.takeLast(2)
                if (result.length == 2 && result.startsWith("0")) {
                    result.substring(1)
                } else {
                    result
                }
            }

            date?.let {
                return date
            }
        }

        return ""
    }

    /**
     * Sets the city label from the name with one trailing CITY_END removed; an empty name leaves
     * the label unchanged.
     */
    private fun setDistrictName(c: String) {
        c.takeIf { it.isNotEmpty() }?.let {
            var city: String? = it
            if (it.endsWith(CITY_END)) {
                city = it.substring(0, it.length - 1)
            }
            city?.let {
                // A name longer than three characters after the suffix is removed shows its first
                // three characters plus "...". A five-character name therefore becomes three
                // characters and dots, while a four-character name ending in CITY_END shows its
                // remaining three characters in full.
                val showCity = if (it.length > CITY_NAME_MAX_LENGTH) {
                    "${c.substring(0, CITY_NAME_MAX_LENGTH)}..."
                } else {
                    city
                }
                findViewById<TextView>(R.id.tv_city_price)?.text = showCity
            }
        }
    }

    private fun updateData(data: HomePriceItemEntity) {
        val title = data.cityName
        setDistrictName(title ?: "")

        //房价
        findViewById<TextView>(R.id.tv_city_price_default)?.text = formatDate(data.showDate) + "月房价"
        // The average price is formatted with no decimal places.
        findViewById<CommonTextView>(R.id.tv_average_price_content).text = formatNumber(data.price.toDouble(), 0)
        // The sign of monthlyCompare picks the arrow and the color. A rise gets an up arrow and
        // red text, a fall gets a down arrow and green text, and no change gets no arrow and a
        // neutral color.
        if (data.monthlyCompare > 0) {
            findViewById<TextView>(R.id.tv_monthly_compare).setCompoundDrawablesWithIntrinsicBounds(
                AppTrace.getContext().getDrawable(R.mipmap.arrow_up_export), null, null, null)
            findViewById<TextView>(R.id.tv_monthly_compare).compoundDrawablePadding = ScreenUtils.dp2px(2f)
            findViewById<CommonTextView>(R.id.tv_monthly_compare_content).setTextColor(AppTrace.getContext().getResources().getColor(R.color.color_FF2938))
            findViewById<TextView>(R.id.tv_monthly_compare_unit).setTextColor(AppTrace.getContext().getResources().getColor(R.color.color_FF2938))
            // The value is scaled by 0.01 and formatted to one decimal place, so 250 is passed as
            // 2.5; only a rise gets an added plus sign.
            findViewById<CommonTextView>(R.id.tv_monthly_compare_content).text = "+" + formatNumber((data.monthlyCompare * 0.01), 1)
        } else if (data.monthlyCompare < 0) {
            findViewById<TextView>(R.id.tv_monthly_compare).setCompoundDrawablesWithIntrinsicBounds(
                AppTrace.getContext().getDrawable(R.mipmap.arrow_down_export), null, null, null)
            findViewById<TextView>(R.id.tv_monthly_compare).compoundDrawablePadding = ScreenUtils.dp2px(2f)
            findViewById<CommonTextView>(R.id.tv_monthly_compare_content).setTextColor(AppTrace.getContext().getResources().getColor(R.color.color_16BA33))
            findViewById<TextView>(R.id.tv_monthly_compare_unit).setTextColor(AppTrace.getContext().getResources().getColor(R.color.color_16BA33))
            findViewById<CommonTextView>(R.id.tv_monthly_compare_content).text = formatNumber((data.monthlyCompare * 0.01), 1).toString()
        } else {
            findViewById<TextView>(R.id.tv_monthly_compare).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            findViewById<TextView>(R.id.tv_monthly_compare).compoundDrawablePadding = ScreenUtils.dp2px(2f)
            findViewById<CommonTextView>(R.id.tv_monthly_compare_content).setTextColor(AppTrace.getContext().getResources().getColor(R.color.color_272D38))
            findViewById<TextView>(R.id.tv_monthly_compare_unit).setTextColor(AppTrace.getContext().getResources().getColor(R.color.color_272D38))
            findViewById<CommonTextView>(R.id.tv_monthly_compare_content).text = formatNumber((data.monthlyCompare * 0.01), 1).toString()
        }
    }

    override fun initChunkContentView(): View? {
        return ViewGroup.inflate(context, R.layout.home_price, null)
    }

    override fun getColumnName(): String = "房价走势"

    override fun initDelegate(): HomePriceDelegate? {
        return HomePriceDelegate()
    }

    override fun loadData() {
        mDelegate?.loadHomePrice()
    }

    override fun onLoadHomePriceSuccess(data: HomePriceItemEntity?) {
        // Data that is null, has a price of 0 or has status 1 hides the chunk and leaves both the
        // views and the stored entity untouched.
        if (data == null || data.price == 0 || data.status == 1) {
            mChunkLister?.onChunkChange(TAG, false)
            return
        }
        mHomePriceItemEntity = data
        // The entity is stored before the views are filled, so the click listener uses the same
        // data that is displayed.
        mChunkLister?.onChunkChange(TAG, true)
        updateData(data)
    }

    companion object {
        const val TAG = "chunk_home_price"
    }
}
