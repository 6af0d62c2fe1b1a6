/*
 * Renders house-list items of type 3 as a community card with title, price, a follow toggle, and
 * call and chat buttons for a counselor, adding to the binding done by ConsultCardDelegate. Call
 * and chat clicks post a tracking event, then need login. They use a community record kept
 * together with the house id it was fetched for. On a mismatch, a coroutine fetches it through the
 * provider routed at "/housedetail/service", acts on it and stores it. Follow clicks choose add or
 * cancel from the entity's isCollected flag, and a successful result updates both the entity and
 * the view.
 */
package app.building.adapter

import android.app.Activity
import android.content.Context
import android.widget.CheckedTextView
import app.building.config.BuildConfigModel
import app.routing.ARouterUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.CommunityInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.component.provider.IHouseDetailProvider
import com.alrebex.bao.basebusiness.event.SearchCounselorClickEvent
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CommunityCounselorCardDelegate(context: Context?) : ConsultCardDelegate(context) {

    /**
     * Single-slot cache shared by every card this delegate binds, written by requestCallCounselor
     * and requestChatCounselor and read by callCounselor and chatCounselor.
     */
    private var communityInfo : CommunityInfoEntity? = null
    /**
     * House id the cached community belongs to. A failed lookup stores null in communityInfo, so
     * the next click on that house fetches again.
     */
    private var communityHouseId : String? = null

    override fun convert(holder: ViewHolder?, entity: HouseItemEntity?, position: Int) {
        // The parent binds its shared parts first, so any view that both bind ends up with the
        // values set below.
        super.convert(holder, entity, position)
        entity?.run {
            holder?.setText(R.id.tv_consult_title, prodName)
            holder?.setText(
                R.id.tv_consult_price,
                if (BuildConfigModel.isGovPriceEnabled(cityCode)) {
                    referencePrice
                } else {
                    sellPrice
                }
            )
            holder?.setOnClickListener(R.id.layout_community_info) {
                // 小区均价详情
                openPriceByCommunity(entity)
            }
            holder?.setOnClickListener(R.id.view_entrust_seller) {
                // 委托卖房
                openEntrustSale(entity)
            }
            // Label and checked state both come from isCollected, which addCollect and
            // cancelCollect update on success, so a rebind shows the latest state.
            holder?.setChecked(R.id.view_collect, isCollected)
            holder?.setText(R.id.view_collect, if (isCollected) "已关注" else "关注小区")
            holder?.setOnClickListener(R.id.view_collect) { view ->
                onCollectClick(view as CheckedTextView, entity)
            }
        }
    }

    override fun isForViewType(entity: HouseItemEntity?, position: Int): Boolean {
        // A null entity never matches, so only non-null items with type 3 get this card.
        return entity != null && entity.type == 3
    }

    override fun callCounselor(consult: ConsultEntity, houseInfo: HouseItemEntity) {
        // Posted before the login check, so clicks from logged-out users are tracked too.
        EventBus.getDefault().post(SearchCounselorClickEvent(houseInfo, "拨打电话"))
        if (isLoggedIn()) {
            val houseDetailProvider = ARouter.getInstance().build("/housedetail/service").navigation() as? IHouseDetailProvider
            // Placement values attached to the consult before dialing; chatCounselor sets the same
            // pair.
            consult.showLocation = 208
            consult.showLocationPage = 12
            // The cache is used only for the same house. For example, a cache filled for house A
            // and a click on house B goes to requestCallCounselor.
            val community = communityInfo?.takeIf { communityHouseId == houseInfo.houseId }
            if (community != null) {
                callPrivateNumber(houseDetailProvider, consult, community)
            } else {
                requestCallCounselor(houseDetailProvider, consult, houseInfo.houseId)
            }
        } else {
            ARouterUtil.openLoginDefault()
        }
    }

    override fun chatCounselor(consult: ConsultEntity, houseInfo: HouseItemEntity) {
        EventBus.getDefault().post(SearchCounselorClickEvent(houseInfo, "IM"))
        if (isLoggedIn()) {
            val houseDetailProvider = ARouter.getInstance().build("/housedetail/service").navigation() as? IHouseDetailProvider
            consult.showLocation = 208
            consult.showLocationPage = 12
            val community = communityInfo?.takeIf { communityHouseId == houseInfo.houseId }
            // Unlike the call path, a null provider also leads to requestChatCounselor, which then
            // returns without doing anything.
            if (community != null && houseDetailProvider != null) {
                houseDetailProvider.chatConsult2C(community, consult)
            } else {
                requestChatCounselor(houseDetailProvider, houseInfo.houseId, consult)
            }
        } else {
            ARouterUtil.openLoginDefault()
        }
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_building_counselor_card_item
    }

    /**
     * 关注小区
     */
    private fun addCollect(view: CheckedTextView, entity: HouseItemEntity) {
        // Launched in MainScope, so the view and entity are updated on the main thread once the
        // provider returns.
        MainScope().launch {
            val houseDetailProvider = ARouter.getInstance().build("/housedetail/service").navigation() as? IHouseDetailProvider
            if (houseDetailProvider != null) {
                // onCollectClick calls this only after checking that houseId is non-empty.
                val resultInfo = houseDetailProvider.addCommunityCollection(entity.houseId!!)
                if (resultInfo != null) {
                    // first marks success and drives the state change, while second is shown as a
                    // toast whether or not the call succeeded.
                    if (resultInfo.first) {
                        // 更新状态
                        entity.isCollected = true
                        view.isChecked = true
                        view.text = "已关注"
                    }
                    ToastBao.showLong(resultInfo.second)
                }
            }
        }
    }

    /**
     * 取消关注小区
     */
    private fun cancelCollect(view: CheckedTextView, entity: HouseItemEntity) {
        MainScope().launch {
            val houseDetailProvider = ARouter.getInstance().build("/housedetail/service").navigation() as? IHouseDetailProvider
            if (houseDetailProvider != null) {
                // Same contract as addCollect, with the state set back to not followed on success.
                val resultInfo = houseDetailProvider.cancelCommunityCollection(entity.houseId!!)
                if (resultInfo != null) {
                    if (resultInfo.first) {
                        // 更新状态
                        entity.isCollected = false
                        view.isChecked = false
                        view.text = "关注小区"
                    }
                    ToastBao.showLong(resultInfo.second)
                }
            }
        }
    }

    private fun callPrivateNumber(provider: IHouseDetailProvider?, entity: ConsultEntity, community: CommunityInfoEntity) {
        // The request is built from the community's gardenCode and the counselor's zygwPhone.
        val privacyBean = CallPhoneUtil.setCmPrivateNumBean(community.gardenCode, entity, 0, entity.zygwPhone, null)
        // The number dialog opens only from the permission callback. If context is not an
        // Activity, the cast gives null to both calls.
        CallPhoneUtil.getCallPermission(context as? Activity) {
            CallPhoneUtil.showCallPrivateNumDialog(context as? Activity, privacyBean) { privateNum ->
                (context as? Activity)?.let { activity ->
                    if (privateNum.isNullOrEmpty()) {
                        provider?.showPrivateNumFailDialog(activity, entity, community)
                    } else {
                        CallPhoneUtil.showCallBottomDialog(activity, privateNum)
                    }
                }
            }
        }
    }

    private fun requestCallCounselor(provider: IHouseDetailProvider?, consult: ConsultEntity, houseId: String?) {
        MainScope().launch {
            // Returns without touching the cache when there is no provider or no house id.
            provider ?: return@launch
            if (houseId.isNullOrEmpty()) return@launch
            val communityEntity = provider.requestCommunityBaseInfo(houseId)
            if (communityEntity != null) {
                callPrivateNumber(provider, consult, communityEntity)
            }
            // The cache is written after the call attempt and with whatever the lookup returned,
            // including null.
            communityInfo = communityEntity
            communityHouseId = houseId
        }
    }

    private fun requestChatCounselor(provider: IHouseDetailProvider?, houseId: String?, consult: ConsultEntity) {
        MainScope().launch {
            provider ?: return@launch
            if (houseId.isNullOrEmpty()) return@launch
            // Same fetch-and-cache flow as requestCallCounselor, but it opens a chat instead of
            // dialing.
            val communityEntity = provider.requestCommunityBaseInfo(houseId)
            if (communityEntity != null) {
                provider.chatConsult2C(communityEntity, consult)
            }
            communityInfo = communityEntity
            communityHouseId = houseId
        }
    }

    private fun onCollectClick(view: CheckedTextView, entity: HouseItemEntity?) {
        EventBus.getDefault().post(SearchCounselorClickEvent(entity, "关注小区"))
        if (isLoggedIn()) {
            // With a null or empty houseId the click only posts the tracking event.
            entity?.houseId?.takeIf { it.isNotEmpty() }?.let {
                if (entity.isCollected) {
                    cancelCollect(view, entity)
                } else {
                    addCollect(view, entity)
                }
            }
        } else {
            ARouterUtil.openLoginDefault()
        }
    }

    private fun openPriceByCommunity(entity: HouseItemEntity?) {
        EventBus.getDefault().post(SearchCounselorClickEvent(entity, "小区名字均价区"))
        // An empty houseId opens nothing, but the tracking event above is still posted.
        entity?.houseId?.takeIf { it.isNotEmpty() }?.let {
            ARouterUtil.openCommunityDetailFrom(it, "")
        }
    }

    private fun openEntrustSale(entity: HouseItemEntity?) {
        EventBus.getDefault().post(SearchCounselorClickEvent(entity, "委托卖房"))
        // Opens the delegation page with no login check, unlike the other actions on this card.
        ARouterUtil.openWebViewWithIntercept(true, "/esf/delegation")
    }
}
