/*
 * Hosts the home price chunk. `bind` chooses one of three card views from two `HomePriceDelegate`
 * checks, replaces the contents of the frame container with it, caches the chosen column name and
 * sets the label to the current city's name. It then reports to the listener whether the chunk has
 * content, under the same "chunk_home_price" key that the view uses as its tag.
 */
package com.alrebex.bao.calreria.home.chunk.price

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.CacheStore
import app.city.manager.CityInfoManager
import app.home.chunk.HomeChunkListView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity
import com.alrebex.bao.calreria.home.delegate.HomePriceDelegate

class TabHomePriceView(context: Context) : ConstraintLayout(context) {
    /**
     * 房价视图容器
     */
    private val priceContainer: FrameLayout
    private var cityPriceView: TextView
    /**
     * 城市名称最大显示长度
     */
    private val maxNameLength = 3
    //市
    private val cityNameSuffix = "市"
    /**
     * Set inside the branch that picks a card, and cached only when a card was chosen.
     */
    private var priceColumnName =""
    
    init {
        val view = inflate(context, R.layout.view_base_price_layout, this)
        priceContainer = view.findViewById(R.id.fl_price_container)
        cityPriceView =  view.findViewById(R.id.tv_city_price)
        // This tag matches the key passed to `onChunkChange`, so the view and its change events
        // share one name.
        tag = "chunk_home_price"
    }

    
    /**
     * 区县名称
     */
    private fun setDistrictName(name: String) {
        // An empty name leaves the label showing whatever it showed before.
        if (name.isNotEmpty()) {
            var fixedName = name
            if (fixedName.endsWith(cityNameSuffix)){
                // A trailing "市" is dropped first, so "北京市" becomes "北京" and fits without
                // truncation.
                fixedName = fixedName.substring(0,name.length-1)
            }
            if (fixedName.length > maxNameLength) {
                // Over three characters after trimming keeps the first three plus "...", so a
                // five-character name ending in "市" first loses that character and is then cut to
                // three.
                fixedName = name.substring(0, maxNameLength) + "..."
            }
            cityPriceView.text = fixedName
        }
    }



    /**
     * 绑定数据
     */
    @SuppressLint("SetTextI18n")
    fun bind(entity: HomePriceItemEntity, listener: HomeChunkListView?){
        // When both checks fail, no card is built and the method falls through to report an empty
        // chunk.
        val priceView = when{
			HomePriceDelegate.isAvailable(entity) && HomePriceDelegate.hasValidSecondPrice(entity) -> {
                priceColumnName = "房价走势"
				SecondAndNewPriceView(context = context,entity)
			}
            
            !HomePriceDelegate.isAvailable(entity)&&HomePriceDelegate.hasValidSecondPrice(entity) -> {
                priceColumnName = "房价走势-二手房"
				SecondNoDealPriceView(context = context,entity)
			}
			
			HomePriceDelegate.isAvailable(entity) && !HomePriceDelegate.hasValidSecondPrice(entity) -> {
				priceColumnName = "房价走势-新房"
                NewPriceView(context = context,entity)
			}
			
            else -> null
        }
        
        if (priceView != null) {
            CacheStore.put("priceColumnName", priceColumnName)

            // Clearing first keeps repeated `bind` calls from stacking cards in the container.
            priceContainer.removeAllViews()
            priceContainer.addView(priceView)
			
            //房价走势区县名称，显示城市名
            val city = CityInfoManager.getInstance().currentCity
            // A null city name becomes empty, which `setDistrictName` ignores.
            val distractName = city.cityName?: ""
            setDistrictName(distractName)
            listener?.onChunkChange("chunk_home_price", true)
            return
        }
		
        // Reached only when no card was built; the container keeps its previous child and the
        // cached column name is left as it was.
        listener?.onChunkChange("chunk_home_price", false)
        
    }

}
