/*
 * Shows building search results as a paged list. The presenter is given the search city when it is
 * created. startSearch writes the current page into the shared request and calls the presenter.
 * onSearchNewSuccess either shows normal pageable results or a fallback list with two header rows
 * and load-more turned off, and switches the adapter type to match.
 */
package com.alrebex.bao.calreria.search

import android.view.View
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.presenter.SearchNewResultPresenter
import app.building.adapter.BuildingAdapter

class SearchNewResultFragment : AbsSearchResultFragment<SearchNewResultPresenter, SearchNewResultPresenter.SearchNewView, BuildingEntity>(), SearchNewResultPresenter.SearchNewView {

    companion object SearchNewResultFragmentFactory {
        fun create(): SearchNewResultFragment {
            return SearchNewResultFragment()
        }
    }

    override fun isSearchSecondType(): Boolean {
        return false
    }

    override fun getSearchResultClickEvent(): String {
        return "searchResultClick"
    }

    override fun getSearch2MapSource(): String {
        return "\u65b0\u623f\u641c\u7d22\u7ed3\u679c\u9875"
    }

    override fun createAdapter(): MultiItemTypeAdapter<BuildingEntity> {
        return BuildingAdapter(context, datas, 2)
    }

    override fun initView(contentView: View) {
        super.initView(contentView)

        mSearchFilterView.initFilterViewType(3)
    }

    /**
     * With no filters set, the plain no-result text is shown; otherwise the text suggests the
     * filters caused the empty result.
     */
    override fun getEmptyTips(): CharSequence {
        return if (isRequestFilterEmpty()) {
            getString(R.string.search_result_empty)
        } else {
            getString(R.string.search_filter_result_empty)
        }
    }

    override fun initPresenter(): SearchNewResultPresenter {
        return SearchNewResultPresenter().apply {
            setFilterCityName(mSearchCityName)
        }
    }

    override fun loadSuccess(datas: List<BuildingEntity>?) {
        super.loadSuccess(datas)
        (mAdapter as BuildingAdapter).refreshAll()
    }

    /**
     * Inserting at index 0 twice leaves the type 100 entity first and the type 101 entity second.
     * The filter bar is hidden only when no filters were applied.
     */
    override fun onSearchNewSuccess(datas: MutableList<BuildingEntity>?, isSecondList: Boolean, needControl: Boolean) {
        if (needControl) {
            trackSearchEvent()
        }

        if (isSecondList) {
            datas?.takeIf { it.isNotEmpty() }?.apply {
                add(0, BuildingEntity(101))
                add(0, BuildingEntity(100, getNoDataProdName()))
            }
            setEnableLoadMore(false)
            (mAdapter as BuildingAdapter).setType(5)

        } else {
            setEnableLoadMore(true)
            (mAdapter as BuildingAdapter).setType(2)
        }

        loadSuccessComplete(datas)

        if (isSecondList && isRequestFilterEmpty()) {
            mSearchFilterView.visibility = View.GONE
        }
    }

    private fun getNoDataProdName(): String {
        // The keyword goes into the header only for an unfiltered search; with filters the header
        // name is empty.
        return if (isRequestFilterEmpty()) mRequestManager.getRequest().keyword else ""
    }

    override fun onSearchFail(code: String?, msg: String?) {
        loadFailed()
    }

    override fun startSearch(needControl: Boolean) {
        prepareSearch(needControl)
        // The page number is stored in the request manager before the presenter call, so the
        // request carries the current page.
        val request = mRequestManager.setCurrentPage(pageNumber.toLong())
        mPresenter?.searchBuilding(request, needControl)
    }
}
