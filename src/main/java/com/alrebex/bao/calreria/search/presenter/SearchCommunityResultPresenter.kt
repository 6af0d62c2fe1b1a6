/*
 * Runs a community list search for the current city and reports the records, or the failure, to
 * the view. On success it also records a tracking event with the caller's original request.
 */
package com.alrebex.bao.calreria.search.presenter

import com.alrebex.bao.basebusiness.component.modularity.CommunityListItemEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.BusinessCallback
import com.alrebex.bao.calreria.search.bean.SearchRequest
import app.city.manager.CityInfoManager

class SearchCommunityResultPresenter : AbsSearchResultPresenter<SearchCommunityResultPresenter.SearchCommunityView>() {

    fun searchCommunity(request: SearchRequest) {
        // All changes are made on request.clone(), while trackSearchSuccessEvent receives the
        // request as passed in.
        val newRequest = request.clone()
        // The city code is always replaced with the current city's id at call time, whatever the
        // request carried.
        newRequest.cityCode = CityInfoManager.AppCityManager.getInstance().currentCity.id.toString()
        // The search text moves from keyword to keywords, leaving keyword null.
        newRequest.keywords = newRequest.keyword
        newRequest.keyword = null
        newRequest.removeFilterLabelTags()
        BaseBaoBuilder<BaseResp<BaseListResponse<CommunityListItemEntity>>>("/backapi/houseapi/appapi/gardenList/v1/queryGardenList", false)
                .addBodyObj(newRequest).buildAsync(object : BusinessCallback<BaseResp<BaseListResponse<CommunityListItemEntity>>>() {
                    // Both callbacks hide the loading dialog before reporting.
                    override fun onError(code: String?, message: String?) {
                        mView.hideLoadingDialog()
                        mView.onSearchFail(code, message)
                    }

                    override fun onBusinessSuccess(result: BaseResp<BaseListResponse<CommunityListItemEntity>>?) {
                        mView.hideLoadingDialog()
                        mView.onSearchCommunitySuccess(result?.data?.records)
                        // The third argument is true when the records are null or empty, for
                        // example an empty list gives true.
                        trackSearchSuccessEvent("xqSearchSuccess" , request,  result?.data?.records == null || result?.data?.records!!.isEmpty(), true)
                    }
                })
    }

    interface SearchCommunityView : AbsSearchResultPresenter.ISearchView {
        fun onSearchCommunitySuccess(list: List<CommunityListItemEntity>?)
    }
}
