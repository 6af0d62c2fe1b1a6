package app.search.filter

import android.util.SparseArray
import app.city.manager.CityInfoManager
import com.alrebex.bao.basebusiness.ad.AdModel
import com.alrebex.bao.basebusiness.ad.AdRequest
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.ad.AdType
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.search.bean.SearchAdResponse
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Search ads of the current city, one listener per position: the search-box ad (positions
 * Int.MAX_VALUE / Int.MIN_VALUE, the two search tool bars) and the hot labels of a search page
 * (position 1 new house, 2 second-hand). Results are delivered on the main thread; a failed load
 * delivers null.
 */
object SearchAdManager {

    interface AdResponseListener {
        fun onQuerySearchAdComplete(position: Int, adResponse: AdResponse?)
    }

    private val listeners = SparseArray<AdResponseListener>()

    fun registerListener(position: Int, listener: AdResponseListener) {
        listeners.put(position, listener)
    }

    fun unregisterListener(position: Int) {
        listeners.remove(position)
    }

    private fun cityId(): Long = CityInfoManager.getSharedInstance().currentCity.id

    /** The search-box ad, for both tool bars. */
    fun loadDefaultAd() {
        GlobalScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                AdModel.getAdData(AdRequest(cityId(), AdType.TYPE_SEARCH_AD, 0))
            }.takeIf { it.isSuccess }
            listeners.get(Int.MAX_VALUE)?.onQuerySearchAdComplete(Int.MAX_VALUE, response)
            listeners.get(Int.MIN_VALUE)?.onQuerySearchAdComplete(Int.MIN_VALUE, response)
        }
    }

    /** The hot labels of a search page (the ad list asked for that position). */
    fun loadAdForPosition(position: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                val json = BaseBaoBuilder<Any>("/backapi/banner/appapi/banner/v2/ad/appList", false)
                    .addBodyObj(AdRequest(cityId(), AdType.TYPE_SEARCH_AD, position))
                    .buildSync().response
                GsonUtil.jsonToObject<BaseResp<SearchAdResponse>>(json, object : TypeToken<BaseResp<SearchAdResponse>>() {}.type)
                    ?.takeIf { it.isSuccessful }?.data?.also { it.isSuccess = true }
            }
            listeners.get(position)?.onQuerySearchAdComplete(position, response)
        }
    }
}
