/*
 * Shows a price panel for the current city on the home page. loadData asks HomePriceDelegate for
 * data. onLoadHomePriceSuccess chooses one of three views, depending on whether the second-hand
 * and new-home prices are valid. It then places that view in the container and tells the list
 * listener to show the chunk, or hides the chunk when neither price is valid. Tapping the chunk
 * tracks a click and opens a web page formatted from HOME_PRICE_MORE and mHomePriceItemEntity's
 * city fields.
 */
package com.alrebex.bao.calreria.home.chunk.price

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.city.manager.CityInfoManager
import app.home.chunk.HomeChunkListView
import app.home.click.HomeClickTracker
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity
import com.alrebex.bao.calreria.home.delegate.HomePriceDelegate

class HomePriceViewContainer @JvmOverloads constructor(
    context: Context,
    onChunkLister: HomeChunkListView
) :
    BaseHomeChunkView<HomePriceDelegate, HomePriceDelegate.ImplView>(context, onChunkLister),
    HomePriceDelegate.ImplView {

    private lateinit var mPriceContainer: FrameLayout
    private lateinit var mCityPriceTv: TextView
    private var mHomePriceItemEntity: HomePriceItemEntity? = null
    /**
     * Used by setDistrictName: a name containing CITY_END anywhere loses its last character, then
     * anything over 3 characters is cut to 3 plus "...". Example: a 5-character name without
     * CITY_END becomes its first 3 characters plus "...", while a 4-character name ending in
     * CITY_END becomes 3 characters with no ellipsis.
     */
    private val CITY_NAME_MAX_LENGTH = 3;
    private val CITY_END = "市";

    init {
        tag = "chunk_home_price"
        setOnClickListener {
            HomeClickTracker.trackFlowClick(getColumnName(), chunkIndex)
            val html =
                String.format(
                    ConsumerApiConfig.H5.HOME_PRICE_MORE,
                    mHomePriceItemEntity?.cityName,
                    mHomePriceItemEntity?.cityCode
                )
            ARouterUtil.openWebPage(html)
        }
    }

    /**设置城市名称*/
    private fun setDistrictName(districtName: String) {
        // An empty name returns early and leaves the previous label text in place.
        var districtName = districtName.takeIf { it.isNotEmpty() } ?: return
        if (districtName.contains(CITY_END)) {
            districtName = districtName.substring(0, districtName.length - 1)
        }
        if (districtName.length > CITY_NAME_MAX_LENGTH) {
            districtName = districtName.substring(0, CITY_NAME_MAX_LENGTH) + "..."
        }
        mCityPriceTv.text = districtName
    }

    override fun initChunkContentView(): View {
        val view = ViewGroup.inflate(context, R.layout.view_base_price_layout, null)
        mPriceContainer = view.findViewById(R.id.fl_price_container)
        mCityPriceTv = view.findViewById(R.id.tv_city_price)
        return view
    }

    override fun loadData() {
        mDelegate?.loadHomePrice()
    }

    override fun onLoadHomePriceSuccess(entity: HomePriceItemEntity?) {
        // Both valid gives SecondAndNewPriceView, only new gives NewPriceView, only second-hand
        // gives SecondNoDealPriceView, and neither or a null entity gives null. The !! cannot
        // throw, because each flag is false when entity is null.
        val isOldHouseShowed = entity != null && HomePriceDelegate.hasValidSecondPrice(entity)
        val isNewHouseShowed = entity != null && HomePriceDelegate.isAvailable(entity)
        val view = when {
            isOldHouseShowed && isNewHouseShowed -> SecondAndNewPriceView(context, entity!!)
            (!isOldHouseShowed) && isNewHouseShowed -> NewPriceView(context, entity!!)
            isOldHouseShowed && (!isNewHouseShowed) -> {
                SecondNoDealPriceView(context, entity!!)
            }
            else -> null
        }
        // The "chunk_home_price" string matches the tag set in init. Old views are removed before
        // adding, so only one panel shows at a time.
        if (view == null) {
            mChunkLister?.onChunkChange("chunk_home_price", false)
        } else {
            // 添加新的view
            mPriceContainer.removeAllViews()
            mPriceContainer.addView(view)
            //设置城市名称
            val districtName = CityInfoManager.getInstance().currentCity.cityName
            // A null city name becomes "", which setDistrictName ignores.
            setDistrictName(districtName ?: "")
            mChunkLister?.onChunkChange("chunk_home_price", true)
        }

    }

    override fun initDelegate(): HomePriceDelegate {
        return HomePriceDelegate()
    }

    override fun getColumnName(): String {
        // A fixed name, passed to click tracking when the chunk is tapped.
        return "房价走势"
    }
}
