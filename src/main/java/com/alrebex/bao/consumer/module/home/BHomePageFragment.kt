/*
 * Home tab fragment that builds the page from marketing chunk views and a building list, and
 * drives refresh, filtering, city switching and a floating ad. A presenter loads the marketing
 * config, and chunk beans arrive through onLoadAllChunkChange, which rebuilds mMarketingContainer
 * with one view per bean id. BuildingListView owns building paging, filter results and city
 * changes. refreshWholePage sends a first load (1), pull-to-refresh (2) or city switch (3) to the
 * search bar, presenter, filter view and list. The floating ad view is created lazily in
 * mHomeContainer and removed when popup ad 0 is absent.
 */
package com.alrebex.bao.consumer.module.home

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.map.location.LocationInfo
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.TouchRelativeLayout
import com.alrebex.bao.basebusiness.ui.widget.header.FCBRefreshHeader
import com.alrebex.bao.calreria.ad.view.FloatAdView
import com.alrebex.bao.calreria.home.AbsHomePageFragment
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.HomeChunkBean
import com.alrebex.bao.calreria.home.chunk.BrokerHotBuildingView
import com.alrebex.bao.calreria.home.chunk.BuildingListView
import com.alrebex.bao.calreria.home.chunk.CommMarketingView
import com.alrebex.bao.calreria.home.chunk.EmptyChunkView
import com.alrebex.bao.calreria.home.chunk.HomeBannerView
import com.alrebex.bao.calreria.home.chunk.KingKongView
import com.alrebex.bao.calreria.home.chunk.LivePlazaView
import com.alrebex.bao.calreria.home.chunk.MarketingGroupView
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.bao.consumer.R
import app.analytics.BuildingTracker
import app.analytics.PageInfo
import app.core.ResourceUtils
import ad.dialog.AdDialogHelper
import ad.manager.AdCenterManager
import app.city.manager.CityInfoManager
import app.display.ScreenUtils
import app.log.Logger
import kotlinx.coroutines.isActive

@PageInfo(name = "首页")
class BHomePageFragment : AbsHomePageFragment() , BHomePageMainPresenter.IHomepageView {

    /**
     * Created lazily by addFloatAdView and nulled by delFloatAdView and onDestroyView, so the next
     * controlFloatView call after a view rebuild creates a fresh instance.
     */
    private var mFloatAdView: FloatAdView? = null

    /**
     * The presenter is attached as soon as the fragment is constructed, before any view exists,
     * is detached in onDestroyView; a new view gets a new one in initView.
     */
    private var mPresenter = BHomePageMainPresenter().apply {
        onAttachView(this@BHomePageFragment)
    }

    /**
     * Looked up in initView with this fragment as its chunk listener; fast-filter, filter, paging
     * and city calls are all delegated to it.
     */
    private var mBuildingListView: BuildingListView? = null

    /**
     * Parent of the floating ad view; its touch events are forwarded to that view through
     * addChangeListener.
     */
    private var mHomeContainer: TouchRelativeLayout? = null


    override fun getLayoutId(): Int = R.layout.b_fragment_home_page_main_layout

    /**
     * Starts a type-1 full refresh (first load) and records a main tab click for position 0;
     * onTabSelected skips that position while isFirstLoad is set.
     */
    override fun initData() {
        super.initData()

        refreshWholePage(1, null)
        BuildingTracker.trackMainTabClick(0)
    }

