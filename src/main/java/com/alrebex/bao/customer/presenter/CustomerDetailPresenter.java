package com.alrebex.bao.customer.presenter;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;

import app.log.Logger;

import java.util.List;

/**
 * Presenter for the customer detail screen. It only supplies the red-dot count of items the
 * customer has not browsed.
 */
public class CustomerDetailPresenter extends BasePresenter<CustomerDetailPresenter.ICustomerDetailView> {

    /**
     * Results are delivered to the view only if it is still attached when the request returns.
     */
    public void queryUnBrowseHistory(String customerId) {
        BaseBaoBuilder<BaseResp<List<String>>> baseBaoBuilder = new BaseBaoBuilder<>("/appapi/broker/recommend/v1/unBrowseHistoryList");
        baseBaoBuilder.addBody("clientId", customerId);
        baseBaoBuilder.buildAsync(new BusinessCallback<BaseResp<List<String>>>() {
            @Override
            public void onError(String stateCode, String errorInfo) {
                // Failures are only logged. The view gets no callback, so an earlier red-dot count
                // stays as it was.
                Logger.error("stateCode = " + stateCode + "; errorInfo = " + errorInfo);
            }

            @Override
            public void onBusinessSuccess(BaseResp<List<String>> resp) {
                if (mView != null) {
                    // The count is the size of the returned list. A null response or null data
                    // counts as 0, so the dot is cleared rather than left stale.
                    mView.onQueryRedPointCount(resp != null && resp.data != null ? resp.data.size() : 0);
                }
            }
        });
    }

    public interface ICustomerDetailView extends IBaseView {
        void onQueryRedPointCount(int count);
    }
}
