/*
 * Holds one product's detail data for ProductCache. Single entities are nullable and replaced
 * through setters. Coupon, hot apartments, brochures and the consult wrapper are created once and
 * returned by reference, so ProductCache clears and refills them in place. picList and itemLists
 * are instead swapped whole by their setters and start as empty lists.
 */
package app.housedetail.consult

import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.housedetail.domain.entity.BrochureEntity
import com.alrebex.bao.housedetail.domain.entity.CouponBean
import com.alrebex.bao.housedetail.domain.entity.DistributeRuleEntity
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.domain.entity.OnlineOpeningEntity
import com.alrebex.bao.housedetail.domain.entity.PicEntity
import com.alrebex.bao.housedetail.domain.entity.SelectBuildOpenEntity
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import app.housedetail.banner.PageItem
import app.housedetail.banner.TabItemBean2

class ProductDetailState {
    private var onlineOpening: OnlineOpeningEntity? = null
    private var selectBuildOpen: SelectBuildOpenEntity? = null
    private var support: SupportEntity? = null
    private var pic: PicEntity? = null
    private var picList: List<PicEntity> = mutableListOf()
    /**
     * Starts as a pair of empty lists so getItemLists never returns null, even before setItemLists
     * is called.
     */
    private var itemLists: Pair<List<TabItemBean2>, List<PageItem>> = Pair(mutableListOf(), mutableListOf())
    private var consultWrapper: ConsultWrapperEntity = ConsultWrapperEntity()
    private var consult: ConsultEntity = ConsultEntity()
    private var brochures: ArrayList<BrochureEntity> = arrayListOf()
    /**
     * Never reassigned; ProductCache relies on clearing and adding to this same list.
     */
    private var hotApart: ArrayList<HotApartEntity> = arrayListOf()
    private var coupon: CouponBean = CouponBean()

    fun applyDistributeRule(entity: DistributeRuleEntity?) {

    }

    /**
     * Returns the field itself, so changes made through it stay in this state.
     */
    fun getCoupon(): CouponBean {
        return coupon
    }

    fun getHotApart(): ArrayList<HotApartEntity> {
        return hotApart
    }

    fun getConsultWrapper(): ConsultWrapperEntity {
        return consultWrapper
    }

    /**
     * Nullable getters return null until the matching setter has been called.
     */
    fun getSupport(): SupportEntity? {
        return support
    }

    fun getSelectBuildOpen(): SelectBuildOpenEntity? {
        return selectBuildOpen
    }

    fun getOnlineOpening(): OnlineOpeningEntity? {
        return onlineOpening
    }

    fun getPic(): PicEntity? {
        return pic
    }

    fun getPicList(): List<PicEntity> {
        return picList
    }

    fun getItemLists(): Pair<List<TabItemBean2>, List<PageItem>> {
        return itemLists
    }

    fun getBrochures(): ArrayList<BrochureEntity> {
        return brochures
    }

    fun setItemLists(itemLists: Pair<List<TabItemBean2>, List<PageItem>>) {
        this.itemLists = itemLists
    }

    /**
     * Stores the given reference as is; ProductCache passes in a fresh copy.
     */
    fun setPicList(picList: List<PicEntity>) {
        this.picList = picList
    }

    fun setOnlineOpening(onlineOpening: OnlineOpeningEntity?) {
        this.onlineOpening = onlineOpening
    }

    fun setPic(pic: PicEntity?) {
        this.pic = pic
    }

    fun setSelectBuildOpen(selectBuildOpen: SelectBuildOpenEntity?) {
        this.selectBuildOpen = selectBuildOpen
    }

    fun setSupport(support: SupportEntity?) {
        this.support = support
    }
}
