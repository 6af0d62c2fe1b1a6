/*
 * Keeps one shared catalogue of cities, the user's chosen city and the city found by device
 * location, and tells registered listeners when the choice changes. init() runs only once. It
 * starts background loads and subscribes to location updates. Each non-empty city list goes
 * through initCityDataComplete, which saves it, rebuilds the province index and the pinyin-sorted
 * province groups, re-matches the selected and located cities, and posts a CityModule event.
 * Lookups read the in-memory caches first and fall back to the database through CityDataManager
 * and CityInfoMapper. The choice is stored as JSON under "selected_city_cache" and falls back to
 * DEFAULT_CITY.
 */
package app.city.manager

import android.app.Activity
import android.content.Context
import app.context.AppContextHolder
import app.city.mapping.CityDataModel
import app.city.db.CityDataManager
import app.city.mapping.CityInfoMapper
import app.location.LocationManager2
import app.location.LocationManager2.LocationListener
import app.log.Logger
import app.storage.SPUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.map.location.LocationInfo
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog
import com.alrebex.lib.commonkit.utils.DataUtils
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 城市选择管理类
 */
class CityInfoManager private constructor() : LocationListener {

    companion object {
        /**
         * Returned by loadSelectedCity when neither memory nor stored JSON holds a selection.
         */
        val DEFAULT_CITY = CityInfo(110100L, "北京", "北京", "131", "116.405", "39.905", "Beijing", null)
        /**
         * Synchronized lazy init means threads calling for the first time at the same moment still
         * share one instance; every accessor below returns this value.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CityInfoManager() }
        
        @JvmStatic
        fun getSharedInstance() = lazyInstance.value

        @JvmStatic
        fun getInstance() = lazyInstance.value

        /**
         * The JVM getter is renamed so that it does not clash with the getInstance() function,
         * which has the same signature.
         */
        val instance: CityInfoManager @JvmName("instanceValue") get() = lazyInstance.value
    }

    /** The shared manager under the name the app's callers use. */
    object AppCityManager {
        /**
         * Both functions return the same lazy singleton as the companion accessors.
         */
        @JvmStatic
        fun getInstance() = getSharedInstance()

        @JvmStatic
        fun instance() = getSharedInstance()
    }

    // 核心数据缓存
    @Volatile private var selectedCity: CityInfo? = null
    /**
     * Written from IO coroutines in onReceiveLocation and initCityDataComplete, so it is volatile
     * and readers on other threads see the latest value.
     */
    @Volatile private var locatedCity: CityInfo? = null

    /**
     * Guards init() so that calls after the first do nothing.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Copy-on-write lets setSelectedCity iterate while other threads add or remove listeners,
     * without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<CitySelectForwarder>()

    // 城市基础数据
    private var allCities: List<CityInfo>? = null
    
    private val provinceList = mutableListOf<String>()
    /**
     * Maps a province name to the code of the first city seen in it; rebuilt together with
     * provinceList under provinceSyncLock.
     */
    private var provinceCodeMap: MutableMap<String, String?> = HashMap(40)

    /**
     * Insertion order follows the sorted city list, so provinces appear in the order of their
     * first city by pinyin.
     */
    private var provinceCityGroupCache: MutableMap<String, MutableList<CityInfo>> = LinkedHashMap()
    private val citySyncLock = Any()
    private val provinceSyncLock = Any()

    fun init() {
        Logger.debug("init: city is init ${initialized.get()}")
        // compareAndSet lets only the first caller load data and register as a location listener.
        if (initialized.compareAndSet(false, true)) {
            initCityData()
            LocationManager2.getInstance(AppContextHolder.getInstance()).addListener(this)
        }
    }

    fun initAllCity() {
        // GlobalScope work is not tied to any lifecycle; results arrive only through
        // initCityDataComplete.
        GlobalScope.launch(Dispatchers.IO) {
            // The bundled JSON is read only when memory and database are both empty. The server
            // list is always requested afterwards, and a non-empty server list replaces the local
            // one.
            if (cityCount() == 0L) {
                initDataFromLocal()
            }
            initDataFromServer()
        }
    }

    private fun initCityData() {
        initAllCity()
        initNewProdCity()
        initEstateCity()
    }

