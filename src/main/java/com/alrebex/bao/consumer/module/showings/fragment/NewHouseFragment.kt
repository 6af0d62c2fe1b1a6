/*
 * Shows a paged, filterable list of buildings under a banner inside a collapsing app bar, and
 * sends every load to NewHousePresenter, whose callbacks update the list, the refresh layout and
 * the empty or error views. Each request is built by getRequest from the filter state in
 * mRequestManager, with mCurrentPage as the page number. A page that lands advances mCurrentPage,
 * so the next load-more asks for the following page. Filter and refresh actions reset paging to
 * page 1, and selecting the VR label waits until the first list has loaded and the filter data has
 * initialised.
 */
package com.alrebex.bao.consumer.module.showings.fragment

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.building.adapter.BuildingAdapter
import app.city.manager.CityInfoManager.AppCityManager
import app.home.click.DividerLineUpdater
import app.search.filter.SearchFilterBuilder
import app.banner.BannerPagerAdapter
import app.showings.state.BuildingListState
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.ui.fragment.BasePresenterFragment
import com.alrebex.bao.basebusiness.ui.widget.appbarlayout.AppBarLayoutCompat
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDBanner
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator.HDNumIndicator
import com.alrebex.bao.basebusiness.ui.widget.header.FCBRefreshHeader
import com.alrebex.bao.basebusiness.ui.widget.header.HdRefreshFooter
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.bao.calreria.search.view.SearchFilterView
import com.alrebex.bao.consumer.R
import com.alrebex.bao.consumer.model.entity.BannerEntity
import com.alrebex.bao.consumer.model.entity.BannerEntityWrap
import com.alrebex.bao.consumer.module.showings.presenter.NewHousePresenter
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * @description 新房列表
 */
