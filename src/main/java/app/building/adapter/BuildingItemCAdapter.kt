/*
 * Binds a non-null building entity into the adapter_building_item_2_c row: image, name, price,
 * address, sell point, live status, sale status and its style, category, tags and config items. It
 * has no swipe or share handling. A tap on the whole row reports the page and then calls
 * dispatchClickEvent, which chooses an event or analytics call from viewType. Types 0 and 6, which
 * BuildingItemAdapter handles, do nothing here.
 */
package app.building.adapter

import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.event.GuessLikeClickEvent
import com.alrebex.bao.basebusiness.event.HRColumnClickEvent
import com.alrebex.bao.basebusiness.event.HomeBuildingEven
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.lib.commonkit.utils.DataUtils
import app.core.HouseViewBinder
import org.greenrobot.eventbus.EventBus

/**
 * 楼盘列表条目（adapter_building_item_2_c 样式）
 */
open class BuildingItemCAdapter : BuildingItemDelegate {

  constructor(viewType: Int) : super(viewType)

  constructor(viewType: Int, pageName: String) : super(viewType, pageName)

  override fun getItemViewLayoutId(): Int {
    return R.layout.adapter_building_item_2_c
  }

  /**
   * The entity is non-null here, but the holder may be null, and each binding then does nothing
   * through a safe call.
   */
  override fun convert(viewHolder: ViewHolder?, entity: BuildingEntity, p: Int) {
    //楼盘图片
    val estateItemImg = viewHolder?.getView<CommonImageView>(R.id.estate_item_img)
    // ".app" is appended to the picture URL, and a null URL passes null to loadImage.
    estateItemImg?.loadImage(entity.prodDetailPicUrl?.plus(".app"))
    //楼盘名称
    viewHolder?.setText(R.id.estate_item_name, entity.prodName)
    //单价
    viewHolder?.setText(R.id.estate_item_unit_price, entity.prodPrice)
    //楼盘地址
    bindAddress(viewHolder, R.id.estate_item_location_text, entity)
    //一句话卖点
    viewHolder?.setText(R.id.estate_item_sell_point_text, entity.prodSellPoint)
    //直播状态
    bindLiveStatus(viewHolder, entity.liveStatus)
    //在售状态
    viewHolder?.setText(R.id.estate_item_sale_status, entity.buildSalesStatusName)
    //楼盘类型
    HouseViewBinder.bindCategory(viewHolder?.getView(R.id.estate_item_type_c), if (DataUtils.isListNotEmpty(entity.buildEstates)) entity.buildEstates?.get(0) else null, entity.buildDevType)
    // Sale status style is applied only after the category binding, with a flag that is true when
    // the status name is non-empty.
    bindTagStyle(viewHolder, R.id.estate_item_sale_status, !entity.buildSalesStatusName.isNullOrEmpty(), entity.buildSalesStatus)
    //标签
    bindTags(viewHolder?.getView(R.id.estate_item_tag_container), entity.labels)
    //条目点击
    viewHolder?.itemView?.setOnClickListener {
      reportPage(entity.prodId)
      dispatchClickEvent(p, entity)
    }
    bindConfigItems(viewHolder, entity)
  }

  /**
   * 条目点击
   */
  fun dispatchClickEvent(position: Int, entity: BuildingEntity?) {
    // Any viewType outside 1, 2, 3, 4 and 18 makes a click do nothing beyond the page report.
    when (viewType) {
      1 -> EventBus.getDefault().post(HomeBuildingEven(position, entity))
      2 -> EventBus.getDefault().post(BuildingItemClickEvent(entity))
      3 -> reportBuildingClick(entity?.prodName, entity?.prodId, "楼盘页面")
      4 -> {
        reportBuildingClick(entity?.prodName, entity?.prodId, "楼详猜你喜欢")
        EventBus.getDefault().post(ModuleClickEvent("猜你喜欢", pageName))
        EventBus.getDefault().post(GuessLikeClickEvent(position, entity, pageName))
      }
      // Type 18 sends only the column name "推荐新房" with pageName, not the entity or position.
      18 -> EventBus.getDefault().post(HRColumnClickEvent("推荐新房", pageName))
    }
  }
}
