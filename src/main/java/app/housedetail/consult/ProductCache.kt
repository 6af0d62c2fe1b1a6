/*
 * Keeps per-product detail data in memory in a concurrent map of ProductDetailState objects, keyed
 * by product id. Every setter goes through getOrCreateState, so the first write for an id creates
 * its state. Setters then either fill that state's fields or clear and refill its lists in place.
 * Getters only read the map. For an unknown id they return null, an empty pair, or a fresh
 * ConsultWrapperEntity that is not stored. Data stays until removeState drops the id, after which
 * reads behave as for a product never seen.
 */
package app.housedetail.consult

import com.alrebex.bao.basebusiness.component.modularity.BaseDiscount
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.component.modularity.CouponEntity
import com.alrebex.bao.housedetail.domain.entity.BrochureEntity
import com.alrebex.bao.housedetail.domain.entity.CouponBean
import com.alrebex.bao.housedetail.domain.entity.DistributeRuleEntity
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.domain.entity.OnlineOpeningEntity
import com.alrebex.bao.housedetail.domain.entity.PicEntity
import com.alrebex.bao.housedetail.domain.entity.SelectBuildOpenEntity
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import com.alrebex.bao.housedetail.wideget.banner.APBannerBean
import com.alrebex.bao.housedetail.wideget.banner.BGBannerBean
import app.housedetail.banner.PageItem
import app.housedetail.banner.TabItemBean2
import app.housedetail.banner.buildPicGroups
import app.housedetail.banner.buildPicLists
import app.housedetail.banner.toBannerBean
import app.housedetail.banner.toBgBannerBean
import java.util.concurrent.ConcurrentHashMap

/**
 * 产品详情缓存
 */
object ProductCache {
    /**
     *  线程安全的状态 key为产品id
     */
    private val productStates = ConcurrentHashMap<String, ProductDetailState>()

    /**
     * 设置优惠
     */
    fun setDiscounts(
        prodId: String,
        cardShowList: List<BaseDiscount>?,
        tagsShowList: List<BaseDiscount>?,
        allList: List<BaseDiscount>?
    ) {
        // The state is already stored in the map. The write at the end stores the same object
        // again.
        val state = getOrCreateState(prodId)
        // All three lists are cleared first, so a null or empty argument leaves that list empty
        // rather than keeping older discounts.
        state.getCoupon().cardShowList.clear()
        state.getCoupon().tagsShowList.clear()
        state.getCoupon().allList.clear()
        if (!cardShowList.isNullOrEmpty()) {
            state.getCoupon().getCardShowList().addAll(cardShowList)
        }
        if (!tagsShowList.isNullOrEmpty()) {
            state.getCoupon().getTagsShowList().addAll(tagsShowList)
        }
        if (!allList.isNullOrEmpty()) {
            state.getCoupon().getAllList().addAll(allList)
        }
        productStates[prodId] = state
    }
    /**
     * 更新优惠券
     */
    fun updateCoupon(prodId: String, coupon: CouponEntity) {
        // Works on the cached lists in place. If the product has no stored state, nothing is
        // changed.
        val state = productStates[prodId] ?: return
        // Only allList and cardShowList are updated; tagsShowList keeps whatever entry it already
        // held for this coupon.
        val allList = state.getCoupon().allList
        val cardShowList = state.getCoupon().cardShowList
        // An empty allList ends the call here, so cardShowList is left untouched even if it holds
        // a matching coupon.
        if (allList.isNullOrEmpty()) {
            return
        }
        // Only the first CouponEntity in allList with the same activityId is replaced. For
        // example, if entries 1 and 3 both have activityId A, only entry 1 becomes the new coupon.
        for (index in allList.indices) {
            val baseDiscount = allList[index]
            if (baseDiscount is CouponEntity) {
                if (baseDiscount.activityId == coupon.activityId) {
                    allList[index] = coupon
                    break
                }
            }
        }
        // This loop has no break, so every matching entry in cardShowList is replaced, unlike
        // allList.
        cardShowList.forEachIndexed { index, baseDiscount ->
            if (baseDiscount is CouponEntity) {
                if (baseDiscount.activityId == coupon.activityId) {
                    cardShowList[index] = coupon
                }
            }
        }
    }

