/*
 * Declares an ARouter provider contract for sharing a map poster bitmap at a coordinate, opening a
 * consult from a JSON string and copying a link. The companion holds process-wide lateinit
 * selections, which must be assigned before they are read.
 */
package com.alrebex.bao.calreria.map.provider

import android.content.Context
import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.calreria.map.bean.MapBuildingBean
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean

interface IMapShareConsultProvider : IProvider {
    /**
     * 分享
     */
    fun shareMapPoster(context: Context, bitmap: Bitmap?, longitude: String, latitude: String, from: String)

    /**
     * 咨询
     */
    fun openConsult(json: String?, from: String?)

    /**
     * 复制链接
     */
    fun copyLink(link: String)

    /**
     * 临时放置分享选中内容
     */
    companion object ShareState {
        // Shared by all callers through the companion. Reading it before any assignment throws
        // UninitializedPropertyAccessException, and the same holds for oldHouseArea.
        lateinit var mapBuildingItem: MapBuildingBean.MapBuildingItemBean

        fun setHouseItem(houseItem: HouseItemEntity) {
            // The value is not kept
        }

        fun setLabel(label: String) {
            // The value is not kept
        }

        lateinit var oldHouseArea: OldHouseAreaBean

    }
}
