/*
 * Fetches the home screen's data from backend endpoints and turns each reply into an entity the
 * caller can use even when the call fails. Each request builds a BaseBaoBuilder call, mostly keyed
 * by the current city, and runs it with buildSync. The JSON reply is parsed by GsonUtil into a
 * BaseResp wrapper, and data is copied over only when isSuccessful() is true. The suspend methods
 * move this work onto Dispatchers.IO; the plain methods run buildSync on whatever thread calls
 * them. Nothing is cached here, though the marketing request saves columns through
 * MarketingConverter, and the house-card request reads stored cards from SPUtils.
 */
package app.home.data

import com.alrebex.bao.basebusiness.ad.AdModel
import com.alrebex.bao.basebusiness.ad.AdRequest
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.home.bean.EstateProjectEntity
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity
import com.alrebex.bao.calreria.home.bean.HotEstateEntity
import com.alrebex.bao.calreria.home.bean.HotEstateItemEntity
import com.alrebex.bao.calreria.home.bean.HotNewsEntity
import com.alrebex.bao.calreria.home.bean.HotNewsItemEntity
import com.alrebex.bao.calreria.home.bean.HouseFindEntity
import com.alrebex.bao.calreria.home.bean.KongKiEntity
import com.alrebex.bao.calreria.home.bean.LiveBroadcastEntity
import com.alrebex.bao.calreria.home.bean.MarketingColumnEntity
import com.alrebex.bao.calreria.home.bean.MarketingColumnItemEntity
import com.alrebex.bao.calreria.home.bean.housefindcard.HouseCardQueryBean
import com.alrebex.bao.calreria.home.bean.housefindcard.HouseCardQueryH5Bean
import com.alrebex.bao.calreria.home.bean.housefindcard.QueryFindHouseCardInfos
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import app.city.manager.CityInfoManager
import app.home.data.cache.MarketingConverter
import app.log.Logger
import app.storage.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object RemoteHomeDataSource {
    /**
     * Log tag passed to every Logger.debug call below.
     */
    private val TAG = "HomeRepository"

    /**
     * A getter, not a stored value, so each access reads the current city again and a city switch
     * between requests is picked up; the numeric id is sent as a string.
     */
    private val cityId get() = CityInfoManager.getInstance().currentCity.id.toString()

    /**
     * 获取广告数据
     */
    fun getAdData(): AdResponse = AdModel.getAdData(
        AdRequest(
            CityInfoManager.getInstance().currentCity.id,
            0,
            0,
        )
    )

    /**
     * 获取楼盘项目列表
     */
    suspend fun requestBuildingList(request: SearchRequest): EstateProjectEntity {
        // Runs on the caller's own request object before it is serialized as the body.
        request.removeFilterLabelTags()

        //请求楼盘项目列表
        return withContext(Dispatchers.IO) {
            BaseBaoBuilder<Any>("/backapi/prod/prod/v2/queryAppProductListByParam", false)
                .addBodyObj(request)
                .buildSync().run {
                    // The parsed wrapper may be null, which is why every later access goes through
                    // this@run?.
                    GsonUtil.jsonToObject<BaseResp<EstateProjectEntity>>(
                        response, object : TypeToken<BaseResp<EstateProjectEntity>>() {}.type
                    )
                }.run {
                    // A new entity is always returned; on failure it keeps its defaults and
                    // success is never set, so callers can check the flag instead of handling
                    // null.
                    EstateProjectEntity().apply {
                        Logger.debug(TAG, "requestBuildingList success=${this@run?.isSuccessful()},items=${this@run?.data?.items}")
                        if (this@run?.isSuccessful() == true) {
                            setSuccess(true)
                            setItems(this@run.data?.items)
                            // Total is set only when the payload exists, so a success with no data
                            // keeps the default total.
                            this@run.data?.let { setTotal(it.total) }
                        }
                    }
                }
        }
    }

    /**
     * 获取今日房价信息
     */
    suspend fun requestHomePrice(): HomePriceItemEntity {
        return withContext(Dispatchers.IO) {
            BaseBaoBuilder<Any>("/backapi/config/appapi/config/v1/trend/appDetail", false)
                .addBody("cityCode", cityId)
                .buildSync().run {
                    GsonUtil.jsonToObject<BaseResp<HomePriceItemEntity>>(
                        response, object : TypeToken<BaseResp<HomePriceItemEntity>>() {}.type
                    )
                }.run {
                    // Fallback returned when the call fails or carries no data.
                    val entity = HomePriceItemEntity()
                    // On success the server's own object is returned and marked successful;
                    // otherwise the chain yields null and the elvis falls back to the empty
                    // entity. A failed reply, for example, gives null and then entity, with
                    // success unset.
                    when {
                        this?.isSuccessful() != true -> {
                            null
                        }
                        else -> {
                            this.data
                        }
                    }?.let {
                        it.setSuccess(true)
                        it
                    } ?: entity //无数据时返回默认对象
                }
        }
    }

    /**
     * 获取热盘数据列表
     */
    fun requestHotEstate(): HotEstateEntity {
        // No withContext here, so the blocking call runs on the caller's thread.
        return BaseBaoBuilder<Any>("/backapi/prod/popular/v2/app/list")
            .addBodyMap(mutableMapOf<String, Any>().apply {
                put("cityId", cityId)
            })
            .buildSync()
            .run {
                GsonUtil.jsonToObject<BaseResp<List<HotEstateItemEntity>?>>(
                    response, object : TypeToken<BaseResp<List<HotEstateItemEntity>?>>() {}.type
                )
            }.run {
                HotEstateEntity().apply {
                    if (this@run?.isSuccessful() == true) {
                        setSuccess(true)
                        // The list is passed as received and may be null even on success.
                        setItems(this@run.data)
                    }
                }
            }
    }

    /**
     * 获取热点资讯数据列表
     */
    fun requestHotNews(): HotNewsEntity {
        // The URL comes from ConsumerApiConfig.getBannerUrl; the body asks for page 1 with 5 items
        // for the current region.
        return BaseBaoBuilder<Any>(ConsumerApiConfig.getBannerUrl("/information/hot"), false)
            .addBodyMap(mutableMapOf<String, Any>().apply {
                put("size", 5)
                put("current", 1)
                put("regionId", cityId)
            })
            .buildSync()
            .run {
                GsonUtil.jsonToObject<BaseResp<BaseListResponse<HotNewsItemEntity>>?>(
                    response, object : TypeToken<BaseResp<BaseListResponse<HotNewsItemEntity>>?>() {}.type
                )
            }.run {
                HotNewsEntity().apply {
                    if (this@run?.isSuccessful() == true) {
                        // Items take the records of that first page; success is set only on this
                        // path.
                        items = this@run.data.records
                        setSuccess(true)
                    }
                }
            }
    }

    /**
     * 获取找房卡数量
     */
    suspend fun requestHouseFindCardData(): HouseFindEntity? {
        // The stored card list is read from SPUtils with an empty-string default and parsed into a
        // possibly null list before the request body is built.
        val response = withContext(Dispatchers.IO) {
            //获取本地存储的找房卡数据
            GsonUtil.jsonToObject<List<HouseCardQueryH5Bean>?>(
                SPUtils.getString("com.alrebex.h5.sp", "houseCard", ""),
                object : TypeToken<List<HouseCardQueryH5Bean>?>() {}.type
            ).run {
                //初始化发送给服务端的数据
                HouseCardQueryBean().apply {
                    lbsCityCode = cityId
                    // One QueryFindHouseCardInfos is added per stored card, copying only the
                    // buy-house type and filter labels: three stored cards give three entries,
                    // while no stored data gives an empty list.
                    queryFindHouseCardInfos = arrayListOf<QueryFindHouseCardInfos?>().also { infos ->
                        this@run?.forEach {
                            infos.add(QueryFindHouseCardInfos().apply {
                                buyHouseType = it.preferenceData.buyHouseType
                                filterLabels = it.preferenceData.filterLabels
                            })
                        }
                    }
                }
            }.run {
                //开始执行请求
                BaseBaoBuilder<Any>("/appapi/customer/personal/findHouseCard/v1/counts", true)
                    .addBodyObj(this)
                    .buildSync().run {
                        GsonUtil.jsonToObject<BaseResp<HouseFindEntity>?>(
                            response, object : TypeToken<BaseResp<HouseFindEntity>?>() {}.type
                        )
                    }
            }
        }
        // Unlike the other requests, this one returns null on failure instead of an empty entity,
        // so callers must handle null.
        return response.run {
            when (response?.isSuccessful()) {
                true -> response.data
                else -> null
            }
        }
    }


    /**
     * 获取金刚区数据列表
     */
    fun requestKongKiData(districtID: Int): KongKiEntity {
        return BaseBaoBuilder<Any>("/backapi/kongkim/appapi/kongkimgr/v1/selectKongkiData")
            .addBodyMap(mutableMapOf<String, Any>().apply {
                // The caller chooses the district id; the comment maps 1 to the B side and 6 to
                // the C side.
                put("districtID", districtID)  //1B端/6C端
                put("cityId", cityId)
            })
            .buildSync()
            .run {
                GsonUtil.jsonToObject<BaseResp<KongKiEntity>>(
                    response,
                    object : TypeToken<BaseResp<KongKiEntity>>() {}.type
                )
            }.run {
                // Data is kept only on success; the log line still prints the raw payload whatever
                // the outcome.
                val data = if (this?.isSuccessful() == true) this.data else null
                Logger.debug(
                    TAG,
                    "requestKingKongData success=${this?.isSuccessful()},items=${this?.data}"
                )
                // Only the list and layoutTemplate are copied, and no success flag is set, so an
                // empty result looks the same as a failed one.
                KongKiEntity().apply {
                    if (data != null) {
                        setList(data.list)
                        layoutTemplate = data.layoutTemplate
                    }
                }
            }
    }

    /**
     * 获取金刚区数据列表
     */
    fun requestDefaultKongKiData(): KongKiEntity {
        // Same request as requestKongKiData, except that the district id comes from
        // ENV.isClientC(): 6 on the C client, 1 otherwise.
        return BaseBaoBuilder<Any>("/backapi/kongkim/appapi/kongkimgr/v1/selectKongkiData")
            .addBodyMap(mutableMapOf<String, Any>().apply {
                put("districtID", if (ENV.isClientC()) 6 else 1)  //1B端/6C端
                put("cityId", cityId)
            })
            .buildSync()
            .run {
                GsonUtil.jsonToObject<BaseResp<KongKiEntity>>(
                    response,
                    object : TypeToken<BaseResp<KongKiEntity>>() {}.type
                )
            }.run {
                val data = if (this?.isSuccessful() == true) this.data else null
                Logger.debug(
                    TAG,
                    "requestKingKongData success=${this?.isSuccessful()},items=${this?.data}"
                )
                KongKiEntity().apply {
                    if (data != null) {
                        setList(data.list)
                        layoutTemplate = data.layoutTemplate
                    }
                }
            }
    }

    /**
     * 获取直播广场列表
     */
    fun requestLivePlaza(): LiveBroadcastEntity {
        // The current city is read once here, so the province code and city id in the body come
        // from the same city object.
        return CityInfoManager.getInstance().currentCity.run {
            BaseBaoBuilder<Any>("/backapi/liveapi/building/v1/getBuildingLiveList")
                .addBodyMap(mutableMapOf<String, Any>().apply {
                    put("provinceId", provinceCode)
                    put("cityId", id)
                    put("pageNo", 1)
                    put("pageSize", 5)
                })
                .buildSync()
                .run {
                    GsonUtil.jsonToObject<BaseResp<LiveBroadcastEntity>?>(
                        response, object : TypeToken<BaseResp<LiveBroadcastEntity>?>() {}.type
                    )
                }.run {
                    Logger.debug(
                        TAG,
                        "requestLivePlaza success=${this?.isSuccessful()},items=${this?.data?.items}"
                    )
                    // Items and success are set only when the reply succeeds; otherwise an empty
                    // entity is returned.
                    LiveBroadcastEntity().apply {
                        if (this@run?.isSuccessful() == true) {
                            setItems(this@run.data?.items)
                            setSuccess(true)
                        }
                    }
                }
        }
    }

    /**
     * 获取营销栏目列表
     */
    fun requestMarketingColumn(): MarketingColumnEntity {
        return BaseBaoBuilder<Any>("/backapi/banner/appapi/banner/v1/marketingColumn/appList")
            .addBodyMap(mutableMapOf<String, Any>().apply {
                put("regionId", cityId)
                // Release port follows the client side: 64 on the C client, 1 otherwise.
                put("releasePort", if (ENV.isClientC()) 64 else 1)//1 B端 64 C端
            })
            .buildSync()
            .run {
                GsonUtil.jsonToObject<BaseResp<List<MarketingColumnItemEntity>?>>(
                    response,
                    object : TypeToken<BaseResp<List<MarketingColumnItemEntity>?>>() {}.type
                )
            }.run {
                // A failed or missing reply gives a null list.
                val list = when {
                    this?.isSuccessful() != true -> null
                    else -> this.data
                }
                Logger.debug(
                    TAG,
                    "requestMarketingColumn success=${this?.isSuccessful()},list=${list}"
                )
                // setConfigs receives null on failure, but columns are saved only for a non-null
                // list, so a failed request leaves the columns MarketingConverter already holds
                // unchanged.
                MarketingColumnEntity().apply {
                    setConfigs(list)
                    if (list != null) {
                        MarketingConverter.saveColumns(list)
                    }
                }
            }
    }
}
