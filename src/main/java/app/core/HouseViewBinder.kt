/*
 * Binds building-card labels into optional TextViews, doing nothing when the views are null and
 * hiding a label when nothing should show. bindText picks between content and label depending on
 * BuildingConfigStore.isGovPriceEnabled for the given dimension.
 */
package app.core

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.building.config.BuildingConfigStore

object HouseViewBinder {

    @JvmStatic
    fun bindCategory(
        tvCategory: TextView?,
        cellCategoryName: String?,
        type: String?
    ) {
        tvCategory ?: return
        // The category shows only for type "2" with a non-empty name. Names containing "商业"
        // collapse to "商业类", and other names show as they are. Every other case is hidden, with
        // its old text left in place.
        val isBusiness = "2" == type
        if (!TextUtils.isEmpty(cellCategoryName) && isBusiness) {
            if ("2" == type) {
                tvCategory.visibility = View.VISIBLE
                if (cellCategoryName!!.contains("商业")) {
                    tvCategory.text = "商业类"
                } else if (!TextUtils.isEmpty(cellCategoryName)) {
                    tvCategory.text = cellCategoryName
                } else {
                    tvCategory.visibility = View.VISIBLE
                }
            }
        } else {
            tvCategory.visibility = View.GONE
        }
    }

    /**
     * The type label of a building card: the building's first estate type (住宅, 公寓...); with
     * none, a business development (type "2") reads "商业". With neither the label is hidden.
     */
    @JvmStatic
    fun bindEstateType(tvType: TextView?, estate: String?, devType: String?) {
        tvType ?: return
        // An empty estate counts as none. For example, null estate with devType "2" gives "商业".
        val text = if (!estate.isNullOrEmpty()) estate else if ("2" == devType) "商业" else null
        tvType.text = text
        tvType.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    fun bindText(
        tvRange: TextView?,
        tvRangeLabel: TextView?,
        propertyRangeDimension: String?,
        label: String?,
        content: String?
    ) {
        // Returns only when both views are null, since each is updated separately below.
        if (tvRangeLabel == null && tvRange == null) return

        if (propertyRangeDimension != null &&
            BuildingConfigStore.isGovPriceEnabled(propertyRangeDimension)
        ) {
            // When the dimension is enabled, null content shows "暂无数据" and hides the label. An
            // empty string still counts as content.
            tvRange?.text = if (content == null) "暂无数据" else content
            tvRangeLabel?.visibility = if (content == null) View.GONE else View.VISIBLE
        } else {
            // Otherwise the label argument goes into the range view and the label view is hidden.
            tvRange?.text = label
            tvRangeLabel?.visibility = View.GONE
        }
    }
}
