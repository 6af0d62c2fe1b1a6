/*
 * Tracks which building items are selected among those the SelectableDataSource supplies, keeping
 * selectedBuildings and each item's own selected flag in step. Items are re-gathered on every call
 * by flattening each building's productRespDtoList areas into their buildings, and selection is
 * matched by prodId rather than by object identity. Because of this, selection survives a data
 * refresh as long as refreshSelectedState is called afterwards.
 */
package app.map.building

import android.text.TextUtils
import com.alrebex.bao.calreria.map.bean.MapBuildingBean
import com.alrebex.bao.calreria.map.bean.MapBuildingBean.MapBuildingItemBean
import com.alrebex.lib.commonkit.utils.DataUtils

/**
 * 选中楼盘管理器
 */
class BuildingSelectionTracker(private val mOnSelectMarkerStateListener: SelectableDataSource) {

    interface SelectableDataSource {
        fun getData(): List<MapBuildingBean>
    }

    val selectedBuildings: MutableList<MapBuildingItemBean> = mutableListOf()

    fun clearSelection() {
        selectedBuildings.clear()
        refreshSelectedState()
    }

    fun selectById(id: String) {
        // An id that is already selected is ignored, which keeps repeat taps from adding
        // duplicates.
        if (isSelected(id)) return
        val all = getAllBuildingItems()
        // Every item with a matching prodId is flagged and added, so an id found in two areas puts
        // two entries in selectedBuildings.
        for (item in all) {
            if (TextUtils.equals(id, item.prodId)) {
                item.setItemSelected(true)
                selectedBuildings.add(item)
            }
        }
    }

    private fun isSelected(prodId: String?): Boolean {
        for (item in selectedBuildings) {
            if (TextUtils.equals(item.prodId, prodId)) {
                return true
            }
        }
        return false
    }

    /**
     * Every item is first cleared and then re-flagged only if its prodId is in selectedBuildings,
     * which resyncs flags on newly supplied items.
     */
    fun refreshSelectedState() {
        val all = getAllBuildingItems()
        for (item in all) {
            item.setItemSelected(false)
            for (selected in selectedBuildings) {
                if (TextUtils.equals(selected.prodId, item.prodId)) {
                    item.setItemSelected(true)
                    break
                }
            }
        }
    }

    private fun getAllBuildingItems(): MutableList<MapBuildingItemBean> {
        val result: MutableList<MapBuildingItemBean> = mutableListOf()
        // A null or empty data source yields an empty list, so the callers loop over nothing.
        if (DataUtils.isListEmpty(mOnSelectMarkerStateListener.getData())) {
            return result
        }
        for (building in mOnSelectMarkerStateListener.getData()) {
            if (DataUtils.isListEmpty(building.productRespDtoList)) continue
            for (area in building.productRespDtoList) {
                if (DataUtils.isListEmpty(area.buildings)) continue
                result.addAll(area.buildings)
            }
        }
        return result
    }

}
