/*
 * A list fragment base for use inside a scrollable container. It hands its RecyclerView to the
 * container and keeps the pull-refresh layout hidden until a load returns rows. Empty and error
 * views get a transparent background and a bottom padding equal to the host's maximum scroll
 * height. The host supplies that height by implementing EmptyViewListener; the fragment picks up
 * that reference on attach and drops it on detach.
 */
package com.alrebex.bao.customer.fragment;

import com.alrebex.bao.customer.R;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.alrebex.bao.basebusiness.ui.fragment.BaseListFragment;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IView;
import com.alrebex.bao.basebusiness.ui.widget.scrollablelayout.ScrollableHelper;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.List;

/**
 * 可支持滚动刷新
 *
 */
public abstract class AbsCustomerScrollableFragment<P extends BasePresenter<V>, V extends IView, T>
        extends BaseListFragment<P, V, T> implements ScrollableHelper.ScrollableContainer {
    @Override
    public int getDrawableId() {
        return R.drawable.content_empty_pic_new;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setPullRefreshLayoutBackResource(R.color.bg_white_2_color);
        // Hidden from the start; loadSuccess reveals it only when a load returns at least one row,
        // so an empty first result keeps it hidden.
        setPullRefreshLayoutVisible(false);
    }

    @Override
    public void loadSuccess(List<T> data) {
        super.loadSuccess(data);
        // A null or empty list leaves the layout as it was, and nothing here hides it again once
        // shown.
        if (DataUtils.isListNotEmpty(data)) {
            setPullRefreshLayoutVisible(true);
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();

        centerLayoutView(emptyView);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();

        centerLayoutView(errorView);
    }

    /**
     * Without a host listener only the background changes; with one, the host's current max scroll
     * height becomes the bottom padding.
     */
    public void centerLayoutView(View view) {
        if (view != null) {
            view.setBackgroundResource(R.color.transparent);
            if (mEmptyListener != null) {
                view.setPadding(0, 0, 0, mEmptyListener.getScrollMaxHeight());
            }
        }
    }

    public interface EmptyViewListener {
        int getScrollMaxHeight();
    }

    public EmptyViewListener mEmptyListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host context that implements EmptyViewListener supplies padding; any other host
        // leaves the listener null.
        if (context instanceof EmptyViewListener) {
            mEmptyListener = (EmptyViewListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so centerLayoutView stops asking a host the fragment no longer belongs to.
        mEmptyListener = null;
    }
}
