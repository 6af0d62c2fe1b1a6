/*
 * Pager snap helper that sends a fling target past the last item back to the first item.
 */
package com.alrebex.bao.consumer.widget.card;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView支持可以停止到中间位置的PagerSnapHelper
 */

public class CardPagerSnapHelper extends PagerSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        //超出末尾时回到第一个item
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // With 5 items, a target of 5 returns 0.
        if (position >= layoutManager.getItemCount()) {
            return 0;
        }
        return position;
    }
}
