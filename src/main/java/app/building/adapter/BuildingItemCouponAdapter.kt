/*
 * Extends the C row binding with a promotion badge, an optional divider and a coupon line. convert
 * runs super.convert first and then binds these extras. The badge depends on promotionOnly, read
 * once from BuildingConfigStore when the adapter is built, together with each entity's
 * isGeneralized. The coupon line joins text taken from the entity's coupons and promotion JSON.
 */
package app.building.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.lib.commonkit.utils.GsonUtil
import app.core.joinStrings
import app.building.config.BuildingConfigStore

/**
 * 带优惠信息和分隔线的楼盘列表条目
 */
class BuildingItemCouponAdapter(viewType: Int) : BuildingItemCAdapter(viewType) {

  /**
   * Read once at construction, so later changes to the config list are not seen by this instance.
   */
  private val promotionOnly = loadPromotionFlag()

  override fun getItemViewLayoutId(): Int {
    return R.layout.adapter_building_item_2_c
  }

  override fun convert(holder: ViewHolder?, entity: BuildingEntity, position: Int) {
    // Base fields are bound first; the extras below only touch views the base class leaves alone.
    super.convert(holder, entity, position)
    //优惠项 及 list分隔线
    val tvPromotion = holder?.getView<TextView>(R.id.estate_item_unit_promotion)
    tvPromotion?.let { setPromotionVisible(it, entity.isGeneralized) }
    //分隔线view
    val llDivider = holder?.getView<LinearLayout>(R.id.list_divider_ll)
    updateDivider(llDivider, entity)
    //优惠信息view
    val llCouponAll = holder?.getView<LinearLayout>(R.id.estate_item_unit_coupon_ll)
    val tvCoupon = holder?.getView<TextView>(R.id.estate_item_unit_coupon)
    // Coupon binding happens only when both the text view and its container exist.
    tvCoupon?.let {
      llCouponAll?.let { bindCoupons(it, tvCoupon, entity) }
    }
  }

  /**
   * Empty parts are dropped before joining: ("x", "") calls joinStrings("x"), and two empty parts
   * return "" without calling joinStrings.
   */
  fun joinNonEmpty(part1: String, part2: String) = if (part1.isNotEmpty() && part2.isNotEmpty()) {
    joinStrings(part1, part2)
  } else if (part1.isNotEmpty()) {
    joinStrings(part1)
  } else if (part2.isNotEmpty()) {
    joinStrings(part2)
  } else {
    ""
  }

  /**
   * Takes property "a" from coupons and falls back to "d" when "a" is missing or empty. Null
   * coupons give "".
   */
  fun getCouponText(b: BuildingEntity): String {
    var couponText = ""
    val coupons = b.coupons
    if (coupons != null) {
      couponText = GsonUtil.getStrJsonProp("a", coupons)
        ?: ""
      if (couponText.isNullOrEmpty()) {
        couponText = GsonUtil.getStrJsonProp("d", coupons) ?: ""
      }
    }
    return couponText
  }

  /**
   * Unlike coupons, only property "a" is read, with no fallback.
   */
  fun getPromotionText(b: BuildingEntity): String {
    var promotionText = ""
    val promotion = b.promotion
    if (promotion != null) {
      promotionText = GsonUtil.getStrJsonProp("a", promotion) ?: ""
    }
    return promotionText
  }

  fun updateDivider(llDivider: LinearLayout?, b: BuildingEntity) {
    // Only viewTypes 1, 3 and 7 can show a divider, and all others always hide it.
    if (viewType == 1 || viewType == 3 || viewType == 7) {
      llDivider?.visibility = if (b.isShowDividerLine) View.VISIBLE else View.GONE
      if (b.isShowDividerLine) {
        // Cleared before inflating so a recycled row does not stack dividers. Inflating with a
        // null root means the divider layout's own root layout params are not applied.
        llDivider?.removeAllViews()
        val inflater = LayoutInflater.from(llDivider?.context)
        llDivider?.addView(inflater.inflate(R.layout.adapter_c_building_list_divider, null))
      }
    } else {
      llDivider?.visibility = View.GONE
    }
  }

  fun bindCoupons(llCoupon: LinearLayout, tvCoupon: TextView, b: BuildingEntity) {
    val couponText = getCouponText(b)
    val promotionText = getPromotionText(b)
    // The container hides only when both texts are empty, and the text is set either way.
    llCoupon.visibility = if (couponText.isEmpty() && promotionText.isEmpty()) View.GONE else View.VISIBLE
    tvCoupon.text = joinNonEmpty(couponText, promotionText)
  }

  fun loadPromotionFlag(): Boolean {
    val flag = BuildingConfigStore.getBuildingListConfigs().find { it.configuration == "推广标识" }
    return flag?.state == "1"
  }

  fun setPromotionVisible(tvPromotion: TextView, flag: Int) {
    // When promotionOnly is true the badge is always hidden. Otherwise it shows only when
    // isGeneralized is 1.
    tvPromotion.visibility = if (promotionOnly) {
      View.GONE
    } else {
      if (flag == 1) {
        View.VISIBLE
      } else {
        View.GONE
      }
    }
  }

}
