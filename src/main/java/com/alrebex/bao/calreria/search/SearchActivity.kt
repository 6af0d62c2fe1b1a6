/*
 * Builds the search screen from its launch parameters. ARouter injection fills mode and adInfo,
 * then initBySearchMode asks createSearchFragments for a title-to-fragment map. The titles go into
 * the TitleSelector and the fragments into the ViewPager, and the two are kept in step: tapping a
 * title moves the pager, and a page change selects the tab.
 */
package com.alrebex.bao.calreria.search

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ui.activity.BaseFragmentActivity
import com.alrebex.bao.calreria.R
import com.alrebex.lib.commonkit.view.TitleSelector
import app.analytics.PageInfo
import app.core.CacheStore
import search.address.TabFragmentAdapter
import app.search.filter2.createSearchFragments

/**
 * 搜索页
 */
@Route(path = "/search/SearchActivity")
@PageInfo(name = "搜索页")
class SearchActivity : BaseFragmentActivity(), ViewPager.OnPageChangeListener {

    private lateinit var titleSelector: TitleSelector
    private lateinit var vpSearch: ViewPager

    // 搜索类型
    @Autowired(name = "key_search_mode") @JvmField var mode: Int = 100

    // 楼盘搜索页需要的参数
    @Autowired(name = "search_building_ad_info") @JvmField var adInfo: AdInfo? = null

    override fun showToolbar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initContentView() {
        super.initContentView()
        // Must run before initBySearchMode, which reads mode and adInfo; without it the defaults
        // 100 and null would be used.
        ARouter.getInstance().inject(this) // 注入参数
        titleSelector = findViewById(R.id.titleSelector);
        vpSearch = findViewById(R.id.vpSearch)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initBySearchMode(mode)
    }

    /**
     * 根据搜索页面模式初始化搜索页
     */
    private fun initBySearchMode(mode: Int) {
        val fragmentMap = createSearchFragments(mode, adInfo)
        // With one fragment or none, no tab strip is needed, so the selector is hidden; a map with
        // two entries shows it.
        titleSelector.visibility = if (fragmentMap.size < 2) View.GONE else View.VISIBLE
        titleSelector.showTitles(fragmentMap.keys.toTypedArray()) {
            position -> vpSearch.currentItem = position
        }
        // Pages follow the map's value order, which matches the key order used for the titles, so
        // a tab position equals a page index.
        vpSearch.adapter = TabFragmentAdapter(fragmentMap.values.toList(), supportFragmentManager)
        vpSearch.addOnPageChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the search_building_from cache entry when this screen is destroyed.
        CacheStore.remove("search_building_from")
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     *滑动viewPager改变tab选中状态
     */
    override fun onPageSelected(position: Int) {
        titleSelector.selectTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
