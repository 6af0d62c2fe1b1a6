package com.alrebex.bao.basebusiness.ui.viewpager;

/**
 * 自动滚动界面接口
 *
 */
public interface IAutoScrollViewPager {
    /**
     * 移动到下一页
     */
    void toNextPage();
}
