/*
 * Shows a pageable customer list with a filter bar of four controls: status, purchase intention,
 * update-time order and a "more" panel. Each filter option is a BaseFilterBean with two flags:
 * "checked" is the pending choice inside the shared popup, and "select" is the applied choice.
 * Confirming copies checked into select, writes the result into the shared mSearchRequestBean and
 * reloads page 1 through the presenter, whose callbacks come back to the view methods here.
 * mSearchRequestBean is never assigned in this class, so paging and filter reloads do nothing
 * until it is set. Row actions open edit pages for a result, and the tapped row is remembered in
 * mModifyItemPosition.
 */
package com.alrebex.bao.customer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment;
import com.alrebex.bao.basebusiness.ui.fragment.BaseListFragment;
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.BaseFilterBean;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.bean.CustomerSearchRequest;
import com.alrebex.bao.customer.presenter.CustomerListPresenter;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.UrlUtils;

import app.analytics.Analytics;
import app.core.CommonUtils;
import app.routing.ARouterUtil;
import app.customer.adapter.CustomerVisitorAdapter2;
import customer.tag.CustomerListUpdateEvent;
import customer.filter.FilterPopupWindow;
import app.schedule.CalendarHelper;
import app.schedule.RecommendHelper;
import app.text.util.TrackEvents;
import app.display.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base that acts at once as the presenter's view, the click listener of the filter bar,
 * the popup's filter listener and the adapter's row listener.
 */
