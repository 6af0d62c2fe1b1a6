/*
 * Builds the second-hand-only price card, reading every value from `entity.secondData`, which must
 * therefore be non-null. The layout is inflated into this card in the constructor. The average
 * price is shown with no decimals. The monthly change sets an arrow and a colour from its sign.
 * Tapping the card opens the regional price page with trailing arguments 2, 1 and records a click
 * under the second-hand label with the cached "chunkIndex".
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
 * 房价走势：仅二手房房价
 */
class SecondNoDealPriceView(context: Context,val entity: HomePriceItemEntity) : ConstraintLayout(context){
	
	init {
		
		// Inflating with `this` as root returns this card, so `run` and the click listener act on
		// the whole card.
		inflate(context,R.layout.view_second_no_deal_price_layout,this).run {
			
			setOnClickListener {
				// Uses safe calls, so a missing `secondData` at tap time passes nulls into
				// `String.format` rather than throwing.
				val url = String.format(ConsumerApiConfig.H5.HOME_REGION_PRICE_MORE, entity.secondData?.cityName, entity.secondData?.cityCode ,2,1)
				ARouterUtil.openWebPage(url)
				HomeClickTracker.trackFlowClick("房价走势-二手房",CacheStore.getInt("chunkIndex"))
			}

			val tvSecondAveragePriceContent:TextView? = this.findViewById(R.id.tv_second_average_price_content)
			// Throws if the price TextView is missing or `secondData` is null, before any change
			// text is bound.
			tvSecondAveragePriceContent!!.text = formatNumber((entity.secondData!!.price).toDouble(),0);

			val tv_second_content = findViewById<TextView>(R.id.tv_second_content)
			val tv_second_content_unit = findViewById<TextView>(R.id.tv_second_content_unit)
			
			// Without `tv_compare` the change block is skipped and the text keeps its layout
			// default.
			val tvCompare:TextView? =findViewById(R.id.tv_compare)
			if (tvCompare != null) {
				when {
					// The change is scaled by 0.01: for example, 120 becomes 1.2, which is shown
					// with a "+" prefix in the rising colour.
					entity.secondData!!.monthlyCompare>0 -> {
						tvCompare.setCompoundDrawablesWithIntrinsicBounds(AppContext.get().getDrawable(R.mipmap.arrow_up_export), null, null, null)
						tvCompare.setCompoundDrawablePadding(ScreenUtils.dp2px(2f))
						tv_second_content.setTextColor(AppContext.get().resources.getColor(R.color.color_FF2938))
						tv_second_content_unit.setTextColor(AppContext.get().resources.getColor(R.color.color_FF2938))
						tv_second_content.text = "+"+formatNumber((0.01 * entity.secondData!!.monthlyCompare),1)
					}
					entity.secondData!!.monthlyCompare<0 -> {
						tvCompare.setCompoundDrawablesWithIntrinsicBounds(AppContext.get().getDrawable(
								R.mipmap.arrow_down_export), null, null, null)
						tvCompare.setCompoundDrawablePadding(ScreenUtils.dp2px(2f))
						tv_second_content.setTextColor(AppContext.get().resources.getColor(R.color.color_16BA33))
						tv_second_content_unit.setTextColor(AppContext.get().resources.getColor(R.color.color_16BA33))
						// A negative value needs no added prefix because the formatted number
						// already starts with a minus sign.
						tv_second_content.text = "${formatNumber((0.01 * entity.secondData!!.monthlyCompare),1)}"
					}
					else -> {
						// At zero there is no arrow and the neutral colour is used, but the same
						// padding call still runs.
						tvCompare.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
						tvCompare.setCompoundDrawablePadding(ScreenUtils.dp2px(2f))
						tv_second_content.setTextColor(AppContext.get().resources.getColor(R.color.color_272D38))
						tv_second_content_unit.setTextColor(AppContext.get().resources.getColor(R.color.color_272D38))
						tv_second_content.text = "${formatNumber((0.01 * entity.secondData!!.monthlyCompare),1)}"
					}
				}
				
			}
		}
	}
	
}
