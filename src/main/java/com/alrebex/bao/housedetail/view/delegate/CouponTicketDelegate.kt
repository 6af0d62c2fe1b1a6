/*
 * Presenter for a building's coupons and promotions: it loads and ranks the discounts, claims
 * coupons, and sends consult or phone requests either to a general consultant or to a designated
 * one. Each network call runs in a coroutine, and results reach the attached ImplView through its
 * callbacks. setBuildingInfo must be called before onClickPhone or any consult entry, because
 * mBuildInfo is lateinit. mProdId is remembered so that the login listener registered in
 * onAttachView can reload the coupon list after a login. onDetachView removes that listener again.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BaseDiscount
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.CouponEntity
import com.alrebex.bao.basebusiness.component.modularity.PromotionEntity
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import app.housedetail.consult.ConsultHelper
import app.housedetail.consult.ProductCache
import app.housedetail.share.UserManager2
import app.analytics.BuildingTracker
import app.routing.ARouterUtil
import app.housedetail.request.SelectBuildRepository
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Collections

class CouponTicketDelegate : BasePresenter<CouponTicketDelegate.ImplView>() {
    /**
     * Set only by setBuildingInfo. Reading it before then throws
     * UninitializedPropertyAccessException, for example in onConsult2c or onClickPhone.
     */
    lateinit var mBuildInfo: BuildingInfoEntity
    /**
     * Recorded by loadCouponList so the login listener knows which product to reload. It stays
     * null until the first load.
     */
    private var mProdId: String? = null
    /** 拨打电话的来源，由 [callPhoneToC] 的返回值更新 */
    private var callPhoneFrom = 1
    private var loginService: ILoginProvider? = null

    interface ImplView : IView {

        fun onCouponListSuccess(shownDiscounts: List<BaseDiscount>?, leftDiscounts: List<BaseDiscount>?, allDiscounts: List<BaseDiscount>?)

        fun onGetNumStyleSuccess(isCloudPhoneStyle: Boolean, realPhone: String?, consultEntity: ConsultEntity?, callPhoneFrom: Int)

        fun onGotCouponSuccess(couponEntity: CouponEntity?, isCouponValid: Boolean, gotSuccess: Boolean)
    }

    /**
     * Picks the consult path. True takes the designated-consultant branch in onClickConsult2C and
     * callPhoneToC, and false takes the general one. The wrapper is looked up by buildId.
     */
    private fun getRandomConsult(buildInfoEntity: BuildingInfoEntity): Boolean = ProductCache.getConsultWrapper(buildInfoEntity.buildId).isConsultList

    /**
     * 是否显示咨询入口
     * @param productId
     */
    private fun isShowConsult2C(productId: String): Boolean {
        // Unlike getRandomConsult, this lookup is keyed by the product id.
        val consultEntity = ProductCache.getConsultWrapper(productId)
        // Only types 1 and 3 with a non-empty consultant list show the entry. Type 2 gives false
        // even when consultants exist, and so does a null list.
        return if (consultEntity.consultType == 1
            || consultEntity.consultType == 3) {
            consultEntity.consultList?.isNotEmpty() == true
        } else {
            false
        }
    }

    /**
     * Runs on the main dispatcher in GlobalScope, so it is not tied to mMainScope.
     */
    private fun onClickConsult2C(buildInfoEntity: BuildingInfoEntity, sourcePage: String, consultText: String) {
        GlobalScope.launch(Dispatchers.Main) {
            if (!getRandomConsult(buildInfoEntity)) {
                //通用
                val consultEntity = ConsultHelper.findAvailableConsultant(buildInfoEntity.prodId)
                // When no general consultant is found, the phone flow is started instead.
                if (consultEntity == null) {
                    callPhoneToC(buildInfoEntity, sourcePage)
                }
                consultEntity?.apply {
                    // This same pair of values is set on every consultant in this class before it
                    // is passed on.
                    showLocation = 22
                    showLocationPage = 2
                }
                ConsultHelper.sendCardWithMessage(buildInfoEntity, consultEntity, consultText)
                BuildingTracker.trackConsultClick(buildInfoEntity, consultEntity)
            } else {
                //指定
                val consultEntity = SelectBuildRepository.requestConsult(1, buildInfoEntity)
                if (consultEntity == null) {
                    callPhoneToC(buildInfoEntity, sourcePage)
                    return@launch
                }
                consultEntity.apply {
                    showLocation = 22
                    showLocationPage = 2
                }
                ConsultHelper.sendCardWithMessage(buildInfoEntity, consultEntity, consultText)
                BuildingTracker.trackAgentClick(buildInfoEntity, consultEntity, sourcePage)
            }
        }
    }

    private fun onConsult2c(consultText: String) {
        // The group-only check comes first, so a group-only building only shows the toast, even
        // when consult is available. Otherwise it uses consult if the entry is shown and the phone
        // if not.
        val isShowConsult = isShowConsult2C(mBuildInfo.prodId)
        val isOnlyGroup = mBuildInfo.buildAgencyType == "1"
        if (isOnlyGroup) { //只接待团客，提示顾问不在
            ToastBao.showShort("咨询顾问都不在哦")
        } else if (isShowConsult && !isOnlyGroup) {
            onClickConsult2C(mBuildInfo, "楼盘详情优惠活动", consultText)
        } else if (!isShowConsult && !isOnlyGroup) {
            onClickPhone()
        }
    }

    /**
     * 是否需要获取随机销售（咨询类型为 3 或 2）
     */
    fun needGetRandomConsult(buildInfo: BuildingInfoEntity): Boolean {
        // This covers types 3 or 2, a different set from isShowConsult2C's 1 or 3.
        val consultEntity = ProductCache.getConsultWrapper(buildInfo.buildId)
        return consultEntity.consultType == 3 || consultEntity.consultType == 2
    }

    /**
     * Returns at once, before the coroutine finishes. It gives 0 on the designated path and 1 on
     * the general one. For example, a building whose wrapper has isConsultList true yields 0, and
     * onClickPhone stores that in callPhoneFrom.
     */
    fun callPhoneToC(buildInfo: BuildingInfoEntity, sourcePage: String): Int {
        val isRandomRequest = getRandomConsult(buildInfo)

        mMainScope.launch {
            var isCloudPhoneStyle: Boolean
            if (!isRandomRequest) {
                // On the general path, login is demanded only when the phone style is cloud. A
                // plain style reports the building's own phone number without needing a login.
                isCloudPhoneStyle = PublicRepository.requestPhoneStyle(buildInfo.buildDevType)
                if (isCloudPhoneStyle && !UserManager2.isLoggedIn) {
                    //登录拦截
                    ARouterUtil.openLoginDefault()
                    return@launch
                } else {
                    val consultEntity = ConsultHelper.findAvailableConsultant(buildInfo.buildId)
                    consultEntity?.apply {
                        showLocation = 22
                        showLocationPage = 2
                    }
                    mView.onGetNumStyleSuccess(isCloudPhoneStyle, buildInfo.buildTel, consultEntity, callPhoneFrom)
                    return@launch
                }
            }

            // On the designated path, login is always required before a consultant is requested.
            if (!UserManager2.isLoggedIn) {
                //登录拦截
                ARouterUtil.openLoginDefault()
                return@launch
            }

            // 咨询
            val consultEntity = SelectBuildRepository.requestConsult(1, buildInfo)
            // The view is told only when the consultant has a phone number. A null consultant or
            // an empty zygwPhone ends silently.
            if (consultEntity != null && !consultEntity.zygwPhone.isNullOrEmpty()) {
                consultEntity.apply {
                    showLocation = 22
                    showLocationPage = 2
                }
                isCloudPhoneStyle = PublicRepository.requestPhoneStyle(buildInfo.buildDevType)
                mView.onGetNumStyleSuccess(isCloudPhoneStyle, consultEntity.zygwPhone, consultEntity, callPhoneFrom)
            }
        }
        return if (isRandomRequest) 0 else 1
    }

    /**
     * Login is checked before any request, so a logged-out user is only sent to the login page.
     */
    fun gotCoupon(prodId: String, entity: CouponEntity) {
        if (!UserManager2.isLoggedIn) {
            ARouterUtil.openLoginDefault()
            return
        }

        mMainScope.launch {
            var respGot: BaseResp<Int>? = null
            respGot = SelectBuildRepository.requestGotCoupon(prodId, entity)
            // gotSuccess needs a non-null, successful response. isCouponValid also needs data ==
            // 1. For example, a successful response with data 0 gives gotSuccess true and
            // isCouponValid false.
            val gotSuccess = respGot != null && (respGot != null && respGot.isSuccessful)
            val isCouponValid = (respGot != null && respGot.isSuccessful) && respGot.data == 1 // 优惠券可用与否
            val activityId = entity.activityId
            // The detail is fetched whether or not the claim succeeded. If it comes back null, the
            // cache is untouched and the view is not notified, even after a successful claim.
            val couponEntityNew = SelectBuildRepository.requestCouponDetail(prodId, activityId);
            if (couponEntityNew != null) {
                //更新到缓存中
                ProductCache.updateCoupon(prodId, couponEntityNew)
                mView.onGotCouponSuccess(couponEntityNew, isCouponValid, gotSuccess)
            }
        }
    }

    fun loadCouponList(prodId: String) {
        mProdId = prodId
        mMainScope.launch {
            val allGotList = mutableListOf<BaseDiscount>()
            // Despite its name, this list holds the product's coupons. It is sorted in place by
            // BaseDiscount's natural ordering.
            var consultList = SelectBuildRepository.requestCouponsByProduct(prodId)
            consultList?.let { Collections.sort(it) } // 排序
            // Null promotion entries are dropped before merging.
            val promoList = SelectBuildRepository.requestPromotions(prodId)?.filterNotNull()
            allGotList.addAll(consultList ?: emptyList())
            allGotList.addAll(promoList ?: emptyList())
            val showList = mutableListOf<BaseDiscount>();

            // Both kinds present: the first coupon plus the first promotion. One kind only: up to
            // two of it. Neither: nothing. For example, 3 coupons and no promotions show coupons 1
            // and 2, and leftList gets coupon 3.
            if (!consultList.isNullOrEmpty() && !promoList.isNullOrEmpty()) {
                //折扣优惠各一条
                showList.add(consultList!!.get(0))
                showList.add(promoList!!.get(0))
            } else if (!consultList.isNullOrEmpty()) {
                //最多展示两张
                showList.addAll(consultList!!.subList(0, if (consultList!!.size > 1) 2 else 1))
            } else if (!promoList.isNullOrEmpty()) {
                //最多展示两张
                showList.addAll(promoList!!.subList(0, if (promoList!!.size > 1) 2 else 1))
            }

            // Membership uses equals, so any entry equal to a shown one is also left out of
            // leftList.
            val leftList = allGotList.filter { it !in showList }
            // The cache is filled before the view is told, so both always hold the same three
            // lists.
            ProductCache.setDiscounts(prodId, showList, leftList, allGotList)
            mView?.onCouponListSuccess(showList, leftList, allGotList)
        }
    }

    fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        mBuildInfo = buildingInfo
    }

    /**
     * Outside the C client nothing is dialled here; only callPhoneFrom is reset to 1.
     */
    fun onClickPhone() {
        if (ENV.isClientC()) {
            callPhoneFrom = callPhoneToC(mBuildInfo, "楼盘详情优惠活动")
        } else {
            callPhoneFrom = 1
        }
    }

    fun onPromotionConsult(couponEntity: PromotionEntity, buildInfo: BuildingInfoEntity, sourcePage: String) {
        // The promotion description is added in brackets only when it is non-empty. A null or
        // empty description leaves just the fixed text.
        val consultText = "我想了解此楼盘的优惠活动" +
                (couponEntity.desc?.takeIf { it.isNotEmpty() }?.let { "【$it】" } ?: "") + ",可以为我介绍一下这个楼盘的具体情况吗"
        if (!UserManager2.isLoggedIn) {
            //登录拦截
            ARouterUtil.openLoginDefault()
            return
        }

        if (ENV.isClientC()) {
            onConsult2c(consultText)
        }
    }

    /**
     * The parameter shadows the field but is used only for the message text. onConsult2c works on
     * the mBuildInfo field set by setBuildingInfo.
     */
    fun onEmptyConsult(mBuildInfo: BuildingInfoEntity, sourcePage: String) {
        val consultText = "你好，我想咨询【${mBuildInfo.buildName}】"
        if (!UserManager2.isLoggedIn) {
            //登录拦截
            ARouterUtil.openLoginDefault()
            return
        }

        if (ENV.isClientC()) {
            onConsult2c(consultText)
        }

    }

    override fun onAttachView(view: ImplView) {
        super.onAttachView(view)
        // The login provider is fetched through ARouter on every attach. A failed cast throws
        // here.
        loginService = ARouter.getInstance().build("/login/service").navigation() as ILoginProvider
        loginListener = object : ILoginListener {

            override fun onLoginSuccess(info: TokenInfo) {
                // Reloads the coupons for the last loaded product after a login. It does nothing
                // if loadCouponList was never called.
                mProdId?.let { loadCouponList(it) }
            }

            override fun onLoginFailed(errorCode: String, errorMsg: String) {

            }

            override fun onLogout(isExpire: Boolean) {

            }
        }
        loginService?.registerLoginListener(loginListener)
    }

    /**
     * The listener is kept so that the same instance can be unregistered in onDetachView.
     */
    private var loginListener: ILoginListener? = null

    override fun onDetachView() {
        // The listener is unregistered before super detaches the view, so a later login no longer
        // triggers a reload.
        loginService?.unRegisterLoginListener(loginListener)
        super.onDetachView()
    }

    companion object {
        /**
         * 获取当前TAG标签
         */
        val TAG: String = CouponTicketDelegate::class.java.simpleName
    }
}
