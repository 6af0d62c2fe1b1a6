/*
 * Bottom action bar for an apartment-type detail page, offering online consult, phone consult and
 * recommend buttons. setBuildingInfo stores the building, passes its buildId to the delegate and
 * lays out the buttons. Clicks are routed by each button's BtnId tag to the matching action. Phone
 * actions go through BottomTrayDelegateToB, which calls back into onGetNumStyleSuccess to choose
 * between a private number dialog and a plain call dialog.
 */
package com.alrebex.bao.housedetail.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.analytics.Analytics
import app.routing.ARouterUtil
import app.housedetail.consult.ProductCache
import app.housedetail.share.AnalyticsTracker
import app.housedetail.share.ButtonStyleHelper
import app.housedetail.share.UserManager2
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.AddrEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.BtnId
import com.alrebex.bao.housedetail.domain.entity.OnlineOpeningEntity
import com.alrebex.bao.housedetail.view.delegate.BottomTrayDelegateToB
import com.alrebex.lib.commonkit.utils.GsonUtil
import kotlinx.android.synthetic.main.apart_bottom_tray_layout.view.*

class ApartBottomTrayView : LinearLayout, BottomTrayDelegateToB.ImplView {


    // Attached to this view in every constructor and detached in onActivityDestroy.
    private val mDelegate = BottomTrayDelegateToB()
    internal var mBuildInfo: BuildingInfoEntity? = null

    /**
     * 电话来源
     */
    private var callPhoneFrom = 1
    private var mLoadingDialog: LoadingDialog? = null

    // Each constructor attaches the delegate, inflates the layout into this view so its child
    // views exist, then creates the loading dialog.
    constructor(context: Context?) : super(context) {
        mDelegate.onAttachView(this)
        LinearLayout.inflate(getContext(), R.layout.apart_bottom_tray_layout, this)
        mLoadingDialog = LoadingDialog.loading(getContext(), "加载中")
    }

    constructor(context: Context, attributeSet: AttributeSet) :
            super(context, attributeSet) {
        mDelegate.onAttachView(this)
        LinearLayout.inflate(getContext(), R.layout.apart_bottom_tray_layout, this)
        mLoadingDialog = LoadingDialog.loading(getContext(), "加载中")
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        mDelegate.onAttachView(this)
        LinearLayout.inflate(getContext(), R.layout.apart_bottom_tray_layout, this)
        mLoadingDialog = LoadingDialog.loading(getContext(), "加载中")
    }

