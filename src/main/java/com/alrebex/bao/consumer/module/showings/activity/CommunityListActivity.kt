package com.alrebex.bao.consumer.module.showings.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.ui.activity.BaseFragmentActivity
import com.alrebex.bao.calreria.search.SearchCommunityResultFragment
import com.alrebex.bao.calreria.search.view.SearchToolBar
import com.alrebex.bao.consumer.R
import app.routing.ARouterUtil

/**
 * 小区列表 (/consumer/CommunityListActivity, opened by ARouterUtil.openCommunityList): the current
 * city's communities with the community filters, over CommunityListAdapter; the search box opens
 * the community search.
 */
@Route(path = "/consumer/CommunityListActivity")
class CommunityListActivity : BaseFragmentActivity(), SearchToolBar.ToolBarClickListener {

    override fun getLayoutId(): Int = R.layout.activity_building_list

    override fun showToolbar(): Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initContentView() {
        super.initContentView()
        val toolBar = findViewById<SearchToolBar>(R.id.search_top_view)
        toolBar.setSearchMode(true)
        toolBar.disableEditFocusable()
        toolBar.setToolBarClickListener(this)
        addFragmentNotToBackStack(SearchCommunityResultFragment.newInstance())
    }

    override fun onToolBarBackClick() {
        finish()
    }

    override fun onToolBarEditorClick() {
        ARouterUtil.openSearchWithAd(1000, null, 3)
    }
}
