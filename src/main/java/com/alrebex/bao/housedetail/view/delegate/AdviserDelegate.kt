/*
 * Asks the repository whether a building type needs phone consultation, sends logged-out users to
 * login when it does, and otherwise reports the result to the view.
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

class AdviserDelegate : BasePresenter<AdviserDelegate.ImplView>() {

    fun getPhoneStyle(buildType: String, phone: String, consultEntity: ConsultEntity) {
        // Runs on the presenter's main scope, and the repository result decides which branch
        // follows.
        mMainScope.launch {
            val needPhoneConsult = PublicRepository.requestPhoneStyle(buildType)
            // When consultation is needed and nobody is logged in, login opens and the view gets
            // no callback on this path.
            if (needPhoneConsult&&!UserManager2.isLoggedIn) {
                //未登录时先跳转登录
                ARouterUtil.openLoginDefault()
                return@launch
            }
            // Otherwise the loading dialog is hidden first, then the view receives the flag along
            // with the phone number and consult entity as passed in.
            mView.hideLoadingDialog()
            mView.onGetNumStyleSuccess(needPhoneConsult, phone, consultEntity)

        }
    }

    interface ImplView : IPrivateNumView {
        fun onConsultSuccess(consultWrapper: ConsultWrapperEntity?)
    }
}
