/*
 * Wraps the app's news, video, like, banner and building endpoints as suspend functions that run
 * on the IO dispatcher and return parsed results. Almost every call follows the same path: build a
 * request body, send it synchronously with BaseBaoBuilder, parse the raw response string with
 * GsonUtil, check isSuccessful, and reduce the result to a list, an entity, a Pair or an empty
 * fallback. The repository is a stateless object, so calls can be made in any order. Login, token
 * and current-city values are read through ARouter providers and TokenConfig at the moment of each
 * call.
 */
package app.news.repository

import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ad.AdModel
import com.alrebex.bao.basebusiness.ad.AdRequest
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.TokenConfig
import com.alrebex.bao.news.entities.BuildingVideo
import com.alrebex.bao.news.entities.GiveLikeRequest
import com.alrebex.bao.news.entities.GiveLikeResponse
import com.alrebex.bao.news.entities.NewsRecommendEntity
import com.alrebex.bao.news.entities.NewsRequest
import com.alrebex.bao.news.entities.NewsResult
import com.alrebex.bao.news.entities.RecommendRequest
import com.alrebex.bao.news.entities.VideoItemEntity
import com.alrebex.bao.news.presenters.NewsListPresenter
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发现Repository
 */
object NewsRepository {

    /**
     * 获取信息流列表
     *
     * @param channelCode 频道, 推荐频道时同时请求第1和第6频道的内容
     */
    suspend fun getNewsList(cityCode: Long, channelCode: Int, page: Int): MutableList<NewsResult.NewsData> =
        withContext(Dispatchers.IO) {
            // Every news-list request is built with the literal 10 plus the caller's page, channel
            // and city.
            val requestEntity = NewsRequest(10, page, channelCode, cityCode)

            // The request's channelCode is set to 1 whatever value was passed in; the incoming
            // channelCode only decides, below, whether channelCodes is filled.
            requestEntity.channelCode = 1
            // When the recommend channel is asked for, the request carries the list [1, 6] so both
            // channels' items come back in one page.
            if (channelCode == NewsListPresenter.recommendChannel()) {
                // 如果是推荐.就需要拿第6个频道的内容
                val arrayListOf = arrayListOf<Int>()
                arrayListOf.add(1)
                arrayListOf.add(6)
                requestEntity.channelCodes = arrayListOf
            }

            val baseResponse = BaseBaoBuilder<BaseResp<NewsResult>>(
                ConsumerApiConfig.GET_NEWS_LIST,
                true
            ).addBodyObj(requestEntity).buildSync()
            // Logs only the transport message; the body is parsed separately from the response
            // string on the next line.
            Logger.debug("getNewsList: response = ${baseResponse.msg}")
            val toObject = GsonUtil.jsonToObject<BaseResp<NewsResult>>(
                baseResponse.response,
                object : TypeToken<BaseResp<NewsResult>>() {}.type
            )
            // Gives data.records only when parsing worked and isSuccessful is true; a parse
            // failure, a failed response or null data or records all give an empty mutable list,
            // so callers never receive null.
            return@withContext toObject?.run {
                if (this.isSuccessful) {
                    return@run this.data?.records
                }
                return@run null
            } ?: mutableListOf()
        }

    /**
     * 推荐列表
     */
    suspend fun getRecommend(chanelCode:Int): NewsRecommendEntity {
        // The login provider is looked up before the channel check, so this lookup happens on
        // every call, even for channels that return the empty entity.
        val service =
            ARouter.getInstance().build("/login/service").navigation() as ILoginProvider
        // Personalised recommendations are fetched only for the recommend channel with a logged-in
        // user; any other case skips the network and returns an empty NewsRecommendEntity.
        if (chanelCode == NewsListPresenter.recommendChannel() && service.isLogin()) {
            val instance = TokenConfig.getInstance()
            val tokenInfo = instance.tokenInfo
            val isClientH = ENV.isClientC()
            // The name isClientH holds ENV.isClientC(): when it is true the customer id comes from
            // customerId and the type is "C_USER", otherwise broker_id and "B_USER" are sent.
            val customerId = if (isClientH) tokenInfo.customerId else tokenInfo.broker_id
            val userType = if (ENV.isClientC()) "C_USER" else "B_USER"

            var bodyObj = RecommendRequest(customerId, userType)
            return withContext(Dispatchers.IO) {
                val listBaseResponse =
                    BaseBaoBuilder<NewsRecommendEntity>(ConsumerApiConfig.GET_NEWS_RECOMMEND_LIST, true)
                        .addBodyObj(bodyObj).buildSync()

                // Unlike the other calls, this body is parsed straight into NewsRecommendEntity
                // with no BaseResp wrapper or success check; a null parse becomes an empty entity.
                return@withContext GsonUtil.jsonToObject<NewsRecommendEntity>(
                    listBaseResponse.response,
                    NewsRecommendEntity::class.java
                ) ?: NewsRecommendEntity()
            }
        }

        return NewsRecommendEntity()
    }

