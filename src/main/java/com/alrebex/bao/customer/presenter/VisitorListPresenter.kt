/*
 * Fetches the broker's customer search results on the IO dispatcher and hands them to the view.
 * queryCustomerList launches a coroutine in the presenter's scope that waits for
 * loadCustomerVisitorList, then hides the loading dialog and delivers the list. updateCreateStatus
 * sends customer ids to CustomerModel in the same scope.
 */
package com.alrebex.bao.customer.presenter

import customer.model.CustomerModel
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.customer.bean.CustomerBean
import com.alrebex.bao.customer.bean.CustomerSearchRequest
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VisitorListPresenter : BasePresenter<VisitorListPresenter.IVisitorListView>() {

    /**
     * Runs the blocking buildSync call on the IO dispatcher and parses the raw body with a
     * TypeToken, so Gson keeps the nested generic types. A null parse result, a response that is
     * not successful, or missing records all yield an empty list, never null.
     */
    suspend fun loadCustomerVisitorList(bean: CustomerSearchRequest): List<CustomerBean> =
        withContext(Dispatchers.IO) {
            val response = BaseBaoBuilder<Any>("/appapi/broker/customer/v1/searchCustomer")
                .addBodyObj(bean)
                .buildSync()

            val respType = object : TypeToken<BaseResp<BaseListResponse<CustomerBean>>>() {}.type
            val resetResponse =
                GsonUtil.jsonToObject<BaseResp<BaseListResponse<CustomerBean>>>(
                    response.response,
                    respType
                )

            val list = mutableListOf<CustomerBean>()
            if (resetResponse != null && resetResponse.isSuccessful) {
                val records = resetResponse.data?.records
                if (records != null) {
                    list.addAll(records)
                }
            }
            list

        }


    fun queryCustomerList(bean: CustomerSearchRequest) {
        mMainScope.launch {

            // The loading dialog is hidden only after the load returns. A failed request also
            // reaches onQueryCustomerListSuccess as an empty list, so the view sees errors and
            // empty results the same way.
            val data = loadCustomerVisitorList(bean)
            mView.hideLoadingDialog()
            mView.onQueryCustomerListSuccess(data)

        }
    }

    fun updateCreateStatus(customerIds: MutableList<String>) {
        mMainScope.launch {
            CustomerModel.updateCreateStatus(customerIds)
        }
    }

    interface IVisitorListView : IBaseView {
        fun onQueryCustomerListSuccess(customers: List<CustomerBean>)
    }
}