    /**
     * 绑定楼盘信息
     */
    fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        mBuildInfo = buildingInfo
        mDelegate.setProdId(buildingInfo.buildId)
        initBtnView()
    }

    /**
     * 初始化按钮视图界面
     */
    private fun initBtnView() {
        // Picks one of four layouts from whether consult and recommend are shown.
        val isConsultShow = needShowConsult()
        // Recommend appears only outside client C and only when the building is flagged
        // isRecommend == 1; a null building hides it.
        val isPushShow =
            !ENV.isClientC() && mBuildInfo != null && mBuildInfo!!.isRecommend == 1
        // Both shown: btn_one is online consult, btn_two is phone, btn_color_right is recommend,
        // with a 12dp left margin.
        if (isPushShow && isConsultShow) {  //两个按钮
            bottom_divider_view.visibility = View.VISIBLE
            (findViewById<LinearLayout>(R.id.left_right_root).layoutParams as LayoutParams).leftMargin = ScreenUtils.dp2px(12f)
            ButtonStyleHelper.setOnlineConsultButton(btn_one, true)
            ButtonStyleHelper.setPhoneConsultButton(btn_two, true)
            ButtonStyleHelper.setRecommendButton(btn_color_right)
        } else if (isPushShow && !isConsultShow) {
            btn_two.visibility = View.GONE
            bottom_divider_view.visibility = View.VISIBLE
            (findViewById<LinearLayout>(R.id.left_right_root).layoutParams as LayoutParams).leftMargin = ScreenUtils.dp2px(12f)
            ButtonStyleHelper.setPhoneConsultButton(btn_one, true)
            ButtonStyleHelper.setRecommendButton(btn_color_right)
        } else if (!isPushShow && isConsultShow) {
            btn_one.visibility = View.GONE
            btn_two.visibility = View.GONE
            bottom_divider_view.visibility = View.VISIBLE
            (findViewById<LinearLayout>(R.id.left_right_root).layoutParams as LayoutParams).leftMargin = ScreenUtils.dp2px(16f)
            ButtonStyleHelper.setOnlineConsultButton(btn_color_left, false)
            ButtonStyleHelper.setPhoneConsultButton(btn_color_right, false)
        } else if (!isPushShow && !isConsultShow) {
            btn_one.visibility = View.GONE
            btn_two.visibility = View.GONE
            bottom_divider_view.visibility = View.GONE
            (findViewById<LinearLayout>(R.id.left_right_root).layoutParams as LayoutParams).leftMargin = ScreenUtils.dp2px(16f)
            ButtonStyleHelper.setPhoneConsultButton(btn_color_right, false)
        }
    }

    /**
     * 是否展示咨询
     */
    private fun needShowConsult(): Boolean {
        // Client B needs buildDevType "1" and a non-empty consult list. Other clients need
        // consultType 1 or 3 and a non-empty list, so consultType 2 with three entries gives
        // false. A null building is looked up with an empty buildId.
        if (ENV.isClientB()) {
            if ("1" != mBuildInfo?.buildDevType)
                return false
            val consultWrapper = ProductCache.getConsultWrapper(this.mBuildInfo?.buildId ?: "")
            if (consultWrapper.consultList == null || consultWrapper.consultList!!.isEmpty())
                return false
        } else {
            val consultWrapper = ProductCache.getConsultWrapper(this.mBuildInfo?.buildId ?: "")
            if (consultWrapper.consultType != 1 && consultWrapper.consultType != 3)
                return false
            if (consultWrapper.consultList == null || consultWrapper.consultList!!.isEmpty())
                return false
        }
        return true
    }

    // Android calls this when the view is inflated from XML; all four buttons share onClick
    // through OnMultiClickListener.
    override fun onFinishInflate() {
        super.onFinishInflate()
        btn_one.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View) {
                onClick(view)
            }
        })
        btn_two.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View) {
                onClick(view)
            }
        })
        btn_color_left.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View) {
                onClick(view)
            }
        })
        btn_color_right.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View) {
                onClick(view)
            }
        })
    }

    private fun onClick(v: View?) {
        // The clicked view's tag picks the action; a missing or non-BtnId tag does nothing.
        val btnIdTag: Any? = v?.tag
        if (btnIdTag is BtnId) {
            when (btnIdTag) {
                BtnId.PHONE -> {
                    onClickPhone()
                }
                BtnId.CONSULT -> {
                    onClickConsult()
                }
                BtnId.RECOMMEND -> {
                    //推荐
                    onClickRecommend()
                }
                else -> {
                }
            }
        }
    }

    private fun onClickConsult() {
        // Without a login it opens the login page and stops.
        if (!UserManager2.isLoggedIn) {
            ARouterUtil.openLoginDefault()
            return
        }
        mBuildInfo?.let {
            mDelegate.onClickConsult2B(it)
        }
    }

    private fun onClickPhone() {
        mBuildInfo?.let {
            // The delegate's return value is kept so onGetNumStyleSuccess can choose tracking
            // parameters and fill the private number bean.
            callPhoneFrom = mDelegate.callPhoneToB(it)
        }
    }

    /**
     * 点击推荐
     */
    private fun onClickRecommend() {
        if (!UserManager2.isLoggedIn) {
            ARouterUtil.openLoginDefault()
            return
        }
        // Re-checks the recommend flag. buildAddrList is parsed as an AddrEntity JSON; if that
        // yields null, no page opens, but client B still records the analytics event.
        if (mBuildInfo != null && mBuildInfo!!.isRecommend == 1) {
            GsonUtil.jsonToObject(
                mBuildInfo!!.buildAddrList,
                AddrEntity::class.java
            )
                ?.let {
                    ARouterUtil.openRecommend(
                        it.provCode, mBuildInfo!!.prodId,
                        2
                    )
                }
            if (ENV.isClientB())
                Analytics.trackEventWithValue("recommendClick", "buttonPosition_var", "户型详情底部推荐按钮")
        }
    }

    override fun showLoadingDialog() {
        // Show only when not already showing and hide only when showing, so repeated calls do
        // nothing.
        if (null != mLoadingDialog && !mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.show()
        }
    }

    override fun hideLoadingDialog() {
        if (null != mLoadingDialog && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    override fun onScribeDataChange(entity: OnlineOpeningEntity?) {

    }

    override fun onGetNumStyleSuccess(
        showPrivateNum: Boolean,
        phone: String?,
        entity: ConsultEntity?
    ) {
        // If the context is not an Activity, no dialog is shown.
        val activity = context as? Activity
        if (null != activity) {
            if (showPrivateNum) {

                // callPhoneFrom 0 uses source tracking params labelled for this bar; any other
                // value uses building params. Both are null without a building.
                val extrDemo = if (callPhoneFrom == 0) {
                    mBuildInfo?.let {
                        AnalyticsTracker.buildSourceTrackParams(it, "户型详情底部栏")
                    }
                } else {
                    mBuildInfo?.let {
                        AnalyticsTracker.buildBuildingTrackParams(it)
                    }
                }
                CallPhoneUtil.showCallPrivateNumDialog(
                    activity,
                    CallPhoneUtil.setPrivateNumBean(
                        mBuildInfo?.prodId, entity, callPhoneFrom, phone, extrDemo
                    ),
                    PrivateNumCallback(activity, this, showPrivateNum, entity, phone)
                )
            } else {
                // Without a private number, the plain phone is offered in a bottom call dialog.
                CallPhoneUtil.showCallBottomDialog(activity, phone)
            }
        }
    }
}
