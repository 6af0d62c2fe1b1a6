/*
 * Shows a nearby-community POI card. bindPoi fills the name, on-sale count, cover image, location
 * line and price line from a MapNearByPoiBean, and stores gardenCode so that a tap on the card
 * opens that community's detail page. Location and price text depend on per-city flags from
 * BuildConfigModel. poiDetailClickListener is cleared when the view leaves the window.
 */
package com.alrebex.bao.calreria.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.building.config.BuildConfigModel
import app.core.joinStrings
import app.map.building.ui.CloseClickListener
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapNearByPoiBean

class CommunityPoiDetailView : ConstraintLayout {
    private var gardenCode: String? = ""

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val baseView = inflate(getContext(), R.layout.view_map_near_by_community_poi_detail, this)
        baseView.setOnClickListener {
            // The field is read at click time, so the code from the latest bindPoi is used.
            handleGardenClick(gardenCode)
        }
        baseView.findViewById<AppCompatImageView>(R.id.map_poi_close)
            ?.setOnClickListener(
                CloseClickListener(
                    this
                )
            )
        gardenCode = ""
    }

    private fun handleGardenClick(gardenCode: String?) {
        // Only a null code skips navigation. The empty string set before any bindPoi is still
        // passed to openCommunityDetailFrom.
        gardenCode?.let { id ->
            ARouterUtil.openCommunityDetailFrom(id, "周边配套")
        }
    }

    fun buildLocationText(poiBean: MapNearByPoiBean): String {
        val areaName: String? = poiBean.areaName
        val buildingTime: String? = poiBean.completionYear
        val businessAreaName = poiBean.businessAreaName ?: ""
        val cityCode = poiBean.cityCode
        // The business area shows only when the city enables it and the name is non-empty. A null
        // cityCode is passed as an empty string.
        val showBusinessArea =
            BuildConfigModel.isShowAreaCity(cityCode ?: "") && businessAreaName.isNotEmpty()
        // For example, areaName "X" and completionYear "2010" with the business area hidden give
        // joinStrings("X", "", "2010建成").
        if (!areaName.isNullOrEmpty() && !buildingTime.isNullOrEmpty()) {
            //区 商圈 * 年 建成
            return joinStrings(
                areaName, if (showBusinessArea) businessAreaName else "",
                "${buildingTime}建成"
            )
        } else if (!areaName.isNullOrEmpty()) {
            //区 商圈
            return joinStrings(
                areaName, if (showBusinessArea) businessAreaName else "", ""
            )
        } else if (!buildingTime.isNullOrEmpty()) {
            return "${buildingTime}建成"
        }
        // Returns empty when both district and year are missing, even if a business area is
        // present.
        return ""
    }

    fun bindPoi(poiBean: MapNearByPoiBean) {
        //待售套数
        gardenCode = poiBean.gardenCode
        findViewById<TextView>(R.id.community_item_name)?.let {
            it.text = poiBean.gardenName
        }
        val onSaleText =
            context.getString(
                R.string.format_on_sale_string,
                poiBean.onSaleNum
            )
        findViewById<TextView>(R.id.community_on_sale_num)?.let {
            it.text = onSaleText
        }
        //小区封面
        findViewById<CommonImageView>(R.id.community_item_img).loadImage(
            poiBean.coverImageUrl,
            R.drawable.second_hand_empty
        )
        //小区名称
        findViewById<TextView>(R.id.community_item_name)?.let {
            it.text = poiBean.gardenName
            //区 商圈 * 年 建成
        }
        findViewById<TextView>(R.id.community_item_location_text).text = buildLocationText(poiBean)
        val commUnitPrice =
            findViewById<TextView>(R.id.community_item_unit_price)
        val commGuidePrice =
            findViewById<TextView>(R.id.community_unit_guide_price)
        bindPrice(commUnitPrice, commGuidePrice, poiBean)

    }

    fun bindPrice(
        commUnitPrice: TextView,
        commGuidePrice: TextView,
        poiBean: MapNearByPoiBean
    ) {
        val noPriceText = "暂无数据"
        // Guide-price mode needs a non-null cityCode whose city enables it. The == true comparison
        // turns a null result into false.
        val showGuidePrice =
            poiBean.cityCode?.let { BuildConfigModel.isGovPriceEnabled(it) } == true
        commGuidePrice.visibility = if (showGuidePrice) VISIBLE else View.GONE
        if (showGuidePrice) {
            // In guide mode referencePrice fills the main text, and the guide label is hidden
            // again when that price is missing. This overrides the visibility set just above.
            commUnitPrice.text =
                if (poiBean.referencePrice.isNullOrEmpty()) noPriceText else poiBean.referencePrice
            commGuidePrice.visibility =
                if (poiBean.referencePrice.isNullOrEmpty()) View.GONE else VISIBLE
        } else {
            // Otherwise averagePrice is shown, with 暂无数据 in place of a null or empty value.
            commUnitPrice.text =
                if (poiBean.averagePrice.isNullOrEmpty()) noPriceText else poiBean.averagePrice
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the listener on detach keeps the removed view from holding a reference to it.
        poiDetailClickListener = null
    }

    interface PoiDetailClickListener {
        fun onCloseClick()
    }

    var poiDetailClickListener: PoiDetailClickListener? = null
}
