/*
 * Fetches data for a house or building detail screen from backend endpoints and turns each JSON
 * reply into entity objects through Gson. Each nested loader class sends one request with
 * BaseBaoBuilder.buildSync and parses the reply using its own TypeToken subclass. It returns the
 * data only when the reply reports success, and otherwise returns null or an empty list. The
 * suspend functions on the object build the parameter maps and move that work onto Dispatchers.IO.
 * Some of them call the loaders, and others call BuildingAPI or request helpers defined elsewhere.
 * The only shared state touched here is ProductCache, which HotLayoutLoader writes on success.
 */
package app.housedetail.request

import app.housedetail.consult.ProductCache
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
import com.alrebex.bao.basebusiness.protocal.request.DictProductRequest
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
import com.alrebex.bao.housedetail.repository.BuildingAPI
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A singleton with no fields of its own. Each loader is built per call and holds only its
 * constructor arguments, so calls do not share request state.
 */
object SelectBuildRepository {

  /** 获取门店的促销活动列表 */
  class PromotionListLoader(private val storeId: String?) {

    /**
     * Subclassing TypeToken keeps the full generic type BaseResp<List<PromotionEntity>> available
     * at runtime, so Gson can build typed list elements. The other nested *Type classes follow the
     * same pattern.
     */
    class PromotionListType : TypeToken<BaseResp<List<PromotionEntity>>>()

    /**
     * This never returns null. A reply that fails to parse, reports failure or carries null data
     * all end in a new empty ArrayList, so callers can iterate without a null check.
     */
    fun load(): List<PromotionEntity> {
      val response = BaseBaoBuilder<Any>("/backapi/activity/appapi/v1/promotion/activity/store/info")
        .addBody("storeId", storeId)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<List<PromotionEntity>>>(response.response, PromotionListType().type)
      /**
       * The inner if yields null for an unsuccessful reply, and the elvis then replaces both that
       * null and a successful-but-null data with an empty list.
       */
      return (if (t?.isSuccessful() == true) t.data else null) ?: arrayListOf()
    }
  }

  /** 获取项目及区域的房价走势 */
  class HousePriceLoader(private val params: Map<String, Any>) {

    class HousePriceType : TypeToken<BaseResp<HousePriceEntity>>()

    /**
     * Returns null when parsing fails or isSuccessful() is false. A successful reply may still
     * return null if its data field is null.
     */
    fun load(): HousePriceEntity? {
      val response = BaseBaoBuilder<Any>("/backapi/config/appapi/config/v1/trend/projectAndRegion/appList")
        .addBodyMap(params)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<HousePriceEntity>>(response.response, HousePriceType().type)
      return if (t?.isSuccessful() == true) t.data else null
    }
  }

  /** 楼盘评价 */
  class AppraiseLoader(private val params: Map<String, Any>) {

    class AppraiseListType : TypeToken<BaseResp<List<BuildingAppraiseBean>>>()

    fun load(): List<BuildingAppraiseBean>? {
      val response = BaseBaoBuilder<Any>("/backapi/prod/appraise/getAppraiseByProdId")
        .addBodyMap(params)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<List<BuildingAppraiseBean>>>(response.response, AppraiseListType().type)
      return if (t?.isSuccessful() == true) t.data else null
    }
  }

  /** 订阅楼盘时刻，返回接口的 code */
  class MomentSubscriptionLoader(private val id: String) {

    /**
     * The star projection is used because only code is read from the reply, so the data payload
     * type does not matter.
     */
    class MomentSubscriptionType : TypeToken<BaseResp<*>>()

    /**
     * Returns the reply code whether or not the call succeeded, so the caller must compare it
     * itself. An empty string means the reply could not be parsed or had no code.
     */
    fun load() = run {
      val response = BaseBaoBuilder<Any>("/appapi/broker/personal/subscription/v1/buildingMoment")
        .addBody("id", id)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<*>>(response.response, MomentSubscriptionType().type)
      t?.code ?: ""
    }
  }


  /** 获取楼盘资料列表 */
  class BrochureListLoader(private val params: Map<String, Any>) {

