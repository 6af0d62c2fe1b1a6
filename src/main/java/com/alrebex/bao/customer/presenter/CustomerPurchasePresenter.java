/*
 * Supplies the purchase-progress views for a customer. It loads building progress, recommendation
 * progress and the follow-up schedule through BaseBaoBuilder and reports results to the attached
 * ICustomerPurchaseView. Follow-up channel codes are turned into labels through mFollowUpArrays, a
 * table built once from a string array in the constructor. covert2AdapterData uses that table to
 * turn follow-up records into the same CustomerPurchaseMoreInfoBean rows that recommendation
 * progress returns. Recommendation progress can be chained with a browse-time update, in which
 * case the view hears the result only after the second call returns.
 */
package com.alrebex.bao.customer.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseListResponse;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerFollowUpBean;
import com.alrebex.bao.customer.bean.CustomerFollowUpQueryRequest;
import com.alrebex.bao.customer.bean.CustomerFollowUpResponse;
import com.alrebex.bao.customer.bean.CustomerPurchaseMoreInfoBean;
import com.alrebex.bao.customer.bean.PurchaseInfoBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购买进度
 */
public class CustomerPurchasePresenter extends BasePresenter<CustomerPurchasePresenter.ICustomerPurchaseView> {

    /**
     * Public, and filled only by the constructor: keys start at 1 and the last string takes key 9.
     */
    public SparseArray<String> mFollowUpArrays;

    public CustomerPurchasePresenter(Context context) {
        String[] array = context.getResources().getStringArray(R.array.customer_follow_up_type_array);
        mFollowUpArrays = new SparseArray<>();
        int length = array.length;
        int index;
        // Item i gets key i + 1, except the last item, which gets 9. Example: five items get keys
        // 1, 2, 3, 4 and 9. With ten or more items, the ninth and the last both map to 9 and the
        // last replaces the ninth; an empty array leaves the table empty.
        for (int i = 0; i < length; i++) {
            index = i + 1;
            if (index == array.length) {
                index = 9;
            }
            mFollowUpArrays.put(index, array[i]);
        }
    }

    public String getValueByKey(int key) {
        String value = mFollowUpArrays.get(key);
        // An unknown key or an empty label falls back to valueAt(size - 1), the entry with the
        // largest key, which is the key-9 item when there are fewer than ten items. Example with
        // five items: key 3 gives the third label, and key 7 gives the fifth.
        return TextUtils.isEmpty(value) ? mFollowUpArrays.valueAt(mFollowUpArrays.size() - 1) : value;
    }

