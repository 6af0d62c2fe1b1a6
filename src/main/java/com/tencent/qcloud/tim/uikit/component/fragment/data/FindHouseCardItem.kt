/*
 * One card row: a title paired with a list of string values.
 */
package com.tencent.qcloud.tim.uikit.component.fragment.data

data class FindHouseCardItem(
    var title:String? = "",
    var value:List<String>? = emptyList()
) {
}
