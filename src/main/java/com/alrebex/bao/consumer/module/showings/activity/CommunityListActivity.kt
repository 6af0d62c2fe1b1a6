/*
 * Hosts a community list screen. The activity sets up a search toolbar in search mode with editing
 * disabled, routes its taps to a separate search, and inserts CommunityListFragment. The fragment
 * reuses the search-result list with a CommunityListAdapter and handles the collect icon. It calls
 * the login and house-detail services found through ARouter and flips the row's status when the
 * call succeeds.
 */
package com.alrebex.bao.consumer.module.showings.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.ui.activity.BaseFragmentActivity
import com.alrebex.bao.calreria.search.SearchCommunityResultFragment
import com.alrebex.bao.calreria.search.view.SearchToolBar
import com.alrebex.bao.consumer.R
import app.building.adapter.CommunityListAdapter
import app.routing.ARouterUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.CommunityListItemEntity
import com.alrebex.bao.basebusiness.component.provider.IHouseDetailProvider
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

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
        addFragmentNotToBackStack(CommunityListFragment())
    }

    override fun onToolBarBackClick() {
        finish()
    }

    override fun onToolBarEditorClick() {
        ARouterUtil.openSearchWithAd(1000, null, 3)
    }
}

/**
 * The community list of 小区列表: the adapter's mode 1 (collect icon, click tracking); the icon's tap
 * collects or uncollects the row's community (status 0 = collected) through the house-detail
 * provider, login first.
 */
class CommunityListFragment : SearchCommunityResultFragment(), CommunityListAdapter.OnCollectClickListener {

    override fun createAdapter(): MultiItemTypeAdapter<CommunityListItemEntity> {
        // The adapter shares the fragment's datas list, and registering this fragment as its
        // listener sends icon taps to onCollectClick.
        return CommunityListAdapter(context, 1, datas).also { it.listener = this }
    }

    override fun onCollectClick(status: Int, position: Int) {
        val login = ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
        // A missing login service counts as logged out, so the user is sent to login and the tap
        // is dropped; it is not replayed after login.
        if (login?.isLogin() != true) {
            ARouterUtil.openLoginDefault()
            return
        }
        val provider = ARouter.getInstance().build("/housedetail/service").navigation() as? IHouseDetailProvider ?: return
        // A missing house-detail service, or a position outside datas, ends the tap silently.
        val item = datas.getOrNull(position) ?: return
        MainScope().launch {
            // The call returns a pair: first is success and second is an optional message. Status
            // 0 means collected, so a tap on it cancels; any other status adds.
            val result = if (status == 0) provider.cancelCommunityCollection(item.gardenCode) else provider.addCommunityCollection(item.gardenCode)
            if (result.first) {
                // The local status flips only on success (for example, 0 becomes 1 after a
                // cancel), and just that row is redrawn. The toast shows the message whether or
                // not the call succeeded, and is empty when no message came.
                item.status = if (status == 0) 1 else 0
                mAdapter.notifyItemChanged(position)
            }
            ToastBao.showShort(result.second ?: "")
        }
    }
}
