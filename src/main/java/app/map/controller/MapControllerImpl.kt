/*
 * Implements MapController by forwarding every call to one or both of two views. The new-house
 * view always exists. The old-house view exists only after initView runs when ENV.isClientC() is
 * true and the new-house layout is available. Old-house calls use safe calls, so before that point
 * they do nothing. destroy releases both views.
 */
package app.map.controller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.event.UpdateCollectEvent
import com.alrebex.bao.basebusiness.map.location.LocationInfo
import com.alrebex.bao.calreria.map.MapBuildingActivity
import com.alrebex.bao.calreria.map.view.MapNewHouseView
import com.alrebex.bao.calreria.map.view.MapOldHouseView
import app.map.building.MapMarkerUtils

class MapControllerImpl : MapController{
    private var mapOldHouseView: MapOldHouseView? = null
    private val newHouseView = MapNewHouseView()

    /**
     * Gives false when the filter view is null, and true only when it reports it should intercept
     * touches.
     */
    override fun hasNewHouseFilter(): Boolean {
        return newHouseView.obtainSearchFilterView()?.shouldInterceptTouch() == true
    }

    override fun hasOldHouseFilter(): Boolean {
        return mapOldHouseView?.searchFilterView?.shouldInterceptTouch() == true
    }

    override fun setLocationTab(tabIndex: Int) {
        newHouseView.obtainMapLocationView()?.updateState(tabIndex)
    }

    override fun setOldHouseVisible(visible: Boolean) {
        mapOldHouseView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun loadNewHouseData() {
        newHouseView.getNewHouseNetworkData()
    }
    override fun destroy() {
        mapOldHouseView?.free()
        newHouseView.onDestroy()
    }

    /**
     * Only the old-house model is reset here; its city info is set separately through setCityInfo
     * or bindOldHouseData.
     */
    override fun changeCity(cityInfo: CityInfo) {
        newHouseView.onNewIntent(cityInfo)
        mapOldHouseView?.resetModel()
    }

    override fun onLocationReceived(locationInfo: LocationInfo) {
        newHouseView.onReceiveLocation(locationInfo)
        mapOldHouseView?.onReceiveLocationLive(locationInfo)
    }

    override fun stopOldHouseRunning() {
        mapOldHouseView?.stopRunning()
    }

    override fun refreshPresenter() {
        newHouseView.obtainPresenter().clearBuildingSelection()
    }

    override fun hasData(): Boolean {
       return newHouseView.hasData()
    }

    override fun stopNewHouseRunning() {
        newHouseView.stopRunning()
    }

    override fun bindOldHouseData(cityInfo: CityInfo, fromMap: Boolean) {
        mapOldHouseView?.bindData(cityInfo, fromMap)
    }

    override fun setCityInfo(info: CityInfo) {
        mapOldHouseView?.mCityInfo = info
    }

    override fun initView(window: ViewGroup, context: Context, cityInfo: CityInfo) {
        // The cast throws unless context is a MapBuildingActivity, and the new-house view must be
        // initialised before its layout is read below.
        newHouseView.init(context as MapBuildingActivity, cityInfo)
        if(ENV.isClientC()){
            val newHouseViewRoot = newHouseView.obtainNewHouseLayout()
            // If there is no new-house root, mapOldHouseView is set to null, so a repeated
            // initView can also drop an earlier old-house view.
            mapOldHouseView = if(newHouseViewRoot != null){
                // addOldHouseView receives the window and the new-house root and returns the view,
                // which is initialised with the activity before it is stored.
                MapMarkerUtils.addOldHouseView(window, newHouseViewRoot).apply {
                    init(context)
                }
            } else null
        }
    }

    override fun onPause() {
        mapOldHouseView?.onPause()
        newHouseView.obtainSimpleView()?.pause()
    }

    override fun onResume() {
        mapOldHouseView?.onResume()
        newHouseView.obtainSimpleView()?.resume()
    }

    override fun onCollectUpdate(event: UpdateCollectEvent) {
        newHouseView.update(event)
    }

    override fun onCityChanged(cityInfo: CityInfo?, clear: Boolean?) {
        newHouseView.onCityChanged(cityInfo, clear)
    }

    /**
     * Only the old-house layer reacts to search; refreshByFilter below targets the new-house layer
     * instead.
     */
    override fun refresh(search: Int) {
        mapOldHouseView?.refresh(search)
    }

    override fun refreshByFilter() {
        newHouseView.refreshByFilter()
    }

}
