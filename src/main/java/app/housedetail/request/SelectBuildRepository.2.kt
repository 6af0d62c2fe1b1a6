package app.housedetail.request

import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BubbleWeChatEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.component.modularity.CouponEntity
import com.alrebex.bao.basebusiness.component.modularity.HousePriceEntity
import com.alrebex.bao.basebusiness.component.modularity.ProductMapEntity
import com.alrebex.bao.basebusiness.component.modularity.PromotionEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.BuildingAppraiseBean
import com.alrebex.bao.housedetail.domain.CourseEntity
import com.alrebex.bao.housedetail.domain.entity.BrochureEntity
import com.alrebex.bao.housedetail.domain.entity.BuildingMomentDataList
import com.alrebex.bao.housedetail.domain.entity.CoverInfoEntity
import com.alrebex.bao.housedetail.domain.entity.DistributeRuleEntity
import com.alrebex.bao.housedetail.domain.entity.DynamicEntity
import com.alrebex.bao.housedetail.domain.entity.FloatEntity
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.domain.entity.OnlineOpeningEntity
import com.alrebex.bao.housedetail.domain.entity.PicEntity
import com.alrebex.bao.housedetail.domain.entity.SalesBuildingEntity
import com.alrebex.bao.housedetail.domain.entity.SelectBuildOpenEntity
import com.alrebex.bao.housedetail.domain.entity.ServingCustomerEntity
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import com.alrebex.bao.housedetail.domain.entity.TopicEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each request function switches to Dispatchers.IO before its blocking call, so callers can invoke
 * them from any coroutine context. requestFloatingWindows is the one exception.
 */
object SelectBuildRepository {
    suspend fun requestBuildings(prodId: String): List<BuildingEntity>? {
        val paramsMap = HashMap<String, Any>()
        paramsMap["prodId"] = prodId

        return withContext(Dispatchers.IO) { SupposeListRequest(paramsMap) }
    }

    /**
     * 获取楼栋主键相关开盘信息
     * */
    suspend fun requestSelectBuildOpen(buildingId: String): SelectBuildOpenEntity? {
        return withContext(Dispatchers.IO) { SelectBuildOpenRequest(buildingId) }
    }

    suspend fun addRecord(prodId: String, showPort: Int): Boolean {
        // The browse record is only sent on the C client. On any other client this returns false
        // without making a network request.
        return if (ENV.isClientC()) withContext(Dispatchers.IO) {
            val sync = BaseBaoBuilder<Any>("/appapi/customer/personal/browseRecord/v1/addRecord")
                    .addBody("buildingId", prodId)
                    .addBody("sourceType", showPort)
                    .buildSync()
            // Parsed with a wildcard type because only the success flag is read. A null or
            // unparsable response counts as failure.
            val response: BaseResp<*>? = GsonUtil.jsonToObject(sync.response, BaseRespWildcardToken().type)
            response?.isSuccessful == true
        } else false

    }

    /**
     * 配售规则请求
     * */
    suspend fun requestDistributeRule(buildingId: String): DistributeRuleEntity? = withContext(Dispatchers.IO) {
        ServiceChargeLoader(buildingId)
    }

    /**
     * 请求封面信息
     * */
    suspend fun requestCoverInfo(): CoverInfoEntity? = withContext(Dispatchers.IO) {
        AppletIconLoader()
    }

