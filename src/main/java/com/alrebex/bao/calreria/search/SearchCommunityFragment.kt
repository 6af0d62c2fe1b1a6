/*
 * Entry screen for community-name search, with history tags drawn by the base class. Typing a
 * keyword and tapping a tag both end in opening the search result screen with a searchFrom code.
 * The presenter is an anonymous SearchPresenter that only supplies the cache key under which
 * history is kept. Each tag view stores its FilterLabelItemEntity in view.tag and has this
 * fragment as its click listener, and onLabelClick turns that entity back into a search.
 */
package com.alrebex.bao.calreria.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.routing.ARouterUtil
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.bao.calreria.search.presenter.SearchPresenter

class SearchCommunityFragment : AbsSearchFragment<SearchPresenter<SearchPresenter.ISearchView>, SearchPresenter.ISearchView>(),
    SearchPresenter.ISearchView {

    companion object {
        /**
         * Passed as the request code whenever the result screen is opened from here.
         */
        const val REQUEST_CODE = 0x1201

        fun newInstance(): SearchCommunityFragment {
            return SearchCommunityFragment()
        }
    }

    override fun initPresenter(): SearchPresenter<SearchPresenter.ISearchView> {
        return object : SearchPresenter<SearchPresenter.ISearchView>() {
            /**
             * Cache key under which this screen's search history is stored and read.
             */
            override fun getHistoryCacheKey(): String {
                return "search_community_history"
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_search_history_2b
    }


    /**
     * A plain history string is wrapped in an entity so it goes through the same view builder as
     * filter labels.
     */
    override fun getFlexItemView(label: String): View {
        return getFlexItemView(FilterLabelItemEntity(label))
    }

    override fun initView(content: View) {
        super.initView(content)
        mSearchToolBar.setEditTextHint("请输入小区名")
    }

    override fun searchHistorySuccess(list: MutableList<String>?) {
        onSearchHistorySuccess(list)
    }

    /**
     * An invalid entity goes through onHistoryLabelClick and searches with code 1, which is not
     * re-saved to history. Any other entity searches with code 2 and is saved.
     */
    override fun onLabelClick(view: View?, obj: Any?) {
        if (obj is FilterLabelItemEntity) {
            if (obj.isInvalid) {
                onHistoryLabelClick(view, obj.labelName)
                startSearchAndSaveTag(obj.labelName, 1)
            } else {
                startSearchAndSaveTag(obj.labelName, 2)
            }
        }
    }

    /**
     * Returns true even for an empty keyword, in which case no search is started.
     */
    override fun prepareSearch(keyword: String?): Boolean {
        if (!keyword.isNullOrEmpty()) {
            startSearchAndSaveTag(keyword, 3)
        }
        return true
    }

    private fun startSearchAndSaveTag(keyword: String, searchFrom: Int) {
        // Code 1 skips saving, so the history path does not store its own tag again.
        if (searchFrom != 1) {
            saveSearchHistoryTag(keyword)
        }
        ARouterUtil.openSearchResultFragment(
            this, keyword, searchFrom, REQUEST_CODE, 3
        )
    }

    @SuppressLint("InflateParams")
    private fun getFlexItemView(entity: FilterLabelItemEntity): View {
        // Inflated with a null parent, which is why the InflateParams lint warning is suppressed.
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_tag_item, null)
        view.setBackgroundResource(R.drawable.shape_grey_corner)
        // The entity is kept as the view tag so the click handler can recover it.
        view.tag = entity
        view.findViewById<TextView?>(R.id.search_tag_item)?.text = entity.labelName
        view.setOnClickListener(this)
        return view
    }
}
