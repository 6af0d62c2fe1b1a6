/*
 * Loads one community by the id extra on a main-thread coroutine scope, then fills the title,
 * name, address and on-sale count and, for a logged-in user, the follow button. The follow button
 * and the on-sale link are wired before loading and read the state the load fills, community and
 * collected. A follow tap flips collected only when the service reports success, and the scope is
 * cancelled on destroy so pending requests stop touching views.
 */
package com.alrebex.bao.housedetail.activity

import android.widget.TextView
import app.city.manager.CityInfoManager.AppCityManager
import app.routing.ARouterUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.CommunityInfoEntity
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.provider.HouseDetailService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 小区详情 (extras "community_id", "community_resource_from_track"): the community's base info, its
 * 关注 state (tap to collect / uncollect, login first) and its houses on sale (HRListInCommunityActivity).
 */
@Route(path = "/buildingDetail/CommunityDetailActivity")
class CommunityDetailActivity : BaseUiActivity() {
    /**
     * Main-dispatcher scope owned by this screen; cancelling it in onDestroy is what keeps late
     * results from reaching a destroyed activity.
     */
    private val scope = MainScope()
    private val service = HouseDetailService()
    private var communityId: String? = null
    /**
     * Null until the base info arrives, so an on-sale tap before then does nothing.
     */
    private var community: CommunityInfoEntity? = null
    /**
     * Mirrors the button text and stays false when the user was not logged in at load time.
     */
    private var collected = false

    override fun getLayoutId(): Int = R.layout.activity_community_detail

    override fun initData() {
        super.initData()
        communityId = intent.getStringExtra("community_id")
        findViewById<TextView>(R.id.view_collect).setOnClickListener { onCollectClick() }
        findViewById<TextView>(R.id.same_community_on_sale).setOnClickListener {
            community?.let { ARouterUtil.openHrListInCommunity(it.gardenCode, it.gardenName, AppCityManager.getInstance().currentCity.id.toString()) }
        }
        scope.launch {
            val info = service.requestCommunityBaseInfo(communityId)
            // A null result leaves every view as laid out and community null.
            if (info == null) {
                ToastBao.showShort("小区信息获取失败")
                return@launch
            }
            community = info
            setHeadTitle(info.gardenName)
            findViewById<TextView>(R.id.community_detail_name).text = info.gardenName
            findViewById<TextView>(R.id.community_detail_address).text = info.gardenAddress ?: ""
            // A null onSaleNum shows as 0, e.g. "在售房源(0)".
            findViewById<TextView>(R.id.same_community_on_sale).text = "在售房源(${info.onSaleNum ?: 0})"
            if (isLogin()) showCollected(service.isCommunityCollected(communityId))
        }
    }

    /**
     * Finds the login module's provider by route; a missing provider, or one of another type,
     * counts as logged out.
     */
    private fun isLogin() = (ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider)?.isLogin() == true

    private fun showCollected(value: Boolean) {
        collected = value
        findViewById<TextView>(R.id.view_collect).text = if (value) "已关注" else "关注小区"
    }

    private fun onCollectClick() {
        if (!isLogin()) {
            ARouterUtil.openLoginDefault()
            return
        }
        scope.launch {
            // result.first is success and result.second the message, which is toasted either way
            // and is blank when null.
            val result = if (collected) service.cancelCommunityCollection(communityId) else service.addCommunityCollection(communityId)
            if (result.first) showCollected(!collected)
            ToastBao.showShort(result.second ?: "")
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
