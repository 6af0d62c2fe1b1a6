/*
 * Shows a mixed list of nearby places for the map. Each item's poiViewType picks one of four
 * delegates registered in init: 1 is a POI row with name, distance and address, 4 is a community
 * card with price, distance, on-sale count, cover and a click to its detail page, 2 is a footer,
 * and 3 is a no-data row. The footer and no-data delegates bind nothing. referenceMode only
 * changes the POI address text.
 */
package app.map.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapNearByPoiBean
import app.building.config.BuildConfigModel
import app.core.joinStrings
import app.map.search2.MapBuildingUtils
import app.routing.ARouterUtil

class NearbyPoiAdapter @JvmOverloads constructor(
    context: Context?,
    mdatas: MutableList<MapNearByPoiBean>? = null
) : MultiItemTypeAdapter<MapNearByPoiBean>(context, mdatas) {
    /**
     * true 时 poi 地址中的 ";" 替换为 "/"，false 时拼接区域名与地址
     */
    private var referenceMode = true

    /**
     * It only changes a field, so rows that are already bound keep their old address text until
     * they are bound again.
     */
    fun setReferenceMode(referenceMode: Boolean) {
        this.referenceMode = referenceMode
    }

    /**
     * poi item
     */
    private inner class PoiDelegate : ItemViewDelegate<MapNearByPoiBean> {
        override fun convert(holder: ViewHolder?, data: MapNearByPoiBean?, position: Int) {
            // A null item returns early and leaves the recycled views showing whatever they were
            // last bound to.
            if (data == null) {
                return
            }
            holder?.setText(R.id.poi_name, data.poiName)
            holder?.setText(R.id.poi_distance, MapBuildingUtils.formatDistanceMeters(data.poiDistance))
            if (referenceMode) {
                // poiAddress is dereferenced directly, so it must be non-null here. For example,
                // "A;B" is shown as "A/B".
                holder?.setText(R.id.poi_area_address, data.poiAddress.replace(";", "/"))
            } else {
                holder?.setText(
                    R.id.poi_area_address,
                    joinStrings(data.poiAreaName, data.poiAddress)
                )
            }
        }

        override fun isForViewType(item: MapNearByPoiBean?, position: Int): Boolean {
            // A null item matches no delegate; the same check appears in every delegate.
            return item != null && item.poiViewType == 1
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.adapter_map_nearby_poi
        }

    }

    /**
     * Chooses which price the community card shows based on whether the item's city has government
     * prices enabled. A missing or empty price shows "暂无数据".
     */
    private fun bindPrice(view: TextView, referView: TextView, data: MapNearByPoiBean) {
        val noData = "暂无数据"
        val cityCode = data.cityCode
        // A null cityCode counts as not enabled, so the average price is used.
        val isGov = cityCode != null && BuildConfigModel.isGovPriceEnabled(cityCode)
        referView.visibility = if (isGov) View.VISIBLE else View.GONE
        if (isGov) {
            //参考价
            view.text = if (data.referencePrice == null || data.referencePrice.length == 0) {
                noData
            } else {
                data.referencePrice
            }
            // This replaces the visibility set above. With government prices on, the reference
            // label shows only when a reference price exists, so an empty price shows "暂无数据"
            // without the label.
            referView.visibility =
                if (data.referencePrice == null || data.referencePrice.length == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        } else { //均价
            view.text = if (data.averagePrice == null || data.averagePrice.length == 0) {
                noData
            } else {
                data.averagePrice
            }
        }
    }

    private inner class CommunityDelegate : ItemViewDelegate<MapNearByPoiBean> {
        override fun convert(holder: ViewHolder, data: MapNearByPoiBean, position: Int) {
            //楼盘名
            holder.setText(R.id.naer_by_community_item_name, data.gardenName)
            val itemPrice = holder.getView<TextView>(R.id.naer_by_community_item_price)!!
            val itemRefrePrice =
                holder.getView<TextView>(R.id.naer_by_community_item_reference)!!
            // The price, its label and the item data are given together so bindPrice can set both
            // views from the same city check.
            bindPrice(itemPrice, itemRefrePrice, data)
            //距离、在售
            holder.setText(R.id.naer_by_community_item_distance, data.communityDistance)
            // The on-sale count is inserted into a string resource format instead of being set as
            // raw text.
            holder.setText(
                R.id.naer_by_community_item_sale, mContext.getString(
                    R.string.format_on_sale_string,
                    data.onSaleNum
                )
            )
            //图片
            val communityCover =
                holder.getView<CommonImageView>(R.id.naer_by_community_item_img)!!
            // second_hand_empty is passed along with the cover URL to loadImage.
            communityCover.loadImage(data.coverImageUrl, R.drawable.second_hand_empty)
            //点击跳转到楼盘详情
            holder.itemView.setOnClickListener(CommunityClickListener(data))
        }

        override fun isForViewType(item: MapNearByPoiBean?, position: Int): Boolean {
            // Each delegate claims its own poiViewType (1, 4, 3, 2), so no two of them match the
            // same item.
            return item != null && item.poiViewType == 4
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.layout_near_by_community
        }

    }

    private inner class NoDataDelegate : ItemViewDelegate<MapNearByPoiBean> {
        override fun isForViewType(item: MapNearByPoiBean?, position: Int): Boolean {
            return item != null && item.poiViewType == 3
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.layout_near_by_poi_no_data
        }

        override fun convert(holder: ViewHolder?, data: MapNearByPoiBean?, position: Int) {}
    }

    private inner class FootDelegate : ItemViewDelegate<MapNearByPoiBean> {
        override fun isForViewType(item: MapNearByPoiBean?, position: Int): Boolean {
            return item != null && item.poiViewType == 2
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.adapter_map_nearby_foot
        }

        override fun convert(holder: ViewHolder?, data: MapNearByPoiBean?, position: Int) {}
    }

    private class CommunityClickListener(private val bean: MapNearByPoiBean) : View.OnClickListener {
        override fun onClick(v: View?) {
            // gardenCode must be non-null by the time the card is clicked, or the !! throws.
            ARouterUtil.openCommunityDetail(bean.gardenCode!!)
        }
    }


    /**
     * All four delegates are registered here in the constructor, so the adapter can render every
     * supported type from its first bind.
     */
    init {
        addItemViewDelegate(PoiDelegate())
        addItemViewDelegate(CommunityDelegate())
        addItemViewDelegate(FootDelegate())
        addItemViewDelegate(NoDataDelegate())
    }
}
