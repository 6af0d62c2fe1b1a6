package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

/**
 * 到底监听
 *
 */

public interface OnLatchListener {
  /**
   * 正在加载更多
   */
  void onLatch();

}
