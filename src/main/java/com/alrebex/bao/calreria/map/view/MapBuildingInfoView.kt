/*
 * Shows a panel for one or more map buildings. refreshView inflates one MapBuildingViewHolder per
 * item into infoLayout and remembers the first item for the navigation and address buttons. It
 * then sizes the scroll area so at most two rows are visible. Row clicks go out through the
 * InfoClickListener that was set before refreshView. The companion hides the copy button for
 * client B and, for client C, opens the nearby-POI map with a composed address and a JSON copy of
 * the building.
 */
package com.alrebex.bao.calreria.map.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.core.CommonUtils
import app.map.building.ui.MapBuildingViewHolder
import app.routing.ARouterUtil
import com.baidu.mapapi.model.LatLng
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapBuildingBean
import com.google.gson.Gson

class MapBuildingInfoView : ConstraintLayout {
    var infoLayout: LinearLayout? = null
    var scrollLayout: NestedScrollView? = null
    private var infoClickListener: InfoClickListener? = null

    private var buildingItem: MapBuildingBean.MapBuildingItemBean? = null
    private val itemViews = mutableListOf<MapBuildingViewHolder>()

    var hideCollect: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    fun adjustScrollHeight() {
        // Rows are measured at the screen width minus 32dp with unbounded height. With two or
        // fewer rows the whole list sets the height; otherwise only the first two rows count, and
        // later rows scroll.
        var totalHeight = 0
        val metrics = CommonUtils.getScreenMetrics(context)
        val childWidthMeasure =
            View.MeasureSpec.makeMeasureSpec(
                metrics.widthPixels - CommonUtils.dpToPx(context, 32F),
                MeasureSpec.EXACTLY
            )
        val childHeightMeasure = View.MeasureSpec.makeMeasureSpec(
            0, MeasureSpec.UNSPECIFIED
        )
        if (infoLayout!!.childCount <= 2) {
            infoLayout!!.measure(childWidthMeasure, childHeightMeasure)
            totalHeight = infoLayout!!.measuredHeight
        } else {
            val oneChild = infoLayout!!.getChildAt(0)
            val twoChild = infoLayout!!.getChildAt(1)
            oneChild.measure(childWidthMeasure, childHeightMeasure)
            twoChild.measure(childWidthMeasure, childHeightMeasure)
            totalHeight = oneChild.measuredHeight + twoChild.measuredHeight
        }

        val layoutParams = scrollLayout!!.layoutParams
        // One dp is subtracted from the total. For example, rows of 120px, 130px and 110px give
        // 250px less 1dp. Both infoLayout and scrollLayout must be non-null, which initView
        // ensures.
        layoutParams.height = (totalHeight - CommonUtils.dpToPx(context, 1F))
        scrollLayout!!.layoutParams = layoutParams
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_map_building_info, this, true)
        infoLayout = view.findViewById(R.id.map_building_info_layout)
        scrollLayout = view.findViewById(R.id.info_scroll_layout)
        MapBuildingInfoHelper.adjustForClientB(view)
        view.findViewById<View>(R.id.map_top_arrow)
            .setOnClickListener {
                infoClickListener?.onArrowClick()
            }
        view.findViewById<View>(R.id.map_building_address_copy)
            .setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    // This button calls reportBuildingClick with the first item rather than
                    // onCopyClick. Before any refreshView, buildingItem is null and nothing
                    // happens.
                    MapBuildingInfoHelper.reportBuildingClick(buildingItem)
                }
            })
        view.findViewById<View>(R.id.map_building_navi)
            .setOnClickListener {
                // A tap is ignored unless both a listener and a loaded item exist. The LatLng
                // comes from the first item's lat and lng.
                val infoClickListener = infoClickListener ?: return@setOnClickListener
                val buildingItem = buildingItem ?: return@setOnClickListener
                val latLng = LatLng(buildingItem.lat, buildingItem.lng)
                infoClickListener.onNaviClick(latLng)
            }
        // Consume all touches on the panel
        view.setOnTouchListener { _, _ -> true }
    }

    fun refreshView(info: List<MapBuildingBean.MapBuildingItemBean>) {
        Log.i("TAG", "refreshView: mira click list == ${Gson().toJson(info)}")
        // Clearing both lists means updateItemState reaches only the holders of the current rows.
        itemViews.clear()
        infoLayout!!.removeAllViews()
        info.forEachIndexed { index, item ->
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.view_map_building_info_item,
                infoLayout, false
            )
            // Each holder receives the listener as it is at this moment. A later
            // setInfoClickListener does not reach existing rows, but it does reach the arrow and
            // navi buttons, which read the field on each click.
            val holder = MapBuildingViewHolder(item, itemView, infoClickListener)
            infoLayout!!.addView(itemView)
            itemViews.add(holder)
            // The last row hides its divider. An empty list adds no rows and keeps buildingItem
            // from the previous call.
            if (index == info.size - 1) holder.hideDivider()
            if (hideCollect) {
                holder.hideCollectionButton()
            }
            if (index == 0) {
                buildingItem = item
            }
        }
        // This runs after all rows are added, because it measures them.
        adjustScrollHeight()
    }

    fun updateItemState(buildingNo: String?, isCollectable: Boolean) {
        itemViews.forEach {
            it.updateCollection(buildingNo, isCollectable)
        }
    }

    fun setInfoClickListener(listener: InfoClickListener?) {
        this.infoClickListener = listener
    }

    companion object MapBuildingInfoHelper {
        fun adjustForClientB(view: View) {
            // For client B the copy button is removed and the vertical divider is pushed to the
            // right edge with horizontalBias 1.
            if (ENV.isClientB()) {
                view.findViewById<View>(R.id.map_building_address_copy).visibility =
                    View.GONE
                val dividerLayoutParams =
                    view.findViewById<View>(R.id.divider_vertical)
                        .layoutParams as ConstraintLayout.LayoutParams
                dividerLayoutParams.horizontalBias = 1f
            }
        }

        fun reportBuildingClick(buildingItemBean: MapBuildingBean.MapBuildingItemBean?) {
            // Only client C with a non-null item proceeds. If serialization fails, infoContent
            // stays null and navigation still runs.
            buildingItemBean?.takeIf { ENV.isClientC() }?.let { item ->
                var infoContent: String? = null
                try {
                    infoContent = Gson().toJson(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // cityCode.toLong() throws on a non-numeric code, and the catch then skips
                    // navigation.
                    val currentCity = CityInfo(
                        item.cityCode.toLong(),
                        item.cityName,
                        item.cityCode,
                        item.lng.toString(),
                        item.lat.toString()
                    )
                    ARouterUtil.openNearbyPoiMap(
                        "",
                        item.prodName,
                        item.prodId,
                        buildAddress(item),
                        currentCity,
                        false,
                        infoContent,
                        "地图找房_新房",
                        -1
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun nonNullText(text: String?): String {
            // The literal text "null" is treated like an empty value, so it never appears in the
            // address.
            if (TextUtils.isEmpty(text) || "null" == text) {
                return ""
            }
            return text ?: ""
        }

        fun buildAddress(info: MapBuildingBean.MapBuildingItemBean): String {
            val address = StringBuilder()
            address.append(
                nonNullText(info.provinceName)
            )
            // Province, city, district and street are joined without separators. The city is
            // skipped when it equals the province, and the district when it equals the city. For
            // example, province and city both "A", district "B" and address "C" give "ABC".
            if (!TextUtils.equals(
                    info.provinceName,
                    info.cityName
                )
            ) {
                address.append(
                    nonNullText(info.cityName)
                )
            }
            if (!TextUtils.equals(
                    info.cityName,
                    info.areaName
                )
            ) {
                address.append(
                    nonNullText(info.areaName)
                )
            }
            address.append(
                nonNullText(info.prodAddress)
            )
            return address.toString()
        }
    }

    interface InfoClickListener {
        fun onCopyClick(item: MapBuildingBean.MapBuildingItemBean)
        fun onNaviClick(latLng: LatLng)

        fun onArrowClick()
    }
}