class NewHouseFragment : BasePresenterFragment<NewHousePresenter, NewHousePresenter.INewHouseView>(),
        NewHousePresenter.INewHouseView, SearchFilterView.FilterListener {

    private var mSearchFilterView: SearchFilterView? = null
    private var mBannerContainer: ViewGroup? = null
    private var mBanner: HDBanner<BannerEntity, BannerPagerAdapter>? = null
    private var mAppBarLayout: AppBarLayoutCompat? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mBuildingListView: RecyclerView? = null
    /**
     * Passed to BuildingAdapter when the adapter is built, and read here to choose the load-more
     * call and to update divider lines; this class never adds to it directly.
     */
    private var mBuildingEntities: MutableList<BuildingEntity> = ArrayList()

    private var mRequestManager = SearchFilterBuilder()

    private var mBuildAdapter: BuildingAdapter? = null

    /**
     * Page number of the next request: 1 means the next successful page replaces the list, and any
     * higher value means it is appended. Starts at 1 and goes up by one after each page that is
     * shown.
     */
    private var mCurrentPage = 1L

    override fun getLayoutId() = R.layout.fragment_new_house_building_list_layout

    override fun initData() {
        refreshWholePage(1)
    }

    override fun initPresenter() = NewHousePresenter()
    /**
     * 获取请求参数
     */
    private fun getRequest(resetPage: Boolean): SearchRequest {
        // With resetPage true the request asks for page 1, which also makes showNormalView replace
        // the list rather than append to it; with false it asks for mCurrentPage, which the last
        // shown page has already advanced.
        if (resetPage) {
            mCurrentPage = 1
        }
        val request = mRequestManager.request
        request.current = mCurrentPage
        //当前城市
        request.currentCityCode = AppCityManager.getInstance().currentCity.id.toString()
        request.removeFilterLabelTags()
        return request
    }


    override fun initView(view: View?) {
        super.initView(view)
        mAppBarLayout = view?.findViewById(R.id.showing_app_bar)
        // Gives the app bar elevation only in one offset state; see AppBarElevationListener.
        mAppBarLayout?.setOffsetChangedCompatListener(AppBarElevationListener())
        mSearchFilterView = view?.findViewById(R.id.search_filter_view)
        mSearchFilterView?.setFilterChangedListener(this)
        mSearchFilterView?.initFilterViewType(2)
        // Filter data may arrive after the list; this callback retries selectVr so that a pending
        // VR selection is applied once both are ready.
        mSearchFilterView?.setDataInitListener(object : SearchFilterView.DataInitListener {
            override fun onFilterDataInit() {
                selectVr()
            }
        })
        initRefreshLayout(view)
        initBuildListView(view)
        initBanner(view)
        // view must be non-null here, because the !! throws otherwise; emptyView and errorView are
        // used unguarded by the show methods below.
        emptyView = view!!.findViewById(R.id.rl_empty_layout)
        errorView = view.findViewById(R.id.error_view_layout)
        // Retry goes through autoRefresh, which runs the refresh listener and so
        // refreshWholePage(2), reverting the filters too.
        errorView.findViewById<View>(R.id.btn_refresh).setOnClickListener {
            mRefreshLayout?.autoRefresh()
        }
    }

    private fun initBanner(view: View?) {
        mBannerContainer = view!!.findViewById(R.id.banner_container_view)
        mBanner = view.findViewById(R.id.showing_banner)
        mBanner?.setIndicator(HDNumIndicator(activity), true)
        mBanner?.setAdapter(BannerPagerAdapter(context))
        mBanner?.start()
    }

    private fun initBuildListView(view: View?) {
        mBuildingListView = view?.findViewById(R.id.showing_list)
        mBuildingListView?.itemAnimator = null
        mBuildingListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Pauses banner auto-play while the list is dragged or settling, and resumes it
                // once the list is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mBanner?.startAutoPlay()
                } else {
                    mBanner?.stopAutoPlay()
                }
            }
        })
        mBuildingListView?.layoutManager = LinearLayoutManager(context)

        mBuildAdapter = BuildingAdapter(context,
                mBuildingEntities, 3)

        mBuildingListView?.adapter = mBuildAdapter
    }

    private fun initRefreshLayout(view: View?) {
        mRefreshLayout = view?.findViewById(R.id.refresh_layout)
        mRefreshLayout?.setRefreshHeader(FCBRefreshHeader(activity))
        mRefreshLayout?.setRefreshFooter(HdRefreshFooter(activity))
        mRefreshLayout?.setHeaderMaxDragRate(1.6f)
        mRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Source 2 marks a user pull-to-refresh, which also reverts the filter view's
                // selections; initData uses 1 and leaves the filter view as it is.
                refreshWholePage(2)
            }
        })

        mRefreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // When any listed entity has type 101, the next page is fetched through
                // loadMoreRecommendBuild instead of loadBuildingList; both reuse the current
                // filters without resetting the page.
                if (mBuildingEntities.any { it.type == 101 }) {
                    mPresenter.loadMoreRecommendBuild(getRequest(false))
                } else {
                    mPresenter.loadBuildingList(getRequest(false))
                }
            }
        })
    }

    /**
     * 刷新整个列表
     */
    private fun refreshWholePage(source: Int) {
        showLoadingDialog()
        // Re-enables load-more in case an earlier empty or error result disabled it.
        mRefreshLayout?.setEnableLoadMore(true)
        if (source == 2) {
            mSearchFilterView?.revertAll()
        }
        // Filters are cleared before getRequest runs, so for either source the first page is
        // reloaded with no filters.
        mRequestManager.resetFilter()
        mPresenter.loadBannerList()
        mPresenter.loadBuildingList(getRequest(true))
    }

    override fun onLoadBuildingListSuccess(state: BuildingListState) {
        // pageShown is set before selectVr, so a VR selection that was waiting for this first page
        // runs now.
        pageShown = true
        selectVr()
        hideLoadingDialog()
        mRefreshLayout?.finishRefresh()
        mRefreshLayout?.finishLoadMore(true)
        //筛选后刷新当前页Index
        if (state.isFiltered) {
            // Forcing page 1 makes showNormalView replace the list with the filtered results
            // instead of appending them.
            mCurrentPage = 1
        }
        // A null or empty page disables load-more and shows the empty view; otherwise
        // setNoMoreData(!hasMorePages) lets the footer show that the last page has been reached.
        if (state.buildings.isNullOrEmpty()) {
            mRefreshLayout?.setEnableLoadMore(false)
            showTheEmptyView()
        } else {
            mRefreshLayout?.setEnableLoadMore(true)
            mRefreshLayout?.setNoMoreData(!state.hasMorePages)
            showNormalView(state)
        }
    }

    override fun onLoadBuildingMoreSuccess(state: BuildingListState) {
        hideLoadingDialog()
        mRefreshLayout?.finishRefresh()
        mRefreshLayout?.finishLoadMore(true)
        mRefreshLayout?.setNoMoreData(!state.hasMorePages)
        // An empty next page leaves both the list and mCurrentPage unchanged; the no-more-data
        // flag still follows hasMorePages.
        if (!state.buildings.isNullOrEmpty()) {
            mRefreshLayout?.setEnableLoadMore(true)
            showNormalView(state)
        }
    }

    override fun onLoadBuildingError(showError: Boolean) {
        hideLoadingDialog()
        mRefreshLayout?.finishRefresh()
        // false tells the footer that the load failed.
        mRefreshLayout?.finishLoadMore(false)
        // With showError false the current list stays on screen and only the refresh indicators
        // stop.
        if (showError) {
            mRefreshLayout?.setEnableLoadMore(false)
            showTheErrorView()
        }
    }

    override fun loadBannerSuccess(bannerList: BannerEntityWrap?) {
        val list = bannerList?.appList
        // A null wrapper or an empty appList hides the whole banner area.
        if (list.isNullOrEmpty()) {
            view!!.findViewById<ConstraintLayout>(R.id.banner_root_view)?.visibility = View.GONE
        } else {
            view!!.findViewById<ConstraintLayout>(R.id.banner_root_view)?.visibility = View.VISIBLE
            if (mBanner != null) {
                mBanner?.setData(list)
                //设置自动轮播间隔
                if (bannerList!!.rotationTime > 0) {
                    // Any rotationTime above 0 is truncated to Int and used as the auto-play
                    // interval; 0 or below stops auto-play and disables auto-scroll.
                    mBanner?.setAutoInterval(bannerList.rotationTime.toInt())
                    mBanner?.setCanAutoScroll(true)
                    mBanner?.startAutoPlay()
                } else {
                    mBanner?.stopAutoPlay()
                    mBanner?.setCanAutoScroll(false)
                }
            }
        }

    }

    /**
     * 在界面中显示楼盘列表数据
     */
    private fun showNormalView(state: BuildingListState) {
        emptyView.visibility = View.GONE
        errorView.visibility = View.GONE
        // Example: after a refresh mCurrentPage is 1, so page 1 replaces the list and mCurrentPage
        // becomes 2; the next load-more requests page 2, appends it, and moves mCurrentPage to 3.
        if (mCurrentPage == 1L) {
            mBuildAdapter?.setDatas(state.buildings)
        } else {
            mBuildAdapter?.addDatas(state.buildings)
        }
        // Divider lines are recomputed from the current request and the entity list before the
        // adapter is told to redraw everything.
        DividerLineUpdater.updateDividerLines(mRequestManager.request, mBuildingEntities)
        mBuildAdapter?.notifyDataSetChanged()
        ++mCurrentPage
    }

    private fun showTheEmptyView() {
        errorView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    private fun showTheErrorView() {
        errorView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    override fun onFilterGroupClick(bean: SearchFilterGroupBean<out FilterLabelItemEntity>) {
        //展开/隐藏菜单后滚动列表到顶部
        mBuildingListView?.scrollToPosition(0)
        if (mBannerContainer != null) {
            //滚动到隐藏在屏幕外不可见为止
            scrollToPosition(-mBannerContainer!!.measuredHeight)
        }
        // Shifting the behavior offset by the banner container's measured height hides the banner
        // at once; setExpanded(false, true) then animates the app bar into its collapsed state.
        mAppBarLayout?.setExpanded(false, true)
    }

    private fun scrollToPosition(offset: Int) {
        // Works only when the app bar sits in a CoordinatorLayout with an AppBarLayout.Behavior;
        // otherwise the offset is skipped without notice.
        val params = mAppBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.setTopAndBottomOffset(offset)
        }
    }

    override fun onFastFilterClick(entity: FilterFastLabelEntity) {
        showLoadingDialog()
        // resetFilter is not called here, so toggling one fast label reloads page 1 with the other
        // filters in mRequestManager left as they are.
        mRequestManager.toggleFilter(entity)
        mRefreshLayout?.setEnableLoadMore(true)

        mPresenter.loadBuildingList(getRequest(true))
    }

    /**
     * 手动完成筛选项变更
     */
    override fun onFilterChanged(key: String, position: Int, requestMap: Map<String, Any>) {
        showLoadingDialog()
        if (requestMap != null) {
            // The values chosen under key go into mRequestManager before page 1 is reloaded with
            // them.
            mRequestManager.applySelectedFilters(key, requestMap)
            mRefreshLayout?.setEnableLoadMore(true)
            mPresenter.loadBuildingList(getRequest(true))
        }
    }

    /**
     * With no filter view the back press is reported as handled (true); otherwise
     * shouldInterceptTouch decides.
     */
    override fun onBackPressed() =
            mSearchFilterView?.shouldInterceptTouch() ?: true

    /**
     * 关闭筛选条件窗体
     */
    fun dismissFilerWindow() {
        mSearchFilterView?.shouldInterceptTouch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 选中VR看房
     */
    fun refreshVRList() {
        // Filters are reset and the VR selection is marked pending; selectVr applies it now if it
        // can, otherwise on the next list load or filter data init.
        mRequestManager.resetFilter()
        vrPending = true
        selectVr()
    }

    // The label is selected once the tab's first page and its labels are in (the tab may have
    // just opened), so the filtered page comes after the first one.
    private var vrPending = false
    /**
     * Set on the first successful list load and never cleared in this class.
     */
    private var pageShown = false

    private fun selectVr() {
        // vrPending is cleared only when selectLabelByName returns true, so a selection that fails
        // is retried on the next trigger.
        if (vrPending && pageShown && mSearchFilterView?.selectLabelByName("特色", "VR真人讲房") == true) vrPending = false
    }

}
