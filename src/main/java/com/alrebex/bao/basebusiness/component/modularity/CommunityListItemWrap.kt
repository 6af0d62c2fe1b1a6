/*
 * Holds one loaded page of community items, plus first-load, no-more and success flags.
 */
package com.alrebex.bao.basebusiness.component.modularity

class CommunityListItemWrap {
    var isFirstLoad: Boolean = false
    var noMore: Boolean = false
    var success: Boolean = false
    var communityList: MutableList<CommunityListItemEntity> = mutableListOf()
    /**
     * Starts at -1 until a count is set.
     */
    var withInDistanceCount: Int = -1
}
