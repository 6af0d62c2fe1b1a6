/*
 * Callbacks a custom load-more footer gets with its own view: loading, completion and the no-more
 * flag.
 */
package com.alrebex.bao.basebusiness.ui.widget.recyclerview;

import android.view.View;

/**
 * [上拉加载更多]自定义页脚视图的回调类，用于代替XRecyclerView中本身的footer view
 * <p/>
 */
public interface CustomFooterViewCallBack
{
    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
