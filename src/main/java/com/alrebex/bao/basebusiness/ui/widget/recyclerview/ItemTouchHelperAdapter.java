/*
 * Callbacks for moving an item between two positions and removing one.
 */
package com.alrebex.bao.basebusiness.ui.widget.recyclerview;

public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
