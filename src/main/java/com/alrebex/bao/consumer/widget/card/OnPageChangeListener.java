/*
 * Callback given the index of the card page just selected.
 */
package com.alrebex.bao.consumer.widget.card;

public interface OnPageChangeListener {
    /**
     * 滑动到指定的页卡
     */
    void onPageSelected(int position);
}
