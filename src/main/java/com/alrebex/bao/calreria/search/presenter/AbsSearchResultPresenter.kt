/*
 * Base for search-result presenters. It keeps the current city filter names and order type so that
 * trackSearchSuccessEvent can pass them to trackSearchEvent along with the request and the outcome
 * flags.
 */
package com.alrebex.bao.calreria.search.presenter

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import app.search.filter2.trackSearchEvent

abstract class AbsSearchResultPresenter<V : AbsSearchResultPresenter.ISearchView> : BasePresenter<V>() {

    var orderTypeEntity: FilterLabelItemEntity? = null
    var mSearchFilterCityNames : List<String>? = null

    // Same list as mSearchFilterCityNames
    var filterCityNames: List<String>?
        get() = mSearchFilterCityNames
        set(value) {
            mSearchFilterCityNames = value
        }

    open interface ISearchView : IBaseView {
        fun onSearchFail(code: String?, msg : String?)
    }

    /**
     * A null or empty name leaves the current list as it is and does not clear it. Any other name
     * replaces the list with a one-element list, so "A" gives ["A"].
     */
    fun setFilterCityName(name : String?){
        var standardName: String? = name
        if(name.isNullOrEmpty()){
            standardName = null
        }
        standardName?.let {
            mSearchFilterCityNames = mutableListOf(it)
        }
    }

    /**
     * hasData and success are passed through exactly as the caller gives them. The city names and
     * order type are read at call time.
     */
    fun trackSearchSuccessEvent(trackEvent: String, request: SearchRequest, hasData: Boolean, success: Boolean){
        trackSearchEvent(trackEvent,request, hasData, mSearchFilterCityNames, orderTypeEntity, success)
    }
}
