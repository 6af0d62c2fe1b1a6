/*
 * Fills one building card on the map from a MapBuildingBean item and wires its clicks. The
 * constructor looks up the child views, and then init binds the item. Binding writes the text,
 * image, VR badge and tag chips. It also routes a card click to the listener's onCopyClick, makes
 * the address copyable and handles collection toggling. A collection tap shows a non-cancelable
 * loading dialog on the host BaseUiActivity and hides it when MapHouseUtils calls back. The
 * selected state is set only at bind time and through updateCollection, which matches by prodId.
 */
package app.map.building.ui

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.core.CommonUtils
import app.core.HouseViewBinder
import app.display.ScreenUtils
import app.map.building.MapHouseUtils
import app.map.building.MapMarkerUtils
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.widget.VRIconImageView
import com.alrebex.bao.basebusiness.ui.widget.getVRState
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapBuildingBean
import com.alrebex.bao.calreria.map.view.MapBuildingInfoView
import com.alrebex.lib.commonkit.utils.DataUtils
import com.google.android.flexbox.FlexboxLayout

class MapBuildingViewHolder(
    var buildingItem: MapBuildingBean.MapBuildingItemBean?,
    private val rootView: View,
    private val listener: MapBuildingInfoView.InfoClickListener?
) {
    /**
     * Screen width in pixels, read once at construction and used to cap the address width.
     */
    private val screenWidth: Int = CommonUtils.getScreenMetrics(rootView.context).widthPixels
    private val dividerView: View = rootView.findViewById(R.id.divider_view)
    private val nameView: AppCompatTextView = rootView.findViewById(R.id.map_building_name)
    /**
     * Declared nullable, but bindData dereferences it with !!, so the layout must contain this
     * view.
     */
    private val addressView: AppCompatTextView? = rootView.findViewById(R.id.map_building_address)
    private val collectionButton: AppCompatImageView = rootView.findViewById(R.id.collection_img_btn)
    private val typeView: TextView = rootView.findViewById(R.id.map_estate_item_type)
    private val priceView: AppCompatTextView = rootView.findViewById(R.id.map_building_price_value)
    private val areaView: AppCompatTextView = rootView.findViewById(R.id.map_building_area_value)
    private val buildingImage: CommonImageView = rootView.findViewById(R.id.building_img)
    private val labelLayout: FlexboxLayout = rootView.findViewById(R.id.map_building_label)
    private val vrIcon: VRIconImageView = rootView.findViewById(R.id.estate_item_vr)
    private val copyIcon: View = rootView.findViewById(R.id.copy_icon_img)
    /**
     * Created on first use by getTagLayoutParams and then shared by every tag chip.
     */
    private var tagLayoutParams: FlexboxLayout.LayoutParams? = null


    /**
     * Init runs after the property initializers above, so all views are already found when binding
     * starts.
     */
    init {
        buildingImage.scaleType = ImageView.ScaleType.CENTER_CROP
        this.bindData(buildingItem)
    }

    private fun bindData(item: MapBuildingBean.MapBuildingItemBean?) {

        // A null item leaves the views at their layout defaults, and buildingItem keeps its
        // constructor value.
        item ?: return

        //绑定数据
        this.buildingItem = item
        //楼盘名称
        nameView.text = item.prodName
        //地址
        addressView!!.text = MapBuildingInfoView.buildAddress(item)
        //价格
        priceView.text = item.prodPrice
        //区域
        areaView.text = this.buildLocationText(item)
        //楼盘图片
        buildingImage.loadImage(item.prodDetailPicUrl)
        //vr图标
        vrIcon.visibility = if (item.hasVr == 1) View.VISIBLE else View.GONE
        //物业类型
        if (ENV.isClientB()) {
            // This only runs for client B. With no estates the type view is hidden; other clients
            // leave typeView untouched.
            if (DataUtils.isListNotEmpty(item.buildEstates)) {
                HouseViewBinder.bindEstateType(typeView, item.buildEstates[0], item.buildDevType)
            } else {
                typeView.visibility = View.GONE
            }
        }
        //条目点击
        rootView.setOnClickListener {
            // A tap anywhere on the card passes this item to the listener's onCopyClick. A null
            // listener ignores it.
            listener?.onCopyClick(item)
        }
        //复制点击
        val copyListener = View.OnClickListener { v ->
            CommonUtils.copyToClipboard(v.context, MapBuildingInfoView.buildAddress(buildingItem!!))
        }
        //复制点击
        addressView.setOnClickListener(copyListener)
        // The address text and the copy icon share one listener, which builds the address from
        // buildingItem at click time.
        copyIcon.setOnClickListener(copyListener)
        //点击收藏
        if (MapHouseUtils.isLoggedIn()) collectionButton.isSelected = buildingItem!!.isCollection()
        // When logged in, the tap requests the opposite of the current selected state. The button
        // itself is not flipped here.
        collectionButton.setOnClickListener {
            if (MapHouseUtils.isLoggedIn()) {
                val select = !collectionButton.isSelected
                showLoading()
                // The callback only hides the loading dialog, and its false result goes back to
                // MapHouseUtils.
                MapHouseUtils.updateCollectionRemote(select, buildingItem!!.prodId, Handler.Callback {
                    this.hideLoading()
                    false
                })
            } else {
                // Logged-out users are sent to login instead of collecting.
                ARouterUtil.openLoginDefault()
            }
        }
        //标签
        val tags = mutableListOf<String>()
        //物业类型标签
        if (ENV.isClientC() && DataUtils.isListNotEmpty(item.buildEstates) && item.buildDevType != null && item.buildDevType == "2") {
            // For client C with buildDevType "2", the first estate type becomes a tag. Any value
            // containing "商业" is shown as "商业类", so "商业办公" gives "#_property_商业类#".
            var value = item.buildEstates[0]
            if (!TextUtils.isEmpty(value) && value.contains("商业")) {
                value = "商业类"
            }
            // The # markers and the _property_ prefix let createTagView pick the chip style.
            tags.add("#_property_${value}#")
        }
        //新盘
        if (item.isNew == 1) tags.add("#新盘#")
        //销售状态
        if (!TextUtils.isEmpty(item.buildSalesStatusName)) tags.add("#${item.buildSalesStatusName}#")
        //卖点
        if (!TextUtils.isEmpty(item.prodSellPoint)) tags.add("#${item.prodSellPoint}#")
        //爆款
        if (!ENV.isClientC() && item.isSpecialAisle == 1) {
            // The badge is only shown here, for clients other than C with isSpecialAisle == 1.
            val saleBoom = rootView.findViewById<View>(R.id.building_sale_boom)
            saleBoom.visibility = View.VISIBLE
        }
        //测量规格
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // UNSPECIFIED specs let the label measure at its natural size, with no parent limit.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        //标签
        labelLayout.removeAllViews()
        if (DataUtils.isListNotEmpty(tags)) {
            tags.forEach { tag ->
                if (!TextUtils.isEmpty(tag)) {
                    val labelView = createTagView(tag, labelLayout)
                    // Chips are added in the order the tags were collected: property type, new,
                    // sales status, then sell point.
                    labelLayout.addView(labelView, getTagLayoutParams())
                }
            }
            labelLayout.visibility = View.VISIBLE
        } else {
            labelLayout.visibility = View.GONE
        }
        //地址
        val addressLabel = rootView.findViewById<View>(R.id.map_building_address_label)
        // The label must be measured here because it may not have been laid out yet.
        addressLabel.measure(widthSpec, heightSpec)
        // The address width is capped at screen width minus 58dp minus the label width. For
        // example, a 1080px screen with 174px for 58dp and a 120px label gives 786px.
        val mapItemWidth = (screenWidth - CommonUtils.dpToPx(addressView.context, 58f))
        addressView.maxWidth =
            (mapItemWidth - addressLabel.measuredWidth)
        //VR
        vrIcon.visibility = if (MapMarkerUtils.hasVrBuilding(item.hasVr)) View.VISIBLE else View.GONE
        if (vrIcon.visibility == View.VISIBLE) {
            // The icon state comes from isVr and isQj and is only set when the icon is shown.
            vrIcon.state = getVRState(item.isVr, item.isQj)
        }
    }

    /**
     * Joins city, area and scope with no separators. The area is skipped when it is empty or
     * equals the city, so city "A", area "A" and scope "X" give "AX".
     */
    private fun buildLocationText(bean: MapBuildingBean.MapBuildingItemBean): StringBuilder {
        val str = StringBuilder()
        if (!TextUtils.isEmpty(bean.cityName)) {
            str.append(bean.cityName)
        }
        if (!TextUtils.equals(bean.cityName, bean.areaName) && !TextUtils.isEmpty(bean.areaName)) {
            str.append(bean.areaName)
        }
        if (!TextUtils.isEmpty(bean.areaScope)) {
            str.append(bean.areaScope)
        }
        return str
    }

    /**
     * The view is inflated against the parent for its layout params but not attached; the caller
     * adds it with shared params. A tag without both # markers keeps its raw text and the layout's
     * default style.
     */
    private fun createTagView(tag: String, parent: ViewGroup): View {
        val tvView = LayoutInflater.from(rootView.context)
            .inflate(R.layout.view_map_building_tag, parent, false) as AppCompatTextView
        tvView.text = tag
        if (tag.startsWith("#") && tag.endsWith("#")) {
            // This removes every '#' in the tag, not only the outer markers.
            val text = tag.replace("#", "")
            tvView.text = text
            when {
                // The exact-text matches are checked before the _property_ check, so their styles
                // win.
                TextUtils.equals(text, "特别旺销项目") -> {
                    tvView.setTextColor(
                        ContextCompat.getColor(
                            tvView.context,
                            R.color.color_572F0B
                        )
                    )
                    tvView.setBackgroundResource(R.drawable.shape_yellow_2dp_radius)
                }

                TextUtils.equals(text, "新盘") -> {
                    tvView.setTextColor(
                        ContextCompat.getColor(
                            tvView.context,
                            R.color.color_FF2938
                        )
                    )
                    tvView.setBackgroundResource(R.drawable.shape_tag_sell_new)
                }

                text.contains("_property_") -> {
                    // The prefix is stripped so only the property type is shown.
                    val typePropertyText = text.replace("_property_", "")
                    tvView.setTextColor(ContextCompat.getColor(tvView.context, R.color.white))
                    tvView.setBackgroundResource(R.drawable.shape_f4d097_db922a_radius3)
                    tvView.text = typePropertyText
                }

                else -> {//销售状态
                    // Only these three status values get their own style. Any other text keeps the
                    // layout's default colors.
                    when (text) {
                        "在售" -> {
                            tvView.setTextColor(
                                ContextCompat.getColor(
                                    tvView.context,
                                    R.color.color_4B78FF
                                )
                            )
                            tvView.setBackgroundResource(R.drawable.shape_tag_on_sell)
                        }
                        "售罄" -> {
                            tvView.setTextColor(
                                ContextCompat.getColor(
                                    tvView.context,
                                    R.color.color_5B616C
                                )
                            )
                            tvView.setBackgroundResource(R.drawable.shape_tag_sell_out)
                        }
                        "未开盘" -> {
                            tvView.setTextColor(
                                ContextCompat.getColor(
                                    tvView.context,
                                    R.color.color_FF8800
                                )
                            )
                            tvView.setBackgroundResource(R.drawable.shape_tag_un_sell)
                        }
                    }
                }
            }
        }
        return tvView
    }

    /**
     * Builds one WRAP_CONTENT params object with a 5dp top and 3dp right margin, and reuses it for
     * every chip.
     */
    private fun getTagLayoutParams(): FlexboxLayout.LayoutParams {
        if (tagLayoutParams == null) {
            tagLayoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val marginRight = ScreenUtils.dp2px(3f)
            val marginTop = ScreenUtils.dp2px(5f)
            tagLayoutParams!!.setMargins(0, marginTop, marginRight, 0)
        }
        return tagLayoutParams!!
    }

    fun hideCollectionButton() {
        collectionButton.visibility = View.GONE
    }

    fun hideDivider() {
        dividerView.visibility = View.GONE
    }

    /**
     * This only acts when the button's context is a BaseUiActivity. It makes the dialog cancelable
     * again before hiding it, and exceptions are printed, not rethrown.
     */
    fun hideLoading() {
        try {
            if (collectionButton.context is BaseUiActivity) {
                val baseActivity = collectionButton.context as BaseUiActivity
                baseActivity.loadingDialog.setCancelable(true)
                baseActivity.hideLoadingDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog is made non-cancelable so the back key cannot dismiss it while the remote update
     * runs.
     */
    fun showLoading() {
        try {
            if (collectionButton.context is BaseUiActivity) {
                val baseActivity = collectionButton.context as BaseUiActivity
                baseActivity.loadingDialog.setCancelable(false)
                baseActivity.showLoadingDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates the button only when an item is bound, the ids match and the user is logged in.
     * TextUtils.equals treats two nulls as equal, so a null prodId matches an item whose prodId is
     * null.
     */
    fun updateCollection(prodId: String?, collect: Boolean) {
        if (buildingItem != null) {
            if (TextUtils.equals(prodId, buildingItem!!.prodId) && MapHouseUtils.isLoggedIn()) {
                collectionButton.isSelected = collect
            }
        }
    }
}
