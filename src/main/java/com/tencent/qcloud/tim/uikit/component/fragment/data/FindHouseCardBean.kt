/*
 * Holds one find-house card: its rows, a buy-house type code and a last submit time.
 */
package com.tencent.qcloud.tim.uikit.component.fragment.data

data class FindHouseCardBean(
    var baseDataList:List<FindHouseCardItem>? = emptyList(),
    var buyHouseType:Int? = 0,
    var lastSubmitTime:String? = ""
) {
}
