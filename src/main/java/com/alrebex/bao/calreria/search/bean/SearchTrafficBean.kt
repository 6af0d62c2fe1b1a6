/*
 * Mutable bean where every field starts non-null: the two counters at 0 and the strings empty.
 */
package com.alrebex.bao.calreria.search.bean

class SearchTrafficBean {
    var flag = 0
    var showLocation = 0
    var areaCode = ""
    var areaType = ""
    var communityId = ""
    var communityType = ""
    var name = ""
    var referencePrice = ""
    var averagePrice = ""
    var cityCode = ""
}
