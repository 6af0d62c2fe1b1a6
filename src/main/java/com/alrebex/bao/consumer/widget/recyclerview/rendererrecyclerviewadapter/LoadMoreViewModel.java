package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

/**
 * 用于标记是否需要加载更多view
 */
public class LoadMoreViewModel implements ViewModel {
}
