/*
 * Fetches the building items that match the given items for a city through
 * MapBuildingUtils.dispatchMessage and publishes the result as this observable's value. getMessage
 * performs the fetch and encodes the outcome in what, and setMessage turns it into a value. A null
 * fetch result is published as a null value, so observers can tell a failed fetch from a list.
 */
package app.map.building

import app.map.search2.MapBuildingUtils

import android.os.Message
import android.util.Log
import app.map.controller.MessageSource
import app.map.search2.ObservableValue
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.calreria.map.bean.MapBuildingBean.MapBuildingItemBean

/**
 * 跟据楼盘id过滤对应楼盘
 */
class FilteredBuildingModel : ObservableValue<List<MapBuildingItemBean>?>() {
    fun loadFilteredBuildings(ci: CityInfo?, items: List<MapBuildingItemBean>?) {
        MapBuildingUtils.dispatchMessage(object : MessageSource {
            override fun getMessage(): Message {
                val obtain = Message.obtain()
                // -1 marks failure by default; only a non-null result sets 1 and attaches the list
                // as obj.
                obtain.what = -1
                val buildingItems = MapHouseUtils.fetchBuildingList(ci, items)
                if (buildingItems != null) {
                    obtain.what = 1
                    obtain.obj = buildingItems
                }
                return obtain
            }

            override fun setMessage(msg: Message) {
                if (msg.what == 1) {
                    setValueAndNotify(msg.obj as MutableList<MapBuildingItemBean>)
                } else {
                    setValueAndNotify(null)
                }
            }
        })
    }
    override fun clearObservers() {
        super.clearObservers()
        // Logs each time observers are released, in addition to the base cleanup.
        Log.i("TAG", "free: == " + FilteredBuildingModel::class.java.simpleName)
    }
}
