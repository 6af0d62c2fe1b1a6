/*
 * Shows customer basic information as one list that mixes two row kinds: group header rows and
 * key/value rows. The constructor registers one ItemViewDelegate per kind. For each bean, the
 * multi-type base adapter asks the delegates' isForViewType which one accepts it, inflates that
 * delegate's layout and then calls its convert. Group rows show the bean's value and desc, and
 * pair rows show its key and value.
 */
package app.customer.adapter;

import android.content.Context;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerInfoAdapterBean;

import java.util.List;

/**客户基本信息的Adapter
 */
public class CustomerInfoAdapter extends MultiItemTypeAdapter<CustomerInfoAdapterBean> {

    public CustomerInfoAdapter(Context context, List<CustomerInfoAdapterBean> datas) {
        super(context, datas);
        addItemViewDelegate(new GroupItemDelegate());
        addItemViewDelegate(new PairItemDelegate());
    }


    /**
     * 客户基本信息中分组的项设置
     */
    public static class GroupItemDelegate implements ItemViewDelegate<CustomerInfoAdapterBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_customer_info_group_item;
        }

        @Override
        public boolean isForViewType(CustomerInfoAdapterBean bean, int position) {
            // A null bean is rejected here and by the pair delegate alike, so neither delegate
            // claims it.
            return bean != null && bean.isForGroup();
        }

        @Override
        public void convert(ViewHolder holder, CustomerInfoAdapterBean bean, int position) {
            // With a null holder or bean nothing is bound, instead of failing inside setText.
            if (holder == null || bean == null) {
                return;
            }
            // In a group row the bean's value, not its key, is used as the heading text.
            holder.setText(R.id.customer_info_group_title, bean.getValue());
            holder.setText(R.id.customer_info_group_desc, bean.getDesc());
        }
    }


    /**
     * 客户基本信息中键值配对的项设置
     */
    public static class PairItemDelegate implements ItemViewDelegate<CustomerInfoAdapterBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_customer_info_optional_item;
        }

        @Override
        public boolean isForViewType(CustomerInfoAdapterBean bean, int position) {
            return bean != null && bean.isForPair();
        }

        @Override
        public void convert(ViewHolder holder, CustomerInfoAdapterBean bean, int position) {
            if (holder == null || bean == null) {
                return;
            }
            // Pair rows put the key in the title view and the value beside it.
            holder.setText(R.id.customer_info_title, bean.getKey());
            holder.setText(R.id.customer_info_value, bean.getValue());
        }
    }
}
