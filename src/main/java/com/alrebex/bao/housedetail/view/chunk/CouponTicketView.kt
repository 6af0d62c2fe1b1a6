/*
 * Renders a house-detail chunk of discount cards in a RecyclerView, with a tag list, a dialog
 * holding the full discount list and an empty-state consult action. Data arrives either from
 * setData, which reads the chunk's CouponBean, or through the delegate after setProdId asks it to
 * load. Both paths end in onCouponListSuccess, which shows the empty view, fills the lists or
 * hides the whole chunk. Card taps and dialog action taps share one listener, which either claims
 * a coupon through the delegate or routes a promotion by its consult mode. The delegate answers
 * through onGotCouponSuccess and onGetNumStyleSuccess, and onActivityDestroy detaches it.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BaseDiscount
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.CouponEntity
import com.alrebex.bao.basebusiness.component.modularity.PromotionEntity
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.privacynumber.ShowUserNumDialog
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.ChunkBean
import com.alrebex.bao.housedetail.domain.entity.CouponBean
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.CouponTicketDelegate
import com.alrebex.bao.housedetail.wideget.banner.adapter.DiscountCardAdapter
import kotlinx.android.synthetic.main.ticket_collaspan_layout.view.*
import app.analytics.BuildingTracker
import app.routing.ARouterUtil
import app.housedetail.consult.ConsultHelper
import app.housedetail.share.AnalyticsTracker
import app.housedetail.share.UserManager2
import app.housedetail.widget.GroupHeaderDecoration
import coupon.dialog.CouponListDialog
import coupon.dialog.CouponTicketDialog
import app.log.Logger
import org.greenrobot.eventbus.EventBus

class CouponTicketView : BaseChunkView, CouponTicketDelegate.ImplView  {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Given to DiscountCardAdapter at construction, then refilled in place by updateCouponList and
     * onGotCouponSuccess, each time followed by an adapter notify call.
     */
    private val detailCouponList: ArrayList<BaseDiscount> = arrayListOf()
    /**
     * Keeps the last non-null tag list, so a null tagList in updateCouponList passes the previous
     * tags to rv_tag_list again.
     */
    private val tagsList: ArrayList<BaseDiscount> = arrayListOf()
    private var couponDialog: CouponListDialog
    private lateinit var mEmptyCtl: ConstraintLayout
    private lateinit var mActionTv: TextView

    private var mCardAdapter: DiscountCardAdapter
    private var mDelegate = CouponTicketDelegate()
    /**
     * Shared by the card adapter and couponDialog, so a claim or promotion tap behaves the same
     * from either place.
     */
    private var linquListener: DiscountCardAdapter.OnActionClickListener

    init {
        setTitle("优惠活动")
        setMoreDesc("更多")
        setLeftMargin(0)
        // Registers this view as the delegate's callback target before any load; onActivityDestroy
        // undoes this with onDetachView.
        mDelegate.onAttachView(this)
        couponDialog = CouponListDialog(context)
        mEmptyCtl = findViewById(R.id.coupon_view_empty_ctl)
        mActionTv = findViewById(R.id.action_tv)
        rv_card_list.layoutManager = LinearLayoutManager(context)
        // The provider marks no position as a group header, so this decoration gets no header
        // positions from it.
        rv_card_list.addItemDecoration(
            GroupHeaderDecoration(
                EmptyDecorCallback()
            )
        )
        mCardAdapter = DiscountCardAdapter(context, detailCouponList)
        mCardAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                EventBus.getDefault().post(ModuleClickEvent("优惠活动", mProdId))
                // Each card tap is first posted as a module click keyed by mProdId, then the
                // adapter refreshes the checked state at that position.
                mCardAdapter.notifyCheckedItemChanged(position)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        rv_card_list.itemAnimator = null
        rv_card_list.adapter = mCardAdapter
        setOnMoreClickListener(object : ClickListener {
            override fun onClick() {
                EventBus.getDefault().post(ModuleClickEvent("优惠活动", mProdId))
                couponDialog.show()
            }

        })
        // Each action first posts a module click and records a promotion-click track, passing the
        // coupon or the promotion and leaving the other argument null.
        linquListener = (object : DiscountCardAdapter.OnActionClickListener {
            override fun onGot(couponEntity: CouponEntity) {
                EventBus.getDefault().post(ModuleClickEvent("优惠活动", mProdId))
                BuildingTracker.trackPromotionClick(couponEntity, null, mBuildInfo)
                mDelegate.gotCoupon(mProdId, couponEntity)
            }

            override fun onPromotionGot(promotionEntity: PromotionEntity) {
                EventBus.getDefault().post(ModuleClickEvent("优惠活动", mProdId))
                BuildingTracker.trackPromotionClick(null, promotionEntity, mBuildInfo)
                // Consult mode: 3 starts a consult through the delegate, but only when building
                // info is set. 2 opens the coupon activity page built from actId and mProdId, and
                // both must be non-empty. 1 opens redirectOpr if it is non-empty. Any other value
                // does nothing beyond the tracking above.
                when (promotionEntity.isCanConsult()) {
                    3 -> {
                        mBuildInfo?.let {
                            mDelegate.onPromotionConsult(promotionEntity,it,sourcePage)
                        }

                    }
                    2 -> {
                        if (!promotionEntity.actId.isNullOrEmpty() && !mProdId.isNullOrEmpty()){
                            ARouterUtil.openWebViewWithIntercept(
                                false,
                                "/building/huodong/coupon?aid=${promotionEntity.actId}&pid=${mProdId}"
                            )
                        }

                    }
                    1 -> {
                        if (!promotionEntity.redirectOpr.isNullOrEmpty()){
                            ARouterUtil.openWebViewWithIntercept(
                                false,
                                promotionEntity.redirectOpr
                            )
                        }
                    }

                }
            }
        })
        mCardAdapter.setClickListener(linquListener)
    }

    /**
     * Hides the show-all link and shows the consult block. Its action sends a logged-out user to
     * login and returns without consulting. With a login and building info set, it hands off to
     * the delegate's onEmptyConsult.
     */
    private fun initEmptyView() {
        val chunk_show_all: TextView = findViewById(R.id.chunk_show_all)
        chunk_show_all.visibility = View.GONE
        mEmptyCtl.visibility = View.VISIBLE
        mActionTv.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (!UserManager2.isLoggedIn) {
                    ARouterUtil.openLoginDefault()
                    return
                }
                if (mBuildInfo != null) {
                    mDelegate.onEmptyConsult(mBuildInfo!!, sourcePage)
                }
            }
        })
    }

    /**
     * Hides the empty block, swaps in the card list and tags, and gives the dialog allList only
     * when it is non-empty. A null or empty allList leaves whatever discounts the dialog held
     * before.
     */
    private fun updateCouponList(couponList: List<BaseDiscount>, tagList: List<BaseDiscount>?, allList: List<BaseDiscount>?) {
        mEmptyCtl.visibility = View.GONE
        detailCouponList.clear()
        detailCouponList.addAll(couponList)
        mCardAdapter.notifyDataSetChanged()
        tagList?.let {
            tagsList.clear()
            tagsList.addAll(it)
        }
        rv_tag_list.setData(tagsList)

        Logger.debug("updateCouponList", "$detailCouponList")
        allList?.let {
            if (it.isNotEmpty()) {
                couponDialog.setDiscounts(it)
                couponDialog.setOnActionClickListener(linquListener)
            }
        }
        val chunkShowAll: TextView = findViewById(R.id.chunk_show_all)
        // The show-all link needs more than two entries: allList with 3 items shows it, while 2
        // items or null hides it.
        chunkShowAll.visibility = if (allList != null && allList.isNotEmpty() && allList.size > 2) View.VISIBLE else View.GONE
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    override fun initChunkContentView(): View {
        return inflate(context, R.layout.ticket_collaspan_layout, null)
    }

    override fun getTAG(): String {
        return "2"
    }

    /**
     * A null or empty couponList shows the empty consult view on a client-C build and hides the
     * whole chunk on any other build. Otherwise the lists are filled, with typeList as the tags.
     * Visibility is set on every call, so a hidden chunk reappears once cards arrive.
     */
    override fun onCouponListSuccess(
        couponList: List<BaseDiscount>?, typeList: List<BaseDiscount>?, allList: List<BaseDiscount>?
    ) {
        var showView = true
        if (couponList.isNullOrEmpty()) {
            if (ENV.isClientC()) {
                initEmptyView()
            } else {
                showView = false
            }
        } else {
            updateCouponList(couponList, typeList, allList)
        }
        visibility = if (showView) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Does nothing if the context is not an Activity. A non-private number is shown directly in
     * the call dialog. For a private number, styleType 0 builds source tracking params tagged with
     * the bottom-bar label and any other value builds building params. Both are null without
     * mBuildInfo. The privacy-number dialog's callback falls back to the consult dialog when no
     * number comes back.
     */
    override fun onGetNumStyleSuccess(isPrivate: Boolean, phone: String?, consult: ConsultEntity?, styleType: Int) {
        (context as? Activity)?.let { act ->
            if (isPrivate) {
                val trackMap = if (styleType == 0)
                    this.mBuildInfo?.let {
                        AnalyticsTracker
                            .buildSourceTrackParams(
                                it,
                                "楼盘详情底部栏"
                            )
                    } else {
                    this.mBuildInfo?.let { buildInfo ->
                        AnalyticsTracker
                            .buildBuildingTrackParams(
                                buildInfo
                            )
                    }
                    }

                CallPhoneUtil.showCallPrivateNumDialog(act, CallPhoneUtil
                    .setPrivateNumBean(
                        mBuildInfo?.getProdId(),
                        consult,
                        styleType,
                        phone,
                        trackMap
                    ), object : ShowUserNumDialog.OnGetNumCallBack{

                    override fun toCallPrivateNum(privateNum: String?) {
                        (context as? Activity)?.let { act ->
                            if (privateNum.isNullOrEmpty()) {
                                ConsultHelper.showBuildingPrivateNumDialog(
                                    act,
                                    mBuildInfo,
                                    consult,
                                    true
                                )
                            } else {
                                CallPhoneUtil.showCallBottomDialog(act, privateNum)
                            }
                        }
                    }

                })
            } else {
                CallPhoneUtil.showCallBottomDialog(act, phone)
            }
        }
    }

    /**
     * A failure shows a retry toast and stops, and a success with a null entity stops silently.
     * The ticket dialog needs showDialog, a valid consult for mProdId, building info and
     * sourcePage. If one of these is missing, the ticket dialog is not shown. When the first two
     * hold it shows no toast either, and otherwise the success toast is shown.
     */
    override fun onGotCouponSuccess(couponEntity: CouponEntity?, showDialog: Boolean, success: Boolean) {
        if (!success) {
            ToastBao.showShort("领取失败，请稍后重试")
            return
        }
        couponEntity ?: return
        val canShow = UserManager2.hasValidConsult(mProdId)
        if (showDialog && canShow) {
            mBuildInfo?.let { buildInfo ->
                sourcePage?.let { CouponTicketDialog(
                    context,
                    buildInfo,
                    couponEntity.themeTitle?:"",
                    it
                ) }
            }?.show()
        } else {
            ToastBao.showShort("领取成功，可在\"我的-我的优惠券\"中查看")
        }
        if (!detailCouponList.isNullOrEmpty()) {
            // indexOf matches by equals. It returns -1 when no shown card matches, for example a
            // claim from the dialog for an item not shown as a card, and then only the dialog copy
            // is updated below.
            detailCouponList.indexOf(couponEntity).let {
                if (it >= 0) {
                    detailCouponList[it] = couponEntity
                    mCardAdapter.notifyDataSetChanged()
                }
            }
            couponDialog.updateDiscount(couponEntity)
        }
    }

    override fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        super.setBuildingInfo(buildingInfo)
        mDelegate.setBuildingInfo(buildingInfo)

    }

    /**
     * mProdId comes from getBuildId and reaches the dialog before the list is applied. A chunk
     * whose content is not a CouponBean passes three nulls, which leads to the empty view or a
     * hidden chunk.
     */
    override fun setData(chunkBean: ChunkBean, buildingInfo: BuildingInfoEntity) {
        super.setData(chunkBean, buildingInfo)
        mProdId = buildingInfo.getBuildId()
        couponDialog.setProdId(mProdId)
        val couponBean: CouponBean? = chunkBean.contentBean as? CouponBean
        onCouponListSuccess(couponBean?.getCardShowList(), couponBean?.getTagsShowList(), couponBean?.getAllList())
    }

    /**
     * Asks the delegate to load the coupon list for prodId and gives the dialog the same id.
     */
    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        mDelegate.loadCouponList(prodId)
        couponDialog.setProdId(prodId)
    }
}
