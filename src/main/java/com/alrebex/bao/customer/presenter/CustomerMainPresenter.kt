/*
 * Requests the customer count from CustomerModel in a coroutine on mMainScope and hands the
 * returned bean to the view's onGetCustomerCountSuccess when loadCustomerCount is called.
 */
package com.alrebex.bao.customer.presenter

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.customer.bean.CustomerCountBean
import customer.model.CustomerModel
import kotlinx.coroutines.launch

class CustomerMainPresenter : BasePresenter<CustomerMainPresenter.ICustomerMainView>() {

    interface ICustomerMainView : IBaseView {
        fun onGetCustomerCountSuccess(customerCountBean: CustomerCountBean)
    }

    /**
     * No loading dialog is shown or hidden around this request.
     */
    fun loadCustomerCount(){
        mMainScope.launch {
            val customerCountBean = CustomerModel.requestCustomerCount()
            mView.onGetCustomerCountSuccess(customerCountBean)
        }
    }
}
