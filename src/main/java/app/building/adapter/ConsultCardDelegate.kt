package app.building.adapter

import android.app.Activity
import android.content.Context
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.component.provider.IHouseDetailProvider
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.event.SearchCounselorClickEvent
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout
import app.routing.ARouterUtil
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

/**
 * Description: 搜索结果页面小区推荐经纪人卡片
 */
open class ConsultCardDelegate(val context: Context?) : ItemViewDelegate<HouseItemEntity> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_consult_counselor_card_item
    }

    /**
     * Type 4 marks the counselor card; a null entity never matches.
     */
    override fun isForViewType(entity: HouseItemEntity?, position: Int): Boolean {
        // type 4 is the counselor card
        return entity?.getType() == 4
    }

    /**
     * The title is set before the cast, so a row whose payload is not a ConsultEntity still shows
     * its title but gets no counselor info and no click handlers.
     */
    override fun convert(holder: ViewHolder?, entity: HouseItemEntity?, position: Int) {
        if (entity == null) return
        holder?.setText(R.id.tv_consult_title,
            context?.getString(R.string.search_agent_card_counselor, entity.prodName))
        val item = entity.entity as? ConsultEntity ?: return
        holder?.getView<CommonImageView>(R.id.consult_header_iv)
            ?.loadImage(item.photoUrl, R.drawable.default_head_agent)
        holder?.setText(R.id.tv_consult_name, item.zygwName)
        holder?.setText(R.id.tv_consult_label, item.zygwOrgName)
        // Tags are a comma-separated string. The container stays visible only when tags were set
        // and the holder is present; otherwise it is hidden.
        run {
            val tagStr = item.zygwTag
            if (!tagStr.isNullOrEmpty()) {
                val tags = tagStr.split(",")
                holder?.getView<TagContainerLayout>(R.id.tag_container_consult)?.tags = tags
                if (holder?.setVisible(R.id.tag_container_consult, true) != null) {
                    return@run
                }
            }
            holder?.setVisible(R.id.tag_container_consult, false)
        }
        // Each click target gets its own listener, and each one forwards the bound consultant and
        // house to one action.
        holder?.setOnClickListener(
            R.id.consult_im_iv,
            ImClickListener(
                entity = item,
                house = entity,
                holder = holder,
                onForward = { consult, house -> chatCounselor(consult, house) }
            )
        )
        holder?.setOnClickListener(
            R.id.consult_phone_iv,
            PhoneClickListener(
                entity = item,
                house = entity,
                holder = holder,
                onForward = { consult, house -> callCounselor(consult, house) }
            )
        )
        holder?.setOnClickListener(
            R.id.layout_consult_info,
            InfoClickListener(
                entity = item,
                house = entity,
                holder = holder,
                onForward = { consult, house -> openCounselorPage(consult, house) }
            )
        )
    }

    private fun openCounselorPage(entity: ConsultEntity, house: HouseItemEntity) {
        EventBus.getDefault().post(SearchCounselorClickEvent(house, "经纪人信息块"))
        // Goes to the consultant web page with the house id as bid and the source fixed as xiaoqu.
        val webPage = String.format("/esf/consultant/%s?bid=%s&from=xiaoqu", entity.zygwId, house.houseId)
        ARouterUtil.openWebPage(webPage)
    }

    /**
     * The click is always posted for tracking, even when the user still has to log in; open so
     * subclasses can change how chat starts.
     */
    open fun chatCounselor(consult: ConsultEntity, houseInfo: HouseItemEntity) {
        EventBus.getDefault().post(SearchCounselorClickEvent(houseInfo, "IM"))
        if (isLoggedIn()) {
            // Nothing happens when the house detail service cannot be resolved to its provider.
            ARouter.getInstance().build("/housedetail/service").navigation().let {
                (it as? IHouseDetailProvider)?.let { provider ->
                    // record where the consultation was started from
                    consult.showLocation = 209
                    consult.showLocationPage = 13
                    provider.chatConsult2C(null, consult,
                        context!!.getString(R.string.search_agent_card_consult_message, houseInfo.prodName)
                    )
                }
            }
        } else {
            ARouterUtil.openLoginDefault()
        }
    }

    /**
     * The call flow needs the context to be an Activity, since it is cast straight to one for the
     * permission request.
     */
    open fun callCounselor(consult: ConsultEntity, houseInfo: HouseItemEntity) {
        EventBus.getDefault().post(SearchCounselorClickEvent(houseInfo, "拨打电话"))
        if (isLoggedIn()) {
            ARouter.getInstance().build("/housedetail/service").navigation().let {
                (it as? IHouseDetailProvider)?.let { provider ->
                    // record where the call was started from
                    consult.showLocation = 209
                    consult.showLocationPage = 13
                    val callPhoneListener =
                        CallPhoneListener(
                            provider = provider,
                            delegate = this,
                            consult = consult,
                            house = houseInfo
                        )
                    CallPhoneUtil.getCallPermission(
                        context as Activity,
                        callPhoneListener
                    )
                }
            }
        } else {
            ARouterUtil.openLoginDefault()
        }
    }

    /**
     * Counts as logged out when the login service is missing or is not an ILoginProvider.
     */
    private fun isLoggedIn(): Boolean {
        return (ARouter.getInstance().build("/login/service").navigation() as?
                ILoginProvider)?.isLogin() ?: false
    }
}
