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
        // Only type "2" with a non-empty name shows the category, and names containing "商业"
        // collapse to "商业类". Any other case hides the view.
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

    fun bindText(
        tvRange: TextView?,
        tvRangeLabel: TextView?,
        propertyRangeDimension: String?,
        label: String?,
        content: String?
    ) {
        if (tvRangeLabel == null && tvRange == null) return

        // When gov price is enabled for the dimension, content or "暂无数据" is shown, and the label
        // appears only with content. Otherwise label fills tvRange and tvRangeLabel is hidden.
        if (propertyRangeDimension != null &&
            BuildingConfigStore.isGovPriceEnabled(propertyRangeDimension)
        ) {
            tvRange?.text = if (content == null) "暂无数据" else content
            tvRangeLabel?.visibility = if (content == null) View.GONE else View.VISIBLE
        } else {
            tvRange?.text = label
            tvRangeLabel?.visibility = View.GONE
        }
    }
}
