package com.alrebex.bao.basebusiness.ui.widget.recyclerview;

/**
 * The states are plain ints from 0 to 3 with no type check. STATE_DONE lasts only an instant.
 */
public interface BaseRefreshHeader {

    /**
     * 普通状态，没有拉动
     */
    int STATE_NORMAL = 0;
    /**
     * 松手刷新的状态
     */
    int STATE_RELEASE_TO_REFRESH = 1;
    /**
     * 正在刷新状态
     */
    int STATE_REFRESHING = 2;
    /**
     * 刷新完成状态(这个状态只占瞬间，可以不显示动画)
     */
    int STATE_DONE = 3;

    /**
     * 下拉偏移量的变化
     *
     * @param offset 偏移量
     */
    void onMove(float offset);

    /**
     * 执行刷新
     *
     * @return true 刷新完成之后，需要回弹，false 不需要回弹
     */
    boolean releaseAction();

    /**
     * 刷新完成
     */
    void refreshComplete();
}
