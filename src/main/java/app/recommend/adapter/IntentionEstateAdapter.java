/*
 * Binds an estate row: a letter title and a building name, both checked from the bean's isChecked,
 * with the title's visibility driven by isVisible.
 */
package app.recommend.adapter;

import android.content.Context;

import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.recommend.bean.IntentionEstateBean;

public class IntentionEstateAdapter extends CommonAdapter<IntentionEstateBean> {

    public IntentionEstateAdapter(Context context) {
        super(context, R.layout.adapter_estate_filter_item);
    }

    @Override
    public void convert(ViewHolder holder, IntentionEstateBean item, int position) {
        if (holder == null || item == null) {
            return;
        }

        holder.setText(R.id.tv_title, item.getLetter());
        // The title takes the same checked flag as the building name.
        holder.setChecked(R.id.tv_title, item.isChecked());
        holder.setInvisible(R.id.tv_title, !item.isVisible());

        holder.setText(R.id.ctv_estate_filter_item, item.getBuildName());
        holder.setChecked(R.id.ctv_estate_filter_item, item.isChecked());
    }
}
