/*
 * Linear snap helper that refuses fling targets at either end of the list.
 */
package com.alrebex.bao.consumer.widget.card;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView支持可以停止到中间位置的LinearHelper
 */

public class CardLinearSnapHelper extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        //解决尾部、头部item可以居中的问题，
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // With 5 items, a target of 4 or 0 becomes NO_POSITION, so the fling does not snap there;
        // a target of 2 passes through unchanged.
        if (position >= layoutManager.getItemCount() - 1) {
            return RecyclerView.NO_POSITION;
        }
        if(position == 0) {
            return RecyclerView.NO_POSITION;
        }
        return position;
    }
}
