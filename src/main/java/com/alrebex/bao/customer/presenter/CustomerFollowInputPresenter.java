package com.alrebex.bao.customer.presenter;

import android.content.Context;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.BaseFilterBean;
import com.alrebex.bao.customer.bean.CustomerFollowUpCreateRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户跟进录入
 */
public class CustomerFollowInputPresenter extends BasePresenter<CustomerFollowInputPresenter.ICustomerFollowInputView> {

    /**
     * Builds the contact-type choices. Each entry's key is its position plus one, except the last
     * entry, which always gets key 9. For example, a 5-entry array gives keys 1, 2, 3, 4, 9. A
     * 1-entry array gives only key 9, and an empty array gives an empty list.
     */
    public List<BaseFilterBean> getConnectTypes(Context context) {
        String[] strArray = context.getResources().getStringArray(R.array.customer_follow_up_type_array);
        List<BaseFilterBean> list = new ArrayList<>();
        for (int i = 0; i < strArray.length; i++) {
            int key = i + 1;
            // Comparing with the length picks out the last element only. Reordering the string
            // array therefore changes which label receives key 9.
            if (key == strArray.length) {
                //其它，key通常又最后一个元素
                key = 9;
            }
            list.add(new BaseFilterBean(key, strArray[i]));
        }
        return list;
    }

    public List<String> getFollowTags(Context context) {
        // The result is fixed-size because Arrays.asList wraps the array. Adding to or removing
        // from it throws UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(R.array.customer_follow_up_desc_array));
    }

    /**
     * The caller is expected to have shown the loading dialog. Both outcomes hide it before
     * reporting the result.
     */
    public void submitFollowUpInfo(CustomerFollowUpCreateRequest request) {
        BaseBaoBuilder<BaseResp<Object>> baseBaoBuilder = new BaseBaoBuilder<>("/appapi/broker/customer/v1/createFollowUp");
        baseBaoBuilder.addBodyObj(request);
        baseBaoBuilder.buildAsync(new BusinessCallback<BaseResp<Object>>() {
            @Override
            public void onError(String stateCode, String errorInfo) {
                // The dialog is hidden before the failure callback, so the view may show its own
                // error UI without the dialog on top.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onCreateFollowUpFail(stateCode, errorInfo);
                }
            }

            @Override
            public void onBusinessSuccess(BaseResp<Object> resp) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onCreateFollowUpSuccess();
                }
            }
        });
    }

    /**
     * Fire-and-forget delete. Both outcomes are ignored, so the view is never told whether the
     * follow-up was removed.
     */
    public void deleteFollowUpInfo(String customerId, String followUpId) {
        BaseBaoBuilder<BaseResp<Object>> baseBaoBuilder = new BaseBaoBuilder<>("/appapi/broker/customer/v1/deleteFollowup");
        baseBaoBuilder.addBody("customerId", customerId);
        baseBaoBuilder.addBody("followUpId", followUpId);
        baseBaoBuilder.buildAsync(new BusinessCallback<BaseResp<Object>>() {
            @Override
            public void onError(String stateCode, String errorInfo) {
            }

            @Override
            public void onBusinessSuccess(BaseResp<Object> resp) {
            }
        });

    }

    public interface ICustomerFollowInputView extends IBaseView {
        void onCreateFollowUpSuccess();

        void onCreateFollowUpFail(String stateCode, String errorInfo);
    }
}