    /**
     * 请求楼盘专业点评
     * */
    suspend fun requestBuildingAppraises(prodId: String): List<BuildingAppraiseBean>? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        // The terminal is always sent as "App", and the product is identified by the prodId key.
        paramsMap["terminal"] = "App"
        paramsMap["prodId"] = prodId
        return@withContext AppraiseLoader(paramsMap)
    }

    /**
     * 请求楼栋宣传资料
     * */
    suspend fun requestBrochures(buildingId: String): List<BrochureEntity>? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        // The buildingId goes out under the prodId key, and client is always 1.
        paramsMap["prodId"] = buildingId
        paramsMap["client"] = 1
        return@withContext BrochureListLoader(paramsMap)
    }

    suspend fun requestBuildMomentAddSubscribe(buildingId: String): String = withContext(Dispatchers.IO) {
        return@withContext MomentSubscriptionLoader(buildingId)
    }

    suspend fun requestBuildMomentCancelSubscribe(buildingId: String): String = withContext(Dispatchers.IO) {
        return@withContext CancelMomentSubscriptionRequest(buildingId)
    }

    /**
     * 请求楼栋动态
     * */
    suspend fun requestBuildMoments(buildingId: String): List<BuildingMomentDataList>? = withContext(Dispatchers.IO) {
        return@withContext BuildMomentDataRequest(buildingId)
    }

    /**
     * 请求动态数量
     * */
    suspend fun requestMomentCount(buildingId: String?): Int = withContext(Dispatchers.IO) {
        return@withContext BuildMomentStatusRequest(buildingId)
    }

    /**
     * 请求楼盘分享讲解
     * */
    suspend fun requestBubbleWeChats(): List<BubbleWeChatEntity>? = withContext(Dispatchers.IO) {
        return@withContext BuildShareListRequest()
    }

    /**
     * 楼盘状态信息
     * */
    suspend fun requestBuildingState(buildingId: String): Pair<Boolean, Any?> = withContext(Dispatchers.IO) {
        return@withContext RequestBuildingBaseInfo(buildingId)
    }

    /**
     * 请求楼盘的精彩课程
     * */
    suspend fun requestCourses(buildingId: String): List<CourseEntity>? = withContext(Dispatchers.IO) {
        return@withContext RequestBuildingCourse(buildingId)
    }

    /**
     * 请求楼盘动态
     * */
    suspend fun requestDynamics(buildingId: String): List<DynamicEntity>? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        // The releasePort value depends on the client: 64 on C, 1 otherwise.
        paramsMap["releasePort"] = if (ENV.isClientC()) 64 else 1
        paramsMap["projectId"] = buildingId

        return@withContext RequestBuildingDynamic(paramsMap)
    }

    /**
     * 楼盘图片
     * */
    suspend fun requestPics(buildingId: String): List<PicEntity>? = withContext(Dispatchers.IO) {
        return@withContext RequestBuildingGallery(buildingId)
    }


    /**
     * 预约开盘状态
     * */
    suspend fun requestOnlineOpening(prodId: String?): OnlineOpeningEntity? = withContext(Dispatchers.IO) {
        return@withContext OnlineOpenLoader(prodId)
    }

    /**
     * 楼栋是否下架
     * */
    suspend fun requestFollowState(buildingId: String): Boolean = withContext(Dispatchers.IO) {
        return@withContext RequestBuildingOffShelf(buildingId)
    }

    /**
     * 楼盘服务
     * */
    suspend fun requestSupport(buildingId: String): SupportEntity? = withContext(Dispatchers.IO) {
        return@withContext RequestBuildingSupport(buildingId)
    }

    /**
     * 楼盘话题
     * */
    suspend fun requestTopics(buildingId: String): List<TopicEntity>? = withContext(Dispatchers.IO) {

        val paramsMap = HashMap<String, Any>()
        paramsMap["projectId"] = buildingId
        paramsMap["releasePort"] = if (ENV.isClientC()) 64 else 1
        // Only the first page is requested, with up to 100 topics. Anything beyond that is never
        // fetched.
        paramsMap["current"] = 1
        paramsMap["size"] = 100

        return@withContext RequestBuildingTopic(paramsMap)
    }

    /**
     * 楼盘专属顾问
     * @param buildingId
     * @param customType
     * @param number 数量限制
     * */

    suspend fun requestConsultWrapper(buildingId: String, customType: String?, number: Int): ConsultWrapperEntity? = withContext(Dispatchers.IO) {

        // Values are nullable here because customType may be null and is put into the map
        // unchanged.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["prodId"] = buildingId
        paramsMap["buildDevType"] = customType
        paramsMap["current"] = 1
        // Only page 1 is fetched, so at most `number` consultants come back.
        paramsMap["size"] = number
        return@withContext RequestConsultList(paramsMap)
    }

    /**
     * 楼盘展示顾问
     * @param buildingId
     * @param number 数量限制
     * */
    suspend fun requestShowConsults(buildingId: String, number: Int): ConsultWrapperEntity? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        // The count limit is sent as showNum, and sourceType is always 1.
        paramsMap["showNum"] = number
        paramsMap["buildingId"] = buildingId
        paramsMap["sourceType"] = 1
        return@withContext CounselorListRequest(paramsMap)
    }


    /**
     * 请求优惠券列表
     * */
    suspend fun requestCoupons(prodId: String, couponId: String?): List<CouponEntity>? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["productId"] = prodId
        // activityId is added only for a non-empty couponId. Null and "" both leave it out, which
        // widens the query to every coupon of the product.
        if (!couponId.isNullOrEmpty()) {
            paramsMap["activityId"] = couponId
        }
        // showSite is always 2. showPortType is 2 on the C client and 1 otherwise.
        paramsMap["showSite"] = 2
        paramsMap["showPortType"] = if (ENV.isClientC()) 2 else 1

        return@withContext CouponListRequest(paramsMap)
    }

    /**
     * 获取优惠券，这里只请求一个
     * */
    suspend fun requestCouponDetail(prodId: String, couponId: String?): CouponEntity? = requestCoupons(prodId, couponId)?.let {
        if (it.isNotEmpty()) it[0] else null
    }

    /**
     * 请求楼盘全部优惠券
     * */
    suspend fun requestCouponsByProduct(prodId: String): List<CouponEntity>? = requestCoupons(prodId, "")

    /**
     * 购房须知
     * */
    suspend fun requestPolicyText(): String = withContext(Dispatchers.IO) {
        return@withContext DiscountRequest()
    }

    /**
     * 配售规则请求
     * */
    suspend fun requestDistributeRuleV2(buildingId: String): DistributeRuleEntity? = withContext(Dispatchers.IO) {
        DistributeRuleRequest(buildingId)
    }

    /**
     * 悬浮窗广告
     * */
    fun requestFloatingWindows(prodId: String): List<FloatEntity>? {
        val paramsMap = HashMap<String, Any>()
        paramsMap["terminal"] = "App"
        paramsMap["prodId"] = prodId

        val sync = BaseBaoBuilder<Any>("/backapi/prod/floatingWindow/v2/queryFloatingWindowAPIVoList")
                .addBodyMap(paramsMap)
                .buildSync()

        val response: BaseResp<List<FloatEntity>?>? = GsonUtil.jsonToObject(sync.response, FloatEntityListType().type)

        // Data is returned only when the response parsed and reports success. Otherwise the result
        // is null.
        return if (response?.isSuccessful == true) response.data else null
    }

    /**
     * 领取优惠券
     * */
    suspend fun requestGotCoupon(sourceId: String, coupon: CouponEntity): BaseResp<Int>? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["couponThemeIdStr"] = coupon.couponThemeIdStr
        paramsMap["sourceId"] = sourceId
        // showFlag is sent only on the C client. showPort is 7 there and 1 otherwise.
        if (ENV.isClientC()) {
            paramsMap["showFlag"] = 1
        }
        paramsMap["showPort"] = if (ENV.isClientC()) 7 else 1

        val sync = BaseBaoBuilder<Any>("/backapi/marketing/appapi/coupon/v1/apply")
                .addBodyMap(paramsMap)
                .buildSync()

        // The whole BaseResp is returned rather than just its data, so the caller can inspect the
        // outcome itself. It may be null if parsing yields nothing.
        GsonUtil.jsonToObject(sync.response, GotCouponTypeToken().type)
    }


    /**
     * guess
     * 猜你喜欢，不匹配标签配置
     * */
    suspend fun requestGuessNotMatchTagConfig(): List<ProductMapEntity> = withContext(Dispatchers.IO) {
        GuessNotMatchTagLoader()
    }

    /**
     * guess
     * 猜你喜欢，热门户型
     * */
    suspend fun requestHotApartments(propId: String): List<HotApartEntity?>? = withContext(Dispatchers.IO) {
        HotLayoutLoader(propId)
    }

    /**
     * guess
     * 猜你喜欢，房价
     * */
    suspend fun requestHousePrice(propId: String, buildingId: String): HousePriceEntity? = withContext(Dispatchers.IO) {
        val params = HashMap<String, Any>()
        params["projectId"] = propId
        params["cityCode"] = buildingId

        HousePriceLoader(params)
    }

    /**
     * guess
     * 在售楼盘
     * */
    suspend fun requestSalesBuilding(propCode: String): SalesBuildingEntity? = withContext(Dispatchers.IO) {
        SaleHouseRequest(propCode)
    }

    /**
     * guess
     * 服务中的客户
     * */
    suspend fun requestServingCustomers(propCode: String): List<ServingCustomerEntity?>? = withContext(Dispatchers.IO) {
        ServingCustomerListRequest(propCode)
    }

    /**
     * guess
     * 促销活动
     * */
    suspend fun requestPromotions(propCode: String?): List<PromotionEntity?>? {
        // The IO switch wraps only the loader call. The result is returned as is.
        val couponList = withContext(Dispatchers.IO) { PromotionListLoader(propCode) }
        return couponList
    }

    /**
     * 获取楼盘顾问
     * @param buildStatus 楼盘状态
     * @param buildEntity 楼盘实体
     * */
    suspend fun requestConsult(buildStatus: Int, buildEntity: BuildingInfoEntity): ConsultEntity? = withContext(Dispatchers.IO) {
        val map = HashMap<String, Any>()
        // The building status is sent as eventType, and the building is identified by prodId.
        map["eventType"] = buildStatus
        map["buildingId"] = buildEntity.prodId

        RandomCounselorRequest(map)
    }

}
