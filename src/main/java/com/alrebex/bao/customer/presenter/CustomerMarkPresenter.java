/*
 * Loads the marks recorded on one customer: queryCustomerMarks posts the caller's parameters with
 * the customer id added and hands the returned records, or the failure, to the attached
 * ICustomerMarkView.
 */
package com.alrebex.bao.customer.presenter;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseListResponse;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.customer.bean.CustomerMarkBean;

import java.util.List;
import java.util.Map;

/**
 * 客户标注列表
 */
public class CustomerMarkPresenter extends BasePresenter<CustomerMarkPresenter.ICustomerMarkView> {

    /**
     * 查询标注列表
     */
    public void queryCustomerMarks(String customerId, Map<String, Object> params) {
        // The id is written into the caller's own map and replaces any customerId already there,
        // so params has to be non-null and mutable.
        params.put("customerId", customerId);
        new BaseBaoBuilder("/appapi/broker/customer/v1/getCustomerConcern")
                .addBodyMap(params)
                .buildAsync(new BusinessCallback<BaseResp<BaseListResponse<CustomerMarkBean>>>() {
                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.queryCustomerMarksFail(errorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onBusinessSuccess(BaseResp<BaseListResponse<CustomerMarkBean>> resp) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            // Null is passed when the response or its data is missing. If the view
                            // has been detached, nothing is reported.
                            mView.queryCustomerMarksSuccess(
                                    resp != null && resp.data != null ? resp.data.records : null);
                        }
                    }
                });
    }

    public interface ICustomerMarkView extends IBaseView {

        void queryCustomerMarksSuccess(List<CustomerMarkBean> list);

        void queryCustomerMarksFail(String errorMsg, String errorCode);

    }
}
