/*
 * Requests one second-hand house by the house_id extra and, on success, fills its title, price,
 * type and area, and community link. The broker extra, read before the request, decides whether
 * the consult button appears. Errors are toasted, and a success with no data only hides the
 * loading state.
 */
package com.alrebex.bao.housedetail.activity

import android.view.View
import android.widget.TextView
import app.routing.ARouterUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.api.Consumer2CApiConfig.SecondHandHouseApi
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.BusinessCallback
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.provider.HouseDetailService

/**
 * 二手房房源详情 (extras "house_id", "house_resource_from_track", "prod_broker_info"): the house's base
 * info (二手房详情-基本信息); its community opens the community detail, the broker handed in (if any)
 * is consulted through the house-detail provider.
 */
@Route(path = "/buildingDetail/HousingResourceActivity")
class HousingResourceActivity : BaseUiActivity() {

    override fun getLayoutId(): Int = R.layout.activity_housing_resource

    override fun initData() {
        super.initData()
        // Anything that is not a ConsultEntity, or no extra at all, gives null and leaves the
        // consult button as laid out.
        val broker = intent.getSerializableExtra("prod_broker_info") as? ConsultEntity
        showLoading(true)
        BaseBaoBuilder<BaseResp<HouseItemEntity>>(SecondHandHouseApi.HOUSE_BASE_INFO)
            .addBody("houseId", intent.getStringExtra("house_id"))
            .buildAsync(object : BusinessCallback<BaseResp<HouseItemEntity>>() {
                override fun onBusinessSuccess(t: BaseResp<HouseItemEntity>?) {
                    showLoading(false)
                    t?.data?.let { show(it, broker) }
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    showLoading(false)
                    ToastBao.showShort(errorMsg)
                }
            })
    }

    private fun show(house: HouseItemEntity, broker: ConsultEntity?) {
        setHeadTitle(house.gardenName)
        findViewById<TextView>(R.id.house_detail_title).text = house.houseTitle
        findViewById<TextView>(R.id.tv_hr_price).text = house.buildPriceStr
        // Null parts print as empty; e.g. houseType "3室2厅" and area 89 give "3室2厅 89㎡".
        findViewById<TextView>(R.id.house_detail_type).text = "${house.houseType ?: ""} ${house.houseArea ?: ""}㎡"
        findViewById<TextView>(R.id.hr_info_ll_see_building).apply {
            text = house.gardenName
            // Without a gardenCode the tap does nothing; with one, it opens the community detail
            // tagged "房源详情".
            setOnClickListener { house.gardenCode?.let { ARouterUtil.openCommunityDetailFrom(it, "房源详情") } }
        }
        if (broker != null) {
            findViewById<TextView>(R.id.ly_item_hr_counselor).apply {
                visibility = View.VISIBLE
                text = "咨询 ${broker.zygwName ?: ""}"
                // Each tap builds a new service and sends a consult message that names this
                // house's title.
                setOnClickListener { HouseDetailService().chatConsult2C(null, broker, "您好，我想咨询【${house.houseTitle}】", true) }
            }
        }
    }
}
