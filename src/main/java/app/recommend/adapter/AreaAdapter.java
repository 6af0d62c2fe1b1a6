/*
 * Shows areas as checkable items with at most one selected; the choice lives in each AreaBean and
 * the list is redrawn from it after every click.
 */
package app.recommend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.recommend.bean.AreaBean;

public class AreaAdapter extends CommonAdapter<AreaBean> {

    public AreaAdapter(Context context) {
        super(context, R.layout.dialog_area_item);
    }

    @Override
    public void convert(ViewHolder holder, AreaBean item, int position) {
        if (holder == null || item == null) {
            return;
        }

        holder.setText(R.id.ctv_area_select_item, item.getName());
        holder.setChecked(R.id.ctv_area_select_item, item.isSelected());
        // The tag carries the bean bound now, so the click handler updates the right item even
        // after the view is recycled.
        holder.setTag(R.id.ctv_area_select_item, item);
        holder.setOnClickListener(R.id.ctv_area_select_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every bean first keeps one selection; toggling the view then lets a
                // click on the already selected area unselect it, leaving none.
                for (AreaBean areaBean : getDatas()) {
                    areaBean.setSelected(false);
                }

                CheckedTextView ctv = (CheckedTextView) v;
                ctv.toggle();
                AreaBean areaBean = (AreaBean) ctv.getTag();
                areaBean.setSelected(ctv.isChecked());
                notifyDataSetChanged();
            }
        });
    }
}
