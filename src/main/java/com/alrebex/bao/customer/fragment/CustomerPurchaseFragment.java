/*
 * Lists one customer's purchase records in a paged list that cannot be pulled to refresh; each
 * page goes through loadData, which adds the customer id and asks the presenter, whose callbacks
 * hand rows to the base class. A row can open either its follow-up records or its report progress,
 * fetched from the presenter once and then kept on the row's bean. Only one row is open at a time,
 * tracked by mExpandItemPosition, which onActivityResult also uses to pick the row that gets a
 * newly created follow-up. Tapping a phone number opens a bottom dialog that asks for call
 * permission through CallPermissions before requestCallPermission starts the call.
 */
package com.alrebex.bao.customer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.dialog.BottomDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.activity.CustomerFollowUpInputActivity;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.bean.CustomerPurchaseMoreInfoBean;
import com.alrebex.bao.customer.bean.PurchaseInfoBean;
import com.alrebex.bao.customer.presenter.CustomerPurchasePresenter;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.customer.adapter.PurchaseAdapter;
import app.permission.call.CallPermissions;
import app.context.AppContext;
import app.display.ScreenUtils;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerPurchaseFragment extends AbsCustomerScrollableFragment<CustomerPurchasePresenter, CustomerPurchasePresenter.ICustomerPurchaseView, PurchaseInfoBean> implements CustomerPurchasePresenter.ICustomerPurchaseView, PurchaseAdapter.PurchaseActionListener {

    /**
     * Passed to startActivityForResult in onCreateFollowUpInfo and matched in onActivityResult, so
     * only results from the follow-up input screen are handled there.
     */
    public static final int REQUEST_CODE_4_CREATE_FOLLOW_UP = 1200;

    /**
     * Set through setCustomerBean; without it loadData requests nothing, and its id is also sent
     * with each follow-up query and to the follow-up input screen.
     */
    public CustomerBean mCustomerBean;

    /**
     * Assigned in onAttach only when the host context implements CustomerUpdateListener, and
     * cleared in onDetach, so every use checks for null.
     */
    public CustomerUpdateListener mListener;

    public static CustomerPurchaseFragment instance(){
        return new CustomerPurchaseFragment();
    }

    @Override
    public CustomerPurchasePresenter initPresenter() {

        return new CustomerPurchasePresenter(AppContext.getInstance());
    }

    @Override
    public List<? extends RecyclerView.ItemDecoration> buildItemDecorations() {
        return new ArrayList<SpacesItemDecoration>(){{
            add(new SpacesItemDecoration(6, ScreenUtils.dp2px(3.0F)));
        }};
    }

    @Override
    public void initData() {
        super.initData();
        // Sets the page back to 1 before getFetchListItemsParams builds the parameters, so a call
        // from refresh(true) asks for the first page.
        pageNumber = 1;
        showLoadingDialog();
        loadData(getFetchListItemsParams());
    }

    /**
     * Writes customerId into the caller's map and then asks the presenter for that page; if the
     * presenter, customer or map is null, nothing is requested and no callback follows.
     */
    private void loadData(Map<String, Object> params){
        if (mPresenter != null && mCustomerBean != null && params != null){
            params.put("customerId", mCustomerBean.getCustomerId());
            mPresenter.queryPurchaseProgress(params);
        }
    }

    @Override
    public boolean setCanRefresh() {
        // Pull-to-refresh is off; reloads come only from refresh(true) or the error view.
        return false;
    }

    @Override
    public MultiItemTypeAdapter<PurchaseInfoBean> createAdapter() {

        // The adapter is built on the base class's datas list, and setting this fragment as
        // listener routes expand, close, dial and follow-up actions back here.
        PurchaseAdapter adapter = PurchaseAdapter.newInstance(getContext(), datas);

        adapter.setListener(this);

        return adapter;
    }

    @Override
    public void fetchListItems(@NonNull Map<String, Object> params) {
        // Later pages from the base class go through the same customerId step as the first load.
        loadData(params);
    }

    @Override
    public String getWording() {
        return getString(R.string.customer_purchase_empty);
    }

    @Override
    public void onQueryPurchaseListSuccess(List<PurchaseInfoBean> purchaseInfoBeans) {
        loadSuccessComplete(purchaseInfoBeans);
    }

    @Override
    public void onQueryPurchaseFail(String errCode, String errMsg) {
        loadFailed();
    }

    @Override
    public void onCreateFollowUpInfo(String recommendId) {
        // The result comes back in onActivityResult under REQUEST_CODE_4_CREATE_FOLLOW_UP.
        Intent intent = new Intent(getContext(), CustomerFollowUpInputActivity.class);
        intent.putExtra("customer", mCustomerBean);
        intent.putExtra("recommendId", recommendId);
        startActivityForResult(intent, REQUEST_CODE_4_CREATE_FOLLOW_UP);
    }

    @Override
    public void onDialClick(final String phone) {
        // Returns early when the activity is gone or closing, because the dialog below needs a
        // live activity.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        // A null or empty number shows a short toast instead of the dialog.
        if (TextUtils.isEmpty(phone)){
            ToastBao.showShort("无手机号");
            return;
        }

        new BottomDialog.Builder(getActivity())
                .setOneDrawableId(R.mipmap.telephone_icon)
                .setOneTitle("呼叫 "+phone, ContextCompat.getColor(getContext(), R.color.color_272D38))
                .addOneListener(new BottomDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Tapping the dialog row only asks for permission; the call starts in
                        // requestCallPermission.
                        CallPermissions.requestCall(CustomerPurchaseFragment.this, phone);
                    }
                })
                .create()
                .show(containerView);
    }

    @Override
    public void onPurchaseExpand(int position, int type) {
        // Closes the row that was open before, if it is a different one: with row 2 open and row 5
        // tapped, row 2 is rebound with type -1 and then row 5 is filled. Tapping the open row
        // again just switches what it shows.
        if (mExpandItemPosition >= 0 && mExpandItemPosition != position){
            ViewHolder oldHolder = (ViewHolder)mRecyclerView.findViewHolderForAdapterPosition(mExpandItemPosition);
            ((PurchaseAdapter)mAdapter).bindMoreInfo(oldHolder, mExpandItemPosition, -1);
        }

        PurchaseInfoBean infoBean = mAdapter.getItemAtPosition(position);

        if (infoBean != null) {
            // A null follow-up list means it has never been fetched; an empty list counts as
            // fetched and is reused without a new request.
            if (type == PurchaseInfoBean.TYPE_4_FOLLOW_UP) {// 跟进记录
                if (infoBean.getFollowUpList() == null) {
                    showLoadingDialog();
                    mPresenter.queryFollowUpSchedule(mCustomerBean.getCustomerId(), infoBean.getRecommendId(), position);
                } else {
                    onQueryFollowUpScheduleSuccess(infoBean.getFollowUpList(), position);
                }
            } else if (type == PurchaseInfoBean.TYPE_4_PROGRESS) {// 报备进度
                // Progress is fetched once in the same way; the cached path passes false for
                // isBrowsed, so the browsed flag and host callback fire only after a real fetch.
                if (infoBean.getPurchaseProgressList() == null) {
                    showLoadingDialog();
                    mPresenter.queryRecommendProgress(infoBean.getRecommendId(), position, infoBean.isBrowsed());
                } else {
                    onQueryRecommendProgressSuccess(infoBean.getPurchaseProgressList(), position, false);
                }
            }
        }

        // Stored at once, although the data may still be loading; the success callbacks use their
        // own position argument, not this field.
        mExpandItemPosition = position;

        mRecyclerView.scrollToPosition(position);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (null != linearLayoutManager) {
            // An offset of 0 puts the opened row at the top edge of the list, not just somewhere
            // on screen.
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onPurchaseClosed(int position) {
        // Rebinding with type -1 closes the row, and resetting the field stops the next expand
        // from trying to close it again.
        ViewHolder holder = (ViewHolder)mRecyclerView.findViewHolderForAdapterPosition(position);
        ((PurchaseAdapter)mAdapter).bindMoreInfo(holder, position, -1);
        mExpandItemPosition = -1;
    }

    @Override
    public void onQueryRecommendProgressSuccess(List<CustomerPurchaseMoreInfoBean> progressBeans, int position, boolean isBrowsed) {
        // An empty result still gets stored and bound below, so the toast appears but the row is
        // not fetched again.
        if (DataUtils.isListEmpty(progressBeans)){
            ToastBao.showShort(R.string.customer_purchase_progress_empty);
        }

        PurchaseInfoBean infoBean = mAdapter.getItemAtPosition(position);
        if (infoBean != null) {
            infoBean.setPurchaseProgressList(progressBeans);
            // When the presenter reports the record as browsed, the bean is marked 1 and the host
            // is told so it can update the customer data.
            if (isBrowsed) {
                infoBean.setIsBrowsed(1);
                if (mListener != null) {
                    mListener.onUpdateCustomer();
                }
            }
        }

        // findViewHolderForAdapterPosition returns null for a row that is not laid out; the
        // adapter gets whatever holder is found.
        ViewHolder holder = (ViewHolder)mRecyclerView.findViewHolderForAdapterPosition(position);
        ((PurchaseAdapter)mAdapter).bindMoreInfo(holder, position, PurchaseInfoBean.TYPE_4_PROGRESS);
    }

    @Override
    public void onQueryFollowUpScheduleSuccess(List<CustomerPurchaseMoreInfoBean> followUpScheduleBeans, int position) {
        PurchaseInfoBean infoBean = mAdapter.getItemAtPosition(position);
        if (infoBean != null) {
            // Caching the list here lets onPurchaseExpand skip the request when this row is opened
            // again.
            infoBean.setFollowUpList(followUpScheduleBeans);
        }

        ViewHolder holder = (ViewHolder)mRecyclerView.findViewHolderForAdapterPosition(position);
        ((PurchaseAdapter)mAdapter).bindMoreInfo(holder, position, PurchaseInfoBean.TYPE_4_FOLLOW_UP);
    }


    /**
     * Adapter position of the single open row, or -1 when none is open.
     */
    public int mExpandItemPosition = -1;

    /**
     * Must be called before initData, or the first load sends nothing.
     */
    public void setCustomerBean(CustomerBean bean) {
        mCustomerBean = bean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_4_CREATE_FOLLOW_UP) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The new follow-up is added to the row that is open right now; a cancelled result
                // or missing data is ignored.
                CustomerPurchaseMoreInfoBean infoBean = data.getParcelableExtra("customer_follow_up");

                ViewHolder holder = (ViewHolder)mRecyclerView.findViewHolderForAdapterPosition(mExpandItemPosition);
                ((PurchaseAdapter)mAdapter).addFollowUp(holder, infoBean, mExpandItemPosition);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof CustomerUpdateListener){
            mListener = (CustomerUpdateListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onErrorViewClicked() {
        // Shows the loading dialog before the base class retries, matching what initData does.
        showLoadingDialog();
        super.onErrorViewClicked();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to CallPermissions together with this fragment.
        CallPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * 用户同意了拨打电话权限申请
     * 注意：此处需要添加注解，否则报错，提示缺少 Manifest.Permission.CALL_PHONE
     */
    @SuppressLint({"MissingPermission"})
    public void requestCallPermission(final String phone) {
        // ACTION_CALL places the call directly; any exception from starting it is logged and not
        // rethrown.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);//用intent启动拨打电话
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * 用户拒绝了拨打电话权限申请
     */
    public void callPermissionDeny() {
        showPermissionDeniedDialog(getString(R.string.call_permission_denied_tips));
    }

    /**
     * 用户选择“永远拒绝”，需要引导用户到设置中手动开启
     */
    public void neverCallPermission() {
        // Uses the same tip text as callPermissionDeny.
        showPermissionDeniedDialog(getString(R.string.call_permission_denied_tips));
    }

    /**
     * With now true the list reloads from page 1 at once; otherwise only isFirstLoad is set back
     * to true, leaving the reload to the base class code that checks it.
     */
    public void refresh(boolean now) {
        if (now) {
            initData();
        } else {
            isFirstLoad = true;
        }
    }

    /**
     * Implemented by the host activity and reached through mListener when a purchase record is
     * marked browsed.
     */
    public interface CustomerUpdateListener{
        void onUpdateCustomer();
    }
}