    /**
     * 设置分销规则
     */
    fun setDistributeRule(
        prodId: String, entity: DistributeRuleEntity
    ) {
        val state = getOrCreateState(prodId)
        state.applyDistributeRule(entity)
        productStates[prodId] = state
    }

    /**
     * 设置图片列表
     */
    fun setPicList(prodId: String, allList: List<PicEntity>) {
        val state = getOrCreateState(prodId)
        // The single pic becomes the first entry whose type is "11", or null when none matches,
        // replacing any earlier pic.
        val first = allList.firstOrNull {
            "11" == it.getType()
        }
        state.setPic(first)
        // toMutableList stores a new list, so later changes to the caller's allList do not reach
        // the cache.
        state.setPicList(allList.toMutableList())
        productStates[prodId] = state
    }

    /**
     * 热销
     */
    fun setHotApart(prodId: String, hotApartEntity: List<HotApartEntity>) {
        val state = getOrCreateState(prodId)
        // Clears and refills the existing ArrayList, so a list obtained earlier from getHotApart
        // sees the new contents.
        state.getHotApart().clear()
        state.getHotApart().addAll(hotApartEntity)
        productStates[prodId] = state
    }

    /**
     * 图片分组
     */
    fun getItemLists(prodId: String, type: Int): Pair<List<TabItemBean2>, List<PageItem>> {
        // Type 0 rebuilds groups from the stored pictures on every call. Type 1 returns the groups
        // saved by putHotApart. Any other type, or type 1 with no state, gives an empty pair. For
        // example, type 0 for an unknown id builds from an empty list.
        if (type == 0) {
            val picList = getPicList(prodId)
            return buildPicGroups(picList ?: mutableListOf())
        } else if (type == 1) {
            val state = productStates[prodId]
            if (state != null) {
                return state.getItemLists()
            }
        }
        return Pair(mutableListOf(), mutableListOf())
    }

    /**
     * 户型
     */
    @JvmStatic
    fun putHotApart(prodId: String, hotApartEntity: HotApartEntity) {
        // Overwrites the whole item lists that getItemLists returns for type 1, so only the most
        // recent apartment's groups are kept.
        val picGroups = buildPicLists(hotApartEntity)
        val state = getOrCreateState(prodId)
        state.setItemLists(picGroups)
        productStates[prodId] = state
    }

    /**
     * 获取产品的所有图片
     */
    fun getPicList(prodId: String): List<PicEntity>? {
        val state = productStates[prodId]
        if (state != null) {
            // Returns the stored list itself, not a copy.
            return state.getPicList()
        }
        return null
    }

    /**
     * 获取banner
     */
    fun toApBanner(hotApart: HotApartEntity): APBannerBean {
        // Pure conversion; the cache is neither read nor changed.
        return toBannerBean(hotApart)
    }

    // 获取已有的 State，不存在时新建（并写入缓存）
    fun getOrCreateState(prodId: String): ProductDetailState {
        // A new state is inserted atomically here, so concurrent callers share one object.
        return productStates.computeIfAbsent(prodId) { ProductDetailState() }
    }

    /**
     * 获取咨询数据
     */
    fun getConsultWrapper(prodId: String): ConsultWrapperEntity {
        val state = productStates[prodId]
        // The fallback wrapper is new on each call and never put into the map, so changes made to
        // it are lost.
        return state?.getConsultWrapper() ?: ConsultWrapperEntity()
    }

    /**
     * 获取优惠
     */
    fun getCoupon(prodId: String): CouponBean? {
        val state = productStates[prodId]
        if (state != null) {
            // Returns the live CouponBean, so callers that change its lists change the cached
            // discounts.
            return state.getCoupon()
        }
        return null
    }

    /**
     * 获取热销
     */
    fun getHotApart(prodId: String): ArrayList<HotApartEntity>? {
        val state = productStates[prodId]
        if (state != null) {
            return state.getHotApart()
        }
        return null
    }

