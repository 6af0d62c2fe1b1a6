/*
 * Base screen for a paged list of search results with a filter bar above it. Subclasses run the
 * search in startSearch: a clear request starts from page 1, and paging from the base list asks
 * for more. A SearchFilterBuilder holds the request state. Keyword and city arguments, filter-bar
 * changes and fast labels all write into it, and every filter change restarts the search. The
 * empty and error views are placed below the filter bar, and page views and result clicks are
 * tracked from the same request.
 */
package com.alrebex.bao.calreria.search

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.building.adapter.BuildingSelectEvent
import app.city.manager.CityInfoManager
import app.search.filter.SearchFilterBuilder
import app.search.filter.SearchFilterLabelManager
import app.search.filter2.trackSearchResultClick
import app.search.filter2.trackSearchResultPageView
import app.log.Logger
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.ui.fragment.BaseListFragment
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.bao.calreria.search.presenter.AbsSearchResultPresenter
import com.alrebex.bao.calreria.search.view.SearchFilterView

abstract class AbsSearchResultFragment<P : AbsSearchResultPresenter<V>, V : AbsSearchResultPresenter.ISearchView, T>
    : BaseListFragment<P, V, T>(), SearchFilterView.FilterListener, SearchFilterView.DataInitListener {
    /**
     * Holds the current search request. It is created once in init and read by the filter
     * callbacks, the empty-state check and tracking.
     */
    val mRequestManager: SearchFilterBuilder
    lateinit var mSearchFilterView: SearchFilterView
    /**
     * City name resolved in setSearchCity, which onFilterDataInit later writes into the filter
     * bar.
     */
    var mSearchCityName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_building
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        mSearchFilterView = contentView.findViewById(R.id.search_filter_view)
        mSearchFilterView.setFilterChangedListener(this)
        mSearchFilterView.setDataInitListener(this)
        // Raises the filter bar with a 6dp shadow only while the list is scrolled away from its
        // top. The cast requires a LinearLayoutManager.
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstItemVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                // Position 0 means the list is at its top. -1 (no item fully visible) is also
                // treated as flat.
                if (firstItemVisible <= 0) {
                    mSearchFilterView.setElevation(0f)
                } else {
                    mSearchFilterView.setElevation(ScreenUtils.dp2px(6f)
                        .toFloat())
                }
            }
        })
    }

    /**
     * The first page is requested with clear = true as soon as data initialises, behind a loading
     * dialog.
     */
    override fun initData() {
        super.initData()
        showLoadingDialog()
        startSearch(true)
    }

    abstract fun startSearch(clear: Boolean)
    /**
     * Paging from the base list goes through startSearch(false), so the loaded items and page
     * number are kept.
     */
    override fun fetchListItems(params: MutableMap<String, Any>) {
        startSearch(false)
    }

    /**
     * 设置搜索参数
     *
     * @param keyword 搜索内容
     * @param cityId  城市
     */
    fun setSearchArguments(keyword: String?, cityId: String?) {
        var keyword = keyword
        if (keyword.isNullOrEmpty()) {
            keyword = null // ensure empty
        }
        if (keyword != null) {
            keyword = mRequestManager.searchKeyword(keyword).keyword
        }
        if (keyword == null) {
            setSearchCity(cityId)
        }
    }

    /**
     * Empty ids are dropped, and non-numeric ids are only logged. A numeric id unknown to
     * CityInfoManager changes nothing. A known city sets the shown name, the request's city code
     * and the label manager's current city, which onDetach clears again.
     */
    private fun setSearchCity(cityId: String?) {
        var cityId = cityId
        if (cityId.isNullOrEmpty()) {
            cityId = null
        }
        cityId ?: return
        try {
            val targetCityId = cityId.toLong()
            val cityInfo = CityInfoManager.getInstance().findCityById(targetCityId)
            if (cityInfo != null) {
                mSearchCityName = cityInfo.cityName
                mRequestManager.selectCityCode(cityId)
                SearchFilterLabelManager.setCurrentCity(cityInfo)
            }
        } catch (e: NumberFormatException) {
            Logger.error("parse search city id error")
        }
    }

    /**
     * 是否拦截触摸事件
     *
     * @return true如果有筛选浮窗弹出
     */
    open fun dismissFilterWindow(): Boolean {
        // Returns whatever the filter view's shouldInterceptTouch reports.
        return mSearchFilterView.shouldInterceptTouch()
    }

    fun isRequestFilterEmpty(): Boolean = mRequestManager.isFilterEmpty()
    abstract fun getSearch2MapSource(): String?

    fun prepareSearch(clear: Boolean) {
        if (clear) {
            pageNumber = 1
            mAdapter.clearData()
            hideEmptyView()
            showLoadingDialog()
        }
    }

    private fun hideSearchFilterView() {
        // The filter bar is hidden only when no filter is applied, so a filtered search with no
        // results keeps it visible for changing the filters.
        if (isRequestFilterEmpty()) mSearchFilterView.setVisibility(View.GONE)
    }

    override fun loadSuccess(list: List<T>?) {
// 显示搜索结果列表
        if (list == null || list.isEmpty()) {
            hideSearchFilterView()
        } else {
            // Non-empty results show the list again in case an earlier empty or error state hid
            // it.
            setPullRefreshLayoutVisible(true)
        }
        super.loadSuccess(list)
    }

    override fun showEmptyView() {
        showEmptyView(R.drawable.search_empty_pic_new, getEmptyTips())
        layoutEmptyErrorView(emptyView)
        setPullRefreshLayoutVisible(false)
    }

    override fun showErrorView() {
        super.showGetDataErrorView()
        layoutEmptyErrorView(errorView)
        setPullRefreshLayoutVisible(false)
    }

    /**
     * Uses the filter bar's height as the top margin when the bar is visible (0 otherwise) to
     * place the view below it, with 32dp side margins and a transparent background. The cast
     * requires FrameLayout params.
     */
    private fun layoutEmptyErrorView(view: View) {
        view.setBackgroundResource(R.color.transparent)
        val emptyParams = view.layoutParams as FrameLayout.LayoutParams
        val filterViewVisible = mSearchFilterView.visibility == View.VISIBLE
        val filterBottom = if (filterViewVisible) mSearchFilterView.height else 0
        emptyParams.topMargin = filterBottom
        emptyParams.leftMargin = ScreenUtils.dp2px(32f)
        emptyParams.rightMargin = ScreenUtils.dp2px(32f)
        view.layoutParams = emptyParams
    }

    private fun hideEmptyView() {
        removeExceptionView()
        setPullRefreshLayoutVisible(true)
    }

    /**
     * Pull-to-refresh is turned off for the result list.
     */
    override fun setCanRefresh(): Boolean {
        return false
    }

    /**
     * The "城市" type stores the selected label names on the presenter, and "排序" stores the first
     * selected entry (or null) as the order type. Every type then writes the filter data into the
     * request and restarts the search from page 1.
     */
    override fun onFilterChanged(filterType: String, selectedFilterType: Int, filterData: Map<String, Any>) {
        if (filterData != null) {
            val selectedList = filterData["selected_filter_list"] as? MutableList<FilterLabelItemEntity>
            when (filterType) {
                "城市" -> {
                    mPresenter.filterCityNames = SearchFilterLabelManager.extractLabelNames(selectedList)
                }
                "排序" -> {
                    mPresenter.orderTypeEntity = if (selectedList == null) null else selectedList[0]
                }
            }
            mRequestManager.applySelectedFilters(filterType, filterData, isSearchSecondType())
            showLoadingDialog()
            startSearch(true)
        }
    }

    override fun onFilterGroupClick(filterGroupBean: SearchFilterGroupBean<out FilterLabelItemEntity>) {
    }

    /**
     * A fast label toggles its filter in the request and restarts the search from scratch.
     */
    override fun onFastFilterClick(fastLabelEntity: FilterFastLabelEntity) {
        mRequestManager.toggleFilter(fastLabelEntity, isSearchSecondType())
        showLoadingDialog()
        startSearch(true)
    }

    abstract fun isSearchSecondType(): Boolean
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the current city that setSearchCity set on the shared label manager.
        SearchFilterLabelManager.setCurrentCity(null)
    }

    open fun getEmptyTips(): CharSequence {
        return if (isRequestFilterEmpty()) getString(R.string.search_result_empty) else // 暂无结果
            getString(R.string.search_filter_result_empty) // 筛选暂时无结果
    }

    /**
     * Runs once the filter data is ready and writes the resolved city name into the filter bar's
     * group label. The label is left as it is when no city was resolved.
     */
    override fun onFilterDataInit() {
        val cityName = mSearchCityName
        if (!cityName.isNullOrEmpty()) {
            mSearchFilterView.resetGroupNameByIndex(cityName)
        }
    }

    abstract fun getSearchResultClickEvent(): String

    /**
     * Reports a page view with the current request and the presenter's selected city names.
     */
    fun trackSearchEvent() {
        val request = mRequestManager.getRequest()
        trackSearchResultPageView(request, mPresenter?.filterCityNames)
    }

    /**
     * Reports a result click with the subclass's event name, the clicked entity, the current
     * request, the selected cities, the sort entry and the search type.
     */
    fun trackSearchItemClick(selectEvent: BuildingSelectEvent) {
        val event = getSearchResultClickEvent()
        val bean = selectEvent.entity
        trackSearchResultClick(event,
            bean,
            mRequestManager.getRequest(),
            mPresenter.filterCityNames,
            mPresenter.orderTypeEntity,
            isSearchSecondType())
    }

    init {
        mRequestManager = SearchFilterBuilder()
    }

    override fun onResume() {
        // On resume, a page view is reported only when this is not the first load.
        if (!isFirstLoad) {
            val event = mRequestManager.getRequest()
            trackSearchResultPageView(event, mPresenter?.filterCityNames)
        }
        super.onResume()
    }
}
