/*
 * Carries a city's new-home average price plus optional second-hand data, and decides whether the
 * price view has anything to show.
 */
package com.alrebex.bao.calreria.home.bean

class HomePriceItemEntity : BaseRequestEntity() {

    var cityCode: Int = 0
    var cityName: String? = ""
    var id: Int = 0
    var monthlyCompare: Int = 0
    var price: Int = 0
    var showDate: String? = ""

    /**
     * 状态
     */
    var status: Int = 0

    var secondData: SecondData? = null

    // 是否显示均价视图
    fun showHomePriceView(): Boolean {
        val newHousePrice = status == 0 && price > 0
        // 二手房均价
        val homeSecondPrice = secondData?.let {
            // Reached only when secondData is non-null; otherwise the elvis after let gives false.
            secondData?.status == 0 && (secondData?.price ?: -1 ) > 0
        } ?: false
        // Either source is enough: status 0 with price 0, plus second-hand status 0 with price
        // 12000, still returns true.
        return newHousePrice || homeSecondPrice
    }


    class SecondData {
        /**
         * 城市code
         */
        var cityCode: String? = ""

        /**
         * 城市名
         */
        var cityName: String? = ""

        /**
         * 均价
         */
        var price: Int = 0

        /**
         * 均价环比
         */
        var monthlyCompare: Int = 0

        /**
         * 昨日成交
         */
        var yesterdayTransNumber: Int = 0

        /**
         * 状态
         */
        var status: Int = 0
    }

}
