package ad.manager

import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ad.AdRequest
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.ad.repository.AdRepository
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.storage.greendao.tables.AdvertisementItem
import ad.cache.AdCache
import ad.manager.AdvertisementConverter.loadAds
import ad.manager.AdvertisementConverter.saveAds
import app.ads.listener.AdLoadListener
import app.city.manager.CityInfoManager
import app.city.manager.CitySelectionListener
import app.log.Logger
import app.storage.SPUtils
import app.time.TimeUtils
import app.storage.database.helper.CustomerKongKiDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

private const val TAG = "AdCenterManager"
private const val KEY_APP_FIRST_START = "key_app_first_start"
private const val KEY_LAST_AD_TAB_ID_PREFIX = "key_ad_tab_id"
private const val KEY_LAST_AD_TAB_TIME_PREFIX = "key_ad_tab_time"
private const val AD_TYPE_POP = 1
private const val AD_TYPE_FLOAT = 5

/**
 * ad management in app, including request and show of ad.
 *
 */
object AdCenterManager : CitySelectionListener {
    val instance: AdCenterManager get() = this
    private var cache = AdCache()
    private val listeners = CopyOnWriteArrayList<AdLoadListener>()

    /**
     * Only popup values 0 and 1 are tracked; other keys read as null and are never treated as
     * shown.
     */
    private val tabShown = hashMapOf<Int, Boolean>(0 to false, 1 to false)
    private val adShownFlags: BooleanArray

    init {
        ENV.isClientC()
        // Five flags cover tab indices 0 to 4; a larger tab in getAdForTab or recordAdShown
        // throws.
        adShownFlags = BooleanArray(5)
    }

    /**
     * register a ad load listener
     */
    fun addListener(listener: AdLoadListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * unregister a ad load listener.
     */
    fun removeListener(listener: AdLoadListener) {
        listeners.remove(listener)
    }

    /**
     * city changed callback and request ad data
     */
    override fun citySelected(cityInfo: CityInfo?) {
        cityInfo?.apply {
            requestAdData(cityInfo.id)
        }
    }

    /**
     * get ad info for popup tab,such as floating and pop ad.
     */
    fun getPopupAd(popup: Int): AdInfo? {
        // Skips tabs marked through markTabShown.
        if (tabShown[popup] == true) {
            return null
        }
        return cache.allAds?.takeIf { it.isNotEmpty() }?.find {
            return@find it.adPosition == popup
        }
    }

    fun pickAdForTab(tab: Int, tabAds: List<AdInfo>?): AdInfo? {
        var adId = SPUtils.getInt(KEY_LAST_AD_TAB_ID_PREFIX + tab, -1)
        var tmpPos = -1
        if (tabAds.isNullOrEmpty()) {
            return null
        }

        // Finds the ad last shown on this tab; tmpPos stays -1 if it is gone.
        for ((index, adInfo) in tabAds.withIndex()) {
            if (adId == adInfo.adId) {
                tmpPos = index
                break
            }
        }

        // Rotates the list in place backwards by tmpPos + 1 so the ad after the last shown one comes first.
        // Example: last shown at index 1 of 4 moves index 2 to the front; an unknown last ad gives
        // rotation 0 and index 0 leads.
        Collections.rotate(tabAds, -(tmpPos + 1))//add an offset to current index and  rotate adinfo array
        // Only the front ad is checked; if it fails shouldShow, the tab gets nothing this time.
        tabAds.takeIf { !it.isNullOrEmpty() }?.get(0)?.takeIf { shouldShow(tab, it) }?.apply { //determine whether the first ad should be shown.
            return this
        }
        return null
    }

    /**
     * get a ad info for specify  tab
     *
     * @param tab tab index
     */
    fun getAdForTab(tab: Int): AdInfo? {
        // Returns null once an ad was recorded for this tab since init.
        if (adShownFlags[tab]) {
            return null
        }

        var tabAds = cache.tabAds?.get(tab)
        if (tabAds.isNullOrEmpty()) {
            return null
        }

        return pickAdForTab(tab, tabAds)
    }

    /**
     * init Ad manager and request ad data
     */
    fun init() {
        // Clears per-session flags so each init allows one ad per tab again.
        adShownFlags.fill(false)
        requestAdData(CityInfoManager.instance.currentCity.id)
        CityInfoManager.instance.registerListener(this)
        Logger.debug(TAG, "init ")
    }

    fun isFirstStart(): Boolean {
        return SPUtils.getBoolean(KEY_APP_FIRST_START, true)
    }

    fun shouldShow(tab: Int, adInfo: AdInfo?): Boolean {

        adInfo?.apply {
            val lastShowTime = SPUtils.getLong(KEY_LAST_AD_TAB_TIME_PREFIX + tab, 0L)
            val currentTime = System.currentTimeMillis()
            // showInterval is in hours. Example: interval 2 needs more than 7,200,000 ms since the
            // last show, and the ad must not be past its end time.
            if (currentTime - lastShowTime > adInfo.showInterval * 3600 * 1000 && System.currentTimeMillis() <= TimeUtils.parseMillis(adInfo.endTime)) {
                return true
            }
        }
        return false
    }

    suspend fun makeAdData(popupResp: AdResponse, floatResp: AdResponse) {
        Logger.debug(TAG, "requestAdData  makeAdData popupResp=$popupResp \n  floatResp=$floatResp")
        var floatApps = floatResp?.appList
        // Float ads replace the cache even when the popup request failed.
        cache.allAds = floatApps
        var popupApps = popupResp?.appList
        // On failure the tab ads loaded from storage are kept and listeners are not notified.
        if (popupResp?.isSuccess == true) {
            cache.tabAds = groupByPosition(popupApps)
            // Stored ads are wiped before saving so only the latest successful list persists.
            CustomerKongKiDao.deleteAll(AdvertisementItem::class.java, null)
            saveAds(popupApps)
            // Listeners are notified on the main thread.
            withContext(Dispatchers.Main){
                notifyAdLoaded()
            }

        }
    }

    /**
     * request ad data from cloud api
     * @param cityId cityid
     */
    fun requestAdData(cityId: Long) {

        CoroutineScope(Dispatchers.Default).launch {
            var adInfos = loadAds()
            // Stored ads are grouped first so tabs have data before the network replies.
            cache.tabAds = groupByPosition(adInfos)
            // Both requests run concurrently; makeAdData waits for both.
            val popupResp = async {
                AdRepository.requestAdList(AdRequest(cityId, AD_TYPE_POP, -1))
            }
            val floatResp = async {
                AdRepository.requestAdList(AdRequest(cityId, AD_TYPE_FLOAT, 0))
            }
            makeAdData(popupResp.await(), floatResp.await())
        }
    }

    fun markTabShown(tab: Int) {
        tabShown.put(tab, true)
    }

    /**
     * call when a ad shown
     *
     * @param tab   tab bar where the ad shown
     * @param adInfo
     */
    fun recordAdShown(tab: Int, adInfo: AdInfo?) {
        // Blocks further ads on this tab until the next init.
        adShownFlags[tab] = true
        // Stores -1 when adInfo is null, which matches no ad, so rotation restarts from the front.
        SPUtils.put(KEY_LAST_AD_TAB_ID_PREFIX + tab, adInfo?.adId ?: -1)
        SPUtils.put(KEY_LAST_AD_TAB_TIME_PREFIX + tab, System.currentTimeMillis())
    }

    fun notifyAdLoaded() {
        listeners.forEach {
            it.onLoadAdData()
        }
    }
}
