/*
 * Fetches the king-kong entry data from CustomerModel in a coroutine launched on mMainScope and
 * passes the returned entity to the attached ImplView through onLoadKingKongSuccess.
 */
package com.alrebex.bao.customer.presenter

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.customer.bean.CustomerKongKiEntity
import customer.model.CustomerModel
import kotlinx.coroutines.launch

class CustomerKingKongDelegate : BasePresenter<CustomerKingKongDelegate.ImplView>() {
    companion object {
        val TAG = CustomerKingKongDelegate::class.java.simpleName
    }

    interface ImplView : IView {
        /**
         * 加载金刚位请求成功
         */
        fun onLoadKingKongSuccess(bean: CustomerKongKiEntity)
    }

    /**
     * 加载金刚位数据
     */
    fun loadKingKongData() {
        mMainScope.launch {
            val data = CustomerModel.loadKingKongData()
            // The safe call drops the result if no view is attached when the load finishes.
            mView?.onLoadKingKongSuccess(data)
        }
    }
}
