/*
 * Shows customer search results for selection, built on AbsCustomerListSelectFragment with
 * CustomerVisitorAdapter2. requestCustomerSearchData starts a first-page search from a caller's
 * request and passes the keyword to the adapter; the filter bar stays hidden until results arrive.
 * mFrom sets the adapter mode, and in mode 1 recommending or clicking a customer resets its create
 * status. After setNeedClearSearch, the next onPause clears results, filters and the request.
 * Filter pop-ups go to an outside PopWindowListener.
 */
package com.alrebex.bao.customer.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.BaseFilterBean;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.bean.CustomerSearchRequest;
import com.alrebex.bao.customer.presenter.CustomerListPresenter;
import com.alrebex.lib.commonkit.utils.StatusBarTool;

import app.customer.adapter.CustomerVisitorAdapter2;
import app.context.AppContextHolder;
import app.display.ScreenUtils;

import java.util.List;

public class CustomerSearch2SelectFragment extends AbsCustomerListSelectFragment implements CustomerListPresenter.ICustomerListView {

    /**
     * Reset to empty in clearSearch.
     */
    public String mLastSearchKeyWord = "";
    /**
     * Mode passed to the adapter; value 1 also turns on the create-status reset on recommend and
     * click.
     */
    public int mFrom;

    /**
     * Set by setNeedClearSearch and cleared in onPause after one clear.
     */
    public boolean mNeedClearSearch = false;

    public PopWindowListener mPopWindowListener;

    public static CustomerSearch2SelectFragment instance() {
        return new CustomerSearch2SelectFragment();
    }

    /**
     * Sets the bean's create status to 0 and redraws the row before the presenter call, so the row
     * changes without waiting for the request; with no presenter nothing changes.
     */
    private void updateCreateStatus(int position, CustomerBean data) {
        if (mPresenter != null) {
            data.setCreateStatus(0);
            mAdapter.notifyItemChanged(position);
            mPresenter.updateCreateStatus(data.getCustomerId());
        }
    }

    @Override
    public void loadSuccess(List<CustomerBean> data) {
        super.loadSuccess(data);
        // The filter bar appears only once a load has finished.
        mCustomerFilterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Hidden at first because there are no results to filter yet.
        mCustomerFilterView.setVisibility(View.INVISIBLE);
        view.findViewById(R.id.customer_page_toolbar);
    }

    private void initToolBar(View view){
        int statusHeight = StatusBarTool.getStatusBarHeight(AppContextHolder.getAppContext());

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(56.0F) + statusHeight;
        view.setLayoutParams(layoutParams);

        view.setPadding(0, statusHeight, 0,0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause means a cleared screen is shown when the user comes back; the flag is
        // reset so later pauses keep the results.
        if (mNeedClearSearch) {
            clearSearch();
            mNeedClearSearch = false;
        }
    }

    /**
     * Empties the list, hides the filter bar and any empty or error view, and resets filters, page
     * and request.
     */
    private void clearSearch() {
        // 清空搜索数据
        mLastSearchKeyWord = "";
        if (mAdapter != null) {
            mAdapter.clearData();
        }

        if (mCustomerFilterView != null) {
            mCustomerFilterView.setVisibility(View.INVISIBLE);
        }
        // 隐藏空白页
        removeExceptionView();
        // 重置筛选
        resetFilterList();
    }

    @Override
    public void onCustomerRecommend(int position, CustomerBean bean) {
        super.onCustomerRecommend(position, bean);
        // Only mode 1 resets the create status.
        if (mFrom == 1) {
            updateCreateStatus(position, bean);
        }
    }

    @Override
    public void onCustomerItemClick(int position, CustomerBean bean) {
        super.onCustomerItemClick(position, bean);
        if (mFrom == 1) {
            updateCreateStatus(position, bean);
        }
    }

    @Override
    public void onQueryCustomerInfoSuccess(int position, CustomerBean customerBean) {
        super.onQueryCustomerInfoSuccess(position, customerBean);

        // 重置并开启查询
        String searchKey = mSearchRequestBean != null ? mSearchRequestBean.skey : null;
        resetFilterList();
        mSearchRequestBean.skey = searchKey;
        showLoadingDialog();
        loadData(mSearchRequestBean, null);
    }

    @Override
    public boolean setCanRefresh() {
        return false;
    }

    @Override
    public void resetFilterList() {
        super.resetFilterList();
        // Going back to page 1 with a fresh request makes the next load start a new result list.
        pageNumber = 1;
        mSearchRequestBean = initSearchRequestBean(null);
    }

    @Override
    public MultiItemTypeAdapter<CustomerBean> createAdapter() {

        // The adapter takes mFrom when it is built; later changes go through setFrom.
        CustomerVisitorAdapter2 adapter = CustomerVisitorAdapter2.create(getContext(), datas, mFrom);

        adapter.setListener(this);

        return adapter;
    }

    public void setFrom(int from) {
        mFrom = from;
        // Before the adapter exists, the new mode is only stored and is applied when createAdapter
        // runs.
        if (mAdapter != null) {
            ((CustomerVisitorAdapter2) mAdapter).setMode(mFrom);
        }
    }

    /**
     * Casts mAdapter without a null check, so it must be called after the adapter exists; it
     * replaces the request, goes back to page 1 and passes the keyword to the adapter.
     */
    public void requestCustomerSearchData(CustomerSearchRequest searchRequestBean) {
        mSearchRequestBean = searchRequestBean;
        pageNumber = 1;

        ((CustomerVisitorAdapter2) mAdapter).setSearchKeyword(mSearchRequestBean.skey);

        showLoadingDialog();
        loadData(mSearchRequestBean, null);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Replaces the base empty view with search-specific text and image.
        mEmptyView.setText(R.string.customer_list_search_empty);
        mEmptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.search_empty_pic_new, 0, 0);
    }

    public interface PopWindowListener{
        void onShowPopWindow(Context activity, List<BaseFilterBean> filterList, int from);
    }

    @Override
    public void showPopWindow(Context activity, List<BaseFilterBean> filterList, int from) {
        // With no listener set, neither the listener nor the base class pop-up runs.
        if (mPopWindowListener != null){
            mPopWindowListener.onShowPopWindow(activity, filterList, from);
            super.showPopWindow(activity, filterList, from);
        }
    }

    public void setPopWindowListener(PopWindowListener listener){
        mPopWindowListener = listener;
    }

    public void setNeedClearSearch() {
        this.mNeedClearSearch = true;
    }
}
