/*
 * Makes the contact-channel grid single-choice. Each cell gets its own listener with its adapter
 * position. On a tap, it unchecks the bean at the activity's mSelectedPosition, checks the tapped
 * bean and refreshes both rows, then stores the position and bean back into the activity for
 * onSubmit.
 */
package com.alrebex.bao.customer.activity;

import android.view.View;

import com.alrebex.bao.customer.bean.BaseFilterBean;

/**
 * 联系方式切换切换监听
 */
public class TagClickListener implements View.OnClickListener {

    private final TagFilterAdapter adapter;
    private final int position;

    public TagClickListener(TagFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BaseFilterBean filterBean;
        // Runs only when something was selected before; -1 means no prior choice.
        if (adapter.activity.mSelectedPosition >= 0) {
            filterBean = adapter.getItemAtPosition(adapter.activity.mSelectedPosition);
            if (filterBean != null) {
                filterBean.setChecked(false);
            }
            adapter.notifyItemChanged(adapter.activity.mSelectedPosition);
        }
        filterBean = adapter.getItemAtPosition(position);
        // Re-tapping the selected cell unchecks it above and leaves it unchecked here, yet it is
        // still recorded as selected below.
        if (filterBean != null && !filterBean.isChecked()) {
            filterBean.setChecked(true);
            adapter.notifyItemChanged(position);
        }
        adapter.activity.mSelectedPosition = position;
        // Can be null if the position has no item, which makes onSubmit report that the channel is
        // empty.
        adapter.activity.mFilterBean = filterBean;
    }
}
