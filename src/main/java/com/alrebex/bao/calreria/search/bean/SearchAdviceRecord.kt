/*
 * Mutable record tagged by an integer type that is compared against the companion constants; every
 * other field is nullable.
 */
package com.alrebex.bao.calreria.search.bean

class SearchAdviceRecord {
    /**
     * Defaults to 0, which matches none of the companion constants.
     */
    var type = 0

    var prodName: String? = null
    var buildPriceStr: String? = null
    var buildArea: String? = null
    /**
     * A boxed Int? lets a missing value differ from zero.
     */
    var buildSalesStatus: Int? = null
    var buildSalesStatusName: String? = null
    var areaScope: String? = null
    var prodDetailPicUrl: String? = null
    var prodId: String? = null
    var pvCn: Int? = null
    var buildOnlineTotal: Int? = null

    var cityCode: String? = null
    var cityName: String? = null
    var provinceCode: String? = null

    companion object {
        const val SEARCH_KEYWORD_TYPE = -100 // -100:关键字搜索类型;
        const val SEARCH_CITY_TYPE = 1       //  1:城市选择类型
        const val SEARCH_RECORD_TYPE = 2     //  2:历史搜索类型
    }
}
