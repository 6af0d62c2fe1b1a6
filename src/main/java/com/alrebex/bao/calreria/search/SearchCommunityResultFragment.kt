/*
 * Result list for community searches, drawn with CommunityListAdapter. Each search asks
 * SearchCommunityResultPresenter for one page and passes the answer to the base class:
 * loadSuccessComplete on success, loadFailed on error. The base class owns the request manager,
 * filter view, paging and data list. This class supplies the adapter, event and source strings,
 * the filter view type and the empty-state text.
 */
package com.alrebex.bao.calreria.search

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.building.adapter.CommunityListAdapter
import com.alrebex.bao.basebusiness.component.modularity.CommunityListItemEntity
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.presenter.SearchCommunityResultPresenter

open class SearchCommunityResultFragment : AbsSearchResultFragment<SearchCommunityResultPresenter,
        SearchCommunityResultPresenter.SearchCommunityView, CommunityListItemEntity>(),
    SearchCommunityResultPresenter.SearchCommunityView {

    companion object {
        fun newInstance(): SearchCommunityResultFragment {
            return SearchCommunityResultFragment()
        }
    }

    override fun createAdapter(): MultiItemTypeAdapter<CommunityListItemEntity> {
        // Built over the base class's datas list, which loadSuccessComplete fills.
        return CommunityListAdapter(context, 0, datas)
    }

    override fun isSearchSecondType() = true

    override fun getSearch2MapSource(): String {
        return "小区搜索结果页"
    }

    override fun getSearchResultClickEvent(): String {
        return "xqSearchResultClick"
    }

    override fun getEmptyTips(): CharSequence {
        // There are three empty states. With filters empty and a keyword, a tip is shown with the
        // text between the curly quotes in red; with filters empty and no keyword, a generic
        // message; with filters set, a filter-specific tip.
        return if (isRequestFilterEmpty()) {
            val keyword = mRequestManager.getRequest().keyword
            if (!keyword.isNullOrEmpty()) {
                val tips = getString(R.string.second_community_list_empty_tips, keyword)
                val ssb = SpannableString(tips)
                // For example, in a tip "X“abc”Y" start is 1 and end is 5, so the span [2,5)
                // covers "abc".
                val start = tips.indexOf("“")
                val end = tips.indexOf("”")
                ssb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.text_color_red1)
                    ), start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb
            } else {
                getString(R.string.second_community_result_empty)
            }
        } else {
            getString(R.string.second_community_list_filter_empty_tips)
        }
    }

    override fun startSearch(isRefresh: Boolean) {
        // prepareSearch runs first so the page number read next already reflects whether this is a
        // refresh; setCurrentPage returns the request that is sent.
        prepareSearch(isRefresh)
        val request = mRequestManager.setCurrentPage(pageNumber.toLong())
        mPresenter?.searchCommunity(request)
    }

    override fun initPresenter(): SearchCommunityResultPresenter {
        return SearchCommunityResultPresenter().apply {
            // The base class's search city name is given to the presenter when it is created.
            setFilterCityName(mSearchCityName)
        }
    }


    override fun initView(contentView: View) {
        super.initView(contentView)
        mSearchFilterView.initFilterViewType(2002)
    }

    override fun onSearchCommunitySuccess(list: List<CommunityListItemEntity>?) {
        loadSuccessComplete(list)
    }

    override fun onSearchFail(errorCode: String?, message: String?) {
        // The error code and message are not used; any failure goes straight to the base class's
        // failed state.
        loadFailed()
    }

}
