/*
 * Shows the results of a search as one or more fragment pages in a ViewPager, with a tab strip
 * only when there are at least two pages. The keyword, city code and mode arrive as route
 * parameters and decide which fragments are built. Toolbar taps, back presses, tab switches and
 * building-select events are all passed to whichever page is current, chiefly to close its filter
 * popup or read its type. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, where it also clears the cached keyword type.
 */
package com.alrebex.bao.calreria.search

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.building.adapter.BuildingSelectEvent
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.SimpleTextWatcher
import app.core.CacheStore
import app.routing.ARouterUtil
import com.alrebex.bao.calreria.R
import search.address.SearchResultPagerAdapter
import app.search.filter2.createSearchResultFragments
import com.alrebex.bao.calreria.search.view.SearchToolBar
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_search_building_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索结果页
 */
@Route(path = "/search/SearchResultActivity")
class SearchResultActivity : BaseUiActivity(), SearchToolBar.ToolBarClickListener {

    /**
     * 搜索结果页面的适配器
     */
    lateinit var mPagerAdapter: SearchResultPagerAdapter

    @Autowired(name = "search_building_keyword")
    @JvmField
    var mSearchKeyWord: String? = null

    @Autowired(name = "search_building_city_code")
    @JvmField
    var mSearchCityCode: String? = null

    /**
     * Stays 100 when the route supplies no mode; the value is handed to
     * createSearchResultFragments to choose which result pages exist.
     */
    @Autowired(name = "key_search_mode")
    @JvmField
    var mSearchMode: Int = 100

    override fun showToolbar(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_search_building_new

    override fun initContentView() {
        super.initContentView()
        //设置工具栏为搜索工具条样式,取消编辑焦点
        search_top_view?.run {
            setSearchMode(true)
            clearEditFocus()
            setToolBarClickListener(this@SearchResultActivity)
        }
    }

    override fun initData() {
        super.initData()

        initFragments()

        // The keyword is shown only as the hint, so the edit text starts empty; a null or empty
        // keyword gives an empty hint.
        mSearchKeyWord.takeIf { it.isNullOrEmpty() != true }?.let {
            search_top_view?.setEditTextHint(it)
        } ?: search_top_view?.setEditTextHint("")

        // Trimming drops spaces and control characters, so text made only of those also closes the
        // results page.
        search_top_view?.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val string = editable?.toString()?.trim { it <= ' ' }

                //如果字符为空,则关闭搜索结果页
                if (string.isNullOrEmpty()) {
                    finish()
                    return
                }
            }
        })
    }

    /**
     * 初始化 Fragment and TabItemView
     */
    private fun initFragments() {
        // The map's keys serve as tab titles and its values as pages; keys and values are listed
        // in the same iteration order, so title i matches page i.
        val fragmentList = createSearchResultFragments(mSearchMode, mSearchKeyWord, mSearchCityCode)
        search_tab_layout.visibility = if (fragmentList.size < 2) View.GONE else View.VISIBLE

        mPagerAdapter = SearchResultPagerAdapter(supportFragmentManager, fragmentList.values.toList(), fragmentList.keys.toList())
        search_viewPager?.run {
            adapter = mPagerAdapter
            // A limit equal to the page count keeps every page alive, so switching tabs does not
            // rebuild a page or lose its filter state.
            offscreenPageLimit = fragmentList.size
        }
        search_tab_layout?.also { tabLayout ->
            //只有一种类型的搜索Fragment的时候,直接隐藏TabLayout
            if (fragmentList.size < 2) {
                tabLayout.visibility = View.GONE
                // This return leaves initFragments itself, so a single page gets no tab custom
                // views or listener.
                return
            }
            tabLayout.apply {
                visibility = View.VISIBLE
                setupWithViewPager(search_viewPager, true)
            }
            //处理选中tab切换逻辑
            tabLayout.run {
                // Custom views are set only after setupWithViewPager, because that call rebuilds
                // the tabs from the adapter titles and would drop earlier views.
                for (index in 0 until tabCount) {
                    //创建ItemTab
                    getTabAt(index)?.let { tabItemView ->
                        tabItemView.customView = mPagerAdapter.createTabView(this@SearchResultActivity, index)
                        //初始化第一个视图为选择状态
                        tabItemView.refreshTabView(index == 0)
                    }
                }

                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        tab.refreshTabView(false)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // 切换tab时自动关闭筛选视图
                        dismissPopWindow()
                        tab.refreshTabView(true)
                    }
                })
            }
        }
    }

    /**
     * 刷新Tab视图
     */
    private fun TabLayout.Tab?.refreshTabView(isSelected: Boolean) {
        (this?.customView as? TextView)?.run {
            this.isSelected = isSelected
            //如果选中,则字体加粗
            typeface = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            //如果选中,字体变大
            textSize = if (isSelected) 16F else 14F
        }
    }

    /**
     * Priority 1 puts this subscriber ahead of lower-priority main-thread subscribers for the same
     * event; the event goes to the current page only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onBuildingRefresh(event: BuildingSelectEvent) {
        mPagerAdapter.getItem(search_viewPager.currentItem).trackSearchItemClick(event)
    }

    override fun onToolBarBackClick() {
        onBackPressed()
    }

    /**
     * A non-empty keyword is returned with RESULT_OK; with no keyword the page closes without
     * setting a result.
     */
    override fun onToolBarEditorClick() {
        //关键字有效时回传给上一页面,然后关闭当前页面
        mSearchKeyWord?.takeIf { it.isNotEmpty() }?.also {
            val intent = Intent()
            intent.putExtra("search_building_keyword", it)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onToolBarRightClick() {
        dismissPopWindow()
        // Second-hand result pages open the map with type 4 and all other pages with type 3, each
        // passing its own source label.
        val mapSource = mPagerAdapter.getItem(search_viewPager.currentItem).getSearch2MapSource()
        //按当前结果页的类型打开地图
        ARouterUtil.openCurrentCityMap(mapSource, if (mPagerAdapter.getItem(search_viewPager.currentItem).isSearchSecondType()) {
            4
        } else {
            3
        })
    }

    /**
     * The first back press only closes an open filter popup; the activity leaves only when no
     * popup was showing.
     */
    override fun onBackPressed() {
        if (dismissPopWindow()) return
        super.onBackPressed()
    }

    /**
     * 隐藏过滤视图
     *
     * @return true 表示视图显示中隐藏了视图
     */
    private fun dismissPopWindow(): Boolean =
        mPagerAdapter.getItem(search_viewPager.currentItem).dismissFilterWindow()

    override fun onCreate(savedInstanceState: Bundle?) {
        //注入路由参数
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)

        //注册eventBus事件
        EventBus.getDefault().register(this)
    }

    public override fun onDestroy() {
        super.onDestroy()

        //反注册eventBus事件
        EventBus.getDefault().unregister(this)
        //删除搜索关键字类型
        CacheStore.remove("search_building_keyword_type")
    }
}
