/*
 * Presenter that asks PublicRepository for a private number inside a coroutine on mMainScope and
 * passes the result, which may be null, to its ImplView.
 */
package com.alrebex.bao.basebusiness.privacynumber

import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import kotlinx.coroutines.launch

class ShowUserNumDelegate : BasePresenter<ShowUserNumDelegate.ImplView>() {

    companion object {
        val TAG: String = ShowUserNumDelegate::class.java.simpleName
    }

    interface ImplView : IBaseView{
        fun onLoadPrivateNumSuccess(privateNum: String?)
    }

    fun loadPrivateNum(bean: PrivateNumBean) {
        // The loading dialog is shown here, but nothing in this method hides it, so the view's
        // callback has to.
        mView.showLoadingDialog()
        mMainScope.launch{
            val result = PublicRepository.requestPrivateNum(bean)
            mView.onLoadPrivateNumSuccess(result)
        }
    }

}
