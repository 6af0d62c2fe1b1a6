/*
 * Fetches the buildings for a product and phone number and passes them to the attached view, with
 * a loading dialog shown while the query runs.
 */
package com.alrebex.bao.recommend.presenter

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView

import base.core.business.recommend.data.RecommendRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecommendResultPresenter : BasePresenter<RecommendResultPresenter.RecommendResultView>() {

    fun loadBuilding(prodId: String, phone: String) {
        mView.showLoadingDialog()
        // Runs on the main dispatcher, so hiding the dialog and the success callback reach the
        // view on the UI thread.
        mMainScope.launch(Dispatchers.Main) {
            val list = RecommendRepository.queryBuildings(prodId, phone)
            mView.hideLoadingDialog()
            mView.onLoadBuildingSuccess(list)
        }
    }

    interface RecommendResultView : IBaseView {

        fun onLoadBuildingSuccess(list: List<BuildingEntity>?)
    }
}