    class BrochureListType : TypeToken<BaseResp<List<BrochureEntity>>>()

    fun load(): List<BrochureEntity>? {
      val response = BaseBaoBuilder<Any>("/backapi/prod/prod/v2/queryAppBuildDataByParam")
        .addBodyMap(params)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<List<BrochureEntity>>>(response.response, BrochureListType().type)
      return if (t?.isSuccessful() == true) t.data else null
    }
  }

  /** 获取楼盘的在线开盘信息 */
  class OnlineOpenLoader(private val prodId: String?) {

    class OnlineOpenType : TypeToken<BaseResp<OnlineOpeningEntity>>()

    fun load(): OnlineOpeningEntity? {
      val response = BaseBaoBuilder<Any>("/backapi/prod/onlineOpening/v1/app/detail")
        .addBody("prodId", prodId)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<OnlineOpeningEntity>>(response.response, OnlineOpenType().type)
      return if (t?.isSuccessful() == true) t.data else null
    }
  }

  /** 楼盘下热销户型，获取成功后写入缓存 */
  class HotLayoutLoader(private val prodId: String) {

    class HotLayoutType : TypeToken<BaseResp<List<HotApartEntity>>>()

    fun load(): List<HotApartEntity>? {
      val response = BaseBaoBuilder<Any>("/backapi/prod/prod/v1/details/hotLayout")
        .addBody("prodId", prodId)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<List<HotApartEntity>>>(response.response, HotLayoutType().type)
      /**
       * The cache is written only when the reply succeeds with non-null data. A failed call leaves
       * any earlier ProductCache entry for this prodId in place, and apply still returns the list
       * itself.
       */
      return (if (t?.isSuccessful() == true) t.data else null)?.apply { ProductCache.setHotApart(prodId, this) }
    }
  }

  /** 获取分享封面信息 */
  class AppletIconLoader {

    class CoverInfoType : TypeToken<BaseResp<CoverInfoEntity>>()

    /**
     * No body is added, so the request carries only what BaseBaoBuilder sends by default.
     */
    fun load(): CoverInfoEntity? {
      val response = BaseBaoBuilder<Any>("/backapi/banner/appapi/banner/v1/share/getCoverInfo")
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<CoverInfoEntity>>(response.response, CoverInfoType().type)
      return if (t?.isSuccessful() == true) t.data else null
    }
  }

  /** 获取楼盘分销规则信息 */
  class ServiceChargeLoader(private val prodId: String) {

    class DistributeRuleType : TypeToken<BaseResp<DistributeRuleEntity>>()

    fun load(): DistributeRuleEntity? {
      val response = BaseBaoBuilder<Any>("/backapi/prod/prod/v2/queryAppDistributeRuleByParam")
        .addBody("prodId", prodId)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<DistributeRuleEntity>>(response.response, DistributeRuleType().type)
      return if (t?.isSuccessful() == true) t.data else null
    }
  }

  /** 获取“不喜欢”提示标签的配置 */
  class GuessNotMatchTagLoader {

    class GuessNotMatchTagType : TypeToken<BaseResp<List<ProductMapEntity>>>()

    fun load(): List<ProductMapEntity>? {
      /**
       * Queries the dictionary for the single type "unlike_tip" only.
       */
      val params = DictProductRequest(mutableListOf("unlike_tip"))
      val response = BaseBaoBuilder<Any>("/backapi/dictionary/appapi/sysconfig/v1/queryProductByTypes")
        .addBodyObj(params)
        .buildSync()
      /**
       * A reply that cannot be parsed returns an empty list early. This is unlike the other
       * loaders, which return null in that case.
       */
      val t = GsonUtil.jsonToObject<BaseResp<List<ProductMapEntity>>>(response.response, GuessNotMatchTagType().type)
        ?: return arrayListOf()
      /**
       * On success this returns t.data as is, so a null data field still comes back as null here.
       * requestGuessNotMatchTagConfig covers that with orEmpty.
       */
      return if (t.isSuccessful()) t.data else arrayListOf()
    }
  }
    suspend fun requestBuildings(prodId: String): List<BuildingEntity>? {
        val paramsMap = HashMap<String, Any>()
        paramsMap["prodId"] = prodId

        // A new BuildingAPI is created for each call, and it runs on the IO dispatcher.
        return withContext(Dispatchers.IO) { BuildingAPI().requestSupposeList(paramsMap) }
    }

