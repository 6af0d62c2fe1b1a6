/*
 * Fetches the consultant list for a building and works out which phone number style to use for one
 * consultant. Both requests run as coroutines on mMainScope and report results back to View. View
 * declares only onConsultSuccess, and the loading-dialog and number-style callbacks come from
 * IPrivateNumView.
 */
package com.alrebex.bao.housedetail.presenter

import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.privacynumber.IPrivateNumView
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import app.routing.ARouterUtil
import app.housedetail.share.UserManager2
import app.log.Logger
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.launch

class CounselorListPresenter : BasePresenter<CounselorListPresenter.View>(){

    /**
     * 获取经纪人列表
     */
    fun loadConsultList(buildId:String?,type:String?,pageSize: Int) {
        // When either key is missing, no request is made and the view gets an empty wrapper right
        // away.
        if (buildId.isNullOrEmpty() || type.isNullOrEmpty()) {
            mView.onConsultSuccess(ConsultWrapperEntity())
            return
        }
        mMainScope.launch {
            val consultWrapperEntity = SelectBuildRepository.requestConsultWrapper(buildId, type, pageSize)
            Logger.debug("AdviserListPresenter", "loadConsultList  consultWrapperEntity =" + consultWrapperEntity)
            // A null repository result is replaced with an empty wrapper, so onConsultSuccess
            // never receives null.
            mView.onConsultSuccess(consultWrapperEntity ?: ConsultWrapperEntity())
        }
    }

    fun getPhoneStyle(buildType: String, phone: String, consultEntity: ConsultEntity) {
        mMainScope.launch {
            // A true result routes the call to the private-number path, which needs a logged-in
            // user.
            val toPrivate = PublicRepository.requestPhoneStyle(buildType)
            if (toPrivate) {
                if (UserManager2.isLoggedIn) {
                    mView.hideLoadingDialog()
                    mView.onGetNumStyleSuccess(true, phone, consultEntity)
                } else {
                    // A logged-out user is sent to the login route, and the view gets no
                    // number-style callback on this branch.
                    ARouterUtil.openLoginDefault()
                }
            } else {
                mView.hideLoadingDialog()
                mView.onGetNumStyleSuccess(toPrivate, phone, consultEntity)
            }
        }
    }

    interface View: IPrivateNumView {
        fun onConsultSuccess(data: ConsultWrapperEntity)
    }

}
