/*
 * Binds one card per purchase record: building image, name, latest follow-up, recommend status and
 * adviser, plus a radio group that expands a nested MoreInfoAdapter list with either progress or
 * follow-up entries. Each radio group stores its item position in its tag, and the shared
 * radioCheckListener reads that tag to report expand or close to the PurchaseActionListener. The
 * host is expected to answer by calling bindMoreInfo, which fills or hides the nested list. During
 * each bind the check listener is removed and reattached afterwards, so check changes made in code
 * do not fire the callbacks again. addFollowUp appends a new entry and re-binds the card in
 * follow-up mode.
 */
package app.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.ToggleRadioButton;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerPurchaseMoreInfoBean;
import com.alrebex.bao.customer.bean.PurchaseInfoBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

import app.display.ScreenUtils;
import app.routing.ARouterUtil;

public class PurchaseAdapter extends CommonAdapter<PurchaseInfoBean> {

    /**
     * Every callback checks this for null, so the adapter works without a listener.
     */
    public PurchaseActionListener listener;

    public static PurchaseAdapter newInstance(Context context, List<PurchaseInfoBean> datas) {
        return new PurchaseAdapter(context, R.layout.adapter_customer_purchase, datas);
    }

    public PurchaseAdapter(Context context, int layoutId, List<PurchaseInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder,final PurchaseInfoBean item, final int position) {
        CommonImageView purchaseHead=((CommonImageView)holder.getView(R.id.purchase_building_image));
        // An image is loaded only when a URL is present.
        if (!TextUtils.isEmpty(item.getBuildingPicUrl())) {
            purchaseHead.loadImage(item.getBuildingPicUrl());
        }

        RadioGroup rg = (RadioGroup) holder.getView(R.id.purchase_building_radio_group);
        // Removed before the group is changed and put back at the end of convert, so binding never
        // reports a check change.
        rg.setOnCheckedChangeListener(null);
        // radioCheckListener reads this position to know which item was expanded or closed.
        rg.setTag(position);
        ((ToggleRadioButton) holder.getView(R.id.purchase_building_progress)).showOrHideRedPoint(item.isBrowsed());

        holder.setText(R.id.purchase_building_name, item.getBuildingName());
        holder.setText(R.id.purchase_building_time, item.getFollowUpTime());
        holder.setText(R.id.purchase_building_channel, item.getFollowUpRemark());

        String recommendStatus = item.getRecommendStatus();
        holder.setText(R.id.purchase_building_status, recommendStatus);
        holder.setVisible(R.id.purchase_building_status, !TextUtils.isEmpty(recommendStatus));
        // The status view is disabled for either of the two listed status texts and enabled for
        // any other value.
        holder.setEnable(R.id.purchase_building_status, !"已失效".equals(recommendStatus) && !"已过期".equals(recommendStatus));

        // setInvisible keeps the adviser views' space in the layout when there is no adviser name.
        if (TextUtils.isEmpty(item.getDynatowndName())){
            holder.setInvisible(R.id.adviser_name_tag,true);
            holder.setInvisible(R.id.adviser_name,true);
        }else{
            holder.setInvisible(R.id.adviser_name_tag,false);
            holder.setInvisible(R.id.adviser_name,false);
            // Building type 1 uses the first adviser label; every other type uses the other label.
            holder.setText(R.id.adviser_name_tag,item.getBuildingType() == 1? R.string.customer_purchase_building_adviser:R.string.customer_purchase_building_adviser_other);
            holder.setText(R.id.adviser_name,item.getDynatowndName());
            holder.setOnClickListener(R.id.adviser_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialClick(item.getDynatowndPhone());
                    }
                }
            });
        }

        holder.setOnClickListener(R.id.purchase_top_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the top area opens building detail by the item's building id.
                ARouterUtil.openBuildingDetail(item.getBuildingId());
            }
        });

        RecyclerView moreInfoView = (RecyclerView) holder.getView(R.id.purchase_building_more_info_rv);
        // A new nested adapter with no data is set on every bind; bindMoreInfo later casts the
        // RecyclerView's adapter to MoreInfoAdapter and fills it, so it depends on this adapter
        // being set here.
        MoreInfoAdapter adapter = MoreInfoAdapter.newInstance(mContext);
        // The nested list's input row and purchase_more_info_create both request a new follow-up
        // for the same recommend id.
        adapter.setListener(new MoreInfoAdapter.FollowUpCreateListener() {
            @Override
            public void onFollowUpCreate() {
                if (listener != null) {
                    listener.onCreateFollowUpInfo(item.getRecommendId());
                }
            }
        });
        moreInfoView.setAdapter(adapter);
        moreInfoView.setHasFixedSize(true);
        moreInfoView.setNestedScrollingEnabled(false);

        holder.setOnClickListener(R.id.purchase_more_info_create, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCreateFollowUpInfo(item.getRecommendId());
                }
            }
        });

        rg.setOnCheckedChangeListener(radioCheckListener);

        // Only the first card gets a 6dp top margin; other positions are set back to 0, and the
        // bottom margin is always 0.
        int topMargin = position == 0 ? ScreenUtils.dp2px(6.0f) : 0;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
        lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, 0);
    }

    /**
     * 更新MoreInfoView状态
     * @param holder        holder
     * @param position      刷新的Item位置
     * @param operator      -1 收起 1表示进度 2表示跟进
     */
    public void bindMoreInfo(final ViewHolder holder, final int position, int operator) {
        // Does nothing when there is no holder.
        if (holder == null) {
            return;
        }

        RadioGroup rg = holder.getView(R.id.purchase_building_radio_group);
        rg.setTag(position);
        rg.setOnCheckedChangeListener(null);

        PurchaseInfoBean bean = getItemAtPosition(position);
        ((ToggleRadioButton) holder.getView(R.id.purchase_building_progress)).showOrHideRedPoint(bean.isBrowsed());
        List<CustomerPurchaseMoreInfoBean> infoBeans = null;
        // -1 hides the container, the list and the empty view, and unchecks both buttons.
        if (operator == -1) {
            holder.setVisible(R.id.purchase_more_info_layout, false);
            holder.setVisible(R.id.purchase_building_more_info_rv, false);
            holder.setVisible(R.id.purchase_more_info_empty_layout, false);
            rg.clearCheck();
        } else {
            // 2 loads the follow-up list and 1 the progress list; any other value leaves the list
            // null and goes to the empty branch with the empty view shown.
            if (operator == 2) {
                infoBeans = bean.getFollowUpList();
                rg.check(R.id.purchase_building_follow_up);
            } else if (operator == 1) {
                infoBeans = bean.getPurchaseProgressList();
                rg.check(R.id.purchase_building_progress);
            }

            // The operator is passed as the nested adapter's mode, so 1 or 2 matches
            // ProgressDelegate or FollowUpDelegate.
            if (DataUtils.isListNotEmpty(infoBeans)) {
                holder.setVisible(R.id.purchase_more_info_layout, true);
                holder.setVisible(R.id.purchase_building_more_info_rv, true);
                holder.setVisible(R.id.purchase_more_info_empty_layout, false);
                RecyclerView rv = holder.getView(R.id.purchase_building_more_info_rv);
                rv.setHasFixedSize(true);
                rv.setNestedScrollingEnabled(false);
                MoreInfoAdapter adapter = (MoreInfoAdapter) rv.getAdapter();
                adapter.updateData(infoBeans,operator,bean.getBuildingType());
            } else {
                // An empty follow-up list still shows the container with its empty view, while an
                // empty progress list collapses fully and unchecks; for example, operator 1 with
                // no progress entries hides all three views.
                holder.setVisible(R.id.purchase_more_info_layout, operator != 1);
                holder.setVisible(R.id.purchase_building_more_info_rv, false);
                holder.setVisible(R.id.purchase_more_info_empty_layout, operator != 1);
                if (operator == 1) {
                    rg.clearCheck();
                }
            }
        }

        rg.setOnCheckedChangeListener(radioCheckListener);
    }

    /**
     * Shared by every card; the group tag supplies the position.
     */
    public RadioGroup.OnCheckedChangeListener radioCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
            int position = (int) group.getTag();
            // clearCheck reports checkedId -1, for which findViewById finds no view, so this
            // branch reports the card as closed.
            if (radioButton == null) {
                if (listener != null) {
                    listener.onPurchaseClosed(position);
                }
                return;
            }

            // Reports only when the checked button is actually checked: progress as operator 1 and
            // follow-up as operator 2.
            if (radioButton.isChecked()) {      //操作完成并且选中生效
                if (checkedId == R.id.purchase_building_progress) {
                    if (listener != null) {
                        listener.onPurchaseExpand(position, 1);
                    }
                } else if (checkedId == R.id.purchase_building_follow_up) {
                    if (listener != null) {
                        listener.onPurchaseExpand(position, 2);
                    }
                }
            }

        }
    };

    /**
     * 新增创建跟进信息，更新数据和布局
     */
    public void addFollowUp(ViewHolder holder, CustomerPurchaseMoreInfoBean info, int position) {
        // Updates the card's summary texts from the new entry and appends it to the end of the
        // follow-up list, so it shows as the last row.
        PurchaseInfoBean bean = getItemAtPosition(position);

        if (bean != null) {
            bean.setFollowUpRemark(info.getRemark());
            bean.setFollowUpTime(info.getDate());

            List<CustomerPurchaseMoreInfoBean> infoBeans = bean.getFollowUpList();
            if (infoBeans == null) {
                infoBeans = new ArrayList<>();
            }
            infoBeans.add(info);

            // The visible texts are set directly on the holder instead of through a data refresh.
            holder.setText(R.id.purchase_building_channel, bean.getFollowUpRemark());
            holder.setText(R.id.purchase_building_time, bean.getFollowUpTime());

            //显示MoreInfoView
            bindMoreInfo(holder, position, 2);
        }
    }

    /**
     * 设置操作监听
     */
    public void setListener(PurchaseActionListener listener) {
        this.listener = listener;
    }

    /**
     * The int parameters of onPurchaseClosed and onPurchaseExpand carry the adapter position taken
     * from the group tag, and onCreateFollowUpInfo receives the item's recommend id.
     */
    public interface PurchaseActionListener {
        void onDialClick(String phone);
        void onPurchaseClosed(int bean);
        void onPurchaseExpand(int bean, int operator);
        void onCreateFollowUpInfo(String orderId);
    }
}
