/*
 * Loads the distribute rule for a building, caches it under the product id and reports it to the
 * view. A request starts only for a logged-in, approved user and a building whose buildDevType is
 * "2".
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.DistributeRuleEntity
import app.housedetail.consult.ProductCache
import app.housedetail.share.UserManager2
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.launch

/**
 * 认筹选房规则
 */
class DistributeRuleDelegate: BasePresenter<DistributeRuleDelegate.ImplView>() {

    fun loadDistributeRule(buildInfo: BuildingInfoEntity) {
        // If any of the three checks fails, for example buildDevType "1", no coroutine is launched
        // and onRuleSuccess is never called.
        if (UserManager2.isLoggedIn && UserManager2.isApproved && "2" == buildInfo.buildDevType) {
            val prodId = buildInfo.buildId
            mMainScope.launch {
                val entity = SelectBuildRepository.requestDistributeRuleV2(prodId)
                // Only a non-null rule is stored in ProductCache, but the view is notified in both
                // cases.
                entity?.let {
                    ProductCache.setDistributeRule(prodId, it)
                }
                mView.onRuleSuccess(entity)
            }
        }
    }


    interface ImplView : IView {

        /**
         * 选房规则请求成功返回
         */
        fun onRuleSuccess(entity: DistributeRuleEntity?)

    }

    companion object {
        val TAG = DistributeRuleDelegate::class.java.simpleName
    }
}
