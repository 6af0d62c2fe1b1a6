/*
 * Fetches the building dynamics list for a project id in a coroutine on mMainScope and passes the
 * result straight to the view's onDynamicSuccess.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.DynamicEntity
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.launch

class DynamicDelegate: BasePresenter<DynamicDelegate.ImplView>() {

    fun loadBuildingDynamic(projectId: String) {
        mMainScope.launch {
            val list = SelectBuildRepository.requestDynamics(projectId)
            // The list may be null; nothing is filtered or cached here.
            mView.onDynamicSuccess(list)
        }
    }

    interface ImplView : IView {

        /**
         * 楼盘动态请求成功返回
         */
        fun onDynamicSuccess(list: List<DynamicEntity>?)
    }

    companion object {
        val TAG = DynamicDelegate::class.java.simpleName
    }
}
