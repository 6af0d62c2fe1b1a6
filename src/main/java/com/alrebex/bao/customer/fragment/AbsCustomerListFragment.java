/*
 * Base for the customer list screens: it pages customer records through CustomerListPresenter
 * using one shared CustomerSearchRequest, and runs three filter popups (recommend status, wish,
 * more) plus an update-time sort toggle. Each filter item carries two flags: checked is the
 * pending choice in the popup and select is the confirmed one. Cancel copies select back to
 * checked, while confirm copies checked to select and reloads from page 1. Row actions (delete,
 * detail, recommend, edit page) go through the presenter or activity results, and
 * mModifyItemPosition remembers which row to refresh. Nothing here assigns mSearchRequestBean, and
 * while it is null, paging and filter reloads do nothing.
 */
package com.alrebex.bao.customer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment;
import com.alrebex.bao.basebusiness.ui.fragment.BaseListFragment;
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.BaseFilterBean;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.bean.CustomerSearchRequest;
import com.alrebex.bao.customer.presenter.CustomerListPresenter;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.analytics.Analytics;
import app.routing.ARouterUtil;
import app.customer.adapter.CustomerVisitorAdapter;
import customer.tag.CustomerListUpdateEvent;
import customer.filter.FilterPopupWindow;
import app.schedule.CalendarHelper;
import app.schedule.RecommendHelper;
import app.text.util.TrackEvents;
import app.display.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多种客户列表Fragment 基类
 */
