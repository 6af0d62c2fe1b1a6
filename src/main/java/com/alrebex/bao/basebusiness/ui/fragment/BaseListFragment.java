/*
 * Drives a paged list. pageNumber and pageSize go into the request map, and the subclass fetches.
 * The load callbacks then merge the page into datas and the adapter and set the refresh layout's
 * state. A refresh resets pageNumber to 1, so pageNumberBeforeRefresh lets a failed refresh go
 * back to the page that was next before it. initView sets mRefreshLayout and mAdapter, which every
 * load callback uses, so it must run before any of them.
 */
package com.alrebex.bao.basebusiness.ui.fragment;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for paged list fragments (the fragment twin of BaseListActivity): the layout holds a
 * SmartRefreshLayout (smart_refresh_layout) and a RecyclerView (recycler_view). Pull-to-refresh
 * asks for page 1, load-more for the next page; subclasses fetch in fetchListItems and report
 * through loadSuccessComplete or loadFailed.
 */
public abstract class BaseListFragment<P extends BasePresenter<V>, V extends IView, T> extends BasePresenterFragment<P, V> {

    /** Next page to request, starting at 1; raised after each non-empty page. */
    public int pageNumber = 1;
    /** Page that was next when a pull-to-refresh started; 0 when none is pending. */
    private int pageNumberBeforeRefresh = 0;
    /** A page shorter than this is the last one. */
    public int pageSize = 10;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public MultiItemTypeAdapter<T> mAdapter;
    /** The rows shown: subclasses hand this list to the adapter they create; page 1 refills it. */
    public List<T> datas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.base_list_fragment_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                onItemViewClick(holder, position, mAdapter.getItemAtPosition(position));
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Long presses are reported as not consumed.
                return false;
            }
        });
        mRecyclerView.setLayoutManager(buildLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        // Null from buildItemDecorations means no decorations; a returned list is added in its
        // order.
        List<? extends RecyclerView.ItemDecoration> itemDecorations = buildItemDecorations();
        if (itemDecorations != null) {
            for (RecyclerView.ItemDecoration itemDecoration : itemDecorations) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
        }
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Remember the page that was next, so loadFailed can put it back. Load-more leaves
            // pageNumber as it is, so it asks for the next page.
            pageNumberBeforeRefresh = pageNumber;
            pageNumber = 1;
            fetchListItems(getFetchListItemsParams());
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> fetchListItems(getFetchListItemsParams()));
        // These hooks are read only once here; later changes go through setEnableLoadMore.
        mRefreshLayout.setEnableLoadMore(setCanLoadMore());
        mRefreshLayout.setEnableRefresh(setCanRefresh());
    }

    public abstract MultiItemTypeAdapter<T> createAdapter();

    /** Subclasses request the page and then call loadSuccessComplete or loadFailed. */
    public abstract void fetchListItems(@NonNull Map<String, Object> params);

    @NonNull
    public Map<String, Object> getFetchListItemsParams() {
        Map<String, Object> params = new HashMap<>();
        // Example: the third page of ten rows is requested as current 3, size 10.
        params.put("current", pageNumber);
        params.put("size", pageSize);
        return params;
    }

    public RecyclerView.LayoutManager buildLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public List<? extends RecyclerView.ItemDecoration> buildItemDecorations() {
        return null;
    }

    public boolean setCanLoadMore() {
        return true;
    }

    public boolean setCanRefresh() {
        return true;
    }

    /** A tap on a row; subclasses that open something for it override this. */
    public void onItemViewClick(RecyclerView.ViewHolder holder, int position, T item) {
    }

    public void setEnableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    public void setPullRefreshLayoutVisible(boolean visible) {
        mRefreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPullRefreshLayoutBackResource(int resId) {
        mRefreshLayout.setBackgroundResource(resId);
    }

    /** Text of the empty view. */
    public String getWording() {
        return getString(R.string.base_list_empty);
    }

    /** Picture of the empty view. */
    @DrawableRes
    public int getDrawableId() {
        return R.drawable.content_empty_pic_new;
    }

    @Override
    public void showEmptyView() {
        showEmptyView(getDrawableId(), getWording());
    }

    /**
     * Page 1 replaces the rows (an empty page 1 shows the empty view); later pages are appended.
     * A page shorter than pageSize ends load-more.
     */
    public void loadSuccessComplete(List<T> items) {
        loadSuccess(items);
    }

    /** What loadSuccessComplete does with a page; subclasses add to it. */
    public void loadSuccess(List<T> items) {
        // A successful page ends any pending refresh, so there is nothing left to restore.
        pageNumberBeforeRefresh = 0;
        hideLoadingDialog();
        // Both animations are finished, since either gesture may have started this load.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        removeExceptionView();
        if (items == null) {
            items = new ArrayList<>();
        }
        // pageNumber 1 means a first load or a refresh, so the rows are replaced rather than
        // appended.
        if (pageNumber == 1) {
            datas.clear();
            datas.addAll(items);
            mAdapter.setDatas(datas);
            if (items.isEmpty()) {
                showEmptyView();
            }
        } else {
            mAdapter.getDatas().addAll(items);
            mAdapter.notifyDataSetChanged();
        }
        // An empty page leaves pageNumber alone, so a later request asks for the same page again.
        if (!items.isEmpty()) {
            pageNumber++;
        }
        // Example with pageSize 10: a page of 10 leaves load-more on, while a page of 7 or 0 marks
        // the end. A last page of exactly 10 rows takes one more, empty request to end.
        mRefreshLayout.setNoMoreData(items.size() < pageSize);
    }

    /** Stops the refresh/load-more animations; with no rows shown the error view appears. */
    public void loadFailed() {
        // Only a failed refresh restores, that is, when pageNumberBeforeRefresh is set and
        // pageNumber is still 1. Example: with pages 1 to 3 loaded, pageNumber is 4. A refresh
        // sets it to 1, and a failure sets it back to 4, so load-more continues after the rows
        // still shown.
        if (pageNumberBeforeRefresh > 0 && pageNumber == 1) {
            pageNumber = pageNumberBeforeRefresh;
        }
        pageNumberBeforeRefresh = 0;
        hideLoadingDialog();
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // If rows are still shown, they stay and only the animations stop.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            showErrorView();
        }
    }

    /** An empty first page: clears the rows, shows the empty view and ends load-more. */
    public void loadEmpty() {
        pageNumberBeforeRefresh = 0;
        hideLoadingDialog();
        mRefreshLayout.finishRefresh(true);
        datas.clear();
        // Unlike loadSuccess, this leaves pageNumber as it is.
        mAdapter.notifyDataSetChanged();
        showEmptyView();
        mRefreshLayout.setNoMoreData(true);
    }

    /** A later page: appended; an empty or short page ends load-more. */
    public void loadMoreSuccess(List<T> items) {
        mRefreshLayout.finishLoadMore(true);
        // An empty page ends load-more without touching the rows or pageNumber.
        if (items == null || items.isEmpty()) {
            mRefreshLayout.setNoMoreData(true);
            return;
        }
        removeExceptionView();
        mAdapter.getDatas().addAll(items);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setNoMoreData(items.size() < pageSize);
        // Raised only after a non-empty page, as in loadSuccess.
        pageNumber++;
    }

    public void loadMoreFailed() {
        // pageNumber is unchanged, so the next load-more retries the same page.
        mRefreshLayout.finishLoadMore(false);
    }
}