    /**
     * 统一处理城市数据的排序、分组与缓存更新
     */
    private fun sortAndGroupCities(cities: List<CityInfo>?) {
        // Null or empty input leaves the previous caches untouched.
        if (cities.isNullOrEmpty()) return
        
        // compareValues ranks null pinyin below any value, so cities without pinyin come first.
        allCities = cities.sortedWith(PinyinComparator())
        
        provinceCityGroupCache = LinkedHashMap()
        // Because the list is already sorted, each province's cities stay in pinyin order; cities
        // with a null province are left out of the groups.
        allCities?.forEach { city ->
            city.province?.let { province ->
                provinceCityGroupCache.getOrPut(province) { mutableListOf() }.add(city)
            }
        }
    }

    /**
     * 城市数据加载完成后的联动更新
     * @param cities 接口数据或本地数据
     */
    suspend fun initCityDataComplete(cities: List<CityInfo>?) {
        // A null or empty list returns before anything is saved or posted.
        val robustCities = cities?.takeIf { it.isNotEmpty() } ?: return
        // The database is written before the memory caches, so database fallbacks already see the
        // new data.
        CityDataModel.saveAllCityToDb(robustCities)
        updateProvinceIndex(robustCities)
        
        // 核心更新：统一排序与分组
        sortAndGroupCities(robustCities)
        
        // 选中城市缺少id时，用列表中同城市编码的城市替换
        val sCity = loadSelectedCity().takeIf { it.id == 0L }
        // Only a selection with id 0 is replaced, using the list city with the same cityCode. This
        // update is in memory only and is not written back to storage.
        sCity?.let { sc -> robustCities.find { it.cityCode == sc.cityCode }?.let { selectedCity = it } }

        // 已有定位城市时，用最新数据重新匹配
        locatedCity?.let { lCity ->
            val match = matchLocationCity(
                LocationInfo().apply {
                    // Rebuilds a LocationInfo from the located city's name, code and adCode so
                    // that matchLocationCity looks it up again in the fresh data.
                    city = lCity.cityName
                    cityCode = lCity.cityCode
                    adCode = lCity.adCode
                }
            )
            // The match carries catalogue data, so the coordinates are copied over from the old
            // located city. With no match, the old located city stays.
            match?.let {
                it.lat = lCity.lat
                it.lng = lCity.lng
                locatedCity = it
            }
        }

        // Posted after every successful load, so subscribers can receive it more than once at
        // startup: once for the local list and once for the server list.
        EventBus.getDefault().post(CityModule())
    }

    /**
     * 从本地加载数据
     */
    suspend fun initDataFromLocal() {
        CityDataModel.loadDataFromLocalJson()?.takeIf{ it.isNotEmpty() } ?.let {
            initCityDataComplete(it)
        }
    }

    /**
     * 从服务器加载数据
     */
    suspend fun initDataFromServer() {
        // A null or empty server result keeps whatever data is already loaded.
        val cities = CityDataModel.loadAllCityFromServer()
        cities?.takeIf{ it.isNotEmpty() } ?.let {
            initCityDataComplete(it)
        }
    }

    /**
     * 初始化楼盘城市数据
     */
    private fun initEstateCity() {
        GlobalScope.launch(Dispatchers.IO) {
            val cities = CityDataModel.loadEstateCityServerData() ?. takeIf{it.isNotEmpty()}
            cities?.let {
                Logger.debug("initEstateCity: size = ${it.size}")
                // Estate cities are only handed to CityDataModel; they do not enter allCities or
                // the province caches.
                CityDataModel.saveEstateCityData(it)
            }
        }
    }

    /**
     * 初始化上新项目数据
     */
    fun initNewProdCity(){
        GlobalScope.launch(Dispatchers.IO) {
            val cities = CityDataModel.loadNewEstateCities()?.takeIf{it.isNotEmpty()}
            cities?.let {
                CityDataModel.saveNewsEstateDbData(it)
            }
        }
    }

