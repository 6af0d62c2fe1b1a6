/*
 * Binds a visited-house row: letter title and building name share the bean's isChecked, and
 * isVisible drives the title's visibility. No click handling is set here.
 */
package app.recommend.adapter;

import android.content.Context;

import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.recommend.bean.VisitBean;

public class VisitHousesAdapter extends CommonAdapter<VisitBean> {

    public VisitHousesAdapter(Context context) {
        super(context, R.layout.adapter_visit_houses_item);
    }

    @Override
    public void convert(ViewHolder holder, VisitBean item, int position) {
        if (holder == null || item == null) {
            return;
        }

        holder.setText(R.id.tv_title, item.getLetter());
        holder.setChecked(R.id.tv_title, item.isChecked());
        holder.setInvisible(R.id.tv_title, !item.isVisible());

        // The building name is set on every bind, so a recycled row never keeps an earlier bean's
        // text.
        holder.setText(R.id.ctv_visit_houses_item, item.getBuildName());
        holder.setChecked(R.id.ctv_visit_houses_item, item.isChecked());
    }
}
