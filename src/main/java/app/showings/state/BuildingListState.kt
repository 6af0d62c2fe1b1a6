/*
 * Mutable holder for one building-list load: the page's buildings plus flags for loading,
 * filtering and further pages.
 */
package app.showings.state

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity

class BuildingListState {
    //是否被筛选过
    var isFiltered: Boolean = false
    //是否在加载中
    var isLoading: Boolean = false
    //是否有更多页码
    var hasMorePages: Boolean = false
    //是否有过筛选接口
    var hasFilterResult: Boolean = false
    //当前页数据
    var buildings: List<BuildingEntity> = ArrayList()
}
