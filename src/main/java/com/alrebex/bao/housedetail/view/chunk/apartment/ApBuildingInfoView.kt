/*
 * Shows the building information block on the apartment layout page and links to the full building
 * page. The init block sets the title, the "more" text and a click listener. The listener opens
 * the building detail route with the buildId of mBuildInfo, and does nothing while mBuildInfo is
 * null. setData fills six labels straight from the BuildingInfoEntity it receives, so every call
 * overwrites all of them.
 */
package com.alrebex.bao.housedetail.view.chunk.apartment

import android.content.Context
import android.view.View
import android.widget.TextView
import app.housedetail.share.UserManager2
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.ChunkBean
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView

/**
 * 户型页 楼盘信息
 */
class ApBuildingInfoView(context: Context) : BaseChunkView(context) {
    init {
        setMoreDesc("楼盘详情")
        setTitle("楼盘信息")
        setOnMoreClickListener(object : ClickListener {
            override fun onClick() {
                mBuildInfo?.let {
                    // The second argument passes this page's own label as the source of the
                    // navigation.
                    ARouterUtil.openBuildingDetailFrom(it.buildId, "户型详情页")
                }

            }
        })
    }

    override fun initChunkContentView(): View {
        return inflate(context, R.layout.ap_building_info_layout, null)
    }

    override fun getTAG() = "6"

    override fun setData(chunkBean: ChunkBean, buildingInfo: BuildingInfoEntity) {
        super.setData(chunkBean, buildingInfo)
        findViewById<TextView>(R.id.tv_building_name_value).run {
            text = buildingInfo.buildName
        }
        findViewById<TextView>(R.id.tv_price_key).run {
            // The key label is built from buildPriceTypeName with a colon appended, so it follows
            // whatever price type the entity carries.
            text = "${buildingInfo.buildPriceTypeName}:"
        }
        findViewById<TextView>(R.id.tv_price_value).run {
            text = buildingInfo.buildTypePrice
        }
        findViewById<TextView>(R.id.tv_type_value).run {
            text = UserManager2.buildEstatesText(buildingInfo)
        }
        findViewById<TextView>(R.id.tv_wuye_value).run {
            text = buildingInfo.buildEstateCompany
        }
        findViewById<TextView>(R.id.tv_developer_value).run {
            text = buildingInfo.buildDevName
        }
    }
}
