/*
 * Loads village room results through MapHouseUtils.loadVillageRooms and republishes each Message
 * it delivers to observers. load stores the query parameters, so requestData can repeat the same
 * query later, for example to refresh.
 */
package app.map.building

import android.os.Handler
import android.os.Message
import android.util.Log
import app.map.search2.AbstractObservable
import com.alrebex.bao.calreria.search.bean.SearchRequest

/**
 * 楼盘详情Model
 */
class VillageDetailModel : AbstractObservable<Message?>() {
    private var cityCode: String? = null
    private var districtCode: String? = null
    private var keyword: String? = null
    private var sortType: Int = 0
    private var request: SearchRequest? = null
    fun load(cityCode: String?, districtCode: String?, keyword: String?, sortType: Int, request: SearchRequest?) {
        this.cityCode = cityCode
        this.districtCode = districtCode
        this.keyword = keyword
        this.sortType = sortType
        this.request = request
        requestData()
    }

    fun requestData() {
        // The Message is published as is, and observers must check what and obj themselves.
        MapHouseUtils.loadVillageRooms(sortType, this.cityCode, districtCode, keyword, request, Handler.Callback { msg ->
            setValueAndNotify(msg)
            // Returning false reports the Message as unhandled under Android's Handler.Callback
            // contract.
            false
        })
    }

    override fun clearObservers() {
        super.clearObservers()
        Log.i("devon", "free: devon===VillageDetailModel")
    }
}
