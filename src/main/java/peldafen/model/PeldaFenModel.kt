/*
 * Turns a PeldaFenBean into a PriceWeeklyBean for the weekly price view, tagged with the caller's
 * id, type and cityCode. It returns null when there is no bean, when status is 1, or when price is
 * not above zero.
 */
package peldafen.model

import com.alrebex.bao.basebusiness.priceweekly.bean.PriceWeeklyBean
import peldafen.api.PeldaFenApi

class PeldaFenModel {
    companion object {
        suspend fun requestPeldaFen(id: String, type: Int, cityCode: String): PriceWeeklyBean? {
            val bean = PeldaFenApi.requestPeldaFen(id, type)
            bean?.let {
                // For example, status 0 with price 35000 converts, while status 1 or price 0 gives
                // null.
                if (it.status != 1 && it.price > 0) {
                    val price = PriceWeeklyBean()
                    price.priceTitle = it.name
                    price.date = it.showTime
                    price.averagePrice = it.price
                    price.compare = it.weekCompare
                    val charts = arrayListOf<PriceWeeklyBean.PriceChart>()
                    // Null or empty weekData leaves priceCharts as an empty list rather than null.
                    // A missing showDate becomes an empty label.
                    it.weekData?.takeIf { data -> data.isNotEmpty() }?.forEach { week ->
                        charts.add(PriceWeeklyBean.PriceChart(week.showDate ?: "", week.price))
                    }
                    price.priceCharts = charts
                    price.type = type
                    price.id = id
                    price.cityCode = cityCode
                    return price
                }
            }
            return null
        }
    }
}
