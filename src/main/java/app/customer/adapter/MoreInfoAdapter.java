/*
 * Lists the entries of one purchase record as a vertical timeline, showing either purchase
 * progress steps or follow-up notes. Both delegates use the same row layout, and each chooses
 * itself by reading the shared mode field rather than the row's data, so every row in the list
 * uses the same delegate. updateData sets mode and buildingType before it refreshes, and the
 * delegates read them at bind time. Only the follow-up rows show an input entry on the last row,
 * and a click on it is passed to FollowUpCreateListener.
 */
package app.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerPurchaseMoreInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：显示用户申请购房跟进/购房进度 信息数据的Adapter
 */
public class MoreInfoAdapter extends MultiItemTypeAdapter<CustomerPurchaseMoreInfoBean> {

    /**
     * 1 makes every row use ProgressDelegate and 2 makes every row use FollowUpDelegate; it is set
     * only through updateData or direct assignment.
     */
    public int mode;
    /**
     * Read only by ProgressDelegate, together with each row's status code, to pick the stop icon.
     */
    public int buildingType;
    public FollowUpCreateListener listener;

    /**
     * Starts with a null list; the first updateData call creates it.
     */
    public static MoreInfoAdapter newInstance(Context context) {
        return new MoreInfoAdapter(context,null);
    }

    public MoreInfoAdapter(Context context, List<CustomerPurchaseMoreInfoBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ProgressDelegate());
        addItemViewDelegate(new FollowUpDelegate());
    }

    /**
     * 更新数据
     * @param datas     新的数据
     * @param mode      当前显示的模式 更多购房进度/获取跟进信息
     * @param buildingType 项目类型
     */
    public void updateData(List<CustomerPurchaseMoreInfoBean> datas, int mode, int buildingType) {
        this.mode = mode;
        this.buildingType = buildingType;
        // Needed because newInstance passes null data.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }

        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }

        // A full refresh is used because a new mode changes which delegate, and so which view
        // type, every row uses.
        notifyDataSetChanged();
    }

    public class ProgressDelegate implements ItemViewDelegate<CustomerPurchaseMoreInfoBean> {

        @Override
        public boolean isForViewType(CustomerPurchaseMoreInfoBean beans, int position) {
            return mode == 1;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_customer_purchase_more_info;
        }

        @Override
        public void convert(ViewHolder holder, CustomerPurchaseMoreInfoBean beans, int position) {
            if (holder == null || beans == null) {
                return;
            }

            holder.setText(R.id.purchase_first_lint_text, beans.getStatus());
            // Dashes become slashes, so a "yyyy-MM-dd" value is shown as "yyyy/MM/dd".
            String purchaseTime = beans.getDate().replaceAll("-", "/");
            holder.setText(R.id.purchase_second_lint_text, purchaseTime);

            if (TextUtils.isEmpty(beans.getRemark())) {
                holder.setVisible(R.id.purchase_third_lint_text, false);
            } else {
                holder.setVisible(R.id.purchase_third_lint_text, true);
                holder.setText(R.id.purchase_third_lint_text, mContext.getString(R.string.customer_purchase_progress_remark,beans.getRemark()));
            }

            // The connector line is hidden under the last row, so the timeline ends at the final
            // entry.
            boolean isLastItem = position == getItemCount() - 1;
            holder.setVisible(R.id.time_line_dot_line, !isLastItem);

            // The stop icon takes precedence over the done icon: building type 1 with status code
            // 4, or building type 2 with status code 5, shows it even on the last row. Every other
            // last row shows the done icon, and the remaining rows show a plain dot.
            if ((buildingType == 1 && beans.getStatusCode() == 4) ||
                    (buildingType == 2 && beans.getStatusCode() == 5)) {
                holder.setImageResource(R.id.time_line_tag,R.drawable.icon_yqy_stop);
            }else if (isLastItem) {
                holder.setImageResource(R.id.time_line_tag,R.drawable.icon_yqy_done);
            }else{
                holder.setImageResource(R.id.time_line_tag,R.drawable.timeline_dot);
            }

            //底部的输入框不显示
            holder.setVisible(R.id.customer_follow_up_input,false);
        }
    }

    public class FollowUpDelegate implements ItemViewDelegate<CustomerPurchaseMoreInfoBean> {

        @Override
        public boolean isForViewType(CustomerPurchaseMoreInfoBean beans, int position) {
            return mode == 2;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_customer_purchase_more_info;
        }

        @Override
        public void convert(ViewHolder holder, CustomerPurchaseMoreInfoBean beans, int position) {
            if (holder == null || beans == null) {
                return;
            }

            // In follow-up mode the date is the first line and the status goes into a formatted
            // channel string.
            holder.setText(R.id.purchase_first_lint_text, beans.getDate());
            holder.setText(R.id.purchase_second_lint_text, mContext.getString(R.string.customer_purchase_follow_up_channel, beans.getStatus()));

            // Remark and remind time are joined by a newline only when both are present; with an
            // empty remark and a set remind time, only the formatted time line appears.
            StringBuilder thirdLine = new StringBuilder();
            if (!TextUtils.isEmpty(beans.getRemark())) {
                thirdLine.append(beans.getRemark());
            }

            if (!TextUtils.isEmpty(beans.getRemindTime())) {
                if (thirdLine.length() > 0) {
                    thirdLine.append("\n");
                }
                thirdLine.append(mContext.getString(R.string.customer_purchase_follow_up_time, beans.getRemindTime()));
            }

            holder.setText(R.id.purchase_third_lint_text, thirdLine.toString());
            // The third line is hidden when both parts are empty.
            holder.setVisible(R.id.purchase_third_lint_text, thirdLine.length()>0);

            holder.setVisible(R.id.time_line_dot_line, position < getItemCount() -1);
            // Only the last row shows the create-follow-up input, so each list has one such entry
            // at its end.
            holder.setVisible(R.id.customer_follow_up_input, position == getItemCount() - 1);

            // The listener field is read at click time, so a listener set after binding still
            // receives the call.
            holder.setOnClickListener(R.id.customer_follow_up_input, new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFollowUpCreate();
                    }
                }
            });
        }
    }

    public void setListener(FollowUpCreateListener listener) {
        this.listener = listener;
    }

    public interface FollowUpCreateListener{
        void onFollowUpCreate();
    }
}
