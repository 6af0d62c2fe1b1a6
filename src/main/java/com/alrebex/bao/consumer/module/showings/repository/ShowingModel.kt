/*
 * Loads a page of filtered buildings and tops it up with recommended buildings when the filter
 * fails, the first page is empty, or the page is not full. addRecommendBuildList appends to the
 * caller's list and overwrites the caller's paging flags. As a result, the returned state can
 * carry the recommend request's flags, with the built list in place of the filter page.
 */
package com.alrebex.bao.consumer.module.showings.repository

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.consumer.module.showings.presenter.NewHousePresenter
import app.log.Logger
import app.showings.state.BuildingListState
import app.showings.repository.ShowingsRepository

object ShowingModel {

    /**
     * 加载推荐楼盘并追加到列表中
     */
    suspend fun addRecommendBuildList(
        searchRequest: SearchRequest,
        state: BuildingListState,
        buildList: MutableList<BuildingEntity>
    ) {
        // isLoading is set first because its value, now true, is what the recommend request
        // receives.
        state.isLoading = true
        val recommendState = ShowingsRepository.requestRecommendBuildingList(
            state.isLoading,
            searchRequest
        )
        // Recommendations are appended only when that request reports a result and returns items.
        // The title row then goes just before them.
        if (recommendState.hasFilterResult) {
            if (recommendState.buildings.isNotEmpty()) {
                // 添加标题
                buildList.add(BuildingEntity(101))
                //数据源合并
                buildList.addAll(recommendState.buildings)
            }
        }
        //将其余数据拷贝到传过来的state中
        state.hasMorePages = recommendState.hasMorePages
        state.hasFilterResult = recommendState.hasFilterResult
    }

    //加载筛选楼盘列表或者推荐列表
    suspend fun loadFilterOrRecommendBuildingList(searchRequest: SearchRequest): BuildingListState {
        //拿到筛选请求的数据模型
        val state: BuildingListState =
            ShowingsRepository.requestFilterBuildingList(searchRequest)
        // total counts only the filter page. For example, exactly 10 items on page 2 take the
        // third branch and get no recommendations.
        val total = state.buildings.size.toLong()
        val buildList = arrayListOf<BuildingEntity>()
        if (!state.hasFilterResult) {
            //筛选失败的时候
            Logger.debug(NewHousePresenter.TAG, "loadFilterOrRecommendBuildingList 11 筛选失败!!")
            // Here the filter page is dropped, so the list holds only the title row and
            // recommendations, if any.
            addRecommendBuildList(searchRequest, state, buildList)
        } else if (state.hasFilterResult && searchRequest.current == 1L && total == 0L) {
            //第一页没有（搜索到）数据
            Logger.debug(
                NewHousePresenter.TAG,
                "loadFilterOrRecommendBuildingList 22 未筛选到数据,第一页数据为空"
            )
            // 空数据占位
            buildList.add(BuildingEntity(100))
            // 把推荐接口返回的数据 放到 buildList 里面
            addRecommendBuildList(searchRequest, state, buildList)
        } else if (state.hasFilterResult && total == 10L) {
            //有（搜索到）数据
            Logger.debug(NewHousePresenter.TAG, "loadFilterOrRecommendBuildingList 33 筛选到数据,有数据")
            buildList.addAll(state.buildings)
        } else {
            // Reached for any other non-empty page, or an empty page past the first. For example,
            // 4 items on page 1, or 0 items on page 3: those items are kept and recommendations
            // follow.
            Logger.debug(
                NewHousePresenter.TAG,
                "loadFilterOrRecommendBuildingList 33 筛选到数据,已经翻到最后一页"
            )
            buildList.addAll(state.buildings)
            addRecommendBuildList(searchRequest, state, buildList)

        }
        state.buildings = buildList
        return state
    }


}
