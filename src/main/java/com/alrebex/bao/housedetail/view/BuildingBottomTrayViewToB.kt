/*
 * Renders a bar of bottom buttons for the building in mBuildInfo and routes their taps. Five
 * listener classes forward clicks to onClick, which picks an action from the tapped view's BtnId
 * tag; playSubscribeBtn and playRecommendBtn write some of those tags while showBView lays the
 * buttons out. onScribeDataChange turns subscription data into subscribeBean and then calls
 * initBtnView, which works out which of the consult, subscribe and recommend buttons to show.
 * Consult and phone work goes through BottomTrayDelegateToB, which calls back through the ImplView
 * overrides; it is attached in init and detached in onActivityDestroy.
 */
package com.alrebex.bao.housedetail.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.analytics.BuildingTracker
import app.routing.ARouterUtil
import app.housedetail.consult.ConsultHelper
import app.housedetail.consult.ProductCache
import app.housedetail.share.AnalyticsTracker
import app.housedetail.share.ButtonStyleHelper
import app.housedetail.share.UserManager2
import app.time.TimeUtils
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.AddrEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.privacynumber.ShowUserNumDialog
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.BtnBean
import com.alrebex.bao.housedetail.domain.BtnId
import com.alrebex.bao.housedetail.domain.entity.OnlineOpeningEntity
import com.alrebex.bao.housedetail.view.delegate.BottomTrayDelegateToB
import com.alrebex.lib.commonkit.utils.GsonUtil
import kotlinx.android.synthetic.main.building_bottom_tray_layout.view.*

class BuildingBottomTrayViewToB : AbsBuildingBottomTrayView, BottomTrayDelegateToB.ImplView {

    // Attached to this view in init so it can call the ImplView overrides below, and detached
    // again in onActivityDestroy.
    private val mBottomDelegate = BottomTrayDelegateToB()
    // Model for the subscribe slot, built in onScribeDataChange; null means no subscribe button.
    // playSubscribeBtn reads it with !!, so it must be non-null whenever showBView is asked to
    // show subscribe, and initBtnView checks this before asking.
    var subscribeBean: BtnBean? = null
    // Created once in init; the isShowing checks in showLoadingDialog and hideLoadingDialog mean
    // repeated show or hide calls do nothing extra.
    private val mLoadingDialog: LoadingDialog

