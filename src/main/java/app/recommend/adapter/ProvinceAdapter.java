/*
 * Shows provinces as checkable cells, four per row, where a click moves the single selection and
 * never clears it. State lives in ProvinceBean.isChecked and the list is redrawn after each
 * change.
 */
package app.recommend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.recommend.bean.ProvinceBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.display.ScreenUtils;

import java.util.List;

public class ProvinceAdapter extends CommonAdapter<ProvinceBean> {

    public ProvinceAdapter(Context context) {
        super(context, R.layout.dialog_province_item);
    }

    @Override
    public void convert(ViewHolder holder, ProvinceBean item, int position) {
        if (holder == null || item == null) {
            return;
        }

        holder.setText(R.id.ctv_province_select_item, item.getName());
        holder.setChecked(R.id.ctv_province_select_item, item.isChecked());
        holder.setTag(R.id.ctv_province_select_item, item);
        holder.setOnClickListener(R.id.ctv_province_select_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the province already checked does nothing, so a click cannot clear the
                // choice; position is the one captured at bind time.
                if(getItemAtPosition(position).isChecked()){
                    return;
                }
                List<ProvinceBean> provinceBeans = getDatas();
                if (DataUtils.isListNotEmpty(provinceBeans)){
                    for (ProvinceBean provinceBean : provinceBeans) {
                        provinceBean.setChecked(false);
                    }
                }

                // After all beans are cleared the view still shows its old unchecked state, so
                // toggle turns it on and the tagged bean becomes the only checked one.
                CheckedTextView ctv = (CheckedTextView) v;
                ctv.toggle();
                ProvinceBean provinceBean = (ProvinceBean) ctv.getTag();
                provinceBean.setChecked(ctv.isChecked());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the holder from the delegate's layout, then sets its width to a quarter of the
        // screen less two 16dp margins and three 8dp gaps. At 3 px per dp on 1080px: (1080 − 96 −
        // 72) / 4 = 228px.
        ItemViewDelegate itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        //设置宽度的比例
        //屏幕的宽度  屏幕的宽度-边距-间距
        // 屏幕宽度     -（16dp*2）-（8dp*3）
        holder.itemView.getLayoutParams().width=(ScreenUtils.getScreenWidth()-ScreenUtils.dp2px(16)*2-ScreenUtils.dp2px(8)*3)/4;
        return holder;
    }
}
