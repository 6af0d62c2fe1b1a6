/*
 * A mutable holder that PriceWeeklyChart reads through priceCharts; unset numbers stay 0, text and
 * priceCharts null. PriceChart, unlike the others, needs both date and price when built.
 */
package com.alrebex.bao.basebusiness.priceweekly.bean

/**
 * 房价周报：标题、日期、均价、周环比（万分比，0 为持平）和每周价格点。
 * type 0 为小区，其它为区域；id/cityCode 用来拼详情页地址。
 */
class PriceWeeklyBean {
    var type: Int = 0
    var id: String? = null
    var cityCode: String? = null
    var priceTitle: String? = null
    var date: String? = null
    var averagePrice: Double = 0.0
    var compare: Int = 0
    var priceCharts: List<PriceChart>? = null

    /** 折线图上的一周：日期和均价 */
    class PriceChart(var date: String, var price: Double)
}
