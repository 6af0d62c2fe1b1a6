/*
 * HomeModel fetches each home-page section from the remote source on the IO dispatcher. It keeps
 * successful results in one shared HomeDataStore and also writes them to local caches such as
 * converters, mappers and shared preferences. initData reads the same sections back from the local
 * repository in parallel coroutines to fill the store, with no ordering against the network
 * loaders, so whichever write lands last stays. The marketing-column configuration becomes an
 * ordered chunk list: the fixed banner and king-kong chunks, then chunks only for client C, then
 * chunks built from the column types.
 */
package app.home.model

import app.home.data.cache.BannerConverter
import app.home.data.HomeDataStore
import app.home.data.HomeLocalRepository
import app.home.data.cache.HotEstateConverter
import app.home.data.cache.HotNewsItemMapper
import app.home.data.cache.KongKiTableManager
import app.home.data.cache.LiveBroadcastConverter
import app.home.data.RemoteHomeDataSource
import app.log.Logger
import app.storage.SPUtils
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.calreria.home.bean.BrokerHotEstateEntity
import com.alrebex.bao.calreria.home.bean.HomeChunkBean
import com.alrebex.bao.calreria.home.bean.MarketingColumnItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HomeModel {

    /**
     * This is the single store shared by every loader, by getRepository and by localChunks. Each
     * load replaces a whole field rather than merging into it.
     */
    private var repository: HomeDataStore = HomeDataStore()

    fun getRepository(): HomeDataStore = repository

    /**
     * 首页 banner 数据
     */
    suspend fun loadBannerData() = withContext(Dispatchers.IO) {
        // The raw response is returned whether or not it succeeded, but the store and banner cache
        // change only on success, so a failed call keeps the earlier banners.
        val response = RemoteHomeDataSource.getAdData()
        val adResponse = response.takeIf { it.isSuccess }
        adResponse?.let {
            repository.adResponse = it
            BannerConverter.saveBanners(it.appList)
        }
        response
    }

    /**
     * 首页 - 查询热门资讯
     */
    suspend fun loadHotNews() = withContext(Dispatchers.IO) {
        val response = RemoteHomeDataSource.requestHotNews()
        val hotNewsEntity = response.takeIf { it.isSuccess }
        hotNewsEntity?.let {
            repository.hotNews = it
            HotNewsItemMapper.replaceAll(it.items)
        }
        response
    }

    /**
     * 首页 - 查询金刚位配置属性值
     */
    suspend fun loadKingKongData() = withContext(Dispatchers.IO) {
        val entity = RemoteHomeDataSource.requestDefaultKongKiData()

        // Unlike the other loaders, success here means a non-empty list rather than isSuccess. An
        // empty or null list leaves the store, the layout preference and the table untouched, but
        // the entity is still returned.
        val kongKiEntity = entity.takeIf { it.list?.isNotEmpty() == true}
        kongKiEntity?.let {
            repository.kongKi = it
            SPUtils.put("kong_ki_layout_template", it.layoutTemplate)
            KongKiTableManager.saveKongKi(it.list)
        }

        entity
    }

    /**
     * 首页 - 查询直播广场数据
     */
    suspend fun loadLivePlaza() = withContext(Dispatchers.IO) {
        val response = RemoteHomeDataSource.requestLivePlaza()
        val liveBroadcast = response.takeIf { it.isSuccess }
        liveBroadcast?.let {
            repository.liveBroadcast = it
            LiveBroadcastConverter.saveLiveBroadcasts(it.items)
        }
        response
    }

    /**
     * 首页 - 查询热门楼盘数据
     */
    suspend fun loadBrokerHotBuilding() = withContext(Dispatchers.IO) {
        // A failed request gives null here, so the apply block below sets nothing and the store is
        // left alone.
        val hotEstate = RemoteHomeDataSource.requestHotEstate().takeIf { it.isSuccess }
        // A fresh entity is always returned. On failure, isSuccess and items are not set here, so
        // the caller gets whatever the entity starts with.
        val hotEstateEntity = BrokerHotEstateEntity().apply {
            hotEstate?.let {
                HotEstateConverter.saveHotEstates(it.items)
                this.isSuccess = true
                // The items are read back from the converter after saving, not taken from the
                // response, so the returned list is the cached form.
                this.items = HotEstateConverter.loadHotBuildings()
            }
            hotEstate?.let { repository.brokerHotEstate = this }
        }
        hotEstateEntity
    }

    /**
     * 首页 - 营销栏目配置
     */
    suspend fun loadNetworkConfig() = withContext(Dispatchers.IO) {
        Logger.debug("HomePageMainPresenter", "loadMarketingConfig net start ----->${Thread.currentThread()}")
        // The response itself may be null, which the null-safe checks below allow for.
        val entity = RemoteHomeDataSource.requestMarketingColumn()

        // When the response or its configs are null, the chunks already held by the repository
        // are kept and returned. Only when none are held are the fixed chunks used.
        if (entity?.configs == null && repository.chunks.isNotEmpty()) {
            return@withContext repository.chunks.toMutableList()
        }
        // If there are no configs and the store is empty, this stays empty, and buildChunks
        // returns only the fixed chunks.
        var entityList: List<HomeChunkBean> = mutableListOf()
        entity?.configs?.let {
            entityList = buildMarketingChunks(it)
        }

        Logger.debug("HomePageMainPresenter", "<-----loadMarketingConfig net success!$entityList")
        val chunkList = buildChunks(entityList)

        // The store holds the same list object that is returned to the caller.
        repository.chunks = chunkList
        chunkList
    }

    /**
     * 首页 - 加载本地缓存数据
     */
    fun initData() {
        // This returns at once. The child launches run concurrently on IO, so callers reading the
        // store right after initData may still see it empty.
        GlobalScope.launch(Dispatchers.IO){
            Logger.debug("HomePageMainPresenter", "loadMarketingConfig db start ----->${Thread.currentThread()}")
            launch  {
                val entity = HomeLocalRepository.loadLocalMarketingConfig()
                // The stored chunks are replaced only when local configs exist. Otherwise any
                // chunks already held stay.
                entity?.configs?.let {
                    val entityList = buildMarketingChunks(it)
                    Logger.debug("HomePageMainPresenter", "<-----loadMarketingConfig db success!$entityList")
                    val list = buildChunks(entityList)
                    repository.chunks = list
                }
            }
            launch {
                val banner = HomeLocalRepository.loadLocalHomeBanner()
                Logger.debug("HomePageMainPresenter", "<-----loadLocalHomeBanner db success!$banner")
                banner.let { repository.adResponse = it }
            }
            launch {
                val kingKong = HomeLocalRepository.loadLocalKingKong()
                Logger.debug("HomePageMainPresenter", "<-----loadLocalKingKong db success!$kingKong")
                kingKong.let { repository.kongKi = it }
            }
            launch {
                val hotNews = HomeLocalRepository.loadLocalHotNews()
                Logger.debug("HomePageMainPresenter", "<-----loadLocalHotNews db success!$hotNews")
                hotNews.let { repository.hotNews = it }
            }
            launch {
                val livePlaza = HomeLocalRepository.loadLocalLivePlaza()
                Logger.debug("HomePageMainPresenter", "<-----loadLocalLivePlaza db success!$livePlaza")
                livePlaza.let { repository.liveBroadcast = it }
            }
            launch {
                val hotBuilding = HomeLocalRepository.loadLocalHotBuilding()
                Logger.debug("HomePageMainPresenter", "<-----loadLocalHotBuilding db success!$hotBuilding")
                hotBuilding.let { repository.hotEstate = it }
            }
            launch {
                val brokerHotBuilding = HomeLocalRepository.loadBrokerLocalHotBuilding()
                Logger.debug("HomePageMainPresenter", "<-----loadBrokerLocalHotBuilding db success!$brokerHotBuilding")
                brokerHotBuilding.let { repository.brokerHotEstate = it }
            }
        }
    }


    /**
     * This gives the store's current chunk list itself, which may still be empty before initData
     * or loadNetworkConfig finishes.
     */
    val localChunks: List<HomeChunkBean>
        get() = repository.chunks

    /**
     * Fixed chunks always come first. For example, on client C with data [live plaza, hot
     * building] the result is banner, king kong, hot news, find card, live plaza, hot building. If
     * data has chunk_home_price, the find card is left out. On other clients the result is just
     * banner, king kong, then data.
     */
    private fun buildChunks(data: List<HomeChunkBean>): MutableList<HomeChunkBean> {
        val list = ArrayList<HomeChunkBean>()
        list.add(HomeChunkBean("chunk_home_banner", "轮播图"))
        list.add(HomeChunkBean("chunk_king_kong", "金刚区"))

        if (ENV.isClientC()) {
            list.add(HomeChunkBean("chunk_hot_news", "热门资讯"))
            if (!data.hasPriceChunk()) {
                list.add(HomeChunkBean("chunk_chunk_house_find_only", "我的找房卡"))
            }
        }

        list.addAll(data)
        return list
    }

    private fun List<HomeChunkBean>.hasPriceChunk() =
        firstOrNull { it.id == "chunk_home_price" } != null

    /**
     * Columns are walked in order, and types other than 0, 1, 2 and 17 are dropped. For example,
     * columns (0, group 0), (0, group 5), (1), (0, group 5) give a common chunk, a group-5 chunk
     * holding two columns, and then live plaza.
     */
    private fun buildMarketingChunks(data: List<MarketingColumnItemEntity>): MutableList<HomeChunkBean> {
        val list = ArrayList<HomeChunkBean>()
        for (entity in data) {
            when (entity.columnType) {
                0 -> {
                    // A type-0 column with no marketing items yields no chunk at all, not even in
                    // a group.
                    if (entity.marketingList.isNullOrEmpty()) continue
                    if (entity.columnGroupId == 0) {
                        list.add(HomeChunkBean("chunk_common_marketing", "普通栏目", 0, mutableListOf(entity)))
                    } else {
                        addToMarketingGroup(entity, list)
                    }
                }

                1 -> list.add(HomeChunkBean("chunk_live_plaza", "直播广场"))
                2 -> list.add(HomeChunkBean("chunk_hot_building", "热门楼盘"))
                17 -> list.add(HomeChunkBean("chunk_home_price", "房价走势"))
            }
        }
        return list
    }

    private fun addToMarketingGroup(entity: MarketingColumnItemEntity, list: MutableList<HomeChunkBean>) {
        // The first chunk in the list with a matching groupId gets the column, so a group stays at
        // the position where its first column appeared. Otherwise a new group chunk is added at
        // the end.
        list.firstOrNull { entity.columnGroupId == it.groupId }?.let {
            it.itemList.add(entity)
        } ?: list.add(HomeChunkBean("chunk_group_marketing", "栏目组", entity.columnGroupId, mutableListOf(entity)))
    }
}
