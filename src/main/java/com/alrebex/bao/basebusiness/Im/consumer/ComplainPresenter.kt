/*
 * Connects the complaint screen to PublicRepository. uploadComplain starts a coroutine in
 * mMainScope, forwards every argument unchanged to the repository and hands the result, possibly
 * null, to the view's uploadResult.
 */
package com.alrebex.bao.basebusiness.Im.consumer

import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import kotlinx.coroutines.launch

/**
 * @description 客户端--投诉
 */
class ComplainPresenter : BasePresenter<ComplainPresenter.IComplainView>() {
    fun uploadComplain(complainType: Int, tips: String?, advisorId: String?, buildingId: String?, advisorType: Int,showLocation: Int) {
        mMainScope.launch {
           val  result = PublicRepository.uploadComplain(complainType, tips, advisorId, buildingId,advisorType,showLocation)
            mView.uploadResult(result)
        }
    }

    interface IComplainView : IView {
        fun uploadResult(resp: BaseResp<*>?)
    }
}
