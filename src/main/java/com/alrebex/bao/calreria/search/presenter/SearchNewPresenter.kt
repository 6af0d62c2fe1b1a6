/*
 * Fetches search suggestions for a keyword in the current city and loads the hot-label ads for
 * each position through SearchAdManager. transferAdvice flattens the grouped suggestions into one
 * list, and both results go to the view. A network error is handled the same as an empty result:
 * the view gets null for that keyword.
 */
package com.alrebex.bao.calreria.search.presenter

import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.BusinessCallback
import com.alrebex.bao.calreria.search.bean.AdviceBean
import com.alrebex.bao.calreria.search.bean.SearchAdResponse
import com.alrebex.bao.calreria.search.bean.SearchAdviceRecord
import app.city.manager.CityInfoManager
import app.search.filter.SearchAdManager.AdResponseListener
import app.search.filter.SearchAdManager

class SearchNewPresenter : SearchPresenter<SearchNewPresenter.SearchNewView>(), AdResponseListener {

    /**
     * Each record is tagged with its group's type, and a type -100 entry holding the keyword is
     * put first. For example, groups {type 1: [a, b]} and {type 2: []} give [keyword(-100), a(1),
     * b(1)]. If every group is empty, the view gets null.
     */
    private fun transferAdvice(keyword: String?, list: List<AdviceBean>?) {
        if (list.isNullOrEmpty()) {
            mView.searchAdviceSuccess(keyword, null)
            return
        }
        val newList = ArrayList<SearchAdviceRecord>()
        list.forEach {
            if (it.records.isNullOrEmpty()) {
                return@forEach
            }
            newList.addAll(it.records.map {record ->
                record.type = it.type
                return@map record
            })
        }
        if (newList.isNotEmpty()) {
            val bean = SearchAdviceRecord()
            bean.type = -100
            bean.prodName = keyword
            newList.add(0, bean)
            mView.searchAdviceSuccess(keyword, newList)
        } else {
            mView.searchAdviceSuccess(keyword, null)
        }
    }

    fun getSearchAdviceData(keyword: String) {
        val builder = BaseBaoBuilder<BaseResp<List<AdviceBean>>>("/backapi/prod/prod/v1/queryAppSearchByParam", false)
                .addBody("keyword", keyword)
                .addBody("currentCityCode", CityInfoManager.AppCityManager.getInstance().currentCity.id)
        builder.buildAsync(object : BusinessCallback<BaseResp<List<AdviceBean>>>() {
            override fun onBusinessSuccess(result: BaseResp<List<AdviceBean>>?) {
                transferAdvice(keyword, result?.data)
            }
            override fun onError(code: String?, message: String?) {
                transferAdvice(keyword, null)
            }
        })
    }

    /**
     * The listener is registered before loading, so the completion for this position reaches
     * onQuerySearchAdComplete.
     */
    fun getSearchHotLabel(position: Int) {
        SearchAdManager.registerListener(position, this)
        SearchAdManager.loadAdForPosition(position)
    }

    override fun onDetachView() {
        super.onDetachView()
        // Only positions 1 and 2 are unregistered here.
        SearchAdManager.unregisterListener(1)
        SearchAdManager.unregisterListener(2)
    }

    override fun onQuerySearchAdComplete(position: Int, response: AdResponse?) {
        // A null response or a SearchAdResponse is forwarded, and any other AdResponse type is
        // ignored. mView?.apply skips the call when no view is attached.
        if (response == null || response is SearchAdResponse) {
            mView?.apply {
                searchNewHouseHotSuccess(position, response as SearchAdResponse?)
            }
        }
    }

    /**
     * This history key is separate from the address search key.
     */
    override fun getHistoryCacheKey(): String {
        return "eg_app_search_history"
    }

    interface SearchNewView : SearchPresenter.ISearchView {
        fun searchNewHouseHotSuccess(position: Int, response: SearchAdResponse?)
        fun searchAdviceSuccess(keyword: String?, list: List<SearchAdviceRecord>?)
    }
}
