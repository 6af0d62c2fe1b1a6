package com.alrebex.bao.housedetail.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.housedetail.R
import app.core.formatDecimal

class QuoteContentView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The view starts hidden and appears only after setData receives a non-null point.
        LayoutInflater.from(context).inflate(R.layout.view_quote_content, this).visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun setData(pricePoint: BuildingPriceChart.PricePoint?) {
        // A null point leaves the view and its earlier text unchanged.
        pricePoint ?: return
        findViewById<TextView>(R.id.tv_date).text = pricePoint.month
        findViewById<TextView>(R.id.tv_city_average).text = pricePoint.cityName
        // Prices show as whole numbers through formatDecimal(0), matching the axis labels.
        findViewById<TextView>(R.id.tv_city_average_price).text = "均价：" + pricePoint.cityPrice.toDouble().formatDecimal(0)
        findViewById<TextView>(R.id.tv_building_average_price).text = "当前楼盘均价：" + pricePoint.buildingPrice.toDouble().formatDecimal(0)
        visibility = View.VISIBLE
    }
}
