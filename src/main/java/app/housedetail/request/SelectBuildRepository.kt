package app.housedetail.request

import com.alrebex.bao.basebusiness.component.modularity.HousePriceEntity
import com.alrebex.bao.basebusiness.component.modularity.ProductMapEntity
import com.alrebex.bao.basebusiness.component.modularity.PromotionEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.request.DictProductRequest
import com.alrebex.bao.housedetail.domain.BuildingAppraiseBean
import com.alrebex.bao.housedetail.domain.entity.BrochureEntity
import com.alrebex.bao.housedetail.domain.entity.CoverInfoEntity
import com.alrebex.bao.housedetail.domain.entity.DistributeRuleEntity
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.domain.entity.OnlineOpeningEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import app.housedetail.consult.ProductCache

class SelectBuildRepository {

  /** 获取门店的促销活动列表 */
  class PromotionListLoader(private val storeId: String) {

    /**
     * The TypeToken subclass keeps the full generic type, including the list element type, so Gson
     * can build the nested BaseResp<List<PromotionEntity>>. A plain class literal would lose those
     * type arguments.
     */
    class PromotionListType : TypeToken<BaseResp<List<PromotionEntity>>>()

    fun load(): List<PromotionEntity> {
      /**
       * load uses the response as soon as buildSync returns, so the request finishes inside load
       * itself.
       */
      val response = BaseBaoBuilder<Any>("/backapi/activity/appapi/v1/promotion/activity/store/info")
        .addBody("storeId", storeId)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<List<PromotionEntity>>>(response.response, PromotionListType().type)
      /**
       * Unlike the other loaders, this one never returns null. A failed parse, an unsuccessful
       * code or missing data all become an empty list.
       */
      return (if (t?.isSuccessful() == true) t.data else null) ?: arrayListOf()
    }
  }

  /** 获取项目及区域的房价走势 */
  class HousePriceLoader(private val params: Map<*, *>) {

    class HousePriceType : TypeToken<BaseResp<HousePriceEntity>>()

    fun load(): HousePriceEntity? {
      val response = BaseBaoBuilder<Any>("/backapi/config/appapi/config/v1/trend/projectAndRegion/appList")
        .addBodyMap(params)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<HousePriceEntity>>(response.response, HousePriceType().type)
      /**
       * Returns null after a failed parse, an unsuccessful code or missing data, so callers cannot
       * tell these cases apart.
       */
      return if (t?.isSuccessful() == true) t.data else null
    }
  }

  /** 楼盘评价 */
  class AppraiseLoader(private val params: Map<*, *>) {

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

    class MomentSubscriptionType : TypeToken<BaseResp<*>>()

    fun load() = run {
      val response = BaseBaoBuilder<Any>("/appapi/broker/personal/subscription/v1/buildingMoment")
        .addBody("id", id)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<*>>(response.response, MomentSubscriptionType().type)
      /**
       * Returns the code whether or not the call succeeded, so the caller decides what each code
       * means.
       */
      t.code
    }
  }


  /** 获取楼盘资料列表 */
  class BrochureListLoader(private val params: Map<*, *>) {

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
  class OnlineOpenLoader(private val prodId: String) {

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
       * Only a successful, non-null list is written to ProductCache under prodId. apply then
       * returns that same list.
       */
      return (if (t?.isSuccessful() == true) t.data else null)?.apply { ProductCache.setHotApart(prodId, this) }
    }
  }

  /** 获取分享封面信息 */
  class AppletIconLoader {

    class CoverInfoType : TypeToken<BaseResp<CoverInfoEntity>>()

    fun load(): CoverInfoEntity? {
      /**
       * No body parameters are sent; the cover info does not depend on a product.
       */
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
       * Requests only the "unlike_tip" dictionary type.
       */
      val params = DictProductRequest(mutableListOf("unlike_tip"))
      val response = BaseBaoBuilder<Any>("/backapi/dictionary/appapi/sysconfig/v1/queryProductByTypes")
        .addBodyObj(params)
        .buildSync()
      val t = GsonUtil.jsonToObject<BaseResp<List<ProductMapEntity>>>(response.response, GuessNotMatchTagType().type)
        ?: return arrayListOf()
      /**
       * An unsuccessful code also gives an empty list, but a successful response with null data
       * still returns null.
       */
      return if (t.isSuccessful()) t.data else arrayListOf()
    }
  }
}