    /**
     * 获取楼栋主键相关开盘信息
     * */
    suspend fun requestSelectBuildOpen(buildingId: String): SelectBuildOpenEntity? {
        return withContext(Dispatchers.IO) { BuildingAPI().selectBuildOpen(buildingId) }
    }

    suspend fun addRecord(prodId: String, showPort: Int): Boolean {
        // Outside the C client no request is sent and the result is false right away. The value
        // passed as prodId is sent under the key buildingId, and showPort goes under sourceType.
        return if (ENV.isClientC()) withContext(Dispatchers.IO) {
            val sync = BaseBaoBuilder<Any>("/appapi/customer/personal/browseRecord/v1/addRecord")
                    .addBody("buildingId", prodId)
                    .addBody("sourceType", showPort)
                    .buildSync()
            val response: BaseResp<*>? = GsonUtil.jsonToObject(sync.response, BaseRespWildcardToken().type)
            // This is true only when a reply was parsed and reports success. A null parse result
            // gives false.
            response?.isSuccessful == true
        } else false

    }

    /**
     * 配售规则请求
     * */
    suspend fun requestDistributeRule(buildingId: String): DistributeRuleEntity? = withContext(Dispatchers.IO) {
        // The buildingId argument goes to ServiceChargeLoader, which sends it as prodId.
        ServiceChargeLoader(buildingId).load()
    }

    /**
     * 请求封面信息
     * */
    suspend fun requestCoverInfo(): CoverInfoEntity? = withContext(Dispatchers.IO) {
        AppletIconLoader().load()
    }

