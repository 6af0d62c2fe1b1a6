/*
 * Lets rows in a RecyclerView share, through its adapter, which row is dragged and which stays
 * open.
 */
package com.alrebex.bao.basebusiness.ui.widget.slidemenu;

public interface ISlidingAdapter
{
    SlidingMenuLayout getScrollingMenu();

    void setScrollingMenu(SlidingMenuLayout menuLayout);

    void holdOpenMenu(SlidingMenuLayout menuLayout);

    void closeOpenMenu();
}
