/*
 * Shows one city's weekly price trend. On start it asks PeldaFenModel for the current city's data
 * inside a main-thread coroutine scope, then either fills the weekly price card or reveals an
 * empty-state text.
 */
package com.alrebex.bao.consumer.module.showings.activity

import android.view.View
import android.widget.TextView
import app.city.manager.CityInfoManager.AppCityManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.priceweekly.view.PriceWeeklyView
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.consumer.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import peldafen.model.PeldaFenModel

/**
 * 房价走势 (/consumer/price/trend, from the 行情 messages and push 7000): the current city's weekly
 * price trend (PeldaFen, region type 1, the city's code), in the weekly price card.
 */
@Route(path = "/consumer/price/trend")
class PriceTrendActivity : BaseUiActivity() {
    private val scope = MainScope()

    override fun getLayoutId(): Int = R.layout.activity_price_trend

    override fun initData() {
        super.initData()
        setHeadTitle("房价走势")
        // The current city id serves as both the region code and the city argument of the request.
        val city = AppCityManager.getInstance().currentCity.id.toString()
        scope.launch {
            val bean = PeldaFenModel.requestPeldaFen(city, 1, city)
            val card = findViewById<PriceWeeklyView>(R.id.price_weekly_view)
            // A null reply, whatever its cause, shows the empty text and leaves the card
            // untouched.
            if (bean == null) {
                findViewById<TextView>(R.id.price_trend_empty).visibility = View.VISIBLE
            } else {
                card.visibility = View.VISIBLE
                card.setData(bean)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops a request still in flight from touching views after the activity is
        // destroyed.
        scope.cancel()
        super.onDestroy()
    }
}
