/*
 * Extends AdResponse with three lists that code outside this class can read but not assign.
 */
package com.alrebex.bao.calreria.search.bean

import com.alrebex.bao.basebusiness.ad.AdResponse

class SearchAdResponse : AdResponse() {
    /**
     * Each list defaults to null, so readers must null-check.
     */
    var proList: List<BuildInfo>? = null
        private set
    var buildList: List<BuildLabel>? = null
        private set
    var hotList: List<BuildInfo>? = null
        private set
}
