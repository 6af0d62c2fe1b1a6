/*
 * Extends the B-side building row with a divider, a promotion label and a coupon bar, all bound
 * after the parent's convert has filled the shared fields. The promotion config flag is read once,
 * when each delegate instance is created, so later config changes are not seen by an existing
 * delegate. Coupon and promotion texts come from JSON strings on the entity and are merged into
 * one text view, whose container is hidden when both texts are empty.
 */
package app.building.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.building.config.BuildConfigModel
import app.core.joinStrings
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.lib.commonkit.utils.GsonUtil

/**
 * 楼盘列表条目-含优惠券
 */
class BuildingItemDelegate2(type: Int) : BuildingItemAdapter(type) {

    private val showPromotion: Boolean = loadPromotionFlag()

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_building_item
    }

    override fun convert(holder: ViewHolder?, t: BuildingEntity?, position: Int) {
        // The parent binding runs first, and the steps below only touch the divider, promotion and
        // coupon views.
        super.convert(holder, t, position)


        val dividerView = holder?.getView<LinearLayout>(R.id.list_divider_ll)
        t?.let {
            bindDivider(dividerView, it)
        }

        val promotionTv = holder?.getView<TextView>(R.id.estate_item_unit_promotion)
        if (promotionTv != null && t != null) {
            bindPromotion(promotionTv, t.isGeneralized)
        }

        // 优惠券栏目
        val couponContainer = holder?.getView<ConstraintLayout>(R.id.coupon_container)
        val couponTv = holder?.getView<TextView>(R.id.coupon_content)
        if (couponContainer != null && couponTv != null && t != null) {
            bindCoupon(couponContainer, couponTv, t)
        }
    }


    /**
     * Reads the string property "b" from the coupons JSON and falls back to "h" when "b" is absent
     * or empty; null coupons give an empty result.
     */
    private fun getCouponText(t: BuildingEntity):String="${t.coupons?.let {
        GsonUtil.getStrJsonProp("b", it).orEmpty().ifEmpty {
             GsonUtil.getStrJsonProp("h", it).orEmpty()
        }
    }.orEmpty()}"

    private fun getPromotionText(t: BuildingEntity):String="${t.promotion?.let {
        GsonUtil.getStrJsonProp("b", it).orEmpty()
    }.orEmpty()}"

    /**
     * Only non-empty parts are passed to joinStrings; for example, coupon "A" with no promotion
     * calls joinStrings("A"), and when both are empty joinStrings is not called at all.
     */
    private fun joinTexts(couponText: String, promotionText: String): String = when {
        couponText.isNotEmpty() && promotionText.isNotEmpty() -> joinStrings(couponText,promotionText)
        couponText.isNotEmpty() -> joinStrings(couponText)
        promotionText.isNotEmpty() -> joinStrings(promotionText)
        else -> ""
    }


    private fun bindDivider(container: LinearLayout?, entity: BuildingEntity) {
        container?.visibility = if (entity.isShowDividerLine) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (entity.isShowDividerLine) {
            // Recycled rows keep their old children, so clearing the container first stops
            // dividers from stacking up on each rebind.
            container?.removeAllViews()
            val inflater = LayoutInflater.from(container?.context)
            container?.addView(inflater.inflate(R.layout.adapter_b_building_list_divider,null))
        }
    }


    private fun bindCoupon(container: ConstraintLayout, textView: TextView, entity: BuildingEntity) {
        val couponText = getCouponText(entity)
        val promotionText = getPromotionText(entity)
        // The bar shows when either text exists; when it is hidden, the text view is still set, to
        // an empty result.
        val hasContent = couponText.isNotEmpty() || promotionText.isNotEmpty()
        container.visibility = if (hasContent) {
            View.VISIBLE
        } else {
            View.GONE
        }

        textView.text = joinTexts(couponText,promotionText)

    }

    /**
     * 推广标识
     */
    private fun loadPromotionFlag(): Boolean {
        // Takes the first building-list config whose configuration equals the promotion-label
        // name; a missing entry, or any state other than "1", gives false.
        val configs = BuildConfigModel.getBuildingListConfigs()
        val promotion = configs.firstOrNull { it.configuration == "推广标识" }
        return promotion?.state == "1"
    }

    private fun bindPromotion(promotionTv: TextView, isGeneralized: Int) {
        when {
            // When the config flag is on, the label is hidden on every row; otherwise it shows
            // only when isGeneralized is 1.
            showPromotion -> promotionTv.visibility = View.GONE
            isGeneralized == 1 -> promotionTv.visibility = View.VISIBLE
            else -> promotionTv.visibility = View.GONE
        }
    }
}
