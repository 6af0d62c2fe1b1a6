/*
 * Callbacks a paging widget reports: setup done, a page released, a page selected.
 */
package com.alrebex.lib.mediaPlayer.widget;

public interface OnViewPagerListener {
    /**
     * 初始化完成回调
     */
    void onInitComplete();

    /**
     * 释放视图回调
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中视图回调
     */
    void onPageSelected(int position, boolean isBottom);
}
