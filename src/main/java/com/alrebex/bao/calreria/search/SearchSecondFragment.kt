/*
 * Provides the second-hand housing search input page, whose history is kept under its own cache
 * key by an inline presenter. History entries and labels become tag views that carry a
 * FilterLabelItemEntity as their view tag and use this fragment as their click listener. Every
 * search opens the result page with request code 4608 and a type code: 1 for an invalid label, 2
 * for a valid label, and 3 for typed text. Type 1 searches are the only ones that are not saved to
 * history.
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

/**
 * 功能描述：搜索二手房
 */
class SearchSecondFragment : AbsSearchFragment<SearchPresenter<SearchPresenter.ISearchView>, SearchPresenter.ISearchView>()
        , SearchPresenter.ISearchView {

    override fun initPresenter(): SearchPresenter<SearchPresenter.ISearchView> {
        return object : SearchPresenter<SearchPresenter.ISearchView>() {
            override fun getHistoryCacheKey(): String = "search_second_hand_history"
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_history_2b

    override fun initView(content: View) {
        super.initView(content)
        //修改搜索提示
        mSearchToolBar.setEditTextHint("请输入小区名")
    }

    /**
     * A plain history string is wrapped in a label entity, so history items and labels share one
     * view and one click path.
     */
    override fun getFlexItemView(item: String): View {
        return getFlexItemView(FilterLabelItemEntity(item))
    }

    /**
     * 创建标签视图,点击事件由当前Fragment处理
     */
    @SuppressLint("InflateParams")
    private fun getFlexItemView(entity: FilterLabelItemEntity): View {
        return LayoutInflater.from(context).inflate(R.layout.view_search_tag_item, null).apply {
            setBackgroundResource(R.drawable.shape_grey_corner)
            tag = entity
            findViewById<TextView>(R.id.search_tag_item)?.text = entity.labelName
            setOnClickListener(this@SearchSecondFragment)
        }
    }

    override fun searchHistorySuccess(history: MutableList<String>?) {
        onSearchHistorySuccess(history)
    }

    /**
     * An invalid label is also reported through onHistoryLabelClick before the search starts;
     * entities of any other type are ignored.
     */
    override fun onLabelClick(v: View?, entity: Any?) {
        if (entity is FilterLabelItemEntity) {
            if (entity.isInvalid) {
                onHistoryLabelClick(v, entity.labelName)
                startSearchAndSaveTag(entity.labelName, 1)
            } else {
                startSearchAndSaveTag(entity.labelName, 2)
            }
        }
    }

    //开始搜索并且保存关键字
    private fun startSearchAndSaveTag(tag: String, type: Int) {
        //如果是聚类,则不保存该关键字
        if (type != 1) {
            //保存当前搜索关键字
            saveSearchHistoryTag(tag)
        }
        //开始搜索
        ARouterUtil.openSearchResultFragment(this, tag, type, REQUEST_CODE, 2)
    }

    /**
     * Returns true even for an empty keyword, in which case no search starts.
     */
    override fun prepareSearch(keyword: String?): Boolean {
        if (!keyword.isNullOrEmpty()) {
            startSearchAndSaveTag(keyword, 3)
        }
        return true
    }

    companion object {
        /**
         * 请求码值
         */
        const val REQUEST_CODE = 4608

        /**
         * 创建二手房搜索Fragment
         *
         * @return SearchSecondFragment
         */
        fun create(): SearchSecondFragment = SearchSecondFragment()
    }
}