    /**
     * banner 信息流
     * @return AdResponse
     */
    suspend fun getNewsBanner(cityCode: Long, planId: Int): AdResponse = withContext(Dispatchers.IO) {
        // Delegates to AdModel with the given city and plan and the fixed value 3, switching to
        // the IO dispatcher for the call.
        return@withContext AdModel.getAdData(AdRequest(cityCode, 3, planId))
    }

    /**
     * 列表-点赞
     * @param videoId Long
     * @param sourceType Int
     * @param sourceId Long
     * @param dzFlag Int
     * @return Pair<是否成功, 接口返回消息>
     */
    suspend fun addGiveLike(
        videoId: Long,
        sourceId: Long,
        sourceType: Int,
        dzFlag: Int
    ): Pair<Boolean, String?> =
        withContext(Dispatchers.IO) {
            // videoId, sourceId, sourceType and dzFlag are sent as a map body rather than as a
            // request object.
            val params = hashMapOf<String, Any>()
            params["videoId"] = videoId
            params["sourceId"] = sourceId
            params["sourceType"] = sourceType
            params["dzFlag"] = dzFlag

            val baseResponse =
                BaseBaoBuilder<BaseResp<Any>>("/backapi/banner/appapi/banner/v1/information/updateDzCount")
                    .addBodyMap(params)
                    .buildSync()

            val toObject = GsonUtil.jsonToObject<BaseResp<*>>(
                baseResponse.response,
                object : TypeToken<BaseResp<*>>() {}.type
            )
            // Both branches keep the server message so the caller can show it. Example: a failed
            // response with message "x" gives (false, "x"), while an unparseable body gives
            // (false, null).
            return@withContext toObject?.run {
                if (this.isSuccessful) {
                    return@run Pair(true, this.message)
                } else {
                    return@run Pair(false, this.message)
                }
            } ?: Pair(false, null)
        }

    /**
     * 查询新闻点赞数
     * @param request GiveLikeRequest 查询请求
     * @return List<GiveLikeResponse>? 接口返回信息
     */
    suspend fun queryGiveLike(request: GiveLikeRequest): List<GiveLikeResponse>? =
        withContext(Dispatchers.IO) {
            val baseResponse =
                BaseBaoBuilder<BaseResp<List<GiveLikeResponse>>>("/backapi/banner/appapi/banner/v1/information/queryDzCount")
                    .addBodyObj(request)
                    .buildSync()
            val jsonToObject =
                GsonUtil.jsonToObject<BaseResp<List<GiveLikeResponse>>>(
                    baseResponse.response,
                    object : TypeToken<BaseResp<List<GiveLikeResponse>>>() {}.type
                )

            // Returns the like-count list only on success; a failed or unparseable response gives
            // null, which callers must tell apart from an empty list.
            return@withContext if (jsonToObject?.isSuccessful == true) {
                jsonToObject.data
            } else {
                null
            }
        }

    /**
     * 楼盘视频列表
     */
    suspend fun getBuildingVideo(belongCityCode: Long, page: Int): List<BuildingInfoEntity>? =
        withContext(Dispatchers.IO) {
            val params = hashMapOf<String, Any>()
            // clientType is sent as 0 for the C client and 1 otherwise, and the page size is fixed
            // at 10.
            params["clientType"] = if (ENV.isClientC()) 0 else 1
            params["belongCityCode"] = belongCityCode
            params["page"] = page
            params["pageSize"] = 10

            val execute = BaseBaoBuilder<BaseResp<BuildingVideo>>(
                "/backapi/prod/building/queryVideo",
                false
            )
                .addBodyMap(params)
                .buildSync()
                .run {
                    val jsonToObject = GsonUtil.jsonToObject<BaseResp<BuildingVideo>>(
                        response,
                        object : TypeToken<BaseResp<BuildingVideo>>() {}.type
                    )
                    // Yields the records of the BuildingVideo payload; a failure, or a success
                    // with no data, gives null.
                    return@run if (jsonToObject?.isSuccessful == true) {
                        jsonToObject.data?.records
                    } else {
                        null
                    }
                }

            return@withContext execute
        }

