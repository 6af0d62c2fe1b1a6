/*
 * Declares what a map screen asks of its house layers: view setup, pause, resume and destroy, city
 * and location changes, filter checks, route stopping and data refreshes.
 */
package app.map.controller

import android.content.Context
import android.view.ViewGroup
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.event.UpdateCollectEvent
import com.alrebex.bao.basebusiness.map.location.LocationInfo

interface MapController {
    fun hasOldHouseFilter(): Boolean
    fun hasNewHouseFilter(): Boolean
    fun setLocationTab(tabIndex: Int)
    fun setOldHouseVisible(visible: Boolean)
    fun loadNewHouseData()
    fun destroy()
    fun changeCity(cityInfo: CityInfo)
    fun onLocationReceived(locationInfo: LocationInfo) //定位成功
    fun stopOldHouseRunning()
    fun refreshPresenter()
    fun hasData(): Boolean
    fun stopNewHouseRunning()
    fun bindOldHouseData(cityInfo: CityInfo, fromMap: Boolean)
    fun setCityInfo(info: CityInfo)
    fun initView(window: ViewGroup, context: Context, cityInfo: CityInfo)
    fun onPause()
    fun onResume()
    fun onCollectUpdate(event: UpdateCollectEvent)
    /**
     * clear is nullable with a default of true, so implementations may receive true, false or
     * null.
     */
    fun onCityChanged(cityInfo: CityInfo?, clear: Boolean? = true)
    fun refresh(search: Int)
    fun refreshByFilter()
}
