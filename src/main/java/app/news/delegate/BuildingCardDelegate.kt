/*
 * Binds feed rows of view type 8 as a building card: cover image with a play overlay, name, price,
 * location, estate type, sale-status tag and an optional consultant strip. Each clickable region
 * gets one of the nested listeners, which record a tracking event through NewsFeedUtils and then
 * either open a page through ARouterUtil or call back into the delegate's private chatConsult or
 * callConsultant. Both of those check login through the ARouter login provider first and open the
 * login page when the user is not logged in. Only after that do they resolve the adviser share
 * provider. The calling path also requests call permission, shows a private-number dialog and
 * branches on whether a number comes back.
 */
package app.news.delegate

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.component.provider.INewsAdviserShareProvider
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.privacynumber.ShowUserNumDialog
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.lib.commonkit.utils.DataUtils

import app.context.AppContext
import app.display.ScreenUtils
import app.core.joinStrings
import app.core.HouseViewBinder
import app.routing.ARouterUtil
import app.news.feed.FeedItem
import app.news.feed.NewsFeedUtils
import app.news.feed.item.BuildingCardItem

/**
 * The context is used to show the call dialogs and is passed as an Activity when call permission
 * is requested.
 */
class BuildingCardDelegate(val context: Context, private val category: NewsCategory) :
    ItemViewDelegate<FeedItem> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.news_list_item_building_card
    }

    /**
     * Only items whose viewType is 8 are routed here; a null item never matches.
     */
    override fun isForViewType(item: FeedItem?, position: Int): Boolean {
        return item?.viewType == 8
    }

    override fun convert(holder: ViewHolder?, item: FeedItem?, position: Int) {
        if (holder == null) return
        // If the item is not a BuildingCardItem or has no building info, the whole building block
        // is skipped, but the consult section below still runs.
        val buildingCardItem = item as? BuildingCardItem
        buildingCardItem?.getBuildingInfo()?.let {
            // An empty cover URL is treated like none, so on that bind the cover view is hidden
            // and its click listener cleared.
            val buildingIcon = it.getBuildCoverUrl()?.takeIf { cover ->
                cover.isNotEmpty()
            }
            buildingIcon?.let { url ->
                val mPlayIv = holder.getView<CommonImageView>(R.id.ivNewsStyle3Image)
                mPlayIv.visibility = View.VISIBLE
                mPlayIv.loadImage(url)
                //封面上叠加播放图标
                mPlayIv.setOverlay(ContextCompat.getDrawable(AppContext.getContext(), R.mipmap.news_player_icon_play), ScreenUtils.dp2px(56f), ScreenUtils.dp2px(56f))
                mPlayIv.setOnClickListener(VideoClickListener(it, this, holder, buildingCardItem))
            } ?: holder.getView<CommonImageView>(R.id.ivNewsStyle3Image).run {
                setOnClickListener(null)
                visibility = View.GONE
            }
            // This visibility is only provisional: the consult check after this block runs on
            // every bind and sets the container's final visibility from whether a consult entity
            // exists.
            if (ENV.isClientC()) {
                holder.setVisible(R.id.ll_consult_container, true)
            } else {
                holder.setVisible(R.id.ll_consult_container, false)
            }
            holder.setText(R.id.tv_building_name, it.getBuildName())
            holder.setText(R.id.estate_item_unit_price, it.getBuildPrice())
            setLocationText(holder, R.id.estate_item_location_text, it)
            val typeView = holder.getView<TextView>(R.id.estate_item_type)
            // The estate-type label uses only the first estate in the list; an empty or null list
            // passes null with the same development type.
            if (DataUtils.isListNotEmpty(it.getBuildEstates())) {
                HouseViewBinder.bindEstateType(typeView, it.getBuildEstates()?.get(0), it.getBuildDevType())
            } else {
                HouseViewBinder.bindEstateType(typeView, null, it.getBuildDevType())
            }
            // load is true only when the status name is non-empty, so a known status with no name
            // gets its colours but stays hidden; the text is set afterwards either way.
            setSaleStatusTag(holder, R.id.estate_item_sale_status, !it.getBuildSalesStatusName().isNullOrEmpty(), it.getBuildSalesStatus())
            holder.setText(R.id.estate_item_sale_status, it.getBuildSalesStatusName())
            // The card body and the location text both open the same building detail page.
            holder.getView<LinearLayout>(R.id.ll_building_container).setOnClickListener(CardClickListener(it, this, holder, buildingCardItem))
            holder.getView<TextView>(R.id.estate_item_location_text).setOnClickListener(LocationClickListener(it, this, holder, buildingCardItem))
        }
        // A missing item, a missing consult, or a row that is not a building card all hide the
        // consult strip.
        holder.getView<LinearLayout>(R.id.ll_consult_container).visibility = if (buildingCardItem?.getConsult() == null) View.GONE else View.VISIBLE
        buildingCardItem?.getConsult()?.let {
            holder.setText(R.id.consult_name_tv, it.getZygwName())
            val tvCounselorDes = holder.getView<TextView>(R.id.counselor_des_tv)
            val chart = holder.getView<ImageView>(R.id.counselor_im_iv)
            // A consult whose type is 2 gets no IM icon; every other type shows it.
            chart.visibility = if (it.getType() == 2) View.GONE else View.VISIBLE
            // The description is shown only for a non-null, non-empty org name; both a null and an
            // empty name hide it.
            it.getZygwOrgName()?.let { orgName ->
                orgName.takeIf {
                    name -> name.isNotEmpty()
                }?.let {
                    name ->
                    tvCounselorDes.text = name
                    tvCounselorDes.visibility = View.VISIBLE
                } ?: kotlin.run {
                    tvCounselorDes.visibility = View.GONE
                }
            } ?: kotlin.run {
                tvCounselorDes.visibility = View.GONE
            }
            // The default head drawable is passed along with the photo URL.
            holder.getView<CommonImageView>(R.id.consult_header_iv)
                    .loadImage(it.getPhotoUrl(), R.drawable.default_head_agent)
            (holder.getView<ImageView>(R.id.counselor_im_iv))
                    .setOnClickListener(ImConsultClickListener(it, this, holder, buildingCardItem))
            (holder.getView<ImageView>(R.id.counselor_call_iv))
                    .setOnClickListener(CallConsultClickListener(it, this, holder, buildingCardItem))
        }
    }

    /**
     * Builds the address as the city (plus area when it differs) joined with the building's area
     * scope through joinStrings, then writes it to the given view.
     */
    private fun setLocationText(holder: ViewHolder?, id: Int, item: BuildingInfoEntity?) {
        var buildingAddress: String? = null
        val addrListEntity = item?.getBuildAddrListEntity()
        // TextUtils.equals treats two nulls as equal, so a missing address entity takes this
        // branch. Example: city "A", area "A", scope "S" gives joinStrings("A", "S"), while area
        // "B" gives joinStrings("AB", "S").
        if (TextUtils.equals(addrListEntity?.getCityName(), addrListEntity?.getAreaName())) {
            buildingAddress = joinStrings(
                    (addrListEntity?.getCityName() ?: ""),
                    item?.getBuildAreaScope() ?: "")
        } else {
            buildingAddress = joinStrings(
                    (addrListEntity?.getCityName() + addrListEntity?.getAreaName()),
                    item?.getBuildAreaScope() ?: "")
        }
        holder?.setText(id, buildingAddress)
    }

    /**
     * Status ids 1, 2 and 3 select yellow, blue and gray tag styling and show the tag only when
     * load is true; any other id, including null, hides it.
     */
    private fun setSaleStatusTag(holder: ViewHolder?, id: Int, load: Boolean, saleStatusId: Int?) {
        when (saleStatusId) {
            1 -> {
                holder?.setVisible(id, load)
                holder?.setBackgroundRes(id, R.drawable.shape_tag_yellow)
                holder?.setTextColorRes(id, R.color.color_FF8800)
            }
            2 -> {
                holder?.setVisible(id, load)
                holder?.setBackgroundRes(id, R.drawable.shape_tag_blue)
                holder?.setTextColorRes(id, R.color.color_4B78FF)
            }
            3 -> {
                holder?.setVisible(id, load)
                holder?.setBackgroundRes(id, R.drawable.shape_tag_gray)
                holder?.setTextColorRes(id, R.color.color_5B616C)
            }
            else -> {
                holder?.setVisible(id, false)
            }
        }
    }

    /**
     * The login provider is looked up on every call; if the lookup does not return an
     * ILoginProvider, the user counts as not logged in.
     */
    private fun isLoggedIn(): Boolean {
        val loginProvider = ARouter.getInstance().build("/login/service").navigation()
        return (loginProvider as? ILoginProvider)?.isLogin() ?: false
    }

    /**
     * Opens an IM chat with the consultant, prefilled with a message naming the building, after
     * the user has logged in.
     */
    private fun chatConsult(item: BuildingInfoEntity, consultant: ConsultEntity) {
        if (!isLoggedIn()) {
            ARouterUtil.openLoginDefault()
        } else {
            val shareProvider =
                    ARouter.getInstance().build("/housedetail/newsadviser").navigation() as INewsAdviserShareProvider
            // These values are set on the consultant entity itself, so they travel with it into
            // chatConsult2C.
            consultant.setShowLocation(24)
            consultant.setShowLocationPage(27)
            shareProvider.chatConsult2C(item, consultant, "您好，我想咨询【${item.getBuildName()}】")
        }
    }

    /**
     * Starts a call to the consultant through a private-number dialog, after the user has logged
     * in.
     */
    private fun callConsultant(item: BuildingInfoEntity, consultant: ConsultEntity) {
        if (!isLoggedIn()) {
            ARouterUtil.openLoginDefault()
        } else {
            val shareProvider =
                    ARouter.getInstance().build("/housedetail/newsadviser").navigation() as INewsAdviserShareProvider
            // Nothing inside this listener runs until getCallPermission invokes onCallListen.
            CallPhoneUtil.getCallPermission(this.context as Activity, object : CallPhoneUtil.OnCallPhoneListen {
                override fun onCallListen() {
                    consultant.run {
                        // A consultant with no phone ends the callback here, so no dialog is
                        // shown.
                        val zygwPhone = this.getZygwPhone() ?: return@run
                        this.setShowLocation(24)
                        this.setShowLocationPage(27)
                        // The bean combines the building's product id, the consultant and its
                        // phone, and is the input for the private-number dialog.
                        val mPrivateNumBean = CallPhoneUtil.setPrivateNumBean(item.getProdId(), consultant, 0, zygwPhone, null)
                        CallPhoneUtil.showCallPrivateNumDialog(this@BuildingCardDelegate.context, mPrivateNumBean, object : ShowUserNumDialog.OnGetNumCallBack {
                            override fun toCallPrivateNum(num: String?) {
                                // The result is used only while the context is an Activity;
                                // otherwise the callback does nothing.
                                if (this@BuildingCardDelegate.context is Activity) {
                                    if (!TextUtils.isEmpty(num)) { //有隐私号则显示隐私号
                                        CallPhoneUtil.showCallBottomDialog(this@BuildingCardDelegate.context, num)
                                    } else {
                                        // On the failure path the same display values are set
                                        // again before the fail dialog receives the consultant.
                                        this@run.setShowLocation(24)
                                        this@run.setShowLocationPage(27)
                                        shareProvider.showPrivateNumFailDialog(this@BuildingCardDelegate.context, item, consultant, true)
                                    }
                                }
                            }
                        })
                    }
                }
            })
        }
    }

    /**
     * Records the click, then opens the URL of the first entry in the building's picture list;
     * when that list is empty, only the tracking event happens.
     */
    class VideoClickListener(entity: BuildingInfoEntity, buildingCardDelegate: BuildingCardDelegate, holder: ViewHolder, item: BuildingCardItem) : View.OnClickListener {

        private val mItem = item
        private val mEntity = entity

        override fun onClick(view: View?) {
            NewsFeedUtils.trackVideoCardClick("视频", mItem)
            mEntity.getPicForNewsVoList().takeIf {
                it.isNotEmpty()
            }?.apply {
                ARouterUtil.openWebPage(this[0].url)
            }
        }
    }

    /**
     * Records the click and opens building detail by the entity's product id.
     */
    class CardClickListener(entity: BuildingInfoEntity, buildingCardDelegate: BuildingCardDelegate, holder: ViewHolder, item: BuildingCardItem) : View.OnClickListener {

        private val mItem = item
        private val mEntity = entity

        override fun onClick(view: View?) {
            NewsFeedUtils.trackVideoCardClick("楼盘卡片", mItem)
            ARouterUtil.openBuildingDetailFrom(mEntity.getProdId(), "资讯详情楼盘卡片")
        }
    }

    /**
     * Repeats the card listener's tracking and navigation, so tapping the location behaves like
     * tapping the card.
     */
    class LocationClickListener(entity: BuildingInfoEntity, buildingCardDelegate: BuildingCardDelegate, holder: ViewHolder, item: BuildingCardItem) : View.OnClickListener {

        private val mItem = item
        private val mEntity = entity

        override fun onClick(view: View?) {
            NewsFeedUtils.trackVideoCardClick("楼盘卡片", mItem)
            ARouterUtil.openBuildingDetailFrom(mEntity.getProdId(), "资讯详情楼盘卡片")
        }
    }

    /**
     * Records the click and delegates to callConsultant with the item's building info and this
     * consult.
     */
    class CallConsultClickListener(consult: ConsultEntity, buildingCardDelegate: BuildingCardDelegate, holder: ViewHolder, item: BuildingCardItem) : OnMultiClickListener() {

        private val mContext = buildingCardDelegate
        private val mConsult = consult
        private val mItem = item

        override fun onMultiClick(view: View?) {
            NewsFeedUtils.trackVideoCardClick("电话", mItem)
            mContext.callConsultant(mItem.getBuildingInfo(), mConsult)
        }
    }

    /**
     * Records the click and delegates to chatConsult with the item's building info and this
     * consult.
     */
    class ImConsultClickListener(consult: ConsultEntity, buildingCardDelegate: BuildingCardDelegate, holder: ViewHolder, item: BuildingCardItem) : OnMultiClickListener() {

        private val mContext = buildingCardDelegate
        private val mConsult = consult
        private val mItem = item

        override fun onMultiClick(view: View?) {
            NewsFeedUtils.trackVideoCardClick("IM", mItem)
            mContext.chatConsult(mItem.getBuildingInfo(), mConsult)
        }
    }
}
