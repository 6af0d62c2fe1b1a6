/*
 * Drives the home page: when a view attaches, it registers for location, city-selection, ad and
 * EventBus callbacks, reports the best-known city and starts locating. The first location fix
 * unregisters the location listener, compares the fix with the selected city and reports again.
 * Marketing chunks reach the view from the local repository and then from the network, each tagged
 * with a source number. onDetachView undoes every registration made in onAttachView.
 */
package com.alrebex.bao.consumer.module.home

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.map.location.LocationInfo
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.calreria.home.bean.HomeChunkBean
import app.log.Logger
import app.trace.AppTrace
import app.location.LocationManager2
import app.push.PushBusinessManager
import ad.manager.AdCenterManager
import app.ads.util.AdHelper
import app.ads.listener.AdLoadListener
import app.city.manager.CityInfoManager
import app.city.manager.CitySelectionListener
import app.home.model.HomeModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BHomePageMainPresenter : BasePresenter<BHomePageMainPresenter.IHomepageView>(),
    LocationManager2.LocationListener, AdLoadListener, CitySelectionListener {

    companion object {
        val TAG: String = BHomePageMainPresenter::class.java.simpleName
    }

    /**
     * Latest chunk list from whichever source delivered last; the network result overwrites the
     * cached one.
     */
    private var mMarketingConfig: List<HomeChunkBean>? = null

    private fun startObserverLocation() {
        val cityManager = CityInfoManager.getInstance()
        val selectCity = cityManager.loadSelectedCity()
        val autoMatchCity = cityManager.resolveCurrentCity()
        // The auto-matched city takes priority, and the selected city is the fallback, so the
        // report pairs the best current guess with the user's choice.
        val refreshCity = autoMatchCity ?: selectCity
        //上报当前定位
        PushBusinessManager.getInstance()
            .reportLbsLocation(refreshCity.id, selectCity.id)
        // The listener is added in onAttachView before this start, so onReceiveLocation is in
        // place for the result.
        LocationManager2.getInstance(AppTrace.getContext()).start()
    }

    /**
     * A null selection is ignored and leaves the view's city as it was.
     */
    override fun citySelected(cityInfo: CityInfo?) {
        if (cityInfo != null) {
            mView.changeSelectCity(cityInfo)
        }
    }

    /**
     * When the flag is true, cached chunks go to the view at once with source 1. The network
     * request is launched whether or not the flag is set, so the view may be called twice, cache
     * first.
     */
    fun loadMarketingConfig(orLoadFromNetwork: Boolean) {
        if (orLoadFromNetwork) {
            val data = HomeModel.getRepository().chunks
            if (data != null) {
                Logger.debug("HomePageMainPresenter", "loadMarketingConfig db marketingConfig=$data")
                mMarketingConfig = data
                mView.onLoadAllChunkChange(data, 1)
            }
        }

        // load data from network
        mMainScope.launch {
            // Runs in mMainScope; a null result keeps whatever the view already shows.
            val marketingConfig = HomeModel.loadNetworkConfig()
            if (marketingConfig != null) {
                Logger.debug("HomePageMainPresenter", "loadMarketingConfig network marketingConfig=$marketingConfig")
                mMarketingConfig = marketingConfig
                mView.onLoadAllChunkChange(marketingConfig, 2)
            }
        }
    }

    override fun onDetachView() {
        LocationManager2.getInstance(AppTrace.getContext()).removeListener(this)
        CityInfoManager.getInstance().removeListener(this)
        EventBus.getDefault().unregister(this)
        AdCenterManager.removeListener(this)
        super.onDetachView()
    }

    /**
     * Runs on the main thread with priority 1. mView is null-checked because the event can arrive
     * when no view is attached.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onFloatDismiss(event: AdHelper) {
        mView?.onFloatDialogDismiss()
    }

    override fun onLoadAdData() {
        mView.onLoadAdData()
    }

    override fun onReceiveLocation(location: LocationInfo) {
        // Removed before any check, so only the first fix is handled, even one with an empty city.
        LocationManager2.getInstance(AppTrace.getContext()).removeListener(this)
        if (location.cityCode.isNullOrEmpty() || location.city.isNullOrEmpty()) {
            return
        }
        val cityManager = CityInfoManager.getInstance()
        val selectCity = cityManager.loadSelectedCity()
        // An unknown code falls back to the selected city, so the report always has an id.
        val autoMatchCity: CityInfo = cityManager.findCityByCode(location.cityCode)
            ?: selectCity
        // Example: selected code "X" and fix code "Y" notifies the view; equal codes only report.
        if (selectCity.cityCode != location.cityCode) {
            mView.onLocationCityChange(location)
        }
        //上报当前定位
        PushBusinessManager.getInstance()
            .reportLbsLocation(autoMatchCity.id, selectCity.id)
    }

    override fun onAttachView(view: IHomepageView) {
        super.onAttachView(view)
        LocationManager2.getInstance(AppTrace.getContext()).addListener(this)
        CityInfoManager.getInstance().addListener(this, true)
        startObserverLocation()
        AdCenterManager.addListener(this)
        EventBus.getDefault().register(this)
    }

    /**
     * In dataSource, 1 marks repository data and 2 marks network data.
     */
    interface IHomepageView : IBaseView {
        fun changeSelectCity(cityInfo: CityInfo)

        fun onLoadAllChunkChange(marketingConfig: List<HomeChunkBean>, dataSource: Int)

        fun onLocationCityChange(locationInfo: LocationInfo)

        fun onLoadAdData()

        fun onFloatDialogDismiss()
    }
}
