/*
 * Runs a paged building search and, when the first page comes back empty, runs a second query for
 * recommended buildings instead. Either way the records reach the view through onSearchNewSuccess,
 * with a flag saying which query produced them. searchBuilding changes the caller's request (page
 * size, current city) before cloning it, so the fallback copies those changes. Each path hides the
 * loading dialog before notifying the view, and errors go to onSearchFail.
 */
package com.alrebex.bao.calreria.search.presenter

import app.city.manager.CityInfoManager.AppCityManager
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.BusinessCallback
import com.alrebex.bao.calreria.search.bean.SearchRequest

class SearchNewResultPresenter : AbsSearchResultPresenter<SearchNewResultPresenter.SearchNewView>() {

    interface SearchNewView : AbsSearchResultPresenter.ISearchView {
        fun onSearchNewSuccess(records: MutableList<BuildingEntity>?, isRecommended: Boolean, firstIn: Boolean)
    }

    /**
     * 楼盘新接口
     */
    fun searchBuilding(request: SearchRequest, firstIn: Boolean) {
        // The page size is set on the caller's request, not on the clone, so it stays 10 after the
        // call and is the value the fallback clone starts from before changing it to 5.
        request.size = 10L
        // 城市的编号
        val cityCodes = request.cityCodes
        // The current city is sent only when no explicit city codes are chosen; if codes are
        // present it is cleared, so the chosen list alone limits the search.
        if (cityCodes.isNullOrEmpty()) {
            request.currentCityCode = AppCityManager.getInstance().currentCity.id.toString()
        } else {
            request.currentCityCode = null
        }

        // Label tags are removed from a clone, so the caller's request keeps its tags for later
        // pages and for the fallback query.
        val newRequest = request.clone()
        newRequest.removeFilterLabelTags()
        BaseBaoBuilder<BaseResp<BaseListResponse<BuildingEntity>>>("/backapi/prod/prod/v1/queryAppProductByParam", false)
            .addBodyObj(newRequest)
            .buildAsync(object : BusinessCallback<BaseResp<BaseListResponse<BuildingEntity>>>() {
                override fun onError(errorCode: String?, errMsg: String?) {
                    mView.hideLoadingDialog()
                    mView.onSearchFail(errorCode, errMsg)
                }

                override fun onBusinessSuccess(buildingPage: BaseResp<BaseListResponse<BuildingEntity>>?) {
                    // 如果是第一页搜索的时候，列表为空，需要自动获取重新搜索的列表
                    if (request.current == 1L) {
                        // A missing or empty first page starts the recommendation query, and the
                        // loading dialog stays up until that query answers; on later pages an
                        // empty result is passed straight to the view.
                        if (buildingPage?.data?.records.isNullOrEmpty()) {
                            queryRecommendBuilding(request, firstIn)
                        } else {
                            mView.hideLoadingDialog()
                            mView.onSearchNewSuccess(buildingPage?.data?.records, false, firstIn)
                        }
                    } else {
                        mView.hideLoadingDialog()
                        mView.onSearchNewSuccess(buildingPage?.data?.records, false, firstIn)
                    }
                    // 埋点
                    trackSearchSuccessEvent(
                        "searchSuccess", request, buildingPage?.data?.records.isNullOrEmpty(),
                        success = false
                    )
                }
            })
    }

    /**
     * 查询推荐搜索的楼盘
     */
    fun queryRecommendBuilding(request: SearchRequest, firstIn: Boolean) {
        // 设置每页只返回5个
        val newRequest = request.clone()
        // The recommendation query drops the keyword and filters and always uses the current city,
        // even when city codes were chosen, so it returns general results, five per page.
        newRequest.size = 5L
        newRequest.keyword = null
        newRequest.clearFilter()
        newRequest.currentCityCode = AppCityManager.getInstance().currentCity.id.toString()
        BaseBaoBuilder<BaseResp<BaseListResponse<BuildingEntity>>>("/backapi/prod/prod/v2/queryAppProductListByParam", false)
            .addBodyObj(newRequest)
            .buildAsync(object : BusinessCallback<BaseResp<BaseListResponse<BuildingEntity>>>() {
                override fun onError(errorCode: String?, errMsg: String?) {
                    mView.hideLoadingDialog()
                    mView.onSearchFail(errorCode, errMsg)
                }

                override fun onBusinessSuccess(buildingPage: BaseResp<BaseListResponse<BuildingEntity>>?) {
                    mView.hideLoadingDialog()
                    // Passing true for isRecommended lets the view tell fallback results from real
                    // matches; firstIn is passed through unchanged.
                    mView.onSearchNewSuccess(buildingPage?.data?.records, true, firstIn)
                }
            })
    }
}
