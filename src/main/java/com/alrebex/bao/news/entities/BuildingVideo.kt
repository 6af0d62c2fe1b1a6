/*
 * One page of building info records plus its paging counters.
 */
package com.alrebex.bao.news.entities

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity

class BuildingVideo {
    var current:Int = 0
    var records: List<BuildingInfoEntity>? = null
    var size :Int = 0
    var total:Int = 0
}