    // Holds the value returned by callPhoneToB. onGetNumStyleSuccess treats 0 as a request for
    // source tracking parameters and any other value as a request for building parameters, and
    // also passes it into the private number bean.
    var callPhoneFrom = 1

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)
    // Runs after whichever constructor is used. The layout has to be inflated before the synthetic
    // btn_* views are read, so the listener wiring comes after inflate; all five buttons end up in
    // the same onClick.
    init {
        mBottomDelegate.onAttachView(this)
        inflate(context, R.layout.building_bottom_tray_layout, this)
        mLoadingDialog = LoadingDialog.loading(context, "加载中")
        this@BuildingBottomTrayViewToB.btn_one.setOnClickListener(BtnOneClickListener(this))
        this@BuildingBottomTrayViewToB.btn_two.setOnClickListener(BtnTwoClickListener(this))
        this@BuildingBottomTrayViewToB.btn_three.setOnClickListener(BtnThreeClickListener(this))
        this@BuildingBottomTrayViewToB.btn_color_left.setOnClickListener(BtnColorLeftClickListener(this))
        this@BuildingBottomTrayViewToB.btn_color_right.setOnClickListener(BtnColorRightClickListener(this))
        // Only the left colored button gets this selector drawable here.
        this@BuildingBottomTrayViewToB.btn_color_left.background = ContextCompat.getDrawable(context, R.drawable.selector_detail_bottom_btn_left_b)
    }

    // Consult shows only when buildDevType is exactly "1" and the cached consult list for the
    // building has entries; a null mBuildInfo fails the type check first.
    private fun needShowConsult(): Boolean {
        if ("1" != mBuildInfo?.buildDevType) {
            return false
        }
        // consultList?.isNullOrEmpty() gives null for a null list and true for an empty one, and
        // the != false test turns both into "no consult".
        if (ProductCache.getConsultWrapper(mBuildInfo?.buildId ?: "").consultList?.isNullOrEmpty() != false) {
            return false
        }
        return true
    }

    // Dispatches on the view's tag, not its id, so a button does whatever BtnId was last written
    // to its tag. A null tag or one that is not a BtnId does nothing, and OPENING also does
    // nothing.
    fun onClick(view: View?) {
        val tag = view?.tag
        when (tag) {
            is BtnId -> {
                when (tag) {
                    BtnId.CONSULT -> onClickConsult()
                    BtnId.PHONE -> onClickPhone()
                    BtnId.BUY,
                    BtnId.RENCHOU -> mBuildInfo?.run { onSubscribeClick(tag, buildId, buildDevType) }
                    BtnId.OPENING -> {
                    }
                    BtnId.WECHATSHARE -> {
                        onClickWeChat()
                    }
                    BtnId.RECOMMEND -> {
                        onClickRecommend()
                    }
                    else -> {}
                }
            }
        }
    }


    // Logged-out users are sent to login; otherwise the delegate starts a consult for the current
    // building, if there is one.
    private fun onClickConsult() {
        if (!UserManager2.isLoggedIn) {
            ARouterUtil.openLoginDefault()
        } else {
            mBuildInfo?.let {
                mBottomDelegate.onClickConsult2B(it)
            }
        }
    }

    // Keeps the delegate's return value so that the onGetNumStyleSuccess callback can pick
    // tracking parameters and build the private number bean.
    private fun onClickPhone() {
        mBuildInfo?.run {
            callPhoneFrom = mBottomDelegate.callPhoneToB(this)
        }
    }

    private fun onClickRecommend() {
        if (!UserManager2.isLoggedIn) {
            ARouterUtil.openLoginDefault()
        } else {
            mBuildInfo?.let {
                // The recommend page opens only if buildAddrList parses into an AddrEntity, but
                // the click is tracked whenever isRecommend is 1, even if parsing gives null.
                if (1 == it.isRecommend) {
                    GsonUtil.jsonToObject(it.buildAddrList, AddrEntity::class.java)?.run {
                        ARouterUtil.openRecommend(provCode, it.prodId, 2)
                    }
                    Analytics.trackEventWithValue("recommendClick", "buttonPosition_var", "楼详底部推荐按钮")
                }
            }

        }
    }

    private fun onClickWeChat() {
        if (!UserManager2.isLoggedIn) {
            // Login is opened for a result with request code 9527 on the top visible activity, not
            // on this view's own context.
            ARouterUtil.openLoginForResult(ActivityLifeCycleManager.getInstance().getTopVisibleActivity(), 9527)
        } else {
            // The poster URL joins the h5 base and mProdId; for example, prodId "abc" gives
            // /building/abc/details/poster?sourcePage=1.
            ARouterUtil.openWebPage(ENV.h5Url + String.format("/building/%s/details/poster?sourcePage=%s", mProdId, 1))
            mBuildInfo?.run {
                BuildingTracker.trackShareToWeChat(this)
            }
        }
    }

    // BUY opens the middle page with a third argument of 1 and RENCHOU with 2. For tracking, tag
    // holds the matching label and stays empty for any other id.
    private fun onSubscribeClick(id: BtnId, buildId: String, programType: String) {
        if (!UserManager2.isLoggedIn) {
            ARouterUtil.openLoginDefault()
        } else {
            var tag = ""
            when (id) {
                BtnId.BUY -> {
                    ARouterUtil.openMiddleOtoWithParams(buildId, programType, 1)
                    tag = "网上认购"
                }
                BtnId.RENCHOU -> {
                    ARouterUtil.openMiddleOtoWithParams(buildId, programType, 2)
                    tag = "网上认筹"
                }
                else -> {}
            }
            // Tracking runs even when id matched neither branch, and it uses the current
            // mBuildInfo together with the label chosen above.
            this@BuildingBottomTrayViewToB.apply {
                BuildingTracker.trackSubscribeClick(mBuildInfo, tag)
            }
        }
    }

    // Makes the view visible, sets its label and tags it RECOMMEND so that onClick routes taps to
    // onClickRecommend.
    private fun playRecommendBtn(tv: TextView?) {
        if (null != tv && tv.visibility != View.VISIBLE) {
            tv.visibility = View.VISIBLE
        }
        tv?.text = "立即推荐"
        tv?.tag = BtnId.RECOMMEND
    }

    // Copies the id, title and enabled state from subscribeBean into the view; the id becomes the
    // tag that onClick dispatches on.
    private fun playSubscribeBtn(tv: TextView?) {
        if (null != tv && tv.visibility != View.VISIBLE) {
            tv.visibility = View.VISIBLE
        }
        tv?.tag = subscribeBean!!.id
        tv?.text = subscribeBean!!.title
        tv?.isEnabled = subscribeBean!!.enable
    }

    // btn_one shows consult or is hidden, btn_two is always styled for phone, and btn_three starts
    // hidden. The colored pair then takes the remaining roles: for example, subscribe true with
    // recommend false gives left = subscribe and right = share, while both false styles only the
    // right one as share.
    private fun showBView(isShowConsult: Boolean, isShowSubscribe: Boolean, isShowRecommendBtn: Boolean) {
        this@BuildingBottomTrayViewToB.btn_one?.apply {
            if (isShowConsult) {
                ButtonStyleHelper.setOnlineConsultButton(this, true)
            } else {
                visibility = View.GONE
            }
        }
        this@BuildingBottomTrayViewToB.btn_two?.apply {
            ButtonStyleHelper.setPhoneConsultButton(this, true)
        }
        this@BuildingBottomTrayViewToB.btn_three?.apply {
            visibility = View.GONE
        }
        // When both are shown, share moves to btn_three so that the colored pair can hold
        // subscribe and recommend.
        if (isShowSubscribe && isShowRecommendBtn) {
            this@BuildingBottomTrayViewToB.btn_three?.apply {
                ButtonStyleHelper.setWechatShareButton(this, true)
            }
            this@BuildingBottomTrayViewToB.btn_color_left?.apply {
                playSubscribeBtn(this)
            }
            this@BuildingBottomTrayViewToB.btn_color_right?.apply {
                playRecommendBtn(this)
            }

        } else if (isShowSubscribe && !isShowRecommendBtn) {
            this@BuildingBottomTrayViewToB.btn_color_left?.apply {
                playSubscribeBtn(this)
            }
            this@BuildingBottomTrayViewToB.btn_color_right?.apply {
                ButtonStyleHelper.setWechatShareButton(this, false)
            }
        } else if (!isShowSubscribe && isShowRecommendBtn) {
            this@BuildingBottomTrayViewToB.btn_color_left?.apply {
                ButtonStyleHelper.setWechatShareButton(this, false)
            }
            this@BuildingBottomTrayViewToB.btn_color_right?.apply {
                playRecommendBtn(this)
            }
        } else {
            this@BuildingBottomTrayViewToB.btn_color_right?.apply {
                ButtonStyleHelper.setWechatShareButton(this, false)
            }
        }
    }

    // Null data does nothing, not even a refresh. buyButtonShow of 1 wins and gives an enabled BUY
    // button. Otherwise only showType 1 changes subscribeBean, and any other showType leaves the
    // earlier value in place before initBtnView runs.
    override fun onScribeDataChange(data: OnlineOpeningEntity?) {
        data?.apply {
            if (1 == buyButtonShow) {
                subscribeBean = BtnBean(BtnId.BUY, context.getString(R.string.buy), true)
            } else {
                val showType = data.showType
                if (1 == showType) {
                    // isWillRenChou is true when isAfter(start, serverTime) is false, and
                    // isRenChou follows the same rule for the end time. Not isWillRenChou gives a
                    // disabled will_renchou button, isWillRenChou without isRenChou gives an
                    // enabled solicit button, and both true gives null, so no subscribe button.
                    val isWillRenChou = !TimeUtils.isAfter(claimFundraisingStartTime, serverTime)
                    val isRenChou = !TimeUtils.isAfter(claimFundraisingEndTime, serverTime)
                    subscribeBean =
                            if (!isWillRenChou) {
                                BtnBean(BtnId.RENCHOU, context.getString(R.string.will_renchou), false)
                            } else if (isWillRenChou && !isRenChou) {
                                BtnBean(BtnId.RENCHOU, context.getString(R.string.solicit), true)
                            } else {
                                null
                            }
                }
            }
            initBtnView()
        }
    }

    // Acts only when the context is an Activity. A non-voice number goes straight to the call
    // dialog. A voice number first shows the private-number dialog, and its callback either shows
    // the building private-number dialog when no number comes back or the call dialog for the
    // number it got.
    override fun onGetNumStyleSuccess(isVoice: Boolean, telephone: String?, hopeBean: ConsultEntity?) {
        (context as? Activity)?.run {
            if (isVoice) {
                // trackParams is null when mBuildInfo is null, whichever branch is taken.
                val trackParams = if (callPhoneFrom == 0) {
                    this@BuildingBottomTrayViewToB.mBuildInfo?.run {
                        AnalyticsTracker.buildSourceTrackParams(this, "楼盘详情底部栏")
                    }
                } else {
                    this@BuildingBottomTrayViewToB.mBuildInfo?.run {
                        AnalyticsTracker.buildBuildingTrackParams(this)
                    }
                }
                CallPhoneUtil.showCallPrivateNumDialog(this, CallPhoneUtil.setPrivateNumBean(this@BuildingBottomTrayViewToB.mBuildInfo?.prodId,
                    hopeBean, callPhoneFrom, telephone, trackParams), object : ShowUserNumDialog.OnGetNumCallBack {
                    override fun toCallPrivateNum(privateNum: String?) {
                        (this@BuildingBottomTrayViewToB.context as? Activity)?.run {
                            if (privateNum.isNullOrEmpty()) {
                                ConsultHelper.showBuildingPrivateNumDialog(this, mBuildInfo, hopeBean, true)
                            } else {
                                CallPhoneUtil.showCallBottomDialog(this, privateNum)
                            }
                        }
                    }
                })
            } else {
                CallPhoneUtil.showCallBottomDialog(this, telephone)
            }
        }

    }

    // Counterpart of onAttachView in init.
    override fun onActivityDestroy() {
        mBottomDelegate.onDetachView()
    }

    // All three flags are recomputed from the current state. Subscribe needs a non-null
    // subscribeBean whose id is not OPENING, and recommend needs isRecommend to be 1, which a null
    // mBuildInfo fails.
    override fun initBtnView() {
        showBView(needShowConsult()
            , (null != subscribeBean && BtnId.OPENING != subscribeBean?.id)
            , (1 == mBuildInfo?.isRecommend)
        )
    }

    override fun showLoadingDialog() {
        // Checking isShowing first keeps a second show request from calling show again.
        if (!mLoadingDialog.isShowing) {
            mLoadingDialog.show()
        }
    }

    override fun hideLoadingDialog() {
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    // Passes prodId to the delegate as well as the base view, so both hold the same id.
    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        mBottomDelegate.setProdId(prodId)
    }
}
