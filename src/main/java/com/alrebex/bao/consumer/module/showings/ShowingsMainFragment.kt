/*
 * Hosts the building home screen: a tab strip bound to a ViewPager whose pages come from a shared
 * fragment list, plus a search toolbar whose map icon opens the current city map. initView wires
 * the views and the adapter first, then calls initData, which builds the page list. The presenter
 * calls the same onLoadHouseTypeConfigList again whenever a city is selected, replacing the page.
 * Methods that reach newHouseFragment need that list to have been built at least once.
 */
package com.alrebex.bao.consumer.module.showings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alrebex.bao.basebusiness.ui.adapter.BaoFragmentPagerAdapter
import com.alrebex.bao.basebusiness.ui.fragment.BasePresenterFragment
import com.alrebex.bao.calreria.search.view.SearchHomeToolBar
import com.alrebex.bao.consumer.R
import com.alrebex.bao.consumer.module.showings.fragment.NewHouseFragment
import com.google.android.material.tabs.TabLayout
import app.analytics.BuildingTracker
import app.analytics.PageInfo
import app.routing.ARouterUtil
import app.log.Logger
import app.tab.TabListener as TabSelectionListener

/**
 * 楼盘首页主页面
 */
@PageInfo(name = "楼盘")
class ShowingsMainFragment : BasePresenterFragment<ShowingsMainPresenter, ShowingsMainPresenter.IShowingsView>()
        , ShowingsMainPresenter.IShowingsView,
        TabSelectionListener, SearchHomeToolBar.OnItemViewClickListener {

    var tabs: TabLayout? = null
    var viewpager: ViewPager? = null
    var mTopSearchBar: SearchHomeToolBar? = null
    var pagerAdapter: BaoFragmentPagerAdapter? = null
    /**
     * Holds one title per page; the single title pairs with the single NewHouseFragment that
     * initFragmentList adds, so the pager shows one tab.
     */
    var tabTitles: MutableList<String> = mutableListOf("新房")
    /**
     * Being lateinit, filterVRBuilding and hideFilterWindow throw
     * UninitializedPropertyAccessException if they are called before onLoadHouseTypeConfigList has
     * run.
     */
    lateinit var newHouseFragment: NewHouseFragment
    val fragments: MutableList<Fragment> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_showings_main
    }

    override fun initPresenter(): ShowingsMainPresenter {
        return ShowingsMainPresenter()
    }

    override fun initData() {
        super.initData()
        isFirstLoad = false
        onLoadHouseTypeConfigList()
    }

    override fun initView(view: View?) {
        super.initView(view)
        tabs = view?.findViewById(R.id.tabs)
        viewpager = view?.findViewById(R.id.viewPager)
        mTopSearchBar = view?.findViewById(R.id.showing_tool_bar)
        mTopSearchBar?.setRightIcon(R.drawable.nav_icon_map_black)
        mTopSearchBar?.setToolBarItemClickListener(this)
        // The adapter is given this same fragments list, which is still empty here and is filled
        // by the initData call at the end of this method.
        pagerAdapter = BaoFragmentPagerAdapter(childFragmentManager, fragments, tabTitles)
        viewpager?.adapter = pagerAdapter
        viewpager?.offscreenPageLimit = 2
        tabs?.setupWithViewPager(viewpager, true)
        initData()
    }

    /**
     * 过滤VR楼栋
     */
    fun filterVRBuilding() {
        newHouseFragment.refreshVRList()
    }

    private fun initFragmentList() {
        val newHouseFragment = NewHouseFragment()
        fragments.clear()
        fragments.add(newHouseFragment)
        this.newHouseFragment = newHouseFragment
    }

    override fun onLoadHouseTypeConfigList() {
        Logger.debug("ShowingsMainFragment", "onLoadHouseTypeConfigList ")
        initFragmentList()
        // This also runs after each city change, so every call hands the adapter a new
        // NewHouseFragment in place of the previous one, along with the adapter's current fragment
        // tags.
        pagerAdapter?.updateFragments(fragments, tabTitles, pagerAdapter?.getFragmentTags())
        newHouseFragment = fragments[0] as NewHouseFragment
    }

    override fun onDestroyView() {
        mTopSearchBar?.onActivityDestroy()
        super.onDestroyView()
    }

    fun onTabUnselected(position: Int) {
    }

    override fun onTabReselected(position: Int) {
    }

    override fun onTabSelected(position: Int) {
        if (1 == position) {
            BuildingTracker.trackMainTabView(position)
        }
    }

    override fun onItemViewClick(view: View) {
        // Any toolbar click closes the new-house filter window first, even a click that opens
        // nothing.
        hideFilterWindow()
        if (null == view) {
            return
        }
        when (view.id) {
            R.id.search_bar_notice_container -> {
                ARouterUtil.openCurrentCityMap("楼盘列表", 3)
            }
        }
    }

    private fun hideFilterWindow() {
        newHouseFragment.dismissFilerWindow()
    }

}
