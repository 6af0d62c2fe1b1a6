/*
 * Lays out house filters as group headings and checkable options in one RecyclerView: beans with
 * isGroup true use the group delegate, all others, null included, the option delegate. Every
 * created holder is sized to a third of the screen width less margins and gaps, giving three cells
 * per row. Option clicks write straight into the bean without refreshing the list.
 */
package app.recommend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.recommend.bean.HouseFilterBean;

import app.display.ScreenUtils;

import java.util.List;

public class HouseFilterAdapter extends MultiItemTypeAdapter<HouseFilterBean> {


    public HouseFilterAdapter(Context context, List<HouseFilterBean> datas) {
        super(context, datas);
        addItemViewDelegate(new HouseFilterGroupDelegate());
        addItemViewDelegate(new HouseFilterItemDelegate());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates the holder from the delegate's layout, then sets its width; heading cells get
        // the same width. Example at 3 px per dp on a 1080px screen: (1080 − 96 − 48) / 3 = 312px.
        ItemViewDelegate itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        //设置宽度的比例
        //屏幕的宽度  屏幕的宽度-边距-间距
        // 屏幕宽度     -（16dp*2）-（8dp*2）
        holder.itemView.getLayoutParams().width=(ScreenUtils.getScreenWidth()-ScreenUtils.dp2px(16)*2-ScreenUtils.dp2px(8)*2)/3;
        return holder;
    }

    public static class HouseFilterGroupDelegate implements ItemViewDelegate<HouseFilterBean> {

        @Override
        public void convert(ViewHolder holder, HouseFilterBean item, int position) {
            if (holder == null || item == null) {
                return;
            }
            holder.setText(R.id.tv_house_filter_group, item.getTag());
        }

        @Override
        public boolean isForViewType(HouseFilterBean item, int position) {
            // Null beans go to the option delegate, whose isForViewType accepts null, so each bean
            // matches exactly one delegate.
            return item != null && item.isGroup();
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_house_filter_group;
        }
    }

    /**
     * One instance is the click listener for every option; the bean comes from the view's tag, not
     * from a captured position.
     */
    public static class HouseFilterItemDelegate implements ItemViewDelegate<HouseFilterBean>,View.OnClickListener {

        @Override
        public void convert(ViewHolder holder, HouseFilterBean item, int position) {
            if (holder == null || item == null) {
                return;
            }

            holder.setText(R.id.ctv_house_filter_item, item.getTag());
            holder.setChecked(R.id.ctv_house_filter_item, item.isChecked());
            holder.setTag(R.id.ctv_house_filter_item, item);
            holder.setOnClickListener(R.id.ctv_house_filter_item, this);
        }


        @Override
        public boolean isForViewType(HouseFilterBean item, int position) {
            return item == null || !item.isGroup();
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_house_filter_item;
        }

        @Override
        public void onClick(View view) {
            CheckedTextView ctvItem = (CheckedTextView) view;
            ctvItem.toggle();

            HouseFilterBean houseFilterBean = (HouseFilterBean)ctvItem.getTag();
            // Only the tapped view and its bean change; no notify is needed because the view
            // already shows the new state.
            houseFilterBean.setChecked(ctvItem.isChecked());
        }
    }
}
