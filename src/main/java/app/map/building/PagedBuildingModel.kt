/*
 * Pages through building items for a city, appending each page into a list the caller owns and
 * then calling notifyChanged; the observable value itself is never set here. page and noMoreData
 * persist between calls, so successive calls walk forward until a short or failed page ends
 * paging.
 */
package app.map.building

import app.map.search2.MapBuildingUtils

import android.os.Message
import android.util.Log
import app.map.controller.MessageSource
import app.map.search2.ObservableValue
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.calreria.map.bean.MapBuildingBean.MapBuildingItemBean

class PagedBuildingModel : ObservableValue<List<MapBuildingItemBean>>() {

    var page: Int = 1
    /**
     * A full page is 10 items; a page with fewer than 10 items is taken as the last one.
     */
    val pageSize: Int = 10
    var noMoreData: Boolean = false

    fun loadNextPage(
        ci: CityInfo?,
        items: List<MapBuildingItemBean>?,
        outList: MutableList<MapBuildingItemBean>,
        reset: Boolean,
    ) {
        // Once noMoreData is set it stays set until reset is true, so later calls only
        // re-notify without fetching.
        if (reset) {
            noMoreData = false
        }
        if (noMoreData) {
            notifyChanged()
            return
        }
        if (reset) {
            // A reset restarts from page 1, and the caller's list is only cleared once new data
            // has actually arrived.
            page = 1
        }
        MapBuildingUtils.dispatchMessage(object : MessageSource {
            override fun getMessage(): Message {
                val obtain = Message.obtain()
                obtain.what = -1
                val buildings = MapHouseUtils.fetchBuildingListPage(ci, items, page, pageSize)
                if (buildings != null) {
                    obtain.what = 1
                    if (reset) {
                        outList.clear()
                    }
                    outList.addAll(buildings)
                    // For example, 10 items advance page from 1 to 2, while 7 items leave page
                    // unchanged and set noMoreData.
                    if (buildings.size >= pageSize) {
                        page++
                    } else {
                        noMoreData = true
                    }
                } else {
                    // A null result also ends paging, so a failed request is not retried until a
                    // reset.
                    noMoreData = true
                }
                return obtain
            }

            override fun setMessage(msg: Message) {
                // Observers are notified whatever the outcome, since the data lives in outList and
                // not in the Message.
                notifyChanged()
            }
        })
    }

    override fun clearObservers() {
        super.clearObservers()
        Log.i("TAG", "free: == " + PagedBuildingModel::class.java.simpleName)
    }
}
