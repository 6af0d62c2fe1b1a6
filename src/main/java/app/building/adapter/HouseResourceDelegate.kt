/*
 * Binds rows whose type is 1 and whose tag is 0 into the house resource layout: cover image,
 * title, prices, location, layout and area, labels and an optional distance divider. The inherited
 * viewType is set at construction and can be changed through the adapter. It decides both whether
 * the location line appears and which EventBus event a click posts. The click listener is attached
 * even when the item is null, and it reports the house id before posting.
 */
package app.building.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.event.HRHomeBuildingEven
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout
import com.alrebex.lib.commonkit.utils.DataUtils
import app.building.config.BuildConfigModel
import app.core.joinStrings
import app.core.HouseViewBinder
import app.display.ScreenUtils

class HouseResourceDelegate(viewType: Int) : HouseItemDelegate(viewType) {
    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_house_resource_item
    }

    override fun convert(holder: ViewHolder?, item: HouseItemEntity?, position: Int) {
        item?.let { itemEntity ->
            val imageView = holder?.getView<CommonImageView>(R.id.estate_item_img)
            imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView?.loadImage(itemEntity.coverImage + "@224w_176h_1l", R.drawable.second_hand_empty)
            holder?.setText(R.id.estate_item_name, itemEntity.houseTitle)
            val priceText: TextView? = holder?.getView(R.id.estate_item_unit_price)
            val referencePrice: TextView? = holder?.getView(R.id.item_unit_guide_price)
            HouseViewBinder.bindText(priceText, referencePrice, itemEntity.cityCode, itemEntity.sellPrice, itemEntity.totalReferencePrice)
            val location: TextView? = holder?.getView(R.id.estate_item_location_text)
            val houseType: TextView? = holder?.getView(R.id.estate_item_house_type)
            val businessAreaName = itemEntity.businessAreaName ?: ""
            // The business area name is used only when BuildConfigModel enables the city and the
            // name is non-empty; otherwise areaName, or an empty string, is joined with
            // gardenName. For example, a row whose businessAreaName is null falls back to areaName
            // even in an enabled city.
            val isCanShowBusinessAreaName = BuildConfigModel
                    .isShowAreaCity(itemEntity.cityCode) && businessAreaName.isNotEmpty()
            location?.run {
                // viewType 14 hides the location line; any other value shows it.
                when (viewType) {
                    14 -> {
                        visibility = View.GONE
                    }
                    else -> {
                        visibility = View.VISIBLE
                        text = joinStrings(if (isCanShowBusinessAreaName) {
                            businessAreaName
                        } else {
                            itemEntity.areaName ?: ""
                        }, itemEntity.gardenName ?: "")
                    }
                }
            }
            houseType?.run {
                text = joinStrings(itemEntity.houseType ?: "", "${itemEntity.houseArea}㎡")
            }
            val tagContainerLayout = holder?.getView<TagContainerLayout>(R.id.estate_item_tag_container)
            val housePropertyDescriptionContainer = holder?.getView<ConstraintLayout>(R.id.estate_item_sell_point_container)
            // The labels container is shown and bindTags is called only when houseLabels has
            // entries; an empty or null list just hides the container.
            when (DataUtils.isListNotEmpty(itemEntity.houseLabels)) {
                true -> {
                    housePropertyDescriptionContainer?.visibility = View.VISIBLE
                    bindTags(tagContainerLayout, itemEntity.houseLabels as MutableList<String>?)
                }
                false -> {
                    housePropertyDescriptionContainer?.visibility = View.GONE
                }
            }
            holder?.setVisible(R.id.hr_divider_layout, itemEntity.isShowDividerLine)
            if (itemEntity.isShowDividerLine) {
                holder?.setText(R.id.divider_tips, "${itemEntity.distanceFilter}km外还有这些优质房源")
            }
            // The top margin is 0 for rows that show the divider and 12dp in pixels for the rest;
            // the divider text above is built from distanceFilter, so a value of 5 gives a string
            // starting with 5km.
            holder?.setMargin(0, if (itemEntity.isShowDividerLine) 0 else ScreenUtils.dp2px(12f), 0, 0)
        }
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                reportPage(item?.houseId)
                postClickEvent(position, item)
            }
        })
    }

    /**
     * viewType is read at click time, so a type changed through updateResourceType after binding
     * still applies. 15 posts a BuildingSelectEvent, 16 posts an HRHomeBuildingEven with the
     * position captured at bind time, and any other type posts nothing.
     */
    private fun postClickEvent(position: Int, entity: HouseItemEntity?) {
        when (viewType) {
            15 -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(BuildingSelectEvent(entity))
            }
            16 -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(HRHomeBuildingEven(position, entity))
            }
        }
    }

    override fun isForViewType(entity: HouseItemEntity?, position: Int): Boolean {
        return entity?.type == 1
                && entity.tag == 0
    }

}
