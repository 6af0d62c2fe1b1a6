/*
 * Shows second-hand and new-home prices side by side, each half a separate tap target. Both halves
 * open the same regional price page template, with 2 or 1 as the first trailing argument and 2 as
 * the last. Both halves show their monthly change through `bindCompare`, as an unsigned percentage
 * with an arrow for the sign and no colour change. The constructor dereferences `secondData` with
 * `!!`, so it must be non-null when the view is created.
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
 * 房价走势：二手房与新房房价
 */
class SecondAndNewPriceView(context: Context, val entity: HomePriceItemEntity) : ConstraintLayout(context){
	
	init {
		
		val view = inflate(context,R.layout.view_second_new_price_layout,this)
		
		view.findViewById<ConstraintLayout>(R.id.cl_second).run {
			this.setOnClickListener {
				
				// Second-hand taps take the city name and code from `secondData`, not from the
				// top-level entity fields used by the new-home half.
				val url = String.format(ConsumerApiConfig.H5.HOME_REGION_PRICE_MORE, entity.secondData?.cityName, entity.secondData?.cityCode ,2,2)
				ARouterUtil.openWebPage(url)
				HomeClickTracker.trackFlowClick("房价走势-二手房",CacheStore.getInt("chunkIndex"))
			}
		}
		
		view.findViewById<ConstraintLayout>(R.id.cl_new).run {
			this.setOnClickListener {

				val url = String.format(ConsumerApiConfig.H5.HOME_REGION_PRICE_MORE, entity.cityName, entity.cityCode ,1,2)
				ARouterUtil.openWebPage(url)
				HomeClickTracker.trackFlowClick("房价走势-新房",CacheStore.getInt("chunkIndex"))
			}
		}
		
		val tvSecondCompareName:TextView? = view.findViewById(R.id.tv_second_compare)
		// Fails here with a NullPointerException if `secondData` is null; by then the click
		// listeners are already set.
		bindCompare(tvSecondCompareName,entity.secondData!!.monthlyCompare);
		val tvSecondAveragePriceContent:TextView? = view.findViewById(R.id.tv_second_average_price_content)
		tvSecondAveragePriceContent!!.text = formatNumber((entity.secondData!!.price).toDouble(),0);
		
		val tvNewCompareName:TextView? = view.findViewById(R.id.tv_new_compare)
		bindCompare(tvNewCompareName,entity.monthlyCompare);
		val tvNewAveragePriceContent:TextView? = view.findViewById(R.id.tv_new_average_price_content)
		tvNewAveragePriceContent!!.text = formatNumber((entity.price).toDouble(),0);
	}
	
	/**
	 * A null TextView makes this a no-op. The arrow follows the sign, and the text drops the sign
	 * and appends "%", so -150 becomes 1.5 before formatting with one decimal, followed by "%".
	 */
	fun bindCompare(quotaTv: TextView?, compare: Int) {
		quotaTv?.let {
			val compareDrawable = when {
				compare>0 -> AppContext.get().getDrawable(R.mipmap.arrow_up_export)
				compare<0 -> AppContext.get().getDrawable(R.mipmap.arrow_down_export)
				else -> null
			}
			quotaTv.setCompoundDrawablesWithIntrinsicBounds(compareDrawable, null, null, null)
			quotaTv.setCompoundDrawablePadding(ScreenUtils.dp2px(2f))
			quotaTv.text = formatNumber((Math.abs(0.01 * compare)), 1) + "%"
		}
	}
}
