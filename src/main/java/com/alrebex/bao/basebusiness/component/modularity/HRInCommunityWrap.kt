/*
 * Holds one loaded page of HRInCommunityBean items, with load, end and success flags.
 */
package com.alrebex.bao.basebusiness.component.modularity

class HRInCommunityWrap {
    var isFirstLoad: Boolean = false
    var noMore: Boolean = false
    var success: Boolean = false
    var houseList: List<HRInCommunityBean> = mutableListOf()
}
