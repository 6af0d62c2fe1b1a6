/*
 * Provides a routed screen that shows the new-house list: it places a NewHouseFragment under a
 * search toolbar. The toolbar's editor tap opens search, its right icon opens the city map, and
 * its back button finishes the activity.
 */
package com.alrebex.bao.consumer.module.showings.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ui.activity.BaseFragmentActivity
import com.alrebex.bao.calreria.search.view.SearchToolBar
import com.alrebex.bao.consumer.R
import com.alrebex.bao.consumer.module.showings.fragment.NewHouseFragment
import app.analytics.PageInfo
import app.routing.ARouterUtil

@PageInfo(name = "楼盘")
@Route(path = "/consumer/BuildingListActivity")
class BuildingListActivity : BaseFragmentActivity(), SearchToolBar.ToolBarClickListener {

    @JvmField
    @Autowired(name = "key_build_type")
    var mBuildType: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_building_list
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initContentView() {
        super.initContentView()
        // Search mode with edit focus disabled keeps typing out of this screen; searching goes
        // through onToolBarEditorClick instead.
        findViewById<SearchToolBar>(R.id.search_top_view).setSearchMode(true)
        findViewById<SearchToolBar>(R.id.search_top_view).disableEditFocusable()
        findViewById<SearchToolBar>(R.id.search_top_view).setToolBarClickListener(this)
        addFragmentNotToBackStack(NewHouseFragment())
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that mBuildType already holds the intent value
        // while the base class's onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onToolBarBackClick() {
        finish()
    }

    override fun onToolBarEditorClick() {
        ARouterUtil.openSearchWithAd(1000, null, 1)
    }

    override fun onToolBarRightClick() {
        ARouterUtil.openCurrentCityMap("楼盘列表", 3)
    }
}
