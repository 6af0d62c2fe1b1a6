/*
 * Binds a list of community rows and empty placeholder rows through two item delegates, chosen by
 * each item's itemType. The mode given at construction is read on each bind and click: mode 1
 * shows a collect icon whose taps go to listener, mode 0 turns a row tap into a
 * BuildingSelectEvent on the default EventBus, and other modes only send a tracking event. Every
 * row tap first opens the community detail page. Area, sale-count and price texts are derived from
 * nullable entity fields, with fallback texts.
 */
package app.building.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.BuildingTracker
import app.building.config.BuildConfigModel
import app.core.joinStrings
import app.display.ScreenUtils
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.modularity.CommunityListItemEntity
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import org.greenrobot.eventbus.EventBus

class CommunityListAdapter(context: Context?, mode: Int, data: List<CommunityListItemEntity>?) : MultiItemTypeAdapter<CommunityListItemEntity>(context, data) {
    /**
     * Set once from the constructor argument in init, so the -1 start value never outlives
     * construction.
     */
    private var mMode = -1

    init {
        mMode = mode
        addItemViewDelegate(NoHouseDelegate())
        addItemViewDelegate(CommunityItemDelegate())
    }

    /**
     * Receives the item's status as it was at bind time and the position captured then; the icon
     * state is only set in convert, so a new state shows after the data changes and the row is
     * rebound.
     */
    interface OnCollectClickListener {
        fun onCollectClick(status: Int, position: Int)
    }

