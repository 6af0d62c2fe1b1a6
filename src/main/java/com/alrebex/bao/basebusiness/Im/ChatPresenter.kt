/*
 * A base presenter for chat screens. Its view contract adds a callback for consultant detail on
 * top of the private-number view. getPhoneStyle shows a loading dialog, requests the phone style
 * for the given build type in the main scope, hides the dialog and then hands the result, phone
 * and consultant to the view. getPropertyConsultant does nothing here, so subclasses supply the
 * lookup.
 */
package com.alrebex.bao.basebusiness.Im

import com.alrebex.bao.basebusiness.Im.customMsg.bean.ConsultDetailBean
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.privacynumber.IPrivateNumView
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import kotlinx.coroutines.launch

open class ChatPresenter<V : ChatPresenter.IChatView> : BasePresenter<V>() {
    val TAG: String = ChatPresenter::class.java.simpleName

    interface IChatView : IPrivateNumView {
        /**
         * 获取营销顾问信息
         *
         * @param value 营销顾问信息
         * @param type 消息类型
         */
        fun getConsultDetail(type: Int, value: ConsultDetailBean)
    }

    /**
     * 获取物业管家信息
     *
     * @param id 物业管家id
     */
    open fun getPropertyConsultant(id: String) {

    }

    fun getPhoneStyle(buildType: String, phone: String, consultEntity: ConsultEntity) {
        mView.showLoadingDialog()
        mMainScope.launch {
            val result = PublicRepository.requestPhoneStyle(buildType)
            // The dialog is hidden before the view gets the result, so its success handler runs
            // with no loading dialog showing.
            mView.hideLoadingDialog()
            mView.onGetNumStyleSuccess(result, phone, consultEntity)
        }
    }
}