    /**
     * 查询跟进日程
     */
    public void queryFollowUpSchedule(
            String customerId, final String intendBaseId, final int position) {

        // The recommend id list holds exactly the one intendBaseId; the double-brace initializer
        // builds it as an anonymous ArrayList subclass.
        final ArrayList<String> clist = new ArrayList<String>() {
            {
                add(intendBaseId);
            }
        };
        CustomerFollowUpQueryRequest request = new CustomerFollowUpQueryRequest();
        request.setCustomerId(customerId);
        request.setRecommendId(clist);

        new BaseBaoBuilder("/appapi/broker/customer/v1/queryFollowUpSchedule")
                .addBodyObj(request)
                .buildAsync(new BusinessCallback<BaseResp<CustomerFollowUpResponse>>() {
                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onQueryPurchaseFail(errorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onBusinessSuccess(BaseResp<CustomerFollowUpResponse> resp) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            List<CustomerFollowUpBean> data = null;
                            // Records come back keyed by id, and only the list stored under
                            // intendBaseId is used. A missing response, records map or key leaves
                            // data null, which covert2AdapterData turns into an empty list.
                            if (resp != null && resp.data != null && resp.data.getRecords() != null) {
                                data = resp.data.getRecords().get(intendBaseId);
                            }

                            List<CustomerPurchaseMoreInfoBean> followList = covert2AdapterData(data);
                            // position is the caller's value, passed back unchanged as the extra
                            // argument.
                            mView.onQueryFollowUpScheduleSuccess(followList, position);
                        }
                    }
                });
    }

    private List<CustomerPurchaseMoreInfoBean> covert2AdapterData(List<CustomerFollowUpBean> data) {
        List<CustomerPurchaseMoreInfoBean> result = new ArrayList<>();
        // Each channel code is mapped to a label through getValueByKey, so unknown codes take the
        // fallback label. Time, remark and remind time are copied as they are.
        if (DataUtils.isListNotEmpty(data)) {
            for (CustomerFollowUpBean bean : data) {
                String value = getValueByKey(bean.getFollowUpChannel());
                CustomerPurchaseMoreInfoBean newBean = new CustomerPurchaseMoreInfoBean(
                        bean.getFollowUpTime(), value, bean.getFollowUpRemark(), bean.getRemindTime());
                result.add(newBean);
            }
        }
        return result;
    }

    /**
     * 查询推荐进度
     */
    public void queryRecommendProgress(final String recommendId, final int position,
                                       final boolean needUpdate) {

        new BaseBaoBuilder("/appapi/broker/recommend/v1/recommendProgress")
                .addBody("recommendId", recommendId)
                .buildAsync(new BusinessCallback<BaseResp<BaseListResponse<CustomerPurchaseMoreInfoBean>>>() {

                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onQueryPurchaseFail(errorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onBusinessSuccess(BaseResp<BaseListResponse<CustomerPurchaseMoreInfoBean>> resp) {
                        List<CustomerPurchaseMoreInfoBean> list =
                                resp != null && resp.data != null ? resp.data.records : null;

                        // A missing list becomes an empty one, so both paths below always pass a
                        // non-null list.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // With needUpdate the view is not told here. updatePurchaseProgress
                        // reports the list once the browse-time call finishes, and the loading
                        // dialog stays up until then.
                        if(needUpdate) {
                            updatePurchaseProgress(list, recommendId, position);
                        } else {
                            if (mView != null) {
                                mView.onQueryRecommendProgressSuccess(list, position, false);
                                mView.hideLoadingDialog();
                            }
                        }
                    }
                });
    }

    /**
     * 更新浏览时间
     */
    public void updatePurchaseProgress(
            final List<CustomerPurchaseMoreInfoBean> list,
            final String recommendId, final int position) {

        // Both outcomes report the list already loaded. The update flag is true only when the
        // browse-time update succeeds, so a failed update still shows the progress.
        new BaseBaoBuilder("/appapi/broker/recommend/v1/updateBrowseTime")
                .addBody("recommendId", recommendId)
                .buildAsync(new BusinessCallback<BaseResp<?>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<?> resp) {
                        if (mView != null) {
                            mView.onQueryRecommendProgressSuccess(list, position, true);
                            mView.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        if (mView != null) {
                            mView.onQueryRecommendProgressSuccess(list, position, false);
                            mView.hideLoadingDialog();
                        }
                    }
                });
    }


    /**
     * 查询楼盘购买进度
     */
    public void queryPurchaseProgress(Map<String, Object> params) {
        // The caller's map is sent unchanged as the whole body.
        new BaseBaoBuilder("/appapi/broker/customer/v1/getBuildingProgress")
                .addBodyMap(params)
                .buildAsync(new BusinessCallback<BaseResp<BaseListResponse<PurchaseInfoBean>>>() {
                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onQueryPurchaseFail(errorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onBusinessSuccess(BaseResp<BaseListResponse<PurchaseInfoBean>> resp) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            // Null is passed when the response or its data is missing.
                            mView.onQueryPurchaseListSuccess(
                                    resp != null && resp.data != null ? resp.data.records : null);
                        }
                    }
                });
    }

    /**
     * 购买进度 mvp 接口
     */
    public interface ICustomerPurchaseView extends IBaseView {

        /**
         * update is true only after a successful browse-time update.
         */
        void onQueryRecommendProgressSuccess(List<CustomerPurchaseMoreInfoBean> data, int position, boolean update);

        void onQueryPurchaseListSuccess(List<PurchaseInfoBean> list);

        void onQueryPurchaseFail(String errorCode, String msg);

        /**
         * extra is the position given to queryFollowUpSchedule, returned unchanged.
         */
        void onQueryFollowUpScheduleSuccess(List<CustomerPurchaseMoreInfoBean> follows, int extra);
    }
}
