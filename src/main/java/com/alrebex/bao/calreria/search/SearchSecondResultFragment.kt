/*
 * Lists second-hand housing search results and reports this page's map source and type to the
 * hosting activity. startSearch sets the page number and asks the presenter for houses;
 * onSearchSecondSuccess then shows either normal results, with load-more on and resource type 15,
 * or a recommendation list, with two header rows, load-more off and type 13. A non-empty result
 * also triggers a recommendation request for the same request. onPeldaFenSuccess inserts extra
 * items at fixed positions. EventBus delivery is active only between onAttach and onDetach.
 */
package com.alrebex.bao.calreria.search

import android.content.Context
import android.view.View
import app.building.adapter.HouseResourceAdapter
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.event.SearchCounselorClickEvent
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.presenter.SearchSecondResultPresenter
import app.search.filter2.trackAgentCardClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能描述：搜索二手搜索结果页
 */
class SearchSecondResultFragment : AbsSearchResultFragment<SearchSecondResultPresenter, SearchSecondResultPresenter.SearchSecondView, HouseItemEntity?>(), SearchSecondResultPresenter.SearchSecondView {
    override fun getSearch2MapSource(): String = "二手房搜索结果页"

    override fun createAdapter(): MultiItemTypeAdapter<HouseItemEntity?> {
        return HouseResourceAdapter(context, datas, 15)
    }

    override fun getSearchResultClickEvent(): String  = "esfSearchResultClick"

    override fun isSearchSecondType(): Boolean {
        return true
    }

    override fun getEmptyTips(): CharSequence {
        // With no filter applied the message reports no results for the search; otherwise it
        // points to the filters as the cause.
        return if (isRequestFilterEmpty()) {
            getString(R.string.second_house_search_result_empty)
        } else getString(R.string.second_house_search_list_filter_empty_tips)
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        mSearchFilterView.initFilterViewType(1003)
    }

    override fun loadSuccess(list: List<HouseItemEntity?>?) {
        super.loadSuccess(list)
        //有搜索结果时,请求推荐数据
        list.takeIf { !it.isNullOrEmpty() }?.let {
            mPresenter?.searchRecommendTraffic(mRequestManager.request)
        }
    }

    override fun startSearch(init: Boolean) {
        //准备刷新操作
        prepareSearch(init)
        // The stored request has its page set to pageNumber before it is sent, so paging goes
        // through mRequestManager.
        val request = mRequestManager.setCurrentPage(pageNumber.toLong())
        mPresenter?.searchSecondHouse(request)
    }

    override fun onSearchSecondSuccess(items: List<HouseItemEntity>?, running: Boolean) {
        // When running is false the items are normal results and paging stays on.
        if (!running) {
            setEnableLoadMore(true)
            (mAdapter as HouseResourceAdapter).updateResourceType(15)
        } else {
            // Each add at index 0 pushes earlier rows down, so [a, b] becomes [entity 100 with the
            // name, entity 101, a, b]; an empty list gets no header rows.
            val arryList = !items.isNullOrEmpty()
            (items as MutableList<HouseItemEntity>?)?.takeIf { arryList }?.run {
                //首行添加提示
                add(0, HouseItemEntity(101))
                add(0, HouseItemEntity(100, getNoDataProdName()))
            }
            setEnableLoadMore(false)
            (mAdapter as HouseResourceAdapter).updateResourceType(13)
        }
        loadSuccessComplete(items)

        //在推荐列表的时候，需要隐藏筛选条件
        if (running && isRequestFilterEmpty()) {
            mSearchFilterView.visibility = View.GONE
        }
    }

    override fun onSearchFail(code: String?, msg: String?) {
        loadFailed()
    }

    override fun notifyAgentDataChanged() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 获取没有数据的地址名称
     *
     * @return
     */
    private fun getNoDataProdName(): String {
        //条件有搜索关键字且没筛选,设置搜索关键字
        if (isRequestFilterEmpty()) {
            // Returns the keyword only when no filter is applied; otherwise the header row gets an
            // empty name.
            return mRequestManager.request.keyword
        }
        return ""
    }

    override fun initPresenter(): SearchSecondResultPresenter {
        //表示具体的城市
        return SearchSecondResultPresenter().also {
            it.setFilterCityName(mSearchCityName)
        }
    }

    /**
     * item1 goes first, and the count checked for item2 already includes it: with 5 rows item2 is
     * appended at index 5, with 12 rows it goes to index 9.
     */
    override fun onPeldaFenSuccess(peldaFen: Int, item1: HouseItemEntity?, item2: HouseItemEntity?) {
        item1?.also {
            mAdapter.addData(it, 0)
        }
        item2?.also {
            if (mAdapter.itemCount <= 9) {
                mAdapter.addData(it)
            } else {
                mAdapter.addData(it, 9)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onSearchCounselorClickEvent(event: SearchCounselorClickEvent?) {
        if (event != null) {
            trackAgentCardClick(mRequestManager.request, event.houseItemEntity, event.clickLocation)
        }
    }

    /**
     * Registering on attach and unregistering on detach limits agent-card tracking events to the
     * time this fragment belongs to an activity.
     */
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        //注册eventBus事件
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        //反注册eventBus事件
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * 创建二手房搜索Fragment
         *
         * @return SearchSecondResultFragment
         */
        fun create(): SearchSecondResultFragment = SearchSecondResultFragment()
    }

}
