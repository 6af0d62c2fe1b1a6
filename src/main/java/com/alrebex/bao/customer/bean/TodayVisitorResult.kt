package com.alrebex.bao.customer.bean

/**
 * <b>功能描述：今日访问响应结果</b><br>
 */
data class TodayVisitorResult(
    var current: Int? = 0,
    var hitCount: Boolean? = false,
    var orders: List<Any?>? = listOf(),
    var pages: Int? = 0,
    var records: MutableList<TodayVisitorBean>? = arrayListOf(),
    var rows: MutableList<TodayVisitorBean>? = arrayListOf(),
    var searchCount: Boolean? = false,
    var size: Int? = 0,
    var total: Int? = 0
)
