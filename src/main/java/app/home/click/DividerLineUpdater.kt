/*
 * Sets the divider flag on a building list. When the search has no filters, it clears the flag on
 * every item. When filters are set, it flags at most one item: the first one after the head that
 * belongs to a different city. Items that are already flagged stay flagged in that branch.
 */
package app.home.click

import app.city.manager.CityInfoManager
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.calreria.search.bean.SearchRequest

object DividerLineUpdater {

    /**
     * 更新楼盘列表的分割线显示
     *
     * @param searchRequest 搜索请求参数
     */
    fun updateDividerLines(
        searchRequest: SearchRequest?,
        existingDataList: List<BuildingEntity>?
    ) {

        if (existingDataList == null || existingDataList.isNullOrEmpty()) return

        // A null request counts as having no filters, so the flags are cleared.
        val hadConditionsQuery = searchRequest?.isFilterEmpty == false

        val sortField = searchRequest?.orderType

        val cityCode = CityInfoManager.getInstance().currentCity.id.toString()


        if (!hadConditionsQuery) {
            for (building in existingDataList) {
                building.isShowDividerLine = false
            }
        } else {
            // 检查是否有当前城市数据
            val hasCurrentCityData =
                existingDataList.any { it.cityCode == cityCode }

            // If no item belongs to the current city, the method returns without changing any
            // flag.
            if (!hasCurrentCityData) return

            val dataSize = existingDataList.size

            // 从第二条开始检查，找到第一个满足条件的位置
            for (i in 1 until dataSize) {
                // A null, empty or "0" order type counts as the default sort, and only then are
                // pinned items (isTop == 1) skipped. Example: [cur, cur, other pinned, other]
                // flags index 3 under the default sort, but index 2 under any other sort. Index 0
                // is never flagged.
                val shouldShowLine = if (sortField.isNullOrEmpty() || sortField == "0") {
                    // 默认排序的情况
                    existingDataList[i].isTop != 1 &&
                            existingDataList[i].cityCode != cityCode
                } else {
                    // 有排序字段的情况
                    existingDataList[i].cityCode != cityCode
                }

                if (shouldShowLine) {
                    // 给当前位置设置分割线
                    existingDataList[i].isShowDividerLine = true
                    // 找到第一个满足条件的位置后立即跳出循环
                    break
                }
            }
        }
    }
}
