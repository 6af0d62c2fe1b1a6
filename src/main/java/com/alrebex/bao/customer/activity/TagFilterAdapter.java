/*
 * Binds the contact-channel beans to grid cells, showing each label and checked state. It attaches
 * a fresh TagClickListener carrying the bound position to every cell. The activity reference lets
 * that listener read and write the selection state kept on CustomerFollowUpInputActivity.
 */
package com.alrebex.bao.customer.activity;

import android.content.Context;

import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.BaseFilterBean;

import java.util.List;

public class TagFilterAdapter extends CommonAdapter<BaseFilterBean> {

    /**
     * Package-private so TagClickListener in the same package can reach mSelectedPosition and
     * mFilterBean.
     */
    final CustomerFollowUpInputActivity activity;

    public TagFilterAdapter(CustomerFollowUpInputActivity activity, Context context,
                            int layoutId, List<BaseFilterBean> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, BaseFilterBean o, int position) {

        holder.setText(R.id.tag_filter_item, o.getItem());
        holder.setChecked(R.id.tag_filter_item, o.isChecked());
        // A new listener is created on every bind, so after a rebind its position matches the row
        // now shown.
        holder.setOnClickListener(R.id.tag_filter_item, new TagClickListener(this, position));
    }
}
