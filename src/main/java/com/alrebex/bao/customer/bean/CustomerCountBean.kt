/*
 * Holds three count values kept as nullable strings, all null until assigned.
 */
package com.alrebex.bao.customer.bean

class CustomerCountBean {

    var todayCount: String? = null
    var visitorCount: String? = null

    var customerCount: String? = null
}
