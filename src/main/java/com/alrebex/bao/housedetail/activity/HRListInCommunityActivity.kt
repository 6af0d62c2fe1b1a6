/*
 * Shows the houses of one community in a vertical list. One request keyed by the community and
 * city extras fills the shared datas list, which the adapter renders. Loading is shown before the
 * call and hidden on both outcomes. The empty view appears when no rows came back, or carries the
 * error message on failure.
 */
package com.alrebex.bao.housedetail.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.building.adapter.HouseResourceAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.api.Consumer2CApiConfig.CommunityApi
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.BusinessCallback
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.housedetail.R

/**
 * 小区在售房源 (extras "community_id", "community_name", "community_city_code"): the second-hand
 * houses the community publishes (小区详情-二手房列表); a row opens the house's detail.
 */
@Route(path = "/buildingDetail/HRListInCommunityActivity")
class HRListInCommunityActivity : BaseUiActivity() {
    /**
     * Handed to the adapter by reference, so adding rows here and then notifying is how the list
     * updates.
     */
    private val datas = ArrayList<HouseItemEntity?>()

    override fun getLayoutId(): Int = R.layout.activity_hr_list_in_community

    override fun initData() {
        super.initData()
        setHeadTitle(intent.getStringExtra("community_name"))
        val list = findViewById<RecyclerView>(R.id.hr_list_in_community)
        list.layoutManager = LinearLayoutManager(this)
        val adapter = HouseResourceAdapter(this, datas, 15)
        list.adapter = adapter
        val empty = findViewById<TextView>(R.id.hr_list_empty)
        showLoading(true)
        BaseBaoBuilder<BaseResp<BaseListResponse<HouseItemEntity>>>(CommunityApi.COMMUNITY_DYNAMIC_LIST)
            .addBody("gardenCode", intent.getStringExtra("community_id"))
            .addBody("cityCode", intent.getStringExtra("community_city_code"))
            .buildAsync(object : BusinessCallback<BaseResp<BaseListResponse<HouseItemEntity>>>() {
                override fun onBusinessSuccess(t: BaseResp<BaseListResponse<HouseItemEntity>>?) {
                    showLoading(false)
                    // A null response, data or records adds nothing, so the empty view is shown.
                    t?.data?.records?.let { datas.addAll(it) }
                    adapter.notifyDataSetChanged()
                    empty.visibility = if (datas.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    showLoading(false)
                    // The empty view doubles as the error line and shows the server's message.
                    empty.text = errorMsg
                    empty.visibility = View.VISIBLE
                }
            })
    }
}