    private inner class CommunityItemDelegate : ItemViewDelegate<CommunityListItemEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.adapter_community_list_item
        }

        override fun isForViewType(item: CommunityListItemEntity, position: Int): Boolean {
            // item type 6 is a community row
            return item.itemType == 6
        }

        override fun convert(holder: ViewHolder?, bean: CommunityListItemEntity, position: Int) {
            if (holder == null) {
                return
            }
            val title = holder.getView<View?>(R.id.community_item_name) as TextView
            title.setText(if (bean.gardenName != null) bean.gardenName else "")
            val location = holder.getView<View?>(R.id.community_item_location_text) as TextView
            location.setText(getAreaDescription(bean))
            holder.setText(R.id.community_on_sale_num, getOnSaleText(bean))
            val price = holder.getView<View?>(R.id.community_item_unit_price) as TextView
            val guidePrice = holder.getView<View?>(R.id.community_unit_guide_price) as TextView
            bindPrice(price, guidePrice, bean)
            val itemImg = holder.getView<View?>(R.id.community_item_img) as CommonImageView
            itemImg.setScaleType(ImageView.ScaleType.CENTER_CROP)
            itemImg.loadImage(bean.coverImage, R.drawable.second_hand_empty)
            val collection = holder.getView<View?>(R.id.community_item_collection) as ImageView
            // the collect icon is only shown in mode 1
            if (getMode() == 1) {
                collection.setVisibility(View.VISIBLE)
            } else {
                collection.setVisibility(View.GONE)
            }
            // The icon is drawn selected only when status is 0, even in modes where it is hidden.
            collection.setSelected(bean.status == 0)
            collection.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The list page that shows the icon (mode 1) hands itself in as the listener.
                    listener?.onCollectClick(bean.status, position)
                }
            })

            holder.setVisible(R.id.community_divider_layout, bean.isShowDividerLine)
            if (bean.isShowDividerLine) {
                // The header text is built from distanceFilter, e.g. 3 reads 3km外还有这些优质小区.
                holder.setText(R.id.divider_tips, "${bean.distanceFilter}km外还有这些优质小区")
            }
            // The second margin argument is 0 under a divider header and 12dp, converted to
            // pixels, otherwise.
            holder.setMargin(0, if (bean.isShowDividerLine) 0 else ScreenUtils.dp2px(12f), 0, 0)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The detail page opens before onItemClick runs, so in mode 0 a tap both opens
                    // the page and posts the selection event.
                    openLink(bean.gardenCode)
                    onItemClick(bean)
                }
            })
        }

        /**
         * Joins area name, an optional business area and the property type, with nulls turned into
         * empty strings. The business area is kept only when BuildConfigModel.isShowAreaCity
         * accepts the city code (a null code is passed as empty) and the name is non-empty; e.g.
         * area A, business area B in a city that is not accepted, and type T give joinStrings(A,
         * "", T).
         */
        private fun getAreaDescription(bean: CommunityListItemEntity): String {
            val areaName = bean.areaName
            val type = if (bean.propertyType == null) "" else bean.propertyType
            val businessArea = if (bean.businessAreaName == null) "" else bean.businessAreaName
            val shownBusinessArea = if (BuildConfigModel.isShowAreaCity(if (bean.cityCode == null) "" else bean.cityCode!!) && businessArea!!.length > 0) businessArea else ""
            return joinStrings(areaName ?: "", shownBusinessArea, type!!)
        }

        /**
         * An empty on-sale count reads as none on sale; otherwise the text is parsed as a number,
         * a decimal like "3.0" keeps its whole part and a non-numeric value reads as none on sale.
         * A null or empty completion year shows as unknown.
         */
        private fun getOnSaleText(bean: CommunityListItemEntity): String {
            val onSale = if (bean.onSaleNum == null) "" else bean.onSaleNum
            // Truncation applies to any decimal, so "2.7" shows 在售2套, while text such as "abc"
            // fails both parses and shows 暂无在售二手房.
            val onSaleCount = onSale!!.toIntOrNull() ?: onSale.toDoubleOrNull()?.toInt()
            val onSaleDesc = if (onSaleCount == null) "暂无在售二手房" else "在售" + onSaleCount + "套"
            val year = if (bean.completionYear == null) "未知" else if (bean.completionYear!!.length > 0) bean.completionYear + "建成" else "未知"
            return joinStrings(onSaleDesc, year)
        }

        /**
         * Picks the reference price when BuildConfigModel.isGovPriceEnabled accepts the city code,
         * else the average price; a null city code always takes the average branch. The
         * guide-price label is hidden in that branch and, in the other, hidden again when there is
         * no reference price, so it only shows beside a real reference price. A null or empty
         * price reads 暂无数据 in either branch.
         */
        private fun bindPrice(av: TextView, unit: TextView, bean: CommunityListItemEntity) {
            val enable = if (bean.cityCode != null) BuildConfigModel.isGovPriceEnabled(bean.cityCode!!) else false
            unit.setVisibility(if (enable) View.VISIBLE else View.GONE)
            if (enable) {
                av.setText(if (bean.referencePrice == null || bean.referencePrice!!.length == 0) "暂无数据" else bean.referencePrice)
                unit.setVisibility(if (bean.referencePrice == null || bean.referencePrice!!.length == 0) View.GONE else View.VISIBLE)
            } else {
                av.setText(if (bean.averagePrice == null || bean.averagePrice!!.length == 0) "暂无数据" else bean.averagePrice)
            }
        }

        private fun openLink(link: String?) {
            // The garden code is the detail-page key; without it no page opens, but onItemClick
            // still runs.
            if (link != null) {
                ARouterUtil.openCommunityDetailFrom(link, "小区列表")
            }
        }

        private fun onItemClick(bean: CommunityListItemEntity) {
            // mode 0 posts the selected building, any other mode only tracks the click
            if (getMode() != 0) {
                trackClick(bean)
            } else {
                // The selection carries only the garden code as product id and the garden name as
                // product name.
                val entity = BuildingEntity()
                entity.setProdId(bean.gardenCode)
                entity.setProdName(bean.gardenName)
                EventBus.getDefault().post(BuildingSelectEvent(entity))
            }
        }
    }

    private inner class NoHouseDelegate : ItemViewDelegate<CommunityListItemEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.layout_building_no_data
        }

        override fun isForViewType(item: CommunityListItemEntity?, position: Int): Boolean {
            // item type 100 is the empty placeholder row
            return item != null && item.itemType == 100
        }

        override fun convert(holder: ViewHolder?, bean: CommunityListItemEntity?, position: Int) {
            // A placeholder row reuses gardenName as its tips text; a null bean, null name or
            // empty name falls back to the default empty-list string.
            val tips = if (bean == null) null else bean.gardenName
            if (!tips.isNullOrEmpty()) {
                holder?.setText(R.id.no_house_tips, tips)
            } else {
                holder?.setText(R.id.no_house_tips, R.string.building_list_empty_tips)
            }
        }
    }

    fun getMode(): Int {
        return mMode
    }

    /**
     * Sends xqListXqClick with the row's area code, garden name, garden code and property type;
     * reached from every row tap outside mode 0 and also callable from outside.
     */
    fun trackClick(bean: CommunityListItemEntity) {
        val properties: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        properties.put("cityAreaID_var", bean.areaCode)
        properties.put("fyEstate_var", bean.gardenName)
        properties.put("estateID_var", bean.gardenCode)
        properties.put("xqProductType_var", bean.propertyType)
        BuildingTracker.trackWithExtras("xqListXqClick", properties as MutableMap<String, Any>)
    }

    /**
     * While unset, collect taps do nothing.
     */
    var listener: OnCollectClickListener? = null
}
