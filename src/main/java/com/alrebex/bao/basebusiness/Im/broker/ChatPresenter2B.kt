/*
 * Presenter for the broker side. It implements the property consultant lookup by fetching consult
 * detail for the id and passing it to the view with type 0.
 */
package com.alrebex.bao.basebusiness.Im.broker

import com.alrebex.bao.basebusiness.Im.ChatPresenter
import com.alrebex.bao.basebusiness.model.PublicRepository
import kotlinx.coroutines.launch

class ChatPresenter2B : ChatPresenter<ChatPresenter2B.View>() {
    interface View : ChatPresenter.IChatView

    /**
     * 获取物业管家信息
     *
     * @param id 物业管家id
     */
    override fun getPropertyConsultant(id: String) {
        mMainScope.launch {
            val consultInfo = PublicRepository.requestConsultDetail(id)
            // A null result is dropped silently, so the view gets no callback at all.
            if (consultInfo != null) {
                mView.getConsultDetail(0, consultInfo)
            }
        }
    }
}