    /**
     * 获取封面图地址
     */
    fun getCoverUrl(prodId: String): String? {
        val picList = getPicList(prodId)
        var isNullList = picList ?: arrayListOf()
        // Finds the first picture with this fixed type string and takes the URL of its first pic
        // item. A missing list, no matching entry, or an empty item list all give null.
        val cover = isNullList.firstOrNull {
            it.getType() == "100000000000468"
        }
        var cps = cover?.getPicItems()
        if (cps.isNullOrEmpty()) {
            cps = null
        }
        return cps?.get(0)?.getCoverPisUrl()
    }


    /**
     * 获取在线选房
     */
    fun getOnlineOpening(prodId: String): OnlineOpeningEntity? {
        val state = productStates[prodId]
        return state?.getOnlineOpening()
    }

    /**
     * 获取图片
     */
    fun getPic(prodId: String): PicEntity? {
        val state = productStates[prodId]
        return state?.getPic()
    }

    /**
     * 获取选楼开盘
     */
    fun getSelectBuildOpen(prodId: String): SelectBuildOpenEntity? {
        val state = productStates[prodId]
        return state?.getSelectBuildOpen()
    }

    /**
     * 获取 support 数据
     */
    fun getSupport(prodId: String): SupportEntity? {
        val state = productStates[prodId]
        return state?.getSupport()
    }

    /**
     * 设置 support 数据
     */
    fun setSupport(prodId: String, supportEntity: SupportEntity) {
        val state = getOrCreateState(prodId)
        state.setSupport(supportEntity)
        productStates[prodId] = state
    }

    /**
     * 设置在线开盘
     */
    fun setOnlineOpening(prodId: String, entity: OnlineOpeningEntity) {
        val state = getOrCreateState(prodId)
        state.setOnlineOpening(entity)
        productStates[prodId] = state
    }

    /**
     * 设置选楼开盘
     */
    fun setSelectBuildOpen(prodId: String, selectBuildOpenEntity: SelectBuildOpenEntity) {
        val state = getOrCreateState(prodId)
        state.setSelectBuildOpen(selectBuildOpenEntity)
        productStates[prodId] = state
    }

    /**
     * 获取宣传册
     */
    fun getBrochures(prodId: String): ArrayList<BrochureEntity>? {
        // Returns the stored list itself for a known id, so edits affect the cache.
        return productStates[prodId]?.getBrochures()
    }

    /**
     * 设置咨询数据
     */
    fun setConsultWrapper(prodId: String, consultWrapperEntity: ConsultWrapperEntity) {
        val state = getOrCreateState(prodId)
        // The cached consult list is always cleared. Type and flag are copied only when the new
        // list has items, so an empty input keeps the previous type and flag.
        state.getConsultWrapper().getConsultList().clear()
        if (consultWrapperEntity.getConsultList().isNotEmpty()) {
            state.getConsultWrapper().getConsultList().addAll(consultWrapperEntity.getConsultList())
            state.getConsultWrapper().setConsultType(consultWrapperEntity.getConsultType())
            state.getConsultWrapper().setConsultList(consultWrapperEntity.isConsultList())
        }
        productStates[prodId] = state
    }

    /**
     * 设置宣传册
     */
    fun setBrochures(prodId: String, brochures: List<BrochureEntity>) {
        val state = getOrCreateState(prodId)
        // Refills the existing list in place, as setHotApart does.
        state.getBrochures().clear()
        state.getBrochures().addAll(brochures)
        productStates[prodId] = state
    }

    /**
     * 清理
     */
    fun removeState(prodId: String) {
        if (productStates.containsKey(prodId)) {
            productStates.remove(prodId)
        }
    }

    /**
     * 背景
     */
    fun toBgBanner(allEntityList: List<PicEntity>): BGBannerBean {
        // Pure conversion like toApBanner; it takes the picture list directly instead of a product
        // id.
        return toBgBannerBean(allEntityList)
    }
}