public abstract class AbsCustomerListSelectFragment
        extends BaseListFragment<CustomerListPresenter, CustomerListPresenter.ICustomerListView, CustomerBean>
        implements View.OnClickListener,
        FilterPopupWindow.FilterListener,
        CustomerListPresenter.ICustomerListView,
        CustomerVisitorAdapter2.CustomerVisitorListener {

    /**
     * Used by both edit-page launches; on RESULT_OK the row at mModifyItemPosition is fetched
     * again.
     */
    public static final int REQUEST_CODE_4_MODIFY = 4321;
    /**
     * Handled in onActivityResult by reading the "customer_bean" extra; no launch in this class
     * passes this code.
     */
    public static final int REQUEST_CODE_4_DETAIL = 4322;

    /**
     * Filter bar controls: "checked" marks a control whose popup is open, and "selected" marks a
     * filter that has been applied.
     */
    public CheckedTextView mCustomerRecommendView;
    public CheckedTextView mCustomerWishView;
    public CheckedTextView mUpdateTimeView;
    public CheckedTextView mMoreFilterView;
    public View mCustomerFilterView;

    /**
     * Last confirmed "more" selection, or null when nothing is selected; it is reused when a
     * deletion empties the list and page 1 is reloaded.
     */
    public List<BaseFilterBean> mResult;

    /**
     * Built lazily from a string array, with ids starting at 0.
     */
    public List<BaseFilterBean> mRecommendFilters;
    /**
     * Built lazily from a string array, with ids starting at 1.
     */
    public List<BaseFilterBean> mWishFilters;
    /**
     * Comes from the presenter; it stays null until the first successful query.
     */
    public List<BaseFilterBean> mMoreFilters;
    public TextView mEmptyView;
    /**
     * Created once and reused; its positive listener is replaced on every delete request.
     */
    public SimpleDialogFragment mDeleteDialog;
    /**
     * One popup is shared by all three filter types; the type argument tells the callbacks which
     * list it was showing.
     */
    public FilterPopupWindow mPopWindow;
    public CustomerSearchRequest mSearchRequestBean;
    /**
     * Position of the row being edited, or -1 when there is none.
     */
    public int mModifyItemPosition = -1;

    public int mIndex;

    @Override
    public CustomerListPresenter initPresenter() {
        return new CustomerListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_list;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Any scroll state change closes an open row menu; the cast requires the adapter to be a
        // CustomerVisitorAdapter2.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((CustomerVisitorAdapter2) mAdapter).clearOpenMenu();
            }
        });
        mCustomerFilterView = rootView.findViewById(R.id.layout_search_filter);
        mCustomerRecommendView = rootView.findViewById(R.id.customer_recommend_filter);
        mCustomerWishView = rootView.findViewById(R.id.customer_status_filter);
        mUpdateTimeView = rootView.findViewById(R.id.customer_updatetime_filter);
        mMoreFilterView = rootView.findViewById(R.id.customer_more_filter);

        mCustomerRecommendView.setOnClickListener(this);
        mCustomerWishView.setOnClickListener(this);
        mUpdateTimeView.setOnClickListener(this);
        mMoreFilterView.setOnClickListener(this);

        mEmptyView = rootView.findViewById(R.id.search_result_empty_view);
        // Load-more stays off until a non-empty page arrives in onQueryCustomerListSuccess.
        setEnableLoadMore(false);
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }


    /**
     * Type 1 builds status options with ids 0..n-1, and any other type builds intention options
     * with ids 1..n. For example, a three-entry array gives ids 0,1,2 for type 1 and 1,2,3 for
     * type 2. These ids later become recommendStatus or wishType.
     */
    private List<BaseFilterBean> getFiltersList(int type) {
        List<BaseFilterBean> result = new ArrayList<>();
        if (type == 1) {
            String[] recommends = getResources().getStringArray(R.array.array_customer_status_type);

            for (int i = 0; i < recommends.length; i++) {
                String attr = recommends[i];
                result.add(new BaseFilterBean(i, attr));
            }
        } else {
            String[] wishes = getResources().getStringArray(R.array.array_customer_wish_type);
            int index = 0;
            for (String attr : wishes) {
                result.add(new BaseFilterBean(++index, attr));
            }
        }

        return result;
    }

    /**
     * Returns null when this fragment is not nested; otherwise the cast requires the parent to be
     * a CustomerMainSelectFragment.
     */
    public CustomerMainSelectFragment getMainFragment() {
        Fragment rs = getParentFragment();
        if (rs == null) {
            return null;
        }

        return (CustomerMainSelectFragment) rs;
    }

    /**
     * Builds a fresh request from the current page and page size with a blank cursor, but does not
     * store it in mSearchRequestBean. The order is "1_2" when the time toggle is checked and "1_1"
     * otherwise.
     */
    public CustomerSearchRequest initSearchRequestBean(String searchKey) {
        CustomerSearchRequest searchRequest = new CustomerSearchRequest();
        searchRequest.current = pageNumber;
        searchRequest.size = pageSize;
        searchRequest.skey = searchKey;
        searchRequest.lastId = "";
        searchRequest.orderType = mUpdateTimeView.isChecked() ? "1_2" : "1_1";

        return searchRequest;
    }

    @Override
    public void fetchListItems(@NonNull Map<String, Object> params) {
        if (mSearchRequestBean != null) {
            mSearchRequestBean.current = pageNumber;
            loadData(mSearchRequestBean, null);
        }
    }

    /**
     * Uses the last loaded row as a cursor: on page 1 lastId is "", and on later pages it is the
     * last adapter item's id. For example, pageNumber 2 with a last row whose id is "c9" sends
     * lastId "c9". The field list goes to the presenter unchanged.
     */
    public void loadData(CustomerSearchRequest searchRequest, List<BaseFilterBean> field) {
        if (mPresenter != null && searchRequest != null) {
            CustomerBean item = null;
            if (pageNumber > 1 && mAdapter != null) {
                item = mAdapter.getLastItem();
            }

            final String refObj = (item == null) ? "" : item.getCustomerId();
            searchRequest.lastId = refObj;
            mPresenter.queryCustomerList(searchRequest, field);
        }
    }

    @Override
    public List<? extends RecyclerView.ItemDecoration> buildItemDecorations() {
        // Anonymous ArrayList with one spacing decoration, built with 4 and 3dp converted to
        // pixels.
        return new ArrayList<SpacesItemDecoration>() {
            {
                add(new SpacesItemDecoration(4, ScreenUtils.dp2px(3)));
            }
        };
    }

    @Override
    public void onClick(View v) {
        final int vid = v.getId();
        if (vid == R.id.customer_recommend_filter) {
            mCustomerRecommendView.setChecked(true);
            showRecommendFilter(v.getContext());
        } else if (vid == R.id.customer_status_filter) {
            mCustomerWishView.setChecked(true);
            showWishFilter(v.getContext());
        } else if (vid == R.id.customer_updatetime_filter) {
            mUpdateTimeView.toggle();
            onOrderFilterChanged(mUpdateTimeView.isChecked());
        } else if (vid == R.id.customer_more_filter) {
            mMoreFilterView.setChecked(true);
            showMoreFilter();
        }
    }

    private void showRecommendFilter(Context context) {
        if (mRecommendFilters == null) {
            mRecommendFilters = getFiltersList(1);
        }
        showPopWindow(context, mRecommendFilters, 1);
    }

    private void showWishFilter(Context context) {
        if (mWishFilters == null) {
            mWishFilters = getFiltersList(2);
        }
        showPopWindow(context, mWishFilters, 2);
    }

    /**
     * On first use it only asks the presenter for options, and the popup opens later in
     * onQueryCustomerMoreFilters; after that the cached list is shown directly.
     */
    private void showMoreFilter() {
        if (mMoreFilters == null) {
            mPresenter.queryMoreFilters();
        } else {
            showPopWindow(getContext(), mMoreFilters, 3);
        }
    }

    /**
     * On the first call it creates the popup with this fragment as listener and a 300dp maximum
     * height; later calls reuse it, anchored below the filter bar.
     */
    public void showPopWindow(Context context, List<BaseFilterBean> filterBeans, int type) {
        if (mPopWindow == null) {
            mPopWindow = FilterPopupWindow.createFilter(context);
            mPopWindow.setListener(this);
            mPopWindow.setMaxHeight(CommonUtils.dpToPx(context, 300));
        }
        mPopWindow.show(mCustomerFilterView, filterBeans, type);
    }

    @Override
    public void onFilterReset(int type) {
        if (type == 1) {
            resetCustomerFilter(mRecommendFilters, false);
        } else if (type == 2) {
            resetCustomerFilter(mWishFilters, false);
        } else if (type == 3) {
            resetCustomerFilter(mMoreFilters, false);
        }
    }

    @Override
    public void oFilterCancel(int type) {
        if (type == 1) {
            cancelCustomerFilter(mRecommendFilters);
            mCustomerRecommendView.setChecked(false);
        } else if (type == 2) {
            cancelCustomerFilter(mWishFilters);
            mCustomerWishView.setChecked(false);
        } else if (type == 3) {
            cancelCustomerFilter(mMoreFilters);
            mMoreFilterView.setChecked(false);
        }
    }

    @Override
    public void onFilterConfirm(int type, int budgetType, String budgetMin, String budgetMax) {
        if (type == 1) {
            boolean isChanged = confirmCustomerFilter(mRecommendFilters);
            List<Integer> selectedIndex = getSelectFilterCount(mRecommendFilters);
            // getSelectFilterCount returns null when nothing is selected, so null counts as zero.
            final int selectedCount = selectedIndex == null ? 0 : selectedIndex.size();
            if (selectedCount <= 0) {
                resetRecommendFilterView();
            } else {
                mCustomerRecommendView.setChecked(false);
                mCustomerRecommendView.setSelected(true);
                mCustomerRecommendView.setText(getString(R.string.customer_list_filter_status_selected, selectedCount));
            }

            if (isChanged) {
                onRecommendFilterChanged(selectedIndex);
            }

            String rs = getSelectFilter(mRecommendFilters);
            if (!TextUtils.isEmpty(rs)) {
                // Tracks the joined labels of the applied options.
                TrackEvents.trackClientListClick("筛选", rs);
            }
        } else if (type == 2) {
            boolean isChanged = confirmCustomerFilter(mWishFilters);
            List<Integer> selectedIndex = getSelectFilterCount(mWishFilters);

            final int selectedCount = selectedIndex == null ? 0 : selectedIndex.size();
            if (selectedCount <= 0) {
                resetWishFilterView();
            } else {
                mCustomerWishView.setChecked(false);
                mCustomerWishView.setSelected(true);
                mCustomerWishView.setText(getString(R.string.customer_list_filter_purchase_intention_selected, selectedCount));
            }
            if (isChanged) {
                onWishFilterChanged(selectedIndex);
            }

            String rs = getSelectFilter(mWishFilters);
            if (!TextUtils.isEmpty(rs)) {
                TrackEvents.trackClientListClick("筛选", rs);
            }
        } else if (type == 3) {
            // The change flag is ignored here; see the type 3 note above.
            confirmCustomerFilter(mMoreFilters);
            // Also writes the budget values into the editable item and marks it selected only when
            // min or max is non-empty.
            mResult = getMoreSelectFilterCount(mMoreFilters, budgetType, budgetMin, budgetMax);
            final int selectedCount = mResult == null ? 0 : mResult.size();
            if (selectedCount <= 0) {
                resetMoreFilterView();
            } else {
                mMoreFilterView.setChecked(false);
                mMoreFilterView.setSelected(true);
                mMoreFilterView.setText(getString(R.string.customer_list_filter_likes_selected, selectedCount));
            }

            onMoreFilterChanged(mResult);

            // Runs after the count so the editable item's label becomes the budget text. Because
            // mResult holds the same objects, that label is shared with it.
            String rs = getMoreSelectFilter(mMoreFilters, budgetMin, budgetMax);
            if (!TextUtils.isEmpty(rs)) {
                TrackEvents.trackClientListClick("筛选", rs);
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Shown only when no rows are loaded, so a failed later page leaves the existing rows
        // visible.
        if (isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorView() {
        // Errors use the same empty view.
        showEmptyView();
    }

    public boolean isEmpty() {
        // datas is the row list held by the base list.
        return datas == null || datas.size() <= 0;
    }

    @Override
    public void removeExceptionView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears both pending and applied flags in all three lists, restores the labels and unchecks
     * the time toggle. It neither changes mSearchRequestBean nor reloads.
     */
    public void resetFilterList() {
        resetCustomerFilter(mRecommendFilters, true);
        resetRecommendFilterView();
        resetCustomerFilter(mWishFilters, true);
        resetWishFilterView();
        resetCustomerFilter(mMoreFilters, true);
        resetMoreFilterView();

        mUpdateTimeView.setChecked(false);
    }

    /**
     * Returns null for a null or empty list; otherwise it returns the joined labels of the applied
     * items.
     */
    private String getSelectFilter(List<BaseFilterBean> list) {
        if (list != null && list.size() > 0) {
            List<String> rs = new ArrayList<>();
            for (BaseFilterBean item : list) {
                if (item.isSelect()) {
                    rs.add(item.getItem());
                }
            }

            return DataUtils.list2String(rs);
        }

        return null;
    }

    /**
     * Returns the ids of the applied items, or null when there are none, so callers treat null as
     * a count of zero.
     */
    private List<Integer> getSelectFilterCount(List<BaseFilterBean> list) {
        if (list != null && list.size() > 0) {
            List<Integer> rs = new ArrayList<>();
            for (BaseFilterBean item : list) {
                if (item.isSelect()) {
                    rs.add(item.getId());
                }
            }

            return rs.size() > 0 ? rs : null;
        }

        return null;
    }

    /**
     * Rewrites the editable budget item before collecting labels: min "100" and max "200" give
     * "100-200", and only one of them gives that value alone. When both are empty the label stays
     * as it was and the item is unselected.
     */
    private String getMoreSelectFilter(List<BaseFilterBean> list, String min, String max) {
        if (list != null && list.size() > 0) {
            List<String> rs = new ArrayList<>();
            for (BaseFilterBean item : list) {
                if (item.isEdit()) {
                    item.setSelect(!TextUtils.isEmpty(min) || !TextUtils.isEmpty(max));
                    item.setBudgetMin(min);
                    item.setBudgetMax(max);

                    if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                        item.setItem(min + "-" + max);
                    } else if (!TextUtils.isEmpty(min)) {
                        item.setItem(min);
                    } else if (!TextUtils.isEmpty(max)) {
                        item.setItem(max);
                    }
                }

                if (item.isSelect()) {
                   rs.add(item.getItem());
                }
            }
            return DataUtils.list2String(rs);
        }

        return null;
    }

    /**
     * Returns the applied bean objects themselves, not copies, after storing budget min, max and
     * type on the editable item.
     */
    private List<BaseFilterBean> getMoreSelectFilterCount(List<BaseFilterBean> list, int budgetType, String min, String max) {
        if (list != null && list.size() > 0) {
            List<BaseFilterBean> rs = new ArrayList<>();
            for (BaseFilterBean item : list) {
                if (item.isEdit()) {
                    item.setSelect(!TextUtils.isEmpty(min) || !TextUtils.isEmpty(max));
                    item.setBudgetMin(min);
                    item.setBudgetMax(max);
                    item.setBudgetType(budgetType);
                }

                if (item.isSelect()) {
                    rs.add(item);
                }
            }

            return rs.size() > 0 ? rs : null;
        }

        return null;
    }

    /**
     * Pending state is set back to match the applied state.
     */
    private void cancelCustomerFilter(List<BaseFilterBean> list) {
        if (list != null && list.size() > 0) {
            for (BaseFilterBean item : list) {
                item.setChecked(item.isSelect());
            }
        }
    }

    /**
     * isChanged latches on the first item whose checked differs from select, while the loop goes
     * on copying checked into select for every item. For example, {checked true, select false}
     * followed by unchanged items returns true.
     */
    private boolean confirmCustomerFilter(List<BaseFilterBean> list) {
        if (list != null && list.size() > 0) {
            boolean isChanged = false;
            for (BaseFilterBean item : list) {
                if (!isChanged) {
                    isChanged = (item.isChecked() != item.isSelect());
                }
                item.setSelect(item.isChecked());
            }

            return isChanged;
        }

        return false;
    }

    @Override
    public void onCustomerItemClick(int pos, CustomerBean data) {
        if (data != null) {
            mModifyItemPosition = pos;
            if (mPresenter != null) {
                mPresenter.trackCustomerClickEvent(data);
            }

            if (data.getOldDetailCustomer() == 0) {
                ARouterUtil.openWebViewWithIntercept(false, getUrl("/help2find", data.getCustomerId()));
            } else {
                showDialog(data);
            }
        }
    }

    /**
     * The positive button opens the edit page with the helpFind source; the negative button does
     * nothing.
     */
    private void showDialog(final CustomerBean customerBean) {
        new CommonDialog(getContext())
                .setViewTitle(getString(R.string.recommend_dialog_tips))
                .setViewTitleTypeFace(Typeface.BOLD)
                .setViewContent(getString(R.string.customer_select_content_text))
                .setViewTitleTextSize(18)
                .setViewPositiveTextSize(17)
                .setViewPositiveTypeFace(Typeface.BOLD)
                .setPositiveButton(getString(R.string.customer_select_pos_text), new CommonDialog.OnClickListener() {

                    @Override
                    public void onClick() {
                        startH5(customerBean.getCustomerId());
                    }
                })
                .setPositiveBg(R.drawable.shape_red_radius_customer)
                .setNegativeTextColor(getResources().getColor(R.color.text_secondary_color))
                .setNegativeButton(getString(R.string.recommend_date_select_dialog_cancel), new CommonDialog.OnClickListener() {

                    @Override
                    public void onClick() {

                    }
                })
                .createDone()
                .show();
    }

    @Override
    public void onCustomerDelete(final int pos) {
        if (mDeleteDialog == null) {
            mDeleteDialog = new SimpleDialogFragment()
                    .setTitle(getString(R.string.customer_list_delete_dialog_title))
                    .setSubtitle(getString(R.string.customer_list_delete_dialog_content))
                    .setNegativeText(getString(R.string.cancel_action))
                    .setPositiveText(getString(R.string.customer_list_delete_dialog_positive));
        }

        mDeleteDialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerBean customerBean = mAdapter.getItemAtPosition(pos);
                if (customerBean != null && mPresenter != null) {
                    showLoadingDialog();
                    mPresenter.deleteCustomer(pos, customerBean.getCustomerId());
                }
            }
        }).show(getChildFragmentManager(), "deleteDialog");
    }

    /**
     * Logs the click, then lets RecommendHelper drive the flow; its callback records the row and
     * opens the edit page behind a login check.
     */
    public void onCustomerRecommend(final int pos, final CustomerBean customerBean) {
        Analytics.trackEventWithValue("recommendClick", "buttonPosition_var", "客源页面推荐");

        RecommendHelper.recommendCustomer(getContext(), getChildFragmentManager(), customerBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerBean != null) {
                    mModifyItemPosition = pos;
                    startCustomerH5(customerBean.getCustomerId());
                }
            }
        });
    }

    /**
     * Updates the row locally and redraws it before the presenter call; nothing changes when there
     * is no presenter, and customerBean must not be null.
     */
    public void onRecommend2Customer(int pos, CustomerBean customerBean) {
        if (mPresenter != null) {
            customerBean.setCreateStatus(0);
            mAdapter.notifyItemChanged(pos);
            mPresenter.updateCreateStatus(customerBean.getCustomerId());
        }
    }

    @Override
    public void onDeleteCustomerSuccess(int pos) {
        final CustomerBean removeItem = ((CustomerVisitorAdapter2) mAdapter).removeItem(pos);

        if (isEmpty()) {
            onFilterChanged(mSearchRequestBean, mResult);
        }

        // 删除日历日程表
        if (removeItem != null && CalendarHelper.hasCalendarPermission(getContext())) {
            CalendarHelper.deleteEvent(getContext(), removeItem.getCalendarId());
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new CustomerListUpdateEvent());
    }

    @Override
    public void onHandleCustomerFail(String code, String msg) {
        loadFailed();
    }

    @Override
    public void onQueryCustomerInfoSuccess(int pos, CustomerBean bean) {
        mModifyItemPosition = -1;
    }

    /**
     * Appends source=helpFind to the given url.
     */
    private String getUrl(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("source", "helpFind");
        return UrlUtils.addParams(url, params);
    }

    /**
     * Appends customerId to the given url.
     */
    private String getUrl(String url, String customerId) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        return UrlUtils.addParams(url, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_4_MODIFY) {
                CustomerBean customerBean = mAdapter.getItemAtPosition(mModifyItemPosition);
                if (mPresenter != null && customerBean != null) {
                    showLoadingDialog();
                    mPresenter.getCustomerInfo(mModifyItemPosition, customerBean.getCustomerId());
                }
            } else if (requestCode == REQUEST_CODE_4_DETAIL) {
                if (data != null) {
                    CustomerBean bean = data.getParcelableExtra("customer_bean");
                    onQueryCustomerInfoSuccess(mModifyItemPosition, bean);
                }
            }
        }
    }

    /**
     * Opens the login page and stops when the login provider is missing or reports a logged-out
     * user. LogisticsCenter.completion resolves the route's activity class so a plain Intent can
     * be started from this fragment, which delivers the result to its onActivityResult.
     */
    private void startCustomerH5(String customerId) {
        boolean isLogin = false;
        ILoginProvider iLoginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        if (iLoginProvider != null) {
            isLogin = iLoginProvider.isLogin();
        }
        if (!isLogin) {
            ARouterUtil.openLoginDefault();
            return;
        }
        final String url = String.format("/customer/add?customerId=%s", customerId);
        Postcard postcard = ARouter.getInstance().build("/customer/CustomerH5Activity")
                .withString("url", url)
                .withString("toolBarTitle", getString(R.string.customer_modify_title));

        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getContext(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        startActivityForResult(intent, REQUEST_CODE_4_MODIFY);
    }

    /**
     * Same launch without the login check, and getUrl adds source=helpFind to a url that already
     * holds customerId.
     */
    private void startH5(String customerId) {
        final String url = String.format("/customer/add?customerId=%s", customerId);
        Postcard postcard = ARouter.getInstance().build("/customer/CustomerH5Activity")
                .withString("url", getUrl(url))
                .withString("toolBarTitle", getString(R.string.customer_modify_title));

        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getContext(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        startActivityForResult(intent, REQUEST_CODE_4_MODIFY);
    }

    @Override
    public void onQueryCustomerListSuccess(List<CustomerBean> list) {
        loadSuccessComplete(list);
        if (DataUtils.isListNotEmpty(list)) {
            setEnableLoadMore(true);
        }
    }

    @Override
    public void onQueryCustomerMoreFilters(List<BaseFilterBean> list) {
        mMoreFilters = list;
        if (DataUtils.isListNotEmpty(list)) {
            showPopWindow(getContext(), list, 3);
        }
    }

    /**
     * Restores the label, checked state and selected state of the status control.
     */
    private void resetRecommendFilterView() {
        mCustomerRecommendView.setChecked(false);
        mCustomerRecommendView.setSelected(false);
        mCustomerRecommendView.setText(R.string.customer_list_filter_status);
    }

    private void resetWishFilterView() {
        mCustomerWishView.setChecked(false);
        mCustomerWishView.setSelected(false);
        mCustomerWishView.setText(R.string.customer_list_filter_purchase_intention);
    }

    private void resetMoreFilterView() {
        mMoreFilterView.setChecked(false);
        mMoreFilterView.setSelected(false);
        mMoreFilterView.setText(R.string.customer_list_filter_likes);
    }

    /**
     * tag false clears only pending choices, and tag true also clears applied ones.
     */
    private void resetCustomerFilter(List<BaseFilterBean> list, boolean tag) {
        if (list != null && list.size() > 0) {
            for (BaseFilterBean bean : list) {
                bean.setChecked(false);

                if (tag) {
                    bean.setSelect(false);
                }
            }
        }
    }

    /**
     * Resets the page to 1 in both the fragment and the request, so loadData sends a blank cursor,
     * and shows the loading dialog.
     */
    private void onFilterChanged(CustomerSearchRequest searchRequestBean, List<BaseFilterBean> mFilters) {
        if (searchRequestBean != null) {
            pageNumber = 1;
            searchRequestBean.current  = 1;

            showLoadingDialog();
            loadData(searchRequestBean, mFilters);
        }
    }

    /**
     * The list is null when nothing is selected, which clears the status filter in the request.
     */
    private void onRecommendFilterChanged(List<Integer> list) {
        if (mSearchRequestBean != null) {
            mSearchRequestBean.recommendStatus = list;
            onFilterChanged(mSearchRequestBean, null);
        }
    }

    private void onWishFilterChanged(List<Integer> list) {
        if (mSearchRequestBean != null) {
            mSearchRequestBean.wishType = list;
            onFilterChanged(mSearchRequestBean, null);
        }
    }

    /**
     * Clears the request's earlier "more" values, then passes the new selection to the presenter
     * as the field list.
     */
    private void onMoreFilterChanged(List<BaseFilterBean> list) {
        if (mSearchRequestBean != null) {
            mSearchRequestBean.clearMoreFilters();
            onFilterChanged(mSearchRequestBean, list);
        }
    }

    /**
     * Sets the order code ("1_2" when checked, "1_1" otherwise) and reloads page 1.
     */
    private void onOrderFilterChanged(boolean isSelect) {
        if (mSearchRequestBean != null) {
            mSearchRequestBean.orderType = isSelect ? "1_2" : "1_1";
            onFilterChanged(mSearchRequestBean, null);
        }
    }
}