    /**
     * 更新省份索引
     */
    private fun updateProvinceIndex(cities: List<CityInfo>?) {
        if (cities.isNullOrEmpty()) return
        // The list and map change together under one lock, so getAllProvinces and getProvinceCode
        // never see one updated without the other.
        synchronized(provinceSyncLock) {
            provinceList.clear()
            provinceCodeMap.clear()
            provinceCodeMap = HashMap<String, String?>(40)
            // The first city wins. For example, if two cities of the same province carry different
            // provinceCode values, the earlier one supplies the code. provinceList keeps input
            // order, because this runs before sorting.
            cities.forEach { city ->
                city.province?.let { province ->
                    if (!provinceCodeMap.containsKey(province)) {
                        provinceList.add(province)
                        provinceCodeMap[province] = city.provinceCode
                    }
                }
            }
        }
    }

    /**
     * 判断指定城市id是否为当前定位城市的id
     */
    fun isSelectedCityId(cityCode: Long?): Boolean {
        // Compares against the located city's id. A null code or no located city gives false.
        return cityCode?.let { cc -> locatedCity?.id == cc } ?: false
    }

    /**
     * Never null; it resolves through memory, stored JSON and then DEFAULT_CITY.
     */
    val currentCity: CityInfo get() = loadSelectedCity()

    /**
     * 移除监听
     */
    fun removeListener(listener: CitySelectionListener?) {
        // Matched by identity against the wrapped realListener.
        listener?.let { target ->
            listeners.find { it.realListener === target }?.let { listeners.remove(it) }
        }
    }