    /**
     * 请求楼盘专业点评
     * */
    suspend fun requestBuildingAppraises(prodId: String): List<BuildingAppraiseBean>? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["terminal"] = "App"
        paramsMap["prodId"] = prodId
        // Fixes terminal to "App". The reply is null on failure, as in AppraiseLoader.
        return@withContext AppraiseLoader(paramsMap).load()
    }

    /**
     * 请求楼栋宣传资料
     * */
    suspend fun requestBrochures(buildingId: String): List<BrochureEntity>? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["prodId"] = buildingId
        // Sends the building id under prodId, with client fixed to 1.
        paramsMap["client"] = 1
        return@withContext BrochureListLoader(paramsMap).load()
    }

    suspend fun requestBuildMomentAddSubscribe(buildingId: String): String = withContext(Dispatchers.IO) {
        // Passes on the raw code from MomentSubscriptionLoader, so success has to be judged by the
        // caller.
        return@withContext MomentSubscriptionLoader(buildingId).load()
    }

    suspend fun requestBuildMomentCancelSubscribe(buildingId: String): String = withContext(Dispatchers.IO) {
        return@withContext BuildingAPI().requestBuildMomentCancelSubscription(buildingId)
    }

    /**
     * 请求楼栋动态
     * */
    suspend fun requestBuildMoments(buildingId: String): List<BuildingMomentDataList>? = withContext(Dispatchers.IO) {
        return@withContext BuildingAPI().requestBuildMomentData(buildingId)
    }

    /**
     * 请求动态数量
     * */
    suspend fun requestMomentCount(buildingId: String?): Int = withContext(Dispatchers.IO) {
        return@withContext BuildingAPI().requestBuildMomentStatus(buildingId)
    }

    /**
     * 请求楼盘分享讲解
     * */
    suspend fun requestBubbleWeChats(): List<BubbleWeChatEntity>? = withContext(Dispatchers.IO) {
        return@withContext BuildingAPI().requestBuildShareList()
    }

    /**
     * 楼盘状态信息
     * */
    suspend fun requestBuildingState(buildingId: String): Pair<Boolean, Any?> = withContext(Dispatchers.IO) {
        return@withContext requestBuildingBaseInfo(buildingId)
    }

    /**
     * 请求楼盘的精彩课程
     * */
    suspend fun requestCourses(buildingId: String): List<CourseEntity>? = withContext(Dispatchers.IO) {
        return@withContext requestBuildingCourse(buildingId)
    }

    /**
     * 请求楼盘动态
     * */
    suspend fun requestDynamics(buildingId: String): List<DynamicEntity>? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        // The release port depends on the client: 64 for the C client, 1 otherwise.
        paramsMap["releasePort"] = if (ENV.isClientC()) 64 else 1
        paramsMap["projectId"] = buildingId

        return@withContext requestBuildingDynamic(paramsMap)
    }

    /**
     * 楼盘图片
     * */
    suspend fun requestPics(buildingId: String): List<PicEntity>? = withContext(Dispatchers.IO) {
        return@withContext requestBuildingGallery(buildingId)
    }


    /**
     * 预约开盘状态
     * */
    suspend fun requestOnlineOpening(prodId: String?): OnlineOpeningEntity? = withContext(Dispatchers.IO) {
        return@withContext OnlineOpenLoader(prodId).load()
    }

    /**
     * 楼栋是否下架
     * */
    suspend fun requestFollowState(buildingId: String): Boolean = withContext(Dispatchers.IO) {
        return@withContext requestBuildingOffShelf(buildingId)
    }

    /**
     * 楼盘服务
     * */
    suspend fun requestSupport(buildingId: String): SupportEntity? = withContext(Dispatchers.IO) {
        return@withContext requestBuildingSupport(buildingId)
    }

    /**
     * 楼盘话题
     * */
    suspend fun requestTopics(buildingId: String): List<TopicEntity>? = withContext(Dispatchers.IO) {

        val paramsMap = HashMap<String, Any>()
        paramsMap["projectId"] = buildingId
        paramsMap["releasePort"] = if (ENV.isClientC()) 64 else 1
        paramsMap["current"] = 1
        // Asks only for page 1 with size 100, so at most 100 topics come back from this single
        // call.
        paramsMap["size"] = 100

        return@withContext requestBuildingTopic(paramsMap)
    }

    /**
     * 楼盘专属顾问
     * @param buildingId
     * @param customType
     * @param number 数量限制
     * */

    suspend fun requestConsultWrapper(buildingId: String, customType: String?, number: Int): ConsultWrapperEntity? = withContext(Dispatchers.IO) {

        // The map allows null values so that a null customType can still be stored under
        // buildDevType.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["prodId"] = buildingId
        paramsMap["buildDevType"] = customType
        paramsMap["current"] = 1
        // number becomes the page size of page 1, which caps how many consultants are returned.
        paramsMap["size"] = number
        return@withContext requestConsultList(paramsMap)
    }

    /**
     * 楼盘展示顾问
     * @param buildingId
     * @param number 数量限制
     * */
    suspend fun requestShowConsults(buildingId: String, number: Int): ConsultWrapperEntity? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["showNum"] = number
        paramsMap["buildingId"] = buildingId
        paramsMap["sourceType"] = 1
        return@withContext CounselorListRequest(paramsMap).load()
    }


    /**
     * 请求优惠券列表
     * */
    suspend fun requestCoupons(prodId: String, couponId: String?): List<CouponEntity>? = withContext(Dispatchers.IO) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["productId"] = prodId
        // The activityId key is left out entirely when couponId is null or "". For example,
        // requestCouponsByProduct passes "" and so asks for every coupon of the product.
        if (!couponId.isNullOrEmpty()) {
            paramsMap["activityId"] = couponId
        }
        paramsMap["showSite"] = 2
        // showSite is fixed to 2. showPortType is 2 for the C client and 1 otherwise.
        paramsMap["showPortType"] = if (ENV.isClientC()) 2 else 1

        return@withContext CouponListRequest(paramsMap).load()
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
    suspend fun requestPolicyText(): String? = withContext(Dispatchers.IO) {
        return@withContext DiscountRequest().load()
    }

    /**
     * 配售规则请求
     * */
    suspend fun requestDistributeRuleV2(buildingId: String): DistributeRuleEntity? = withContext(Dispatchers.IO) {
        DistributeRuleRequest(buildingId).load()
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

        // Returns null on a parse failure or an unsuccessful reply. A successful reply passes its
        // data through, and that data may itself be null.
        return if (response?.isSuccessful == true) response.data else null
    }

    /**
     * 领取优惠券
     * */
    suspend fun requestGotCoupon(sourceId: String, coupon: CouponEntity): BaseResp<Int>? = withContext(Dispatchers.IO) {
        // The coupon's couponThemeIdStr is sent together with the given sourceId.
        val paramsMap = HashMap<String, Any>()
        paramsMap["couponThemeIdStr"] = coupon.couponThemeIdStr
        paramsMap["sourceId"] = sourceId
        // The C client also sends showFlag = 1 and uses showPort 7. Other clients leave out
        // showFlag and use showPort 1.
        if (ENV.isClientC()) {
            paramsMap["showFlag"] = 1
        }
        paramsMap["showPort"] = if (ENV.isClientC()) 7 else 1

        val sync = BaseBaoBuilder<Any>("/backapi/marketing/appapi/coupon/v1/apply")
                .addBodyMap(paramsMap)
                .buildSync()

        // The parsed reply is returned as is, with no isSuccessful check. Callers get null only
        // when parsing fails and must inspect the code and data themselves.
        GsonUtil.jsonToObject(sync.response, GotCouponTypeToken().type)
    }


    /**
     * guess
     * 猜你喜欢，不匹配标签配置
     * */
    suspend fun requestGuessNotMatchTagConfig(): List<ProductMapEntity> = withContext(Dispatchers.IO) {
        // orEmpty turns the null the loader can return on a successful reply with null data into
        // an empty list. That keeps the non-null return type.
        GuessNotMatchTagLoader().load().orEmpty()
    }

    /**
     * guess
     * 猜你喜欢，热门户型
     * */
    suspend fun requestHotApartments(propId: String): List<HotApartEntity?>? = withContext(Dispatchers.IO) {
        // As a side effect, a successful reply also fills ProductCache for this propId.
        HotLayoutLoader(propId).load()
    }

    /**
     * guess
     * 猜你喜欢，房价
     * */
    suspend fun requestHousePrice(propId: String, buildingId: String): HousePriceEntity? = withContext(Dispatchers.IO) {
        val params = HashMap<String, Any>()
        params["projectId"] = propId
        // The second argument is sent under the key cityCode, with propId sent as projectId.
        params["cityCode"] = buildingId

        HousePriceLoader(params).load()
    }

    /**
     * guess
     * 在售楼盘
     * */
    suspend fun requestSalesBuilding(propCode: String): SalesBuildingEntity? = withContext(Dispatchers.IO) {
        BuildingAPI().requestSaleHouse(propCode)
    }

    /**
     * guess
     * 服务中的客户
     * */
    suspend fun requestServingCustomers(propCode: String): List<ServingCustomerEntity>? = withContext(Dispatchers.IO) {
        BuildingAPI().requestServingCustomerList(propCode)
    }

    /**
     * guess
     * 促销活动
     * */
    suspend fun requestPromotions(propCode: String?): List<PromotionEntity?>? {
        // PromotionListLoader.load never returns null. In practice this gives an empty list rather
        // than null when the request fails.
        val couponList = withContext(Dispatchers.IO) { PromotionListLoader(propCode).load() }
        return couponList
    }

    /**
     * 获取楼盘顾问
     * @param buildStatus 楼盘状态
     * @param buildEntity 楼盘实体
     * */
    suspend fun requestConsult(buildStatus: Int, buildEntity: BuildingInfoEntity): ConsultEntity? = withContext(Dispatchers.IO) {
        // buildStatus is sent as eventType, and the building is identified by its prodId.
        val map = HashMap<String, Any>()
        map["eventType"] = buildStatus
        map["buildingId"] = buildEntity.prodId

        BuildingAPI().requestRandomCounselor(map)
    }

}
