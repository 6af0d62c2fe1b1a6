package com.alrebex.bao.basebusiness.component.modularity

/**
 * 房价小站行情
 */
data class PriceTrend(
        /** 城市名称*/
        var cityName: String = "",
        /**当前房价*/
        var price: Int = 0,
        /** 展现的时间 */
        var showDate: String = "",
        /** 房价的涨幅情况  0  下降 1 上涨 -1 不变  */
        var status: Int = 0

)