    /**
     * 获取城市列表 - RxJava
     */
    fun observeCities(): Observable<List<CityInfo>> {
        // Emits the memory list, or the database list, or an empty list when neither has data.
        return Observable.create<List<CityInfo>> { emitter ->
            emitter.onNext(allCities()?: ArrayList())
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
    }

    /**
     * 获取所有省份 - RxJava
     */
    fun observeProvinces(): Observable<List<String>> {
        return Observable.create<List<String>> { emitter ->
            emitter.onNext(getAllProvinces())
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 获取定位城市，信息不完整时按城市编码查询完整的城市信息
     */
    fun resolveCurrentCity(): CityInfo? {
        // Only an incomplete located city (id 0 or blank code) triggers a database lookup by its
        // code. If that lookup finds nothing, the incomplete city is returned as it is.
        locatedCity?.takeIf {
            it.id == 0L || it.cityCode.isNullOrBlank()
        }?.let {
            findCityByCode(it.cityCode)?.let{ realCity ->
                return realCity
            }
        }
        return locatedCity
    }

    /**
     * 按城市名称搜索城市
     */
    fun searchCities(keyword: String?): List<CityInfo>? {
        // A blank keyword yields null rather than an empty list.
        return if (keyword.isNullOrBlank()) null else {
            CityDataManager.searchCityByName(keyword)
            .let { CityInfoMapper.toCityInfoListCopy(it) }
        }
    }

    /**
     * 城市数量，内存中无数据时查询数据库
     */
    private fun cityCount(): Long {
        return allCities.let {
            // The database count is used only when the memory list is null or empty.
            if (it.isNullOrEmpty()) CityDataManager.queryCount() else it.size.toLong()
        }
    }
    
    /**
     * 打开城市选择
     */
    fun openCityPicker() {
        ARouter.getInstance()
                .build("/city/CityPickerActivity")
                .navigation()
    }

    /**
     * 打开城市选择 - 回调方式
     */
    fun openCityPickerForResult(activity: Activity, mode: Int) {
        // The result comes back to the activity with request code 9526; mode is passed as
        // "city_pick_mode".
        ARouter.getInstance()
                .build("/city/CityPickerActivity")
                .withInt("city_pick_mode", mode)
                .navigation(activity, 9526)
    }

    /**
     * 检查城市是否在城市列表中
     * 如果存在则返回 true，否则显示提示弹窗并返回 false
     */
    fun checkEstateOrShowDialog(info: CityInfo, context: Context): Boolean {
        // Membership is checked by CityInfo equality against allCities(), which may be read from
        // the database.
        if (!isPlaysCity(info)) {
            showNoEstateDialog(context, info)
            return false
        }
        return true
    }

    /**
     * 显示城市暂无楼盘项目的提示弹窗
     */
    private fun showNoEstateDialog(context: Context, city: CityInfo) {
        CommonDialog(context)
                .setViewTitle("提示")
                .setViewContent(city.cityName + "暂无楼盘项目，请手动切换其他城市")
                .setPositiveButton("确定", null)
                .setNegativeButton(null, null)
                .createDone()
                .show()
    }

    /**
     * 添加监听，已存在时只更新其线程标记
     * @param listener 监听回调
     */
    fun addListener(listener: CitySelectionListener, isMainThread: Boolean): Any {
        // Returns either the existing forwarder or the Boolean from add, hence Any. Adding the
        // same listener again only updates its useMainDispatcher flag, so no duplicate is created.
        return listeners.find { it.realListener === listener }?.let {
            it.useMainDispatcher = isMainThread
            listeners.size.let { Logger.debug("addListener: selectSize= $it") }
            it
        } ?: listeners.add(CitySelectForwarder(listener, isMainThread))
    }

    /**
     * 注册监听
     */
    fun registerListener(listener: CitySelectionListener) {
        // Registers with isMainThread set to false.
        addListener(listener, false);
    }

    /**
     * 设置选择的城市
     */
    fun setSelectedCity(city: CityInfo?) {
        // A null city is ignored. A city equal to the current selection (possibly DEFAULT_CITY)
        // skips saving and notification. Otherwise the city is stored in memory, saved as JSON,
        // and every forwarder receives citySelected.
        city?.let { arg ->
            loadSelectedCity().let { old ->
                if (old == arg) null else arg
            } ?. let {
                selectedCity = it
                SPUtils.put("selected_city_cache", Gson().toJson(it))
                listeners.forEach { it.citySelected(city) }
            }
        }
    }

    /**
     * 判断城市是否在城市列表中
     */
    private fun isPlaysCity(city: CityInfo) : Boolean {
        return allCities()?. let{ cities ->
            cities.find { it == city }
        } != null
    }

    /**
     * 获取所有城市
     */
    fun allCities(): List<CityInfo>? {
        // Memory is preferred; the database is mapped only when allCities is still null.
        val cities = synchronized(citySyncLock) {
                allCities
            }?: CityDataManager.queryAll()
            .let{ list ->
                CityInfoMapper.toCityInfoList(list)
            }
        return cities
    }

    /**
     * 获取所有省份
     */
    fun getAllProvinces(): List<String> {
        // Returns the internal provinceList itself while it has entries; otherwise it reads
        // provinces from the database.
        synchronized(provinceSyncLock) {
            if (DataUtils.isListNotEmpty(provinceList)) {
                return provinceList
            }
        }
        return CityDataManager.getAllProvince()
    }

    /**
     * 根据城市编码查询城市
     * @param code 城市编码
     */
    fun findCityByCode(code: String?): CityInfo? {
        return CityDataManager.queryByCityCode(code)
                .let{ city ->
                    CityInfoMapper.toCityInfo(city)
                }
    }
    /**
     * 根据城市名称查询城市
     * @param name 城市名称
     */
    fun findCityByName(name: String?): CityInfo? {
        // If several cached cities share the name, the last match wins. The database is queried
        // only when memory has no match.
        return if (name.isNullOrBlank()) null
        else {
            var city: CityInfo? = null
            synchronized(citySyncLock) {
                allCities?.takeIf { it.isNotEmpty() }?.forEach {
                    if (it.cityName == name) city = it
                }
            }
            city ?: CityDataManager.queryByCityName(name).let {
                CityInfoMapper.toCityInfo(it)
            }
        }
    }

    /**
     * 根据城市id查询城市
     */
    fun findCityById(cityId: Long): CityInfo? {
        // Looks only in memory, with no database fallback, and the last city with the id wins. It
        // returns null when the cache is null or empty.
        return synchronized(citySyncLock) {
            allCities?. takeIf { it.isNotEmpty() }?. let {
                var city : CityInfo?  = null
                it.forEach { curr ->
                    if (curr.id == cityId) {
                        city = curr
                    }
                }
                city
            }
        }
    }

    /**
     * 获取指定省份下的所有城市
     */
    fun getCitiesByProvince(province: String): List<CityInfo>? {
        // The cached province group is preferred, then the database query by province name.
        return if (province.isBlank()) null
        else {
            val cityList = synchronized(citySyncLock) {
                provinceCityGroupCache[province]
            }?: CityDataManager.queryByProvinceName(province)
                .let{
                    CityInfoMapper.toCityInfoList(it)
                }
            cityList
        }
    }

    /**
     * 获取省份编码
     */
    fun getProvinceCode(provinceName: String): String? {
        // Falls back to the provinceCode of the first city in that province's group.
        return synchronized(provinceSyncLock) {
            provinceCodeMap[provinceName]
        } ?: getCitiesByProvince(provinceName)?.firstOrNull()?.provinceCode
    }

    /**
     * 获取省份名称
     */
    fun getProvinceName(id: String): String? {
        // Both lookups run under provinceSyncLock; a blank or missing cache result falls through
        // to scanning all cities.
        return synchronized(provinceSyncLock) {
            findProvinceNameInCache(id).takeUnless { it.isNullOrBlank() } ?:
            findProvinceNameInCities(id)
        }
    }

    /**
     * The last city whose provinceCode matches supplies the name. With no match the result is ""
     * rather than null.
     */
    private fun findProvinceNameInCities(code: String): String? {
        return allCities()?. takeIf {
            !it.isNullOrEmpty()
        }?. let {
            var name = ""
            it.forEach {
                if (it.provinceCode == code) {
                    name = it.province
                }
            }
            name
        }
    }

    /**
     * A reverse lookup over the map's values in linear time; if several provinces share a code,
     * the last entry iterated wins.
     */
    private fun findProvinceNameInCache(code: String): String? {
        return if (provinceCodeMap.containsValue(code)) {
            var name = ""
            provinceCodeMap.entries.forEach {
                if (it.value == code) {
                    name = it.key
                }
            }
            name
        } else null
    }

    /**
     * 获取用户选中的记录
     */
    fun loadSelectedCity(): CityInfo {
        // Memory first, then stored JSON. A parse failure prints the trace and leaves selectedCity
        // as it was. DEFAULT_CITY is then cached in memory but never written to storage.
        selectedCity?.let { return it }
        SPUtils.getString("selected_city_cache", "")?.takeIf { it.isNotBlank() }?.let {
            selectedCity = try { Gson().fromJson(it, CityInfo::class.java) } catch (e: Exception) {
                e.printStackTrace(); selectedCity
            }
        }
        return selectedCity ?: DEFAULT_CITY.also { selectedCity = it }
    }

    /**
     * 根据定位信息的城市编码或城市名称匹配城市
     */
    fun matchLocationCity(info: LocationInfo): CityInfo? {
        // The city code is tried first and the name only when that fails; the matched object is
        // then given the location's adCode.
        return (findCityByCode(info.cityCode)
        ?: findCityByName(info.city))?.also {
            it.adCode = info.adCode
        }
    }

    /**
     * 获取定位城市的经纬度
     */
    fun getLatLng(): Pair<String, String>? {
        // First is latitude, second is longitude, both as strings.
        return locatedCity?.let { Pair(it.lat, it.lng) }
    }

    /**
     * 定位结果回调监听
     */
    override fun onReceiveLocation(info: LocationInfo) {
        Logger.debug("CityPickerManager", "onReceiveLocation: city = ${info.city} lng lat ${info.longitude} ${info.latitude}")
        GlobalScope.launch(Dispatchers.IO) {

            // With no catalogue match, a CityInfo is built from the location. The name is cut at
            // the first "市", so "杭州市" becomes "杭州".
            locatedCity = matchLocationCity(info) ?: (CityInfo().also { it ->
                locatedCity = it
                var cityName = info.city
                info.city?. takeIf { it.endsWith("市") }?.let { it ->
                     it.indexOf("市").let { index ->
                         cityName = it.substring(0, index)
                     }
                }
                it.cityName = cityName
                it.province = info.province
                it.cityCode = info.cityCode
            }).also {
                // adCode and coordinates are applied whether the city was matched or built.
                it.adCode = info.adCode
                it.lat = info.latitude.toString()
                it.lng = info.longitude.toString()
                // When the located code equals the selected city's code, the selected city's
                // adCode is updated in memory only.
                info.cityCode?.takeIf { code -> code == loadSelectedCity().cityCode }?.let { _ ->
                    selectedCity!!.adCode = info.adCode
                }
            }
        }
    }


}
