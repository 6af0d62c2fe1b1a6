/*
 * Presenter for an adviser phone list. Each method runs its repository call in the base
 * presenter's main scope and reports the result to the attached view. Both list loaders answer
 * missing ids at once with an empty wrapper instead of sending a request. The phone-style check
 * may open the login screen instead of replying to the view.
 */
package com.alrebex.bao.housedetail.presenter

import app.housedetail.request.SelectBuildRepository
import app.housedetail.share.UserManager2
import app.log.Logger
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.privacynumber.IPrivateNumView
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import kotlinx.coroutines.launch

class AdviserListPresenter : BasePresenter<AdviserListPresenter.View>() {

	/**
	 * 查询是否走隐号接口
	 */
	fun getPhoneStyle(buildType: String, phone: String, consultEntity: ConsultEntity) {
		mMainScope.launch {
			val needRequest = PublicRepository.requestPhoneStyle(buildType)
			// When the build type needs the hidden-number path but no user is logged in, the login
			// screen opens and the coroutine ends. In that case it neither hides the loading
			// dialog nor calls the view.
			if (needRequest && !UserManager2.isLoggedIn) {
				ARouterUtil.openLoginDefault()
				return@launch
			}
			mView.hideLoadingDialog()
			mView.onGetNumStyleSuccess(needRequest, phone, consultEntity)
		}
	}

	/**
	 * 加载电话列表
	 */
	fun loadConsultList(prodId: String?, type: Int) {
		// A null or empty id is answered synchronously with an empty wrapper, so the view still
		// gets its callback even though no request is made.
		if (prodId.isNullOrEmpty()) {
			mView.onConsultSuccess(ConsultWrapperEntity())
			return
		}
		mMainScope.launch {
			val consultWrapperEntity = SelectBuildRepository.requestShowConsults(prodId, type)
			Logger.debug("AdviserListPresenter", "loadConsultList  consultWrapperEntity =$consultWrapperEntity")
			mView.onConsultSuccess(consultWrapperEntity)
		}
	}


	/**
	 * 加载电话列表(业务员维度)
	 */
	fun loadCounseltList(prodId: String?, saasId: String?, type: Int) {
		// Both ids must be present. If either one is null or empty, the same empty-wrapper reply
		// is sent.
		if (prodId.isNullOrEmpty() || saasId.isNullOrEmpty()) {
			mView.onConsultSuccess(ConsultWrapperEntity())
			return
		}
		mMainScope.launch {
			val consultWrapperEntity = SelectBuildRepository.requestConsultWrapper(prodId, saasId, type)
			Logger.debug("AdviserListPresenter", "loadCounseltList  consultWrapperEntity =$consultWrapperEntity")
			mView.onConsultSuccess(consultWrapperEntity)
		}
	}

	interface View : IPrivateNumView {

		fun onConsultSuccess(consultWrapperEntity: ConsultWrapperEntity?)
	}

}
