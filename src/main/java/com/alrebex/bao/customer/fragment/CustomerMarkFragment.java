/*
 * Lists the marks recorded for one customer and opens the item behind a mark when it is clicked.
 * initData reads the customer id from the arguments, sets the page to 1 and requests marks with
 * the base parameters. Later fetches from the base pass their own parameters to the same query.
 * The presenter's answer goes to loadSuccessComplete or loadFailed. Pull refresh is turned off.
 */
package com.alrebex.bao.customer.fragment;

import com.alrebex.bao.customer.R;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.customer.bean.CustomerMarkBean;
import com.alrebex.bao.customer.presenter.CustomerMarkPresenter;

import app.routing.ARouterUtil;
import app.customer.adapter.CustomerMarkAdapter;

import java.util.List;
import java.util.Map;

public class CustomerMarkFragment extends AbsCustomerScrollableFragment<CustomerMarkPresenter,
        CustomerMarkPresenter.ICustomerMarkView, CustomerMarkBean> implements
        CustomerMarkPresenter.ICustomerMarkView {

    public static final String EXTRA_CUSTOMER_ID = "extra.customer.id";

    /**
     * Set only in initData; a fetch made before initData queries with a null id.
     */
    public String mCustomerId;

    public static CustomerMarkFragment instance(String customerId) {
        CustomerMarkFragment fragment = new CustomerMarkFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CUSTOMER_ID, customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getWording() {
        return getString(R.string.customer_mark_empty);
    }

    @Override
    public void onErrorViewClicked() {
        // The dialog is shown before the base retry runs.
        showLoadingDialog();
        super.onErrorViewClicked();
    }

    @Override
    public MultiItemTypeAdapter<CustomerMarkBean> createAdapter() {
        return new CustomerMarkAdapter(getContext(), datas);
    }

    @Override
    public void fetchListItems(@NonNull Map<String, Object> apiParams) {
        // Reuses the stored customer id, so the id stays the same across every page fetched.
        loadData(apiParams);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The page is reset even when there are no arguments; in that case nothing is requested.
        pageNumber = 1;
        if (bundle != null) {
            mCustomerId = bundle.getString(EXTRA_CUSTOMER_ID);
            showLoadingDialog();
            // The loading dialog comes up before the request is sent.
            loadData(getFetchListItemsParams());
        }
    }

    private void loadData(Map<String, Object> params) {
        if (mPresenter != null) {
            mPresenter.queryCustomerMarks(mCustomerId, params);
        }
    }

    @Override
    public CustomerMarkPresenter initPresenter() {
        return new CustomerMarkPresenter();
    }

    @Override
    public boolean setCanRefresh() {
        return false;
    }


    @Override
    public void queryCustomerMarksFail(String errorCode, String errorMsg) {
        // The error code and message are not used; only the base failure state is set.
        loadFailed();
    }

    @Override
    public void queryCustomerMarksSuccess(List<CustomerMarkBean> data) {
        loadSuccessComplete(data);
    }

    @Override
    public void onItemViewClick(RecyclerView.ViewHolder holder, int position, CustomerMarkBean item) {
        if (item != null) {
            // A product id takes precedence over an information id; if both are empty, nothing
            // opens.
            if (!TextUtils.isEmpty(item.getProdId())) {
                ARouterUtil.openBuildingDetail(item.getProdId());
            } else if (!TextUtils.isEmpty(item.getInformationId())) {
                ARouterUtil.openWebPage("/news/detail?informationId=" + item.getInformationId());
            }
        }
    }
}
