/*
 * Holds building configuration in memory: list icon configs, home top-column configs and
 * dictionary product entries, filled from local storage and the request functions in
 * BuildConfigRepository.kt. initData starts one IO coroutine that loads icons, then columns, then
 * dictionary entries, in that order. Icons are loaded from local storage first and then from the
 * network, and network results that differ are saved. The getters load on demand when their list
 * is empty. City switches are answered by matching product keys against the dictionary entry of a
 * given product type.
 */
package app.building.config

import app.local.LocalConfigStore
import app.log.Logger
import com.alrebex.bao.basebusiness.component.modularity.ProductMapEntity
import com.alrebex.bao.storage.greendao.tables.BuildColumnCfgEntity
import com.alrebex.bao.storage.greendao.tables.BuildingListCfg
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 楼盘配置：楼盘列表图标配置、首页顶部列配置、字典配置（城市开关等）
 */
object BuildConfigModel {

    /**
     * Only its keys are read, by isGovPriceEnabled, as the fallback set of enabled keys while
     * productMaps is empty.
     */
    private val cityUrls = mapOf("440300" to "http://zjj.sz.gov.cn/xxgk/tzgg/content/post_8545777.html")

    // 楼盘列表展示的图标配置
    private var buildingListConfigs: MutableList<BuildingListCfg> = ArrayList()

    // 首页顶部列配置
    private var buildColumnConfigs = CopyOnWriteArrayList<BuildColumnCfgEntity>()

    // 字典配置：城市开关 城市价格地址配置
    var productMaps: MutableList<ProductMapEntity> = ArrayList()

    // 按城市编码保存的配置列表
    var cityProducts = ConcurrentHashMap<String, List<String>>()


    /**
     * 获取首页顶部列配置，本地为空时先同步请求
     */
    suspend fun getColumnConfig(): List<BuildColumnCfgEntity> = withContext(Dispatchers.IO) {
        // An empty list triggers a blocking network fetch on the IO dispatcher; if the fetch fails
        // or returns nothing, the empty list is returned and the next call tries again.
        if (buildColumnConfigs.isNullOrEmpty()) {
            initBuildColumnConfig()
        }
        // Returns the shared list object itself, so later reloads by initBuildColumnConfig show
        // through the returned reference.
        return@withContext buildColumnConfigs
    }

    fun getBuildingListConfigs(): List<BuildingListCfg> {
        // 为空时从本地缓存加载
        if (buildingListConfigs.isNullOrEmpty()) {
            // Reads only local storage, never the network; if that is empty too, an empty list is
            // returned.
            val localConfigs = LocalConfigStore.getConfigs()
            if (!localConfigs.isNullOrEmpty()) {
                buildingListConfigs.addAll(localConfigs)
            }
        }
        return buildingListConfigs
    }

    /**
     * 按城市编码取配置列表：字典配置中以该城市编码为键的值（如 新房、二手房）
     */
    fun getCityProducts(cityCode: String): List<String>? {
        // A cityProducts entry wins; otherwise every typeDto item of every product type is scanned
        // for productKey equal to cityCode, and the non-null productValues are collected. For
        // example, two matches with values A and B give [A, B], and no match gives null. This
        // method does not store the computed list.
        return cityProducts[cityCode] ?: productMaps.flatMap { it.typeDto.orEmpty() }
            .filter { it.productKey == cityCode }.mapNotNull { it.productValue }.takeIf { it.isNotEmpty() }
    }

    private fun initBuildColumnConfig(): List<BuildColumnCfgEntity> {
        // Replaces the cached columns only on a non-empty fetch, so a failed or empty response
        // keeps the previous columns.
        val configs = fetchBuildColumnConfigs()
        if (!configs.isNullOrEmpty()) {
            buildColumnConfigs.clear()
            buildColumnConfigs.addAll(configs)
        }
        Logger.debug("BuildConfigModel_", "initBuildColumnConfig  columnConfigList $configs")
        return buildColumnConfigs
    }

    suspend fun initBuildDictConfig() {
        val dictConfigList = requestHouseDictConfig()
        // Replaces the list unconditionally, and a failed request yields an empty list, so a
        // failure empties productMaps; isGovPriceEnabled then falls back to cityUrls.
        productMaps.clear()
        productMaps.addAll(dictConfigList)
        Logger.debug("BuildConfigModel_", "initBuildDictConfig  dictConfigList $dictConfigList")
    }

    private fun initBuildIconConfig() {
        // Local configs are applied first so the list is usable while the blocking network request
        // runs.
        val localConfigs = LocalConfigStore.getConfigs()
        if (!localConfigs.isNullOrEmpty()) {
            buildingListConfigs.clear()
            buildingListConfigs.addAll(localConfigs)
            Logger.debug("BuildConfigModel_", "initBuildIconConfig 11 localConfigs  end <--$localConfigs")
        }

        val networkConfigs = fetchBuildingListConfigs()
        Logger.debug("BuildConfigModel_", "initBuildIconConfig  networkConfigs 11  $networkConfigs")
        if (!networkConfigs.isNullOrEmpty()) {
            // Network data replaces the list and is saved only when it differs from the local
            // copy, which avoids rewriting storage with identical data.
            if (isConfigChanged(localConfigs, networkConfigs)) {
                buildingListConfigs.clear()
                buildingListConfigs.addAll(networkConfigs)
                LocalConfigStore.saveConfigs(networkConfigs)
                Logger.debug("BuildConfigModel_", "initBuildIconConfig 22 networkConfigs  end <--$networkConfigs")
            }
        }
        if (localConfigs.isNullOrEmpty() && networkConfigs.isNullOrEmpty()) {
            Logger.error("BuildConfigModel_", "initBuildIconConfig 33 出错了！！！未获取到楼盘列表图标配置数据")
        }
    }

    fun isShowAreaCity(cityCode: String): Boolean {
        // Only the first Showarea_City entry decides; a missing entry or null typeDto gives false.
        val showareaCity = productMaps.find { it.productType == "Showarea_City" }
        return showareaCity?.typeDto?.any { it.productKey == cityCode } ?: false
    }

    fun isGovPriceEnabled(key: String): Boolean {
        // Once the dictionary is loaded, only the first Show_Govprice entry decides, so a key
        // missing there is false even if cityUrls has it.
        return if (productMaps.isNullOrEmpty()) {
            cityUrls.keys.contains(key)
        } else {
            val dictBtnPoint = productMaps.find { it.productType == "Show_Govprice" }
            dictBtnPoint?.typeDto?.any { it.productKey == key } ?: false
        }
    }

    fun initData() {
        Logger.debug("BuildConfigModel_", "init() start-->")
        // initData returns at once, so callers reading before the loads finish may see empty
        // lists.
        GlobalScope.launch(Dispatchers.IO) {
            initBuildIconConfig()
            initBuildColumnConfig()
            initBuildDictConfig()
        }
    }

    private fun isConfigChanged(oldConfigs: List<BuildingListCfg>?, newConfigs: List<BuildingListCfg>?): Boolean {
        // True when there is no local list or the lists differ under List equality, e.g. an empty
        // local list against a non-empty network list.
        return oldConfigs == null || oldConfigs != newConfigs
    }

}
