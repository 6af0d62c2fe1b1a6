/*
 * Fetches a project's appraisal list on the presenter's main scope and tells the view whether any
 * data came back.
 */
package com.alrebex.bao.housedetail.view.delegate

import app.housedetail.request.SelectBuildRepository
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.BuildingAppraiseBean
import kotlinx.coroutines.launch

/**
 * 楼盘评价
 */
class BuildingEvaluationDelegate : BasePresenter<BuildingEvaluationDelegate.ImplView>() {

    interface ImplView : IView {
        /**
         * data true 数据有, false 数据无
         */

        fun onSuccess(success: Boolean, list: List<BuildingAppraiseBean>?)
    }

    fun loadAppraiseList(prodId: String) {

        mMainScope.launch {
            val list = SelectBuildRepository.requestBuildingAppraises(prodId)
            // Null and empty results are handled alike: both reach the view as false with a null
            // list.
            if (!list.isNullOrEmpty()) {
                mView.onSuccess(true, list)
            } else {
                mView.onSuccess(false, null)
            }
        }
    }

}