    override fun initView(content: View) {
        super.initView(content)
        // A detached presenter's scope is cancelled, so a recreated view gets a fresh presenter.
        if (!mPresenter.mMainScope.isActive) {
            mPresenter = BHomePageMainPresenter().apply { onAttachView(this@BHomePageFragment) }
        }

        //刷新重写
        val refreshLayout: SmartRefreshLayout? = content.findViewById(R.id.smart_refresh_layout)
        // Both pull and load-more are enabled: a pull triggers a type-2 whole-page refresh, and
        // load-more only pages the building list.
        refreshLayout?.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setRefreshHeader(FCBRefreshHeader(activity))
            setHeaderMaxDragRate(1.6f)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadBuildingMore()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshWholePage(2, null)
                }

            })
        }
        // Handed to the inherited mRefreshLayout field so the base class works with this
        // configured instance.
        mRefreshLayout = refreshLayout

        //筛选View
        mSearchFilterView?.initFilterViewType(1)

        mBuildingListView= content.findViewById(R.id.building_list_container)
        mBuildingListView?.setChunkListener(this)

        //对应的广告View
        mHomeContainer = content.findViewById(R.id.home_page_container)

        // Adds 90 dp of top padding, converted to pixels by ScreenUtils.dp2px.
        requireView().findViewById<LinearLayout>(R.id.logo_container)?.apply {
            setPadding(0, ScreenUtils.dp2px(90.0f), 0, 0)
        }

        // On first start the popup ad is shown as a dialog from onLoadAdData instead, so the
        // corner float view is set up here only on later starts.
        if (!AdCenterManager.instance.isFirstStart()) {
            controlFloatView()
        }

    }

    override fun onAppBarOffsetStateChanged(appBarLayout: AppBarLayout, state: Int) {
        // Only state 2 gives the app bar a 6 dp shadow; every other state sets elevation back to
        // 0.
        if (state == 2) {
            appBarLayout.elevation = ScreenUtils.dp2px(6.0f).toFloat()
        } else {
            appBarLayout.elevation = 0.0f
        }
    }

    override fun onDestroyView() {
        // Detaching cancels the presenter's scope, which initView checks to build a new presenter;
        // dropping mFloatAdView makes addFloatAdView create a view in the new layout.
        mPresenter.onDetachView()
        mBuildingListView?.onDestroy()
        mFloatAdView = null
        super.onDestroyView()
    }

    //--------------------------- presenter 回调 start ---------------------------

    override fun onFastFilterClick(entity: FilterFastLabelEntity) {
        // Shows loading before delegating, because the list view performs the actual filtered
        // request.
        showLoadingView()
        mBuildingListView?.onFastFilterClick(entity)
    }

    override fun onFilterChanged(sort: String, searchMode: Int, searchDataMap: Map<String, Any>) {
        showLoadingView()
        mBuildingListView?.onFilterChanged(sort, searchMode, searchDataMap)
    }

    override fun onFilterGroupClick(bean: SearchFilterGroupBean<out FilterLabelItemEntity>) {
        // Scrolls to minus the marketing container's measured height, then collapses the app bar
        // with animation; the clicked group bean is not used.
        scrollToPosition(-mMarketingContainer.measuredHeight)

        //view显示切换

        mAppBarLayout?.setExpanded(false, true)
    }

    /**
     * 切换城市位置变更后刷新
     * @param cityInfo CityInfo?
     */
    override fun changeSelectCity(cityInfo: CityInfo) {
        Logger.debug("changeSelectCity: changeSelect city")

        // Resets the scroll to the top before the type-3 refresh, then toasts the new city name.
        scrollToPosition(0)
        this.refreshWholePage(3, cityInfo)
        ToastBao.showShort(
            ResourceUtils.getString(R.string.home_city_name_change, cityInfo?.cityName)
        )
    }

    /**
     * 定位城市变化时弹窗提示切换城市
     * @param location LocationInfo
     */
    override fun onLocationCityChange(location: LocationInfo) {
        SimpleDialogFragment()
            .setTitle(getString(R.string.home_city_switch_title, location.city))
            .setSubtitle(getString(R.string.home_city_switch_subtitle))
            .setPositiveText(getString(R.string.switch_city))
            .setNegativeText(getString(R.string.cancel))
            .setPositiveClickListener {
                // On confirm, the location is matched to a known city; the selection changes only
                // when a match exists and checkEstateOrShowDialog returns true.
                val cityManager = CityInfoManager.instance
                val cityInfo = cityManager.matchLocationCity(location)
                val canSwitch = if (cityInfo != null) {
                    cityManager.checkEstateOrShowDialog(cityInfo, requireActivity())
                } else {
                    // No matching city means no switch and no dialog.
                    false
                }
                if (canSwitch) {
                    cityManager.setSelectedCity(cityInfo)
                }
            }
            .setNegativeClickListener { }
            .show(childFragmentManager, "city_switch")
    }

    private fun loadBuildingMore(){
        mBuildingListView?.loadBuildingMore()
    }

    /**
     * 刷新整个页面
     * @param refreshReqType Int 1:第一次加载 2:下拉刷新 3:城市切换
     * @param cityInfo CityInfo?
     */
    private fun refreshWholePage(refreshReqType: Int, cityInfo: CityInfo?) {
        // Type 1 passes true to both the search ad and loadMarketingConfig and starts the first
        // building load. Type 3 shows loading, refreshes the filters for the new city id and
        // notifies the list. Type 2 passes false, shows the filter divider and refreshes the list.
        // Any other value does nothing.
        when (refreshReqType) {
            1 -> { //第一次 整页刷新
                mTopSearchBar?.refreshSearchAd(true)
                mPresenter.loadMarketingConfig(true)
                mBuildingListView?.firstLoadBuilding()
            }
            3 -> {
                showLoadingView()
                Logger.debug("refreshWholePage: activity = ${activity}")
                mTopSearchBar?.refreshSearchAd(true)
                mPresenter.loadMarketingConfig(false)

                mSearchFilterView?.refresh(cityInfo?.id)
                mBuildingListView?.onCitySelectedChange(cityInfo)


            }
            2 -> {
                mTopSearchBar?.refreshSearchAd(false)

                mSearchFilterView?.setDividerVisible(true)
                mPresenter.loadMarketingConfig(false)
                mBuildingListView?.refreshBuildingList(true)
            }
        }
    }

    override fun onLoadAllChunkChange(chunkBeans: List<HomeChunkBean>, loadType: Int) {
        // Old chunk views are destroyed and the container cleared first, so each call replaces the
        // chunks instead of appending to them.
        destroyChunkView()
        mMarketingContainer.removeAllViews()
        val iterator = chunkBeans.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            val baseChunk: BaseHomeChunkView<*, *>
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Bean order sets the on-screen order; an unknown id becomes an EmptyChunkView, so no
            // bean is skipped.
            when (bean.id) {
                "chunk_king_kong" -> {//金刚位
                    baseChunk = KingKongView(requireContext(), this, true)
                }
                "chunk_group_marketing" -> {//营销组
                    baseChunk = MarketingGroupView(requireContext(), this)
                    // Only the two marketing chunks receive bean.itemList; the other chunk types
                    // get no data from the bean here.
                    baseChunk.setData(bean.itemList)
                }
                "chunk_common_marketing" -> {
                    baseChunk = CommMarketingView(requireContext(), this)
                    baseChunk.setData(bean.itemList)
                }
                "chunk_live_plaza" -> {//直播广场
                    baseChunk = LivePlazaView(requireContext(), this, true)
                    // The live plaza chunk starts hidden.
                    baseChunk.visibility = View.GONE
                }
                "chunk_home_banner" -> {//营销轮播
                    baseChunk = HomeBannerView(requireContext(), this, true, true)
                }
                "chunk_hot_building" -> {
                    baseChunk = BrokerHotBuildingView(requireContext(), this, true)
                }
                else -> {
                    baseChunk = EmptyChunkView(requireContext())
                }
            }

            // With loadType 2, each chunk is told to load its own data immediately; other load
            // types leave that to the chunk itself.
            if (loadType == 2){
                baseChunk.loadData()
            }
            Logger.debug("BHomePageFragment", "<------ addView ========id=${bean.id}")
            mMarketingContainer.addView(baseChunk, lp)
        }
        Logger.debug("BHomePageFragment", "<------ onLoadAllChunkChange ========= end!!")

    }

    //---------------------------------Ad 相关------------------------------------------------


    override fun onLoadAdData() {
        // On first start, popup ad 0 is shown as a float dialog, and its dismissal calls
        // controlFloatView. Later starts go straight to the corner view.
        if (AdCenterManager.instance.isFirstStart()) {
            //首页悬浮加载
            val floatInfo = AdCenterManager.instance.getPopupAd(0)
            floatInfo?.let { AdDialogHelper.showFloatAd(requireContext(), it) }
        } else {
            controlFloatView()
        }
    }

    override fun onFloatDialogDismiss() {
        controlFloatView()
    }

    private fun controlFloatView() {
        // A present ad adds or rebinds the corner view; a null ad removes any existing one.
        val floatInfo = AdCenterManager.instance.getPopupAd(0)

        if (null != floatInfo) {
            addFloatAdView(floatInfo)
        } else {
            delFloatAdView()
        }
    }

    private fun addFloatAdView(adInfo: AdInfo) {
        // The view and its touch listener are created once per view instance: -2 is WRAP_CONTENT,
        // anchored bottom-right with a 63 dp bottom margin.
        if (null == mFloatAdView) {
            mFloatAdView = FloatAdView(requireContext())
            val params = RelativeLayout.LayoutParams(-2, -2);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE)
            params.bottomMargin = ScreenUtils.dp2px(63.0f)
            mHomeContainer?.addView(mFloatAdView, params)

            // The listener reads the mFloatAdView field, so events reach whichever view is current
            // and are ignored while it is null.
            mHomeContainer?.addChangeListener { event ->
                mFloatAdView?.setMotionEvent(event)
            }

        }

        // Runs on every call, so an existing view is rebound to the latest ad without being
        // recreated.
        mFloatAdView?.bind(0, adInfo)

    }


    private fun delFloatAdView() {
        // Removing the view and clearing the field makes the next addFloatAdView build a new one.
        mFloatAdView?.let {
            mHomeContainer?.removeView(it)
            mFloatAdView = null
        }
    }

    override fun checkViewTrack() {
        super.checkViewTrack()
        // Adds the building list to the base class's view tracking.
        mBuildingListView?.let { trackView(it) }
    }

    override fun onResume() {
        super.onResume()
        // Re-registers the search bar's message listener on every resume.
        mTopSearchBar?.registerMessageListener()
    }

    override fun onTabSelected(position: Int) {
        // Position 0 is tracked here only after the first load, because initData already records
        // that first click.
        if (!isFirstLoad && position == 0) {
            BuildingTracker.trackMainTabClick(position)
        }

    }
}
