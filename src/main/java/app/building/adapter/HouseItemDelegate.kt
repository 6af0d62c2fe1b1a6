/*
 * Base for list-row delegates that bind HouseItemEntity rows through the shared ViewHolder. Its
 * tag, tag-style and config helpers match the building delegate's but read house items.
 * bindConfigItems applies the global list configuration entry by entry, and subclasses can
 * override the two share hooks it calls. The viewType given at construction sets the source label
 * used when the row opens a building detail page or a listing page.
 */
package app.building.adapter

import android.view.View
import app.building.config.BuildConfigModel
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.VRIconImageView
import com.alrebex.bao.basebusiness.ui.widget.getVRState
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout

abstract class HouseItemDelegate: ItemViewDelegate<HouseItemEntity> {



    /**
     * Tags longer than this many characters are shortened to 12 characters plus "..." by bindTags.
     */
    private val maxTitleLength = 13

    /**
     * Chooses the location labels in reportPageAd and reportPage.
     */
    var viewType = 0

    constructor(viewType:Int){
        this.viewType = viewType
    }

    /**
     * Called by bindConfigItems for the share-info entry with that entry's on/off flag; does
     * nothing unless overridden.
     */
    open fun bindShareInfo(holder: ViewHolder?, hasCfg: Boolean) {

    }

    open fun bindShareButton(holder: ViewHolder?, hasCfg: Boolean) {

    }

    /**
     * Any status other than 1, 2 or 3 hides the tag view, even when isVisible is true.
     */
    fun bindTagStyle(holder: ViewHolder?, tvTagViewId: Int, isVisible: Boolean,
                               status: Int?) {
        when (status) {
            1 -> {
                holder?.setVisible(tvTagViewId, isVisible)
                holder?.setBackgroundRes(tvTagViewId, R.drawable.shape_tag_yellow)
                holder?.setTextColorRes(tvTagViewId, R.color.color_FF8800)
            }
            2 -> {
                holder?.setVisible(tvTagViewId, isVisible)
                holder?.setBackgroundRes(tvTagViewId, R.drawable.shape_tag_blue)
                holder?.setTextColorRes(tvTagViewId, R.color.color_4B78FF)
            }
            3 -> {
                holder?.setVisible(tvTagViewId, isVisible)
                holder?.setBackgroundRes(tvTagViewId, R.drawable.shape_tag_gray)
                holder?.setTextColorRes(tvTagViewId, R.color.color_5B616C)
            }
            else -> {
                holder?.setVisible(tvTagViewId, false)
            }
        }
    }

    /**
     * A null container does nothing. An empty or null list removes old chips and sets GONE, so
     * recycled rows lose stale tags.
     */
    fun bindTags(tagContainerLayout: TagContainerLayout?, tags: List<String>?) {
        if (tagContainerLayout != null) {
            if (tags == null || tags.isEmpty()) {
                tagContainerLayout.removeAllTags()
                tagContainerLayout.visibility = View.GONE
            } else {
                val tagList = ArrayList<String>()
                tags.forEach {
                    if (it.length > maxTitleLength) {
                        tagList.add("${it.subSequence(0, maxTitleLength - 1)}...")
                    } else {
                        tagList.add(it)
                    }
                }
                tagContainerLayout.tags = tagList
                tagContainerLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With no configuration, or an empty one, no view is changed here. Each entry counts as on
     * only when its state is exactly "0".
     */
    fun bindConfigItems(holder: ViewHolder?, item: HouseItemEntity?) {
        val buildingCfgItems =
            BuildConfigModel.getBuildingListConfigs()?.takeUnless { it.isEmpty() }
        buildingCfgItems?.let {
            it.forEach { config ->
                // an entry is switched on when its state is "0"
                val hasCfg = "0" == config.state
                when (config.configuration) {
                    "VR标识" -> {
                        val vRImageView =
                            holder?.getView<VRIconImageView>(R.id.estate_item_vr)
                        // The C client builds the VR state from three flags including hasVideo,
                        // while other clients use only VR and panorama.
                        if (hasCfg && item != null) {
                            if (ENV.isClientC()) {
                                vRImageView?.state =
                                    getVRState(item.isVr, item.isQj, item.hasVideo)
                            } else {
                                vRImageView?.state =
                                    getVRState(item.isVr, item.isQj)
                            }
                        } else {
                            vRImageView?.visibility = View.GONE
                        }
                    }
                    "销售状态" -> {
                        holder?.setVisible(R.id.estate_item_sale_status,
                                                           hasCfg && !item?.buildSalesStatusName.isNullOrEmpty())
                    }
                    "新盘标识" -> {
                        holder?.setVisible(R.id.estate_item_new_img,
                                                           hasCfg && item?.isNew == 1)
                    }
                    "卖点显示" -> {
                        holder?.setVisible(R.id.estate_item_sell_point_text, hasCfg)
                    }
                    "标签显示" -> {
                        val tagContainer = holder?.getView<View>(R.id.estate_item_tag_container)
                        tagContainer?.let {
                            if (hasCfg && !item?.labels.isNullOrEmpty()) {
                                tagContainer.visibility = View.VISIBLE
                            } else {
                                tagContainer.visibility = View.INVISIBLE
                            }
                        }
                    }
                    "直播标识" -> {
                        // Entries for a live status that the item lacks are skipped, so each of
                        // the two live entries touches the layout only for its own status.
                        if (item == null || item.liveStatus != 2) return@forEach
                        holder?.setVisible(R.id.estate_live_broadcast_layout, hasCfg)
                    }
                    "直播预告标识" -> {
                        if (item == null || item.liveStatus != 1) return@forEach
                        holder?.setVisible(R.id.estate_live_broadcast_layout, hasCfg)
                    }
                    "分享信息" -> {
                        bindShareInfo(holder, hasCfg)
                    }
                    "分享按钮" -> {
                        bindShareButton(holder, hasCfg)
                    }
                }
            }
        }
    }

    /**
     * Types 12, 16 and 17 get the ad label. Every other type opens the building detail page with
     * an empty label.
     */
    fun reportPageAd(buildingId: String?) {
        var location = ""
        when (this.viewType) {
           12,16,17-> {
                location = "二手房列表广告"
            }
        }
        ARouterUtil.openBuildingDetailFrom(buildingId, location)
    }

    /**
     * Unmatched types leave the label empty, for example 18. The listing page opens only when the
     * id is non-null, so a null id does nothing.
     */
    fun reportPage(id:String?) {
        var location = ""
        when (this.viewType) {
            12 -> {
                location = "二手房列表"
            }
            13 -> {
                location = "无搜索结果页猜你喜欢"
            }
            15 -> {
                location = "搜索结果"
            }
            14 -> {
                location = "地图找房"
            }
            16 -> {
                location = "首页房源列表"
            }
            17 ->location = "看房tab列表"
            19 ->location = "猜你喜欢"

        }
        if(id!=null) {
            ARouterUtil.openHousingResource(id, location)
        }
    }


}
