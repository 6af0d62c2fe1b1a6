/*
 * Builds the new-home-only price card by inflating its layout into itself and filling it in the
 * constructor, so the entity must be complete when the view is created. The average price is shown
 * with no decimals. The monthly change picks an arrow and a text colour from its sign. A tap
 * anywhere on the card opens the regional price web page for the entity's city and records the
 * click with the cached "chunkIndex".
 */
package com.alrebex.bao.calreria.home.chunk.price

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.formatNumber
import app.core.CacheStore
import app.routing.ARouterUtil
import app.home.click.HomeClickTracker
import app.context.AppContext
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity

/**
 * 房价走势：仅新房房价
 */
class NewPriceView(context: Context, val entity: HomePriceItemEntity) : ConstraintLayout(context){
	
	init {
		
		// With `this` as root the layout is attached and `inflate` returns this card, so the click
		// listener below covers the whole card and `findViewById` searches its children.
		inflate(context,R.layout.view_new_price_layout,this).run {
			
			setOnClickListener {
				// Fills the URL template with city name, city code and then 1, 1; the same
				// template gets 2,1 from the second-hand card and 1,2 or 2,2 from the combined
				// card.
				val url = String.format(ConsumerApiConfig.H5.HOME_REGION_PRICE_MORE, entity.cityName, entity.cityCode ,1,1)
				ARouterUtil.openWebPage(url)
				HomeClickTracker.trackFlowClick("房价走势-新房",CacheStore.getInt("chunkIndex"))
			}
			
			val tvNewAveragePriceContent: TextView =findViewById(R.id.tv_new_average_price_content)
			// The price is converted to a double and formatted with 0 decimals.
			tvNewAveragePriceContent.text = formatNumber(entity.price.toDouble(),0)
			val tv_new_content = findViewById<TextView>(R.id.tv_new_content)
			val tv_new_content_unit = findViewById<TextView>(R.id.tv_new_content_unit)
			
			// If the layout has no `tv_compare`, the whole change block is skipped and the change
			// text and colours stay at their layout defaults.
			val tvCompare:TextView? =findViewById(R.id.tv_compare)
			if (tvCompare != null) {
				when {
					// `monthlyCompare` is scaled by 0.01 before formatting with one decimal, so
					// 235 becomes 2.35 before it reaches `formatNumber`.
					entity.monthlyCompare>0 -> {
						tvCompare.setCompoundDrawablesWithIntrinsicBounds(AppContext.get().getDrawable(
								R.mipmap.arrow_up_export), null, null, null)
						tvCompare.setCompoundDrawablePadding(ScreenUtils.dp2px(2f))
						tv_new_content.setTextColor(AppContext.get().resources.getColor(R.color.color_FF2938))
						tv_new_content_unit.setTextColor(AppContext.get().resources.getColor(R.color.color_FF2938))
						// Only a rise gets an explicit "+"; a fall already carries its minus sign
						// from the negative number.
						tv_new_content.text = "+"+formatNumber((0.01 * entity.monthlyCompare),1)
					}
					entity.monthlyCompare<0 -> {
						tvCompare.setCompoundDrawablesWithIntrinsicBounds(AppContext.get().getDrawable(
								R.mipmap.arrow_down_export), null, null, null)
						tvCompare.setCompoundDrawablePadding(ScreenUtils.dp2px(2f))
						tv_new_content.setTextColor(AppContext.get().resources.getColor(R.color.color_16BA33))
						tv_new_content_unit.setTextColor(AppContext.get().resources.getColor(R.color.color_16BA33))
						tv_new_content.text = "${formatNumber((0.01 * entity.monthlyCompare),1)}"
					}
					else -> {
						// At zero no arrow is drawn and the neutral colour is used; the text shows
						// the formatted 0.
						tvCompare.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
						tvCompare.setCompoundDrawablePadding(ScreenUtils.dp2px(2f))
						tv_new_content.setTextColor(AppContext.get().resources.getColor(R.color.color_272D38))
						tv_new_content_unit.setTextColor(AppContext.get().resources.getColor(R.color.color_272D38))
						tv_new_content.text = "${formatNumber((0.01 * entity.monthlyCompare),1)}"
					}
				}
				
			}
		}
	}
}
