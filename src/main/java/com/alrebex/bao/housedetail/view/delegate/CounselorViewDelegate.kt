/*
 * Asks the repository whether a building type uses private numbers before letting the view act on
 * an adviser's phone.
 */
package com.alrebex.bao.housedetail.view.delegate

import app.housedetail.share.UserManager2
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.privacynumber.IPrivateNumView
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import kotlinx.coroutines.launch

/**
 * 置业顾问
 */
class CounselorViewDelegate : BasePresenter<CounselorViewDelegate.ImplView>() {

    interface ImplView : IPrivateNumView {
        fun onConsultSuccess(entity: ConsultWrapperEntity)
    }

    /**
     * 获取置业顾问电话类型
     */
    fun getPhoneStyle(buildType: String, phone: String, consultEntity: ConsultEntity) {
        mView.showLoadingDialog()
        mMainScope.launch {
            val isPrivate = PublicRepository.requestPhoneStyle(buildType)
            // A private number requires login. When the user is not signed in, the login page
            // opens and the view's number callback is not invoked. Otherwise the loading dialog
            // closes and the view receives the flag with the phone and entity.
            if (isPrivate && !UserManager2.isLoggedIn) {
                ARouterUtil.openLoginDefault()
            } else {
                //获取接口成功
                mView.hideLoadingDialog()
                mView.onGetNumStyleSuccess(isPrivate, phone, consultEntity)
            }
        }
    }
}
