/*
 * Handles the actions of a building page's bottom tray. The phone action asks for the number style
 * and then either opens login or gives the view the style, the phone number and a consultant. The
 * consult action starts a chat with an available consultant. An EventBus subscription forwards
 * cached online-opening data for the current product. Events are matched against mProdId, so
 * setProdId must be called before updates for that product reach the view.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.privacynumber.IPrivateNumView
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.housedetail.domain.entity.OnlineOpeningEntity
import app.housedetail.consult.ConsultHelper
import app.housedetail.consult.ProductCache
import app.housedetail.share.UserManager2
import app.analytics.BuildingTracker
import app.routing.ARouterUtil
import app.log.Logger
import product.model.ProductId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

class BottomTrayDelegateToB : BasePresenter<BottomTrayDelegateToB.ImplView>() {

    companion object {
        val TAG = BottomTrayDelegateToB::class.java.simpleName
    }

    @JvmField
    var mProdId: String? = null

    /**
     * Returns 1 at once, before the coroutine finishes; the actual result reaches the view through
     * onGetNumStyleSuccess.
     */
    fun callPhoneToB(buildInfo: BuildingInfoEntity): Int {
        mMainScope.launch {
            val hasUnShowPhone = PublicRepository.requestPhoneStyle(buildInfo.buildDevType)
            // 隐藏号码样式需要先登录
            if (hasUnShowPhone && !UserManager2.isLoggedIn) {
                ARouterUtil.openLoginDefault()
            } else {
                mView.onGetNumStyleSuccess(
                    hasUnShowPhone, buildInfo.buildTel,
                    ConsultHelper.findAvailableConsultant(buildInfo.buildId)
                )
                // The phone click is tracked only on the branch that hands the number to the view.
                BuildingTracker.trackPhoneClick(buildInfo)
            }
        }
        return 1
    }

    fun onClickConsult2B(buildInfo: BuildingInfoEntity) {
        // The consultant is looked up synchronously by prodId, while callPhoneToB looks one up by
        // buildId. If none is found, nothing happens and no toast is shown.
        val consultEntity = ConsultHelper.findAvailableConsultant(buildInfo.prodId)
        if (consultEntity != null) {
            ConsultHelper.sendBuildingChat(buildInfo, consultEntity)
            BuildingTracker.trackCustomerClick(buildInfo, consultEntity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onCountDownUpdateEvent(event: ProductId) {
        Logger.debug(TAG, "onCountDownUpdateEvent ")
        // Events for other products are dropped.
        if (mProdId == event.getProdId()) {
            // The cached entity may be null; it is passed to the view unchanged.
            mView.onScribeDataChange(ProductCache.getOnlineOpening(event.getProdId()))
        }
    }

    fun setProdId(mProdId: String?) {
        this.mProdId = mProdId
    }

    override fun onAttachView(view: ImplView) {
        super.onAttachView(view)
        EventBus.getDefault().register(this)
    }

    override fun onDetachView() {
        EventBus.getDefault().unregister(this)
        super.onDetachView()
    }

    /**
     * onGetNumStyleSuccess comes from IPrivateNumView, since this interface only adds
     * onScribeDataChange.
     */
    interface ImplView : IPrivateNumView {

        fun onScribeDataChange(entity: OnlineOpeningEntity?)
    }
}
