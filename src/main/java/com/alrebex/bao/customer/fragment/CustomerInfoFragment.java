/*
 * Shows one customer's details as a list inside a scrollable container, loading them from the
 * customer id stored in its arguments. initData reads the id, shows the loading dialog and asks
 * the presenter; fetchListItems also leads to initData. The presenter answers through
 * onQueryCustomerInfoSuccess or onQueryCustomerInfoFail, which pass the customer, or null on
 * failure, to a host that implements CustomerInfoListener. Only the success path fills the list.
 * Refresh and load-more are turned off, and centerLayoutView is overridden to apply the host
 * padding after a delay.
 */
package com.alrebex.bao.customer.fragment;

import com.alrebex.bao.customer.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.widget.scrollablelayout.ScrollableHelper;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.bean.CustomerInfoAdapterBean;
import com.alrebex.bao.customer.presenter.CustomerInfoPresenter;

import app.customer.adapter.CustomerInfoAdapter;
import app.context.AppContext;

import java.util.List;
import java.util.Map;

public class CustomerInfoFragment extends AbsCustomerScrollableFragment<CustomerInfoPresenter,
        CustomerInfoPresenter.ICustomerInfoView, CustomerInfoAdapterBean> implements
        CustomerInfoPresenter.ICustomerInfoView, ScrollableHelper.ScrollableContainer {

    public interface CustomerInfoListener {
        void onCustomerInfo(CustomerBean customer);
    }

    public static final String EXTRA_CUSTOMER_ID = "extra.customer.id";

    public CustomerInfoListener mListener;

    /**
     * Stores the id under EXTRA_CUSTOMER_ID, the key initData reads back.
     */
    public static CustomerInfoFragment instance(String customerId) {
        CustomerInfoFragment fragment = new CustomerInfoFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CUSTOMER_ID, customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getWording() {
        return getString(R.string.customer_detail_info_empty);
    }

    @Override
    public void centerLayoutView(final View view) {
        if (view != null) {
            view.setBackgroundResource(R.color.transparent);
            // If no host listener exists at call time, no delayed padding is scheduled at all.
            if (mEmptyListener != null) {
                // The padding is applied 50 ms later, presumably so the host's scroll height is
                // read after layout has settled, and only if the fragment is still attached then.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mEmptyListener == null) return;
                        int scrollMaxHeight = mEmptyListener.getScrollMaxHeight();

                        // The height is read when the runnable fires, not when it is posted, so
                        // any change during the delay is picked up.
                        view.setPadding(0, 0, 0, (int) (scrollMaxHeight));
                    }
                }, 50);
            }
        }
    }

    @Override
    public MultiItemTypeAdapter<CustomerInfoAdapterBean> createAdapter() {
        return new CustomerInfoAdapter(getContext(), datas);
    }

    @Override
    public void fetchListItems(@NonNull Map<String, Object> apiParams) {
        initData();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is requested and no dialog appears; if the key is missing,
        // getString yields null and that null id still goes to the presenter.
        if (bundle != null) {
            String customerId = bundle.getString(EXTRA_CUSTOMER_ID);

            if (mPresenter != null) {
                showLoadingDialog();
                mPresenter.getCustomerInfo(AppContext.get(), customerId);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof CustomerInfoListener) {
            mListener = (CustomerInfoListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    @Override
    public CustomerInfoPresenter initPresenter() {
        return new CustomerInfoPresenter();
    }

    @Override
    public boolean setCanRefresh() {
        return false;
    }

    @Override
    public boolean setCanLoadMore() {
        return false;
    }

    @Override
    public void onQueryCustomerInfoFail(String errorCode, String errorMsg) {
        // Passing null lets the host tell a failed query from a successful one.
        if (mListener != null)
            mListener.onCustomerInfo(null);
    }

    @Override
    public void onQueryCustomerInfoSuccess(CustomerBean customer, List<CustomerInfoAdapterBean> data) {
        if (mListener != null)
            mListener.onCustomerInfo(customer);

        // The list rows come separately from the customer bean that the host receives.
        loadSuccessComplete(data);

        // Resets the page counter to 1 after every success, which matches the single-page list,
        // since load-more is off.
        pageNumber = 1;
    }
}
