/*
 * A plain mutable holder: numbers start at 0, and the text fields and weekData start at null until
 * set.
 */
package com.alrebex.bao.basebusiness.priceweekly.bean

/**
 * 房价走势（按小区或区域编码查询）：名称、发布时间、均价、周环比、状态（1 为暂无数据）和每周价格点。
 * PeldaFenModel 把它转成 PriceWeeklyBean 显示在二手房搜索结果里。
 */
class PeldaFenBean {
    var name: String? = null
    var showTime: String? = null
    var price: Double = 0.0
    var weekCompare: Int = 0
    var status: Int = 0
    var weekData: List<WeekData>? = null

    /** 一周的均价 */
    class WeekData {
        var showDate: String? = null
        var price: Double = 0.0
    }
}