public abstract class AbsCustomerListFragment extends BaseListFragment<CustomerListPresenter, CustomerListPresenter.ICustomerListView, CustomerBean>
        implements View.OnClickListener, FilterPopupWindow.FilterListener, CustomerListPresenter.ICustomerListView, CustomerVisitorAdapter.CustomerActionListener {

    /**
     * Anchor view under which the shared filter popup is shown; it is looked up in initView.
     */
    public View mCustomerFilterView;
    /**
     * 推荐筛选项控件
     */
    public CheckedTextView mCustomerRecommendView;

    /**
     * 想法筛选项控件
     */
    public CheckedTextView mCustomerWishView;

    /**
     * 更多筛选项控件
     */
    public CheckedTextView mMoreFilterView;

    /**
     * 更新时间排序控件
     */
    public CheckedTextView mUpdateTimeView;

    /**
     * 筛选弹窗
     */
    public FilterPopupWindow mPopWindow;

    /**
     * 当前Tab index
     */
    public int mIndex;

    /**
     * 选择的筛选项List
     */
    public List<BaseFilterBean> mResult;

    /**
     * 更多筛选项List
     */
    public List<BaseFilterBean> mMoreFilters;

    /**
     * 推荐筛选项List
     */
    public List<BaseFilterBean> mRecommendFilters;

    /**
     * 想法筛选项List
     */
    public List<BaseFilterBean> mWishFilters;

    /**
     * Made visible by showEmptyView only when the adapter data is empty, and hidden again by
     * removeExceptionView.
     */
    public TextView mEmptyView;

    /**
     * Built once on the first delete and reused; onCustomerDelete replaces its positive listener
     * each time so it acts on the latest row.
     */
    public SimpleDialogFragment mDeleteDialog;

    /**
     * Shared query state. Filter handlers change it in place and reset its page, and
     * fetchListItems reuses it for later pages.
     */
    public CustomerSearchRequest mSearchRequestBean;

    /**
     * Request code for the edit page started by startCustomerH5; its OK result makes
     * onActivityResult re-query that one row.
     */
    public static final int REQUEST_CODE_4_MODIFY = 4321;

    /**
     * Request code for the detail page; its OK result carries a "customer_bean" extra back to
     * onActivityResult.
     */
    public static final int REQUEST_CODE_4_DETAIL = 4322;

    /**
     * 记录修改客户的位置信息
     */
    public int mModifyItemPosition = -1;

    /**
     * Returns null when this fragment is not nested. The cast throws ClassCastException if the
     * parent is some other fragment type.
     */
    public CustomerMainFragment getMainFragment() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            return null;
        } else {
            return ((CustomerMainFragment) parentFragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_list;
    }

    /**
     * One spacing decoration, built as an anonymous ArrayList subclass whose initializer block
     * adds the single item; the 3 dp gap is converted to pixels for the current screen.
     */
    @Override
    public List<? extends RecyclerView.ItemDecoration> buildItemDecorations() {
        return new ArrayList<SpacesItemDecoration>() {
            {
                add(new SpacesItemDecoration(4, ScreenUtils.dp2px(3.0f)));
            }
        };
    }

    /**
     * The params map is ignored, and paging relies only on mSearchRequestBean and the base class's
     * pageNumber. A null list goes to loadData, so more-filter beans reach the presenter only
     * through onFilterChanged.
     */
    @Override
    public void fetchListItems(@NonNull Map<String, Object> params) {
        if (null != mSearchRequestBean) {
            mSearchRequestBean.current = pageNumber;
            loadData(mSearchRequestBean, null);
        }
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    @Override
    public CustomerListPresenter initPresenter() {
        return new CustomerListPresenter();
    }

    /**
     * Must run after initView, because it reads mUpdateTimeView. When the sort view is unchecked,
     * orderType is "1_1"; when checked, it is "1_2". lastId starts empty and is filled in by
     * loadData when paging.
     */
    public CustomerSearchRequest initSearchRequestBean(String skey) {
        CustomerSearchRequest searchBean = new CustomerSearchRequest();
        searchBean.current = pageNumber;
        searchBean.size = pageSize;
        searchBean.skey = skey;
        searchBean.lastId = "";
        searchBean.orderType = mUpdateTimeView.isChecked() ? "1_2" : "1_1";
        return searchBean;
    }

    /**
     * Finds the filter controls and routes their clicks to onClick. Any scroll state change clears
     * the adapter's selection, which assumes mAdapter is a CustomerVisitorAdapter. Load-more stays
     * off until onQueryCustomerListSuccess gets a non-empty page.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        //监听滑动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((CustomerVisitorAdapter)mAdapter).clearSelection();
            }
        });

        mCustomerFilterView = view.findViewById(R.id.layout_search_filter);
        mCustomerRecommendView = view.findViewById(R.id.customer_recommend_filter);
        mCustomerWishView = view.findViewById(R.id.customer_status_filter);
        mUpdateTimeView = view.findViewById(R.id.customer_updatetime_filter);
        mMoreFilterView = view.findViewById(R.id.customer_more_filter);
        mCustomerRecommendView.setOnClickListener(this);
        mCustomerWishView.setOnClickListener(this);
        mUpdateTimeView.setOnClickListener(this);
        mMoreFilterView.setOnClickListener(this);
        mEmptyView = view.findViewById(R.id.search_result_empty_view);
        setEnableLoadMore(false);
    }

    /**
     * Handles a popup closed without confirming, with filterType 1 = recommend, 2 = wish, 3 =
     * more. Pending choices roll back to the confirmed select flags. The button's checked state,
     * which only marks an open popup, is cleared, while its selected state and label stay.
     */
    @Override
    public void oFilterCancel(int filterType) {
        if (filterType == 1) {
            cancelCustomerFilter(mRecommendFilters);
            mCustomerRecommendView.setChecked(false);
        } else if (filterType == 2) {
            cancelCustomerFilter(mWishFilters);
            mCustomerWishView.setChecked(false);
        } else if (filterType == 3) {
            cancelCustomerFilter(mMoreFilters);
            mMoreFilterView.setChecked(false);
        }
    }

    /**
     * Results other than RESULT_OK are ignored, and mModifyItemPosition then keeps its value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_CODE_4_MODIFY) {
                // mModifyItemPosition is set before the edit page opens. When it is -1 or stale,
                // the adapter lookup is expected to give null and nothing is queried.
                CustomerBean customerBean = mAdapter.getItemAtPosition(mModifyItemPosition);
                if (null != mPresenter && customerBean != null) {
                    showLoadingDialog();
                    mPresenter.getCustomerInfo(mModifyItemPosition, customerBean.getCustomerId());
                }

            } else if (requestCode == REQUEST_CODE_4_DETAIL && data != null) {
                // Skips a server round trip: the detail page returns the updated bean, which goes
                // straight to the same success hook the presenter would call.
                CustomerBean customerBean = data.getParcelableExtra("customer_bean");
                onQueryCustomerInfoSuccess(mModifyItemPosition, customerBean);
            }
        }
    }

    /**
     * Setting checked marks a filter button as having its popup open; onFilterConfirm and
     * oFilterCancel clear it again. The sort button instead toggles and reloads at once.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.customer_recommend_filter) {
            mCustomerRecommendView.setChecked(true);
            showRecommendFilter(v.getContext());
        } else if (id == R.id.customer_status_filter) {
            mCustomerWishView.setChecked(true);
            showWishFilter(v.getContext());
        } else if (id == R.id.customer_updatetime_filter) {
            mUpdateTimeView.toggle();
            onOrderFilterChanged(mUpdateTimeView.isChecked());
        } else if (id == R.id.customer_more_filter) {
            mMoreFilterView.setChecked(true);
            showMoreFilter();
        }
    }

    /**
     * The dialog is created lazily and kept, so repeated deletes show the same instance.
     */
    @Override
    public void onCustomerDelete(int position) {
        if (null == mDeleteDialog) {
            mDeleteDialog = new SimpleDialogFragment()
                    .setTitle(getString(R.string.customer_list_delete_dialog_title))
                    .setSubtitle(getString(R.string.customer_list_delete_dialog_content))
                    .setNegativeText(getString(R.string.cancel_action))
                    .setPositiveText(getString(R.string.customer_list_delete_dialog_positive));
        }
        // The listener is rebuilt on each call so it captures the current position. The row is
        // looked up again on confirm, so a row removed in between gives null and nothing is
        // deleted.
        mDeleteDialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerBean customerBean = mAdapter.getItemAtPosition(position);
                if (customerBean != null && mPresenter != null) {
                    showLoadingDialog();
                    mPresenter.deleteCustomer(position, customerBean.getCustomerId());
                }
            }
        }).show(getChildFragmentManager(), "deleteDialog");
    }

    /**
     * Stores the position before the detail page opens so that the REQUEST_CODE_4_DETAIL result
     * can be tied back to this row; the click is also reported through the presenter.
     */
    @Override
    public void onCustomerItemClick(int position, CustomerBean customerBean) {
        if (customerBean != null) {
            mModifyItemPosition = position;
            ARouterUtil.openCustomerDetailForResult(this, customerBean.getCustomerId(), REQUEST_CODE_4_DETAIL);
            if (mPresenter != null) {
                mPresenter.trackCustomerClickEvent(customerBean);
            }
        }
    }

    /**
     * RecommendHelper receives a click callback. When it fires, the row position is stored and the
     * edit page opens, and its result is handled as REQUEST_CODE_4_MODIFY.
     */
    @Override
    public void onCustomerRecommend(final int position, final CustomerBean customerBean) {
        Analytics.trackEventWithValue("recommendClick", "buttonPosition_var", "客源页面推荐");
        RecommendHelper.recommendCustomer(getContext(), getChildFragmentManager(), customerBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerBean != null) {
                    mModifyItemPosition = position;
                    startCustomerH5(customerBean.getCustomerId());
                }
            }
        });
    }

    /**
     * Removes the row locally instead of reloading. When it was the last row, the list reloads
     * from page 1 with the current more-filter result. The row's calendar event is deleted only
     * with calendar permission, and an update event is posted on the EventBus for other listeners.
     */
    @Override
    public void onDeleteCustomerSuccess(int position) {
        CustomerBean customerBean = ((CustomerVisitorAdapter)mAdapter).removeItem(position);
        if (isEmpty()) {
            onFilterChanged(mSearchRequestBean, mResult);
        }
        if (customerBean != null && CalendarHelper.hasCalendarPermission(getContext())) {
            CalendarHelper.deleteEvent(getContext(), customerBean.getCalendarId());
        }
        EventBus.getDefault().post(new CustomerListUpdateEvent());
    }

    /**
     * Commits popup choices for one filter type. Types 1 and 2 reload only when some item's choice
     * actually changed, but type 3 always reloads. A button with selections shows the count in its
     * label; for example, two wish items selected gives selected=true and the purchase-intention
     * label formatted with 2.
     */
    @Override
    public void onFilterConfirm(int filterType, int budgetType, String budgetMin, String budgetMax) {
        if (filterType == 1) {
            boolean isChanged = confirmCustomerFilter(mRecommendFilters);
            List<Integer> recommendStatus = getSelectFilterCount(mRecommendFilters);
            int recommendCount = recommendStatus == null ? 0 : recommendStatus.size();
            if (recommendCount <= 0) {
                resetRecommendFilterView();
            } else {
                mCustomerRecommendView.setChecked(false);
                mCustomerRecommendView.setSelected(true);
                mCustomerRecommendView.setText(getString(R.string.customer_list_filter_status_selected, recommendCount));
            }
            if (isChanged) {
                onRecommendFilterChanged(recommendStatus);
            }
            String track = getSelectFilter(mRecommendFilters);
            if (!TextUtils.isEmpty(track)) {
                TrackEvents.trackClientListClick("筛选", track);
            }
        } else if (filterType == 2) {
            boolean isChanged = confirmCustomerFilter(mWishFilters);
            List<Integer> wishType = getSelectFilterCount(mWishFilters);
            int wishCount = wishType == null ? 0 : wishType.size();
            if (wishCount <= 0) {
                resetWishFilterView();
            } else {
                mCustomerWishView.setChecked(false);
                mCustomerWishView.setSelected(true);
                mCustomerWishView.setText(getString(R.string.customer_list_filter_purchase_intention_selected, wishCount));
            }
            if (isChanged) {
                onWishFilterChanged(wishType);
            }
            String track = getSelectFilter(mWishFilters);
            if (!TextUtils.isEmpty(track)) {
                TrackEvents.trackClientListClick("筛选", track);
            }
        } else if (filterType == 3) {
            confirmCustomerFilter(mMoreFilters);
            // Besides collecting the selected beans, this call writes the budget type and range
            // into the editable budget item, so mResult carries the range to the presenter.
            mResult = getMoreSelectFilterCount(mMoreFilters, budgetType, budgetMin, budgetMax);
            int moreCount = mResult == null ? 0 : mResult.size();
            if (moreCount <= 0) {
                resetMoreFilterView();
            } else {
                mMoreFilterView.setChecked(false);
                mMoreFilterView.setSelected(true);
                mMoreFilterView.setText(getString(R.string.customer_list_filter_likes_selected, moreCount));
            }
            onMoreFilterChanged(mResult);
            // Runs after the reload is requested. It also rewrites the budget item's label from
            // min and max, so the tracked text shows the entered range.
            String track = getMoreSelectFilter(mMoreFilters, budgetMin, budgetMax);
            if (!TextUtils.isEmpty(track)) {
                TrackEvents.trackClientListClick("筛选", track);
            }
        }

    }

    /**
     * Clears only the pending checked flags; the confirmed select flags stay. A later cancel
     * therefore restores the old choices, and only a confirm applies the reset.
     */
    @Override
    public void onFilterReset(int filterType) {
        if (filterType == 1) {
            resetCustomerFilter(mRecommendFilters, false);
        } else if (filterType == 2) {
            resetCustomerFilter(mWishFilters, false);
        } else if (filterType == 3) {
            resetCustomerFilter(mMoreFilters, false);
        }

    }

    /**
     * The ticket and message are not used; any failed customer action ends the current load as
     * failed.
     */
    @Override
    public void onHandleCustomerFail(String ticket, String errorMsg) {
        loadFailed();
    }

    /**
     * Here it only forgets the remembered row, so a later result cannot act on a stale position.
     */
    @Override
    public void onQueryCustomerInfoSuccess(int position, CustomerBean customerBean) {
        mModifyItemPosition = -1;
    }

    /**
     * Load-more is switched on after the first non-empty page. An empty page does not switch it
     * off again.
     */
    @Override
    public void onQueryCustomerListSuccess(List<CustomerBean> customerBeanList) {
        loadSuccessComplete(customerBeanList);
        if (DataUtils.isListNotEmpty(customerBeanList)) {
            setEnableLoadMore(true);
        }
    }

    /**
     * Caches whatever arrives. A null list leaves the cache null, so the next tap queries again.
     * An empty list is cached without a popup, and the next tap shows the popup with that empty
     * list.
     */
    @Override
    public void onQueryCustomerMoreFilters(List<BaseFilterBean> filterBeanList) {
        mMoreFilters = filterBeanList;
        if (DataUtils.isListNotEmpty(filterBeanList)) {
            showPopWindow(getContext(), filterBeanList, 3);
        }
    }

    /**
     * Clears the create status and redraws the row before the server update, so the row changes
     * even if that request fails. Nothing happens when there is no presenter.
     */
    @Override
    public void onRecommend2Customer(int position, CustomerBean customerBean) {
        if (mPresenter != null) {
            customerBean.setCreateStatus(0);
            mAdapter.notifyItemChanged(position);
            mPresenter.updateCreateStatus(customerBean.getCustomerId());
        }
    }

    @Override
    public void removeExceptionView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears both flags on every filter list, restores the default labels and unchecks sort.
     * mSearchRequestBean is left unchanged and nothing reloads.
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
     * The empty view appears only when the data is empty, so a failed load that still has rows
     * keeps them shown; showErrorView uses this same check.
     */
    @Override
    public void showEmptyView() {
        if (isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorView() {
        showEmptyView();
    }

    /**
     * Rolls pending choices back: each item's checked flag is set to its confirmed select flag. A
     * null or empty list is ignored.
     */
    private void cancelCustomerFilter(List<BaseFilterBean> list) {
        if (list != null && list.size() > 0) {
            for (BaseFilterBean item : list) {
                item.setChecked(item.isSelect());
            }
        }
    }

    /**
     * Commits every item and reports whether any item's pending flag differed. Once a difference
     * is found the flag stays true, for example states (c=1,s=0),(c=0,s=0) give true. Returns
     * false for a null or empty list.
     */
    private boolean confirmCustomerFilter(List<BaseFilterBean> list) {
        if (list != null && list.size() > 0) {
            boolean isChanged = false;
            for (BaseFilterBean item : list) {
                if (!isChanged) {
                    if (item.isChecked() != item.isSelect()) {
                        isChanged = true;
                    } else {
                        isChanged = false;
                    }
                }
                item.setSelect(item.isChecked());
            }
            return isChanged;
        }
        return false;
    }

    /**
     * Returns the ids of confirmed items, or null when none are selected or the list is missing.
     * That null is stored into the request as "no restriction".
     */
    private List<Integer> getSelectFilterCount(List<BaseFilterBean> list) {
        if (list != null && list.size() > 0) {
            List<Integer> selectIds = new ArrayList<>();
            for (BaseFilterBean item : list) {
                if (item.isSelect()) {
                    selectIds.add(item.getId());
                }
            }
            return selectIds.size() > 0 ? selectIds : null;
        }
        return null;
    }

    /**
     * The editable budget item counts as selected only when min or max is non-empty; for example,
     * min "" and max "500" selects it. Returns null instead of an empty list when nothing is
     * selected.
     */
    private List<BaseFilterBean> getMoreSelectFilterCount(List<BaseFilterBean> list, int budgetType, String min, String max) {
        if (list != null && list.size() > 0) {
            List<BaseFilterBean> selectBeans = new ArrayList<>();
            for (BaseFilterBean item : list) {
                if (item.isEdit()) {
                    item.setSelect(!TextUtils.isEmpty(min) || !TextUtils.isEmpty(max));
                    item.setBudgetMin(min);
                    item.setBudgetMax(max);
                    item.setBudgetType(budgetType);
                }
                if (item.isSelect()) {
                    selectBeans.add(item);
                }
            }
            return selectBeans.size() > 0 ? selectBeans : null;
        }
        return null;
    }

    /**
     * Joins the labels of the confirmed items with DataUtils.list2String for tracking. Returns
     * null for a missing or empty list, and callers then skip tracking.
     */
    private String getSelectFilter(List<BaseFilterBean> list) {
        if (list != null && list.size() > 0) {
            List<String> selectStrings = new ArrayList<>();
            for (BaseFilterBean item : list) {
                if (item.isSelect()) {
                    selectStrings.add(item.getItem());
                }
            }
            return DataUtils.list2String(selectStrings);
        }
        return null;
    }

    /**
     * Sets the budget item's label from the range: min "100" and max "200" give "100-200", and min
     * "100" alone gives "100". When both are empty, the label is left as it was but the item is
     * deselected, so it is not tracked.
     */
    private String getMoreSelectFilter(List<BaseFilterBean> list, String min, String max) {
        if (list != null && list.size() > 0) {
            List<String> selectStrings = new ArrayList<>();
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
                    selectStrings.add(item.getItem());
                }
            }
            return DataUtils.list2String(selectStrings);
        }
        return null;
    }

    /**
     * Builds local options from string arrays. Status ids start at 0 and wish ids at 1, so the
     * third status entry gets id 2 while the third wish entry gets id 3. Those ids are what the
     * request filters on.
     */
    private List<BaseFilterBean> getFiltersList(int listType) {
        List<BaseFilterBean> filters = new ArrayList<>();
        if (listType == 1) {
            String[] arrays = getResources().getStringArray(R.array.array_customer_status_type);
            for (int index = 0; index < arrays.length; index++) {
                filters.add(new BaseFilterBean(index, arrays[index]));
            }
        } else {
            String[] arrays = getResources().getStringArray(R.array.array_customer_wish_type);
            for (int index = 0; index < arrays.length; index++) {
                filters.add(new BaseFilterBean(index + 1, arrays[index]));
            }
        }
        return filters;
    }

    /**
     * Any filter change restarts at page 1. Both the base pageNumber and the request's current are
     * reset so that loadData sends an empty lastId.
     */
    private void onFilterChanged(CustomerSearchRequest searchBean, List<BaseFilterBean> list) {
        if (searchBean != null) {
            pageNumber = 1;
            searchBean.current = 1;
            showLoadingDialog();
            loadData(searchBean, list);
        }
    }

    private void onRecommendFilterChanged(List<Integer> list) {
        if (mSearchRequestBean != null) {
            mSearchRequestBean.recommendStatus = list;
            onFilterChanged(mSearchRequestBean, null);
        }
    }

    /**
     * Replaces the wish ids in the shared request; null means the wish filter is cleared.
     */
    private void onWishFilterChanged(List<Integer> list) {
        if (mSearchRequestBean != null) {
            mSearchRequestBean.wishType = list;
            onFilterChanged(mSearchRequestBean, null);
        }
    }

    /**
     * The previous more-filter fields are cleared from the request first, and the newly selected
     * beans go to the presenter with it.
     */
    private void onMoreFilterChanged(List<BaseFilterBean> list) {
        if (mSearchRequestBean != null) {
            mSearchRequestBean.clearMoreFilters();
            onFilterChanged(mSearchRequestBean, list);
        }
    }

    /**
     * Writes the same "1_2"/"1_1" mapping as initSearchRequestBean, so the two must stay in step.
     */
    private void onOrderFilterChanged(boolean isDesc) {
        if (mSearchRequestBean != null) {
            mSearchRequestBean.orderType = isDesc ? "1_2" : "1_1";
            onFilterChanged(mSearchRequestBean, null);
        }
    }

    /**
     * Does nothing without a presenter or request. Past page 1, lastId is the id of the adapter's
     * last row, so the server continues after it; on page 1, for example after a filter change,
     * lastId is "".
     */
    public void loadData(CustomerSearchRequest searchBean, List<BaseFilterBean> list) {
        if (mPresenter == null || searchBean == null) {
            return;
        }
        CustomerBean customerBean = null;
        if (pageNumber > 1 && mAdapter != null) {
            customerBean = mAdapter.getLastItem();
        }
        searchBean.lastId = customerBean == null ? "" : customerBean.getCustomerId();
        mPresenter.queryCustomerList(searchBean, list);
    }

    /**
     * Always clears pending flags. Confirmed flags are cleared only when isSelect is true, as in a
     * full reset.
     */
    private void resetCustomerFilter(List<BaseFilterBean> list, boolean isSelect) {
        if (list != null && list.size() > 0) {
            for (BaseFilterBean item : list) {
                item.setChecked(false);
                if (isSelect) {
                    item.setSelect(false);
                }
            }
        }
    }

    /**
     * Restores the default unselected look and label; the three reset methods differ only in the
     * view and string used.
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
     * datas is the base class's loaded list; null counts as empty.
     */
    public boolean isEmpty() {
        return datas == null || datas.size() <= 0;
    }

    /**
     * Status options are built once from resources and reused, so their flags persist between
     * popup openings.
     */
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
     * The first tap only asks the presenter for options; onQueryCustomerMoreFilters shows the
     * popup when they arrive. Later taps reuse the cache.
     */
    private void showMoreFilter() {
        if (mMoreFilters == null) {
            mPresenter.queryMoreFilters();
        } else {
            showPopWindow(getContext(), mMoreFilters, 3);
        }
    }

    /**
     * One popup is shared by all three filter types. The type passed here comes back in the
     * listener callbacks to choose the list, and the listener is attached only when the popup is
     * created.
     */
    public void showPopWindow(Context context, List<BaseFilterBean> filterBeans, int type) {
        if (mPopWindow == null) {
            mPopWindow = FilterPopupWindow.createFilter(context);
            mPopWindow.setListener(this);
        }
        mPopWindow.show(mCustomerFilterView, filterBeans, type);
    }

    /**
     * Opens the edit page for a customer as a result-producing activity under
     * REQUEST_CODE_4_MODIFY.
     */
    private void startH5(String customerId) {
        String url = String.format("/customer/add?customerId=%s", customerId);
        Postcard postcard = ARouter.getInstance().build("/customer/CustomerH5Activity")
                .withString("url", url)
                .withString("toolBarTitle", getString(R.string.customer_modify_title));
        // Resolves the route so that the destination class and extras exist; an explicit Intent is
        // needed because startActivityForResult is called on this fragment, which sends the result
        // to its onActivityResult.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getContext(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        startActivityForResult(intent, REQUEST_CODE_4_MODIFY);
    }

    /**
     * Same launch as startH5, but it first checks login through the routed login provider. If that
     * provider is missing or reports no login, it opens the login page instead and returns.
     */
    private void startCustomerH5(String customerId) {
        ILoginProvider loginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        boolean isLogin = loginProvider != null && loginProvider.isLogin();
        if (!isLogin) {
            ARouterUtil.openLoginDefault();
            return;
        }
        String url = String.format("/customer/add?customerId=%s", customerId);
        Postcard postcard = ARouter.getInstance().build("/customer/CustomerH5Activity")
                .withString("url", url)
                .withString("toolBarTitle", getString(R.string.customer_modify_title));
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getContext(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        startActivityForResult(intent, REQUEST_CODE_4_MODIFY);
    }


}
