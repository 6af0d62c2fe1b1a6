/*
 * A base screen for a paged list. It wires a recycler view and a pull-to-refresh layout from a
 * fixed layout, and subclasses supply the adapter and fetchListItems. A pull to refresh resets
 * pageNumber to 1 and fetches, and a load-more fetches with the current pageNumber. The subclass
 * reports back through loadSuccess, loadMoreSuccess, loadEmpty, loadFailed or loadMoreFailed,
 * which update the shared datas list, advance pageNumber and close the refresh or load-more
 * animation. Clicks are mapped from adapter positions back to items in datas.
 */
package com.alrebex.bao.basebusiness.ui.activity;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IView;
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.OnRecyclerItemClickListener;
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.XRecyclerView;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseListActivity<P extends BasePresenter<V>, V extends IView, T> extends BasePresenterActivity<P, V> {

    /**
     * The list that click handling indexes into and that the load methods clear, refill or append
     * to before calling notifyDataSetChanged.
     */
    public List<T> datas = new ArrayList<>();
    /**
     * The next page to request: it starts at 1, is reset to 1 on refresh and goes up by one after
     * each non-empty successful load. For example, a first load of 10 items moves it to 2, so the
     * next load-more asks for page 2.
     */
    public int pageNumber = 1;
    /**
     * Sent as "size" and also compared with the number of items received; a page with fewer items
     * than this is taken as the last one.
     */
    public int pageSize = 10;
    public SmartRefreshLayout mRefreshLayout;
    public XRecyclerView mRecyclerView;
    public MultiItemTypeAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        // createAdapter runs only after both views are found, and the adapter is set before the
        // layout manager and decorations.
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(buildLayoutManager());
        //是否添加分割线
        List<? extends RecyclerView.ItemDecoration> itemDecorations = buildItemDecorations();
        // Decorations are added only when the list is non-null and non-empty; the default null
        // adds none.
        if (itemDecorations != null && itemDecorations.size() > 0) {
            for (RecyclerView.ItemDecoration itemDecoration : buildItemDecorations()) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
        }
        // With no item animator, data changes appear without RecyclerView's default change
        // animations.
        mRecyclerView.setItemAnimator(null);
        // Both gestures go to the private onRefresh and onLoadMore, which build the page
        // parameters.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                BaseListActivity.this.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                BaseListActivity.this.onRefresh(refreshLayout);
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                //这里通过点击的item的View的holder来获取adapter的position,这样通过下面的 除includeRefresh添加刷新头部的条目数（就是headerView的数目）来纠正点击的条目的position
                int adapterPosition = vh.getAdapterPosition() - mRecyclerView.getHeaders_includingRefreshCount();
                Logger.error("BaseList","pos="+adapterPosition);
                // Taps on header or footer rows give an index outside 0..size-1 and are dropped.
                // For example, with one header counted, the header itself maps to -1 and adapter
                // position 3 maps to datas index 2.
                if (adapterPosition >= 0 && adapterPosition < datas.size()) {
                    onItemViewClick(vh, datas.get(adapterPosition));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {
                int adapterPosition = vh.getAdapterPosition() - mRecyclerView.getHeaders_includingRefreshCount();
                if (adapterPosition >= 0 && adapterPosition < datas.size()) {
                    onItemViewLongClick(vh, datas.get(adapterPosition));
                }
            }
        });
        mRefreshLayout.setEnableRefresh(setCanRefresh());
        mRefreshLayout.setEnableLoadMore(setCanLoadMore());
        // Pull and load-more on XRecyclerView itself are switched off, so only the outer
        // SmartRefreshLayout handles these gestures.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

    }

    @Override
    public void initData() {
        super.initData();
        if (setCanRefresh()) {
            // autoRefresh goes through the listener to onRefresh, so the first page is fetched
            // with pageNumber 1.
            mRefreshLayout.autoRefresh();
        }
    }

    public void onItemViewClick(RecyclerView.ViewHolder vh, T t) {
    }

    public void onItemViewLongClick(RecyclerView.ViewHolder vh, T t) {
    }

    /**
     * Shows the loading dialog and fetches with whatever pageNumber is current at the time.
     */
    public void onClickRefreshList() {
        showLoadingDialog();
        fetchListItems(getFetchListItemsParams());
    }

    public boolean setCanLoadMore() {
        return true;
    }

    public boolean setCanRefresh() {
        return true;
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fetchMoreListItems(getFetchListItemsParams());
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before the parameters are built, so "current" is sent as 1.
        pageNumber = 1;
        fetchListItems(getFetchListItemsParams());
    }

    /**
     * By default a load-more reuses fetchListItems; the subclass tells the two apart by the page
     * in the parameters and reports through loadMoreSuccess or loadMoreFailed, which close the
     * load-more animation.
     */
    public void fetchMoreListItems(@NonNull Map<String, Object> queryParam) {
        fetchListItems(queryParam);
    }

    public RecyclerView.LayoutManager buildLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    public abstract MultiItemTypeAdapter<T> createAdapter();

    public List<? extends RecyclerView.ItemDecoration> buildItemDecorations() {
        return null;
    }

    private void setAdapter(List<T> items) {
        datas.clear();
        datas.addAll(items);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 子类在请求到数据之后,根据情况调用{@link BaseListActivity#loadEmpty()}, {@link BaseListActivity#loadSuccess(List)}, {@link BaseListActivity#loadFailed(String)}
     *
     * @param params 查询参数
     */
    public abstract void fetchListItems(@NonNull Map<String, Object> params);

    @NonNull
    public Map<String, Object> getFetchListItemsParams() {
        // A fresh map on each call, for example {current=1, size=10}; callers may add their own
        // keys.
        Map<String, Object> params = new HashMap<>();
        params.put("current", pageNumber);
        params.put("size", pageSize);
        return params;
    }

    /**
     * Shows the empty view and blocks load-more; it also finishes the refresh animation, like
     * loadSuccess.
     */
    public void loadEmpty() {
        hideLoadingDialog();
        mRefreshLayout.finishRefresh(true);
        if (datas != null)
            datas.clear();
        mAdapter.notifyDataSetChanged();
        showEmptyView();
        mRefreshLayout.setNoMoreData(true);
    }


    public void loadMoreSuccess(List<T> items) {
        mRefreshLayout.finishLoadMore(true);
        // An empty page only marks that there is no more data; datas and pageNumber are left
        // unchanged.
        if (DataUtils.isListEmpty(items)) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            removeExceptionView();
            datas.addAll(items);
            mAdapter.notifyDataSetChanged();
            // For example, with pageSize 10 a page of 7 items is appended, no further load-more is
            // offered, and pageNumber still advances.
            if (items.size() < pageSize) {
                //最后一页不足
                mRefreshLayout.setNoMoreData(true);
            }
            pageNumber++;
        }
    }

    public void loadMoreFailed() {
        mRefreshLayout.finishLoadMore(false);
    }

    public void loadSuccess(List<T> items) {
        hideLoadingDialog();
        mRefreshLayout.finishRefresh(true);
        removeExceptionView();
        // An empty first page clears any old rows and shows the empty view instead of the list.
        if (DataUtils.isListEmpty(items)) {
            datas.clear();
            mAdapter.notifyDataSetChanged();
            showEmptyView();
            mRefreshLayout.setNoMoreData(true);
        } else {
            datas.clear();
            datas.addAll(items);
            pageNumber++;
            mAdapter.notifyDataSetChanged();
            // For example, 10 items with pageSize 10 keep load-more on and leave pageNumber at 2;
            // 4 items turn it off.
            mRefreshLayout.setNoMoreData(items.size()<pageSize);
        }
    }

    public void loadFailed(String error) {
        // A failure leaves datas as it was and shows the error view with the default image.
        mRefreshLayout.finishRefresh(false);
        hideLoadingDialog();
        showErrorView(error, R.drawable.no_network_pic_new);
    }

    public void loadFailed(String error, @DrawableRes int imgRes) {
        mRefreshLayout.finishRefresh(false);
        hideLoadingDialog();
        showErrorView(error, imgRes);
    }

    @Override
    public void onDestroy() {
        // The recycler view is released and nulled before the base class tears down the presenter
        // and the screen.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        super.onDestroy();
    }

    public void notifyItemChanged(int position) {
       mRecyclerView.notifyItemChanged(position);
    }


    public void notifyItemChanged(int position,T data) {
        mRecyclerView.notifyItemChanged(position,data);
    }

    public void notifyItemChanged(List<T> data,int position) {
        mRecyclerView.notifyItemInserted(data,position);
    }



    /**
     * Returns the same adapter object that createAdapter produced in initContentView.
     */
    public MultiItemTypeAdapter<T> getAdapter() {
        return mAdapter;
    }
}
