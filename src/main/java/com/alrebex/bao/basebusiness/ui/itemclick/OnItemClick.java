package com.alrebex.bao.basebusiness.ui.itemclick;

/**
 * 点击
 */
public interface OnItemClick {
    /**
     * 点击
     * @param position
     */
    void itemClick(int position);
}
