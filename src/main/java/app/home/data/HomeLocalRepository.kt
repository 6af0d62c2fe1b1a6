/*
 * Rebuilds each home screen section from local storage, so the page can be filled without a
 * network request. Every loader switches to the IO dispatcher and creates an empty entity. It
 * fills that entity from a converter, table manager or preferences and returns it, so callers must
 * run these functions inside a coroutine. Six of the eight loaders mark the result as successful,
 * so callers that test isSuccess accept the stored data.
 */
package app.home.data

import app.home.data.cache.BannerConverter
import app.home.data.cache.EstateProjectConverter
import app.home.data.cache.HotEstateConverter
import app.home.data.cache.HotNewsItemMapper
import app.home.data.cache.KongKiTableManager
import app.home.data.cache.LiveBroadcastConverter
import app.home.data.cache.MarketingConverter
import app.storage.SPUtils
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.calreria.home.bean.BrokerHotEstateEntity
import com.alrebex.bao.calreria.home.bean.EstateProjectEntity
import com.alrebex.bao.calreria.home.bean.HotEstateEntity
import com.alrebex.bao.calreria.home.bean.HotNewsEntity
import com.alrebex.bao.calreria.home.bean.KongKiEntity
import com.alrebex.bao.calreria.home.bean.LiveBroadcastEntity
import com.alrebex.bao.calreria.home.bean.MarketingColumnEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 首页本地数据仓库
 * 加载首页各模块的本地数据
 */
object HomeLocalRepository {

    /**
     * Wraps the stored banners in an AdResponse flagged as successful.
     */
    suspend fun loadLocalHomeBanner(): AdResponse = withContext(Dispatchers.IO) {
        val response = AdResponse()
        response.appList = BannerConverter.loadBanners()
        response.isSuccess = true
        response
    }

    /**
     * Reads the same converter as loadLocalHotBuilding, but through loadHotBuildings rather than
     * loadHotEstates.
     */
    suspend fun loadBrokerLocalHotBuilding(): BrokerHotEstateEntity = withContext(Dispatchers.IO) {
        val entity = BrokerHotEstateEntity()
        entity.isSuccess = true
        entity.items = HotEstateConverter.loadHotBuildings()
        entity
    }

    /**
     * Returns only the estates stored under the given projectId.
     */
    suspend fun loadLocalBuildingList(projectId: String): EstateProjectEntity =
        withContext(Dispatchers.IO) {
            val entity = EstateProjectEntity()
            entity.isSuccess = true
            entity.items = EstateProjectConverter.loadEstates(projectId)
            entity
        }

    suspend fun loadLocalHotBuilding(): HotEstateEntity = withContext(Dispatchers.IO) {
        val entity = HotEstateEntity()
        entity.isSuccess = true
        entity.items = HotEstateConverter.loadHotEstates()
        entity
    }

    suspend fun loadLocalLivePlaza(): LiveBroadcastEntity = withContext(Dispatchers.IO) {
        val entity = LiveBroadcastEntity()
        entity.isSuccess = true
        // A null result from the converter becomes an empty list, so items is always a list here.
        entity.items = LiveBroadcastConverter.loadLiveBroadcasts() ?: ArrayList()
        entity
    }

    suspend fun loadLocalHotNews(): HotNewsEntity = withContext(Dispatchers.IO) {
        val entity = HotNewsEntity()
        entity.items = HotNewsItemMapper.loadAll()
        entity.isSuccess = true
        entity
    }

    suspend fun loadLocalKingKong(): KongKiEntity = withContext(Dispatchers.IO) {
        val entity = KongKiEntity()
        // Falls back to "0" when no value is stored under this key.
        entity.layoutTemplate = SPUtils.getString("kong_ki_layout_template", "0")
        entity.list = KongKiTableManager.loadKongKi()
        // Like loadLocalMarketingConfig, this loader does not set isSuccess.
        entity
    }

    suspend fun loadLocalMarketingConfig(): MarketingColumnEntity = withContext(Dispatchers.IO) {
        val entity = MarketingColumnEntity()
        entity.configs = MarketingConverter.loadColumns()
        entity
    }
}