    /**
     * 请求楼盘置业顾问信息
     * @param buildingId
     */
    suspend fun requestBuildingCounselor(
        buildingId: String
    ): ConsultEntity? = withContext(Dispatchers.IO) {
        // eventType is always sent as the constant 1 alongside the building id.
        val params = hashMapOf<String, Any>()
        params["buildingId"] = buildingId
        params["eventType"] = 1
        val execute = BaseBaoBuilder<BaseResp<ConsultEntity>>(
            "/appapi/customer/traffic/advisor/v1/getOnlineAdvisorToVr"
        ).addBodyMap(params)
            .buildSync()
            .run {
                val jsonToObject = GsonUtil.jsonToObject<BaseResp<ConsultEntity>>(
                    response,
                    object : TypeToken<BaseResp<ConsultEntity>>() {}.type
                )
                return@run if (jsonToObject?.isSuccessful == true) {
                    jsonToObject.data
                } else {
                    null
                }
            }

        // The returned consultant is stamped with the requested buildingId, so callers can tell
        // which building it belongs to; nothing is set when the request failed.
        execute?.prodId = buildingId
        execute
    }

    /**
     * 请求楼盘基础信息
     * @param prodId
     */
    suspend fun requestBuildingBaseInfo(
        prodId: String
    ): Pair<Boolean, Any> = withContext(Dispatchers.IO) {
        val execute = BaseBaoBuilder<BaseResp<BuildingInfoEntity>>("/backapi/prod/prod/v1/details/baseInfo")
            .addBody("prodId", prodId)
            .buildSync()
            .run {
                val jsonToObject = GsonUtil.jsonToObject<BaseResp<BuildingInfoEntity>>(
                    response,
                    object : TypeToken<BaseResp<BuildingInfoEntity>>() {}.type
                )
                val data = jsonToObject?.data
                // When parsing fails there is no server code, so "-1" is used.
                val code = jsonToObject?.code ?: "-1"
                // The second element holds the entity on success and the code string on failure,
                // so callers must check the Boolean before casting. Example: success with null
                // data gives (false, the response's code).
                return@run if (jsonToObject?.isSuccessful == true && data != null) {
                    data.prodId = prodId
                    Pair(true, data)
                } else {
                    Pair(false, code)
                }

            }

        return@withContext execute
    }


    /**
     * 楼盘新闻列表相关视频
     */
    suspend fun requestVideoList(
        categoryId: Long,
        prodId: Long,
        prodCode:String?,
        sourceType:Int,
        page:Int
    ): MutableList<VideoItemEntity>? {
        // The parameters are gathered on the calling dispatcher before the IO switch, including
        // the current-city lookup through the cityInfo provider.
        val params = hashMapOf<String, Any>()
        val iCityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        // lpId is added only when prodCode is non-null; the other keys are always present.
        prodCode?.let {
            params["lpId"] = prodCode
        }
        params["informationId"] = categoryId
        params["size"] = 10
        // The prodId argument is sent under the key videoId, and categoryId is sent under
        // informationId.
        params["videoId"] = prodId
        params["current"] = page
        params["sourceType"] = sourceType
        params["cityCode"] = iCityInfoProvider.getCurrentCity().id

        return withContext(Dispatchers.IO) {
            BaseBaoBuilder<BaseResp<BaseListResponse<VideoItemEntity>>>(
                "/backapi/banner/appapi/banner/v1/information/pageVedio"
            ).addBodyMap(params)
                .buildSync()
                .let {
                    val jsonToObject =
                        GsonUtil.jsonToObject<BaseResp<BaseListResponse<VideoItemEntity>>>(
                            it.response,
                            object : TypeToken<BaseResp<BaseListResponse<VideoItemEntity>>>() {}.type
                        )
                    // This return leaves the whole withContext block from inside let, giving the
                    // page's records on success and null otherwise.
                    return@withContext if (jsonToObject?.isSuccessful == true) {
                        jsonToObject.data.records
                    } else {
                        null
                    }
                }
        }
    }


    /**
     * 搜索新闻
     * @param params
     */
    suspend fun searchNews(params: Map<String, Any>): NewsResult? = withContext(Dispatchers.IO) {
        // The caller supplies the full search parameter map, which is sent unchanged.
        val execute = BaseBaoBuilder<BaseResp<NewsResult>>(
            "/backapi/banner/appapi/banner/v1/information/pageSearch",
            false
        )
            .addBodyMap(params)
            .buildSync()
            .run {
                val jsonToObject =
                    GsonUtil.jsonToObject<BaseResp<NewsResult>>(this.response, object :
                        TypeToken<BaseResp<NewsResult>>() {}.type
                    )
                // Returns the whole NewsResult rather than just its records, so paging fields stay
                // available to the caller; any failure gives null.
                return@run if (jsonToObject?.isSuccessful == true) {
                    jsonToObject.data
                } else {
                    null
                }
            }

        return@withContext execute
    }

}
