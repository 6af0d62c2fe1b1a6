/*
 * Builds the service-charge rows for a house detail screen. getData either answers at once with an
 * empty row list, or loads the product's distribution rule in a coroutine. In the second case it
 * turns the rule's commission points and commission plan into up to two KeyInfoBean rows. The view
 * receives these rows together with the loaded rule, and that rule can be null.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.InfoId
import com.alrebex.bao.housedetail.domain.KeyInfoBean
import com.alrebex.bao.housedetail.domain.entity.DistributeRuleEntity
import app.housedetail.share.UserManager2
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.launch

/**
 * 服务费
 */
class ServiceChargeDelegate : BasePresenter<ServiceChargeDelegate.ImplView>() {

    interface ImplView : IView {
        fun onSuccess(
                datas: MutableList<KeyInfoBean>,
                distributeRuleEntity: DistributeRuleEntity?
        )
    }

    fun getData(prodId: String, buildingInfo: BuildingInfoEntity) {
        // Users who are not logged in or not approved, and any case where ENV.isClientC() is true,
        // get an empty row list and a newly created rule object, and no request is made.
        if (!UserManager2.isLoggedIn || !UserManager2.isApproved || ENV.isClientC()) {
            mView.onSuccess(ArrayList(), DistributeRuleEntity())
            return
        }
        val keyInfoBeanList = ArrayList<KeyInfoBean>()
        // The list is filled only after the request returns, and rows keep a fixed order: price
        // first, then the rule text.
        mMainScope.launch {
            val distributeRuleEntity =
                    SelectBuildRepository.requestDistributeRule(prodId)
            // A null rule adds no rows, so the view gets an empty list together with a null rule.
            if (distributeRuleEntity != null) {
                if (!distributeRuleEntity.commissionPoints.isNullOrEmpty()) {
                    val beanPrice = KeyInfoBean(
                            InfoId.PRICE,
                            "服务费",
                            distributeRuleEntity.commissionPoints
                    )
                    keyInfoBeanList.add(beanPrice)
                }
                if (!distributeRuleEntity.commissionPlan.isNullOrEmpty()) {
                    val beanAddress = KeyInfoBean(
                            InfoId.ADDRESS,
                            "服务费规则",
                            distributeRuleEntity.commissionPlan
                    )
                    keyInfoBeanList.add(beanAddress)
                }
            }
            // If the view is null by the time the request finishes, the safe call drops the
            // result.
            mView?.onSuccess(keyInfoBeanList, distributeRuleEntity)
        }
    }

}
