/*
 * Base for list-row delegates that handle building entries of type 0 and fill a row's views
 * through the shared ViewHolder. Subclasses supply the layout and binding; the helpers here set
 * the address, live badge, tag colours and tag chips, then bindConfigItems applies the global list
 * configuration on top. The config pass writes to views the other helpers also touch, such as the
 * live layout, so calling it after them lets the configuration decide last. The viewType given at
 * construction picks the source label that reportPage sends when opening building details, and
 * reportLpClick and reportBuildingClick send analytics events.
 */
package app.building.adapter

import android.text.TextUtils
import android.view.View
import app.analytics.Analytics
import app.building.config.BuildConfigModel
import app.core.joinStrings
import app.routing.ARouterUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider
import com.alrebex.bao.basebusiness.live.LiveUtils
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.VRIconImageView
import com.alrebex.bao.basebusiness.ui.widget.getVRState
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout

abstract class BuildingItemDelegate : ItemViewDelegate<BuildingEntity> {

    /**
     * Tags longer than this many characters are cut by bindTags.
     */
    private val maxTitleLength = 13

    /**
     * Selects the location label in reportPage; values without a case there give an empty label.
     */
    var viewType: Int = 0
    /**
     * Set only through the two-argument constructor, so it stays null when the one-argument
     * constructor is used.
     */
    var pageName : String? = null
        private set

    constructor(viewType: Int) {
        this.viewType = viewType
    }
    constructor(viewType: Int,pageName:String?) : this(viewType) {
        this.pageName = pageName
    }

    /** Reports a click on a building row: its name and id, and the page it was clicked on. */
    fun reportBuildingClick(prodName: String?, prodId: String?, page: String) {
        Analytics.trackEventWithMap("buildingClick", mutableMapOf<String, Any>(
                "prodName_var" to (prodName ?: ""), "prodId_var" to (prodId ?: ""), "pageName_var" to page))
    }

    /**
     * Only non-null items whose type is 0 are routed to this delegate; a null item is never
     * claimed.
     */
    override fun isForViewType(item: BuildingEntity?, position: Int): Boolean =
            item != null && item.type == 0

    /**
     * Hook called from bindConfigItems for the share-info entry; empty here, so subclasses without
     * an override ignore that entry.
     */
    open fun bindShareInfo(holder: ViewHolder?, hasCfg: Boolean) {

    }

    open fun bindShareButton(holder: ViewHolder?, hasCfg: Boolean) {

    }

    /**
     * When the city and area names match, only the city goes before the area scope, which avoids
     * repeating the same name twice; null names and scope become empty strings in that branch.
     */
    fun bindAddress(holder: ViewHolder?, tvAddressId: Int, item: BuildingEntity?) {
        if (TextUtils.equals(item?.cityName, item?.areaName)) {
            holder?.setText(tvAddressId, joinStrings(item?.cityName
                    ?: "", item?.areaScope ?: ""))
        } else {
            holder?.setText(tvAddressId,
                    joinStrings(item?.cityName + item?.areaName,
                            item?.areaScope ?: ""))
        }
    }

    /**
     * The layout is hidden when the status is null or has no entry in LiveUtils.liveStatusMap.
     * Otherwise the entry's icon is loaded and the layout is shown, so every known status gets its
     * icon from that map.
     */
    fun bindLiveStatus(holder: ViewHolder?, liveStatus: Int?) {
        if (liveStatus == null || LiveUtils.liveStatusMap[liveStatus] == null) {
            holder?.setVisible(R.id.estate_live_broadcast_layout, false)
        } else {
            holder?.let {
                LiveUtils.liveStatusMap[liveStatus]?.let { info ->
                    (holder.getView(R.id.estate_live_broadcast_icon) as CommonImageView).loadImage(
                            info.iconSrc)
                    holder.setVisible(R.id.estate_live_broadcast_layout, true)
                }
            }
        }
    }

    /**
     * Status 1, 2 and 3 each pick a background and text colour and then follow isVisible. Any
     * other status, null included, hides the view whatever isVisible says.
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
     * A null container is ignored. An empty or null list clears the old chips and sets GONE, so a
     * recycled row shows no stale tags. Each tag over 13 characters keeps its first 12 and gains
     * "...": a 15-character tag becomes 12 characters plus the dots, 15 in total, while a
     * 13-character tag stays whole.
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
     * A null or empty config list leaves every view as the earlier binding set it. Each entry is
     * matched by name, and a name with no case is skipped.
     */
    fun bindConfigItems(holder: ViewHolder?, item: BuildingEntity?) {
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
                        // When the entry is off or there is no item, the VR icon is hidden. When
                        // it is on, the C client also passes hasVideo, so its icon state can
                        // depend on video as well as VR and panorama flags.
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
                        // INVISIBLE rather than GONE keeps the container's space in the row when
                        // it has no labels or the entry is off.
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
                        // Only a status of 2 lets this entry change the live layout; returning
                        // from the lambda moves to the next entry rather than ending the loop.
                        if (item == null || item.liveStatus != 2) return@forEach
                        holder?.setVisible(R.id.estate_live_broadcast_layout, hasCfg)
                    }
                    "直播预告标识" -> {
                        // Same layout as the entry above, but only for status 1. The two
                        // conditions cannot both hold, so at most one of these entries affects a
                        // given row.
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
     * The viewType picks the source label passed with the building id when the detail page is
     * opened, for example 3 gives "楼盘tab列表". Unknown types still open the page, with an empty
     * label.
     */
    fun reportPage(buildingId: String?) {
        var location = ""
        when (this.viewType) {
            0 -> {
                location = "首页热门楼盘"
            }
            1 -> {
                location = "首页楼盘列表"
            }
            2 -> {
                location = "搜索结果"
            }
            3 -> {
                location = "楼盘tab列表"
            }
            4 -> {
                location = "楼详猜你喜欢"
            }
            5 -> {
                location = "无搜索结果页猜你喜欢"
            }
            6 -> {
                location = "推荐结果页"
            }
            7 -> {
                location = "新房二级页面 "
            }
            8 -> {
                location = "关注新房相似楼盘 "
            }
            18 -> {
                location = "二手房推荐新房"
            }
            else -> {
                location = ""
            }
        }
        ARouterUtil.openBuildingDetailFrom(buildingId, location)
    }

    /**
     * Looks up the city-info provider by route and sends one LpListClick event with the name, id
     * and page location. If the lookup returns null, no event is sent, and the city name is added
     * only when a current city exists.
     */
    fun reportLpClick(lpName: String?, lpId: String?, locationName: String) {
        ARouter.getInstance().build("/calreria/cityInfo").navigation()
            ?.let {
                val cityInfoProvider = it as ICityInfoProvider
                val params = HashMap<String, Any?>()
                params["lpName_var"] = lpName
                params["lpID_var"] = lpId
                if (null != cityInfoProvider.currentCity) {
                    params["cityName_var"] = cityInfoProvider.currentCity?.cityName
                }
                params["pageLocation_var"] = locationName
                Analytics.trackEventWithMap("LpListClick",params)
            }
    }

}
