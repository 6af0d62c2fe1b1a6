/*
 * Full-screen filter popup that lists options in a RecyclerView and reports reset, confirm or
 * cancel to a FilterListener, each call tagged with the filterType passed to show. Types 1 and 2
 * use a plain list of title rows. Type 3 uses a three-column grid of group headers, toggleable
 * options and a price-range row with unit and total price tabs. The adapter's delegates share
 * window state: the group row captures the tab views, the edit row takes over the low and high
 * inputs, and priceType is read back on confirm. isDismiss separates a confirmation from other
 * closes, so dismiss reports a cancel only for the others.
 */
package customer.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.MaxHeightRecyclerView;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.BaseFilterBean;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.PopWindowUtils;

import app.core.FilterTextUtils;
import app.display.ScreenUtils;
import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选窗口
 */
public class FilterPopupWindow extends PopupWindow implements View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {

    private MaxHeightRecyclerView recyclerView;
    private FilterAdapter adapter;
    /**
     * Set just before a confirmed dismiss so that dismiss() skips the cancel callback; show()
     * clears it.
     */
    private boolean isDismiss = false;

    private FilterListener listener;
    /**
     * Chooses the layout and the item delegates for the current showing, and is passed back
     * through every listener call.
     */
    private int filterType;

    /**
     * The value reported as priceType in onFilterConfirm; show() resets it to
     * PRICE_TYPE_TOTAL, and the unit or total tabs switch it.
     */
    private static final int PRICE_TYPE_COUNT = 0;
    private static final int PRICE_TYPE_TOTAL = 1;
    private int priceType;

    /**
     * Assigned when the price edit row binds and null until then, which is why each use checks for
     * null.
     */
    private EditText lowPriceEdit;
    private EditText highPriceEdit;

    public FilterPopupWindow(View contentView) {
        // Fills the screen and is focusable, so the price fields can take focus.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        initViews(contentView);
    }

    /**
     * Inflates the filter layout, which must contain the recycler, reset, confirm and mask views
     * that initViews looks up.
     */
    public static FilterPopupWindow createFilter(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.window_customer_search_filter, null);
        return new FilterPopupWindow(inflate);
    }

    @Override
    public void dismiss() {
        // Every close passes through here, including a tap on the mask view. Unless a confirmation
        // has set isDismiss, the listener gets oFilterCancel.
        super.dismiss();
        if (!isDismiss) {
            if (null != listener) {
                listener.oFilterCancel(filterType);
            }
        }
    }

    // 预算最高价比最低价还低
    private boolean isPriceRangeInvalid(String lowPrice, String upPrice) {
        // An empty bound means no limit, so the two are compared only when both are filled: low
        // 500 with high 300 is invalid, and low 500 with high empty is not.
        if (TextUtils.isEmpty(lowPrice) || TextUtils.isEmpty(upPrice)) {
            return false;
        }
        return Double.parseDouble(lowPrice) > Double.parseDouble(upPrice);
    }

    private GridLayoutManager createGridLayoutManager(final Context context) {
        // Three columns; with the lookup below, a group header followed by five options takes one
        // full row for the header, then a row of three options and a row of two.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                BaseFilterBean filterBean = adapter.getItemAtPosition(position);
                if (null != filterBean && (filterBean.isGroup() || filterBean.isEdit())) {// 分组标题和输入价格区间时，独占一行
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        return gridLayoutManager;
    }

    private void initViews(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycler_view);
        adapter = new FilterAdapter(contentView.getContext());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        contentView.findViewById(R.id.filter_reset).setOnClickListener(this);
        contentView.findViewById(R.id.filter_sure).setOnClickListener(this);
        contentView.findViewById(R.id.mask_view).setOnClickListener(this);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public void setMaxHeight(int maxHeight) {
        recyclerView.setMaxHeight(maxHeight);
    }

    /**
     * 显示筛选窗口
     *
     * @param anchor     锚点视图
     * @param dataList   数据列表
     * @param filterType 筛选类型
     */
    public void show(View anchor, List<BaseFilterBean> dataList, int filterType) {
        // Types 1 and 2 get an unpadded vertical list and type 3 a padded grid; any other type
        // keeps whatever layout manager the recycler already has.
        if (filterType == 1 || filterType == 2) {
            recyclerView.setPadding(0, 0, 0, 0);
            LinearLayoutManager layoutManager = new LinearLayoutManager(anchor.getContext());
            recyclerView.setLayoutManager(layoutManager);
        } else if (filterType == 3){
            int i = ScreenUtils.dp2px(12.0F);
            recyclerView.setPadding(i, 0, i, 0);
            GridLayoutManager gridLayoutManager = createGridLayoutManager(anchor.getContext());
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // Each showing starts on the total-price tab with empty bounds, whatever was typed before.
        priceType = PRICE_TYPE_TOTAL;
        if (lowPriceEdit != null && highPriceEdit != null) {
            lowPriceEdit.setText("");
            highPriceEdit.setText("");
        }
        adapter.setDatas(dataList);
        this.filterType = filterType;
        // Cleared before showing, so closing this showing reports a cancel unless it is confirmed.
        isDismiss = false;
        PopWindowUtils.showPopWindow(this, anchor);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mask_view) {
            dismiss();
        } else if (id == R.id.filter_reset) {
            if (null != listener) {
                listener.onFilterReset(filterType);
            }
            // Rebinds every row after the listener has run, so option state changed in the
            // callback is drawn; for type 3 the typed price bounds are cleared as well.
            adapter.notifyDataSetChanged();
            if (filterType == 3) {
                if (lowPriceEdit != null && highPriceEdit != null) {
                    lowPriceEdit.setText("");
                    highPriceEdit.setText("");
                }
            }

        } else if (id == R.id.filter_sure) {
            if (filterType == 3) {
                String low = lowPriceEdit != null ? lowPriceEdit.getText().toString().trim() : "";
                String up = highPriceEdit != null ? highPriceEdit.getText().toString().trim() : "";
                // An inverted range shows a toast and returns early, leaving the popup open with
                // no callback sent.
                if (isPriceRangeInvalid(low, up)) {
                    ToastBao.showShort("预算最高价不得低于最低价");
                    return;
                }
            }

            // Must come before dismiss(), or the overridden dismiss would also report a cancel for
            // this confirmation.
            isDismiss = true;
            dismiss();
            if (null != listener) {
                // The bounds are trimmed text, and they come back as empty strings when no price
                // row was ever bound.
                listener.onFilterConfirm(filterType, priceType,
                        lowPriceEdit != null ? lowPriceEdit.getText().toString().trim() : "",
                        highPriceEdit != null ? highPriceEdit.getText().toString().trim() : "");
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        BaseFilterBean bean = adapter.getItemAtPosition(position);
        // Group headers are not options and are never toggled.
        if (null != bean && !bean.isGroup()) {
            bean.toggle();
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Picks one of four row delegates for each item from filterType and the item's group and edit
     * flags. It also holds the price tab views that the group row captures and the edit row wires
     * up.
     */
    public class FilterAdapter extends MultiItemTypeAdapter<BaseFilterBean> {
        private TextView unitPriceView;
        private TextView totalPriceView;

        /**
         * Scratch list, cleared and refilled with the tapped option's group on each check.
         */
        private final List<BaseFilterBean> selectedItems = new ArrayList<>();

        public FilterAdapter(Context context) {
            super(context, null);
            addItemViewDelegate(new TitleDelegate());
            addItemViewDelegate(new GroupDelegate());
            addItemViewDelegate(new ItemDelegate());
            addItemViewDelegate(new EditDelegate());
        }

        // 文本资源item
        private class TitleDelegate implements ItemViewDelegate<BaseFilterBean> {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.window_customer_filter_item;
            }

            @Override
            public boolean isForViewType(BaseFilterBean item, int position) {
                // Matches every item when the type is not 3, so those lists show only checkable
                // title rows.
                return filterType != 3;
            }

            @Override
            public void convert(ViewHolder holder, BaseFilterBean item, final int position) {
                if (holder == null || item == null) {
                    return;
                }

                holder.setText(R.id.customer_filter_item_title, item.getItem());
                holder.setChecked(R.id.customer_filter_item_title, item.isChecked());

                View line = holder.getView(R.id.view_line);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
                //最后一条选项使用不同的分割线颜色，且不设置左右边距
                if (position == getDatas().size() - 1) {
                    line.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.color_divider_E4E6EB));
                } else {
                    line.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.colorDivider));
                    layoutParams.leftMargin = ScreenUtils.dp2px(11.0F);
                    layoutParams.rightMargin = ScreenUtils.dp2px(11.0F);
                }
            }
        }

        // 分组item
        private class GroupDelegate implements ItemViewDelegate<BaseFilterBean> {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.customer_item_house_filter_group;
            }

            @Override
            public boolean isForViewType(BaseFilterBean item, int position) {
                return filterType == 3  && (null != item && item.isGroup());
            }

            @Override
            public void convert(ViewHolder holder, BaseFilterBean item, int position) {
                if (holder == null || item == null) {
                    return;
                }
                // The header text is resolved through FilterTextUtils from the item key with a
                // filter_ prefix.
                holder.setText(R.id.tv_house_filter_group, FilterTextUtils.getPrefixedString(mContext, "filter_", item.getItem()));

                // 价格分组单独布局
                if (TextUtils.equals(item.getItem(), "Customer_Demand_Budget_Range")) {
                    holder.setVisible(R.id.ll_price_range, true);
                    // Stored on the adapter because EditDelegate attaches the tab click listeners
                    // to these same views; the edit row therefore depends on this header having
                    // been bound first.
                    unitPriceView = holder.getView(R.id.tv_unit_price);
                    totalPriceView = holder.getView(R.id.tv_total_price);
                    // The active tab is drawn red and the other dark, following priceType.
                    unitPriceView.setTextColor(Color.parseColor(priceType == PRICE_TYPE_COUNT ? "#DD000F" : "#272D38"));
                    totalPriceView.setTextColor(Color.parseColor(priceType == PRICE_TYPE_COUNT ? "#272D38" : "#DD000F"));

                } else {
                    holder.setVisible(R.id.ll_price_range, false);
                }

            }
        }

        // 选项item
        private class ItemDelegate implements ItemViewDelegate<BaseFilterBean> {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_house_filter_item;
            }

            @Override
            public boolean isForViewType(BaseFilterBean item, int position) {
                // In type 3, any item that is neither a header nor a price input is a toggleable
                // option.
                return filterType == 3 && (null == item || (!item.isGroup() && !item.isEdit()));
            }

            @Override
            public void convert(ViewHolder holder, final BaseFilterBean bean, final int position) {

                if (holder == null || bean == null) {
                    return;
                }
                holder.setText(R.id.ctv_house_filter_item, bean.getItem());
                holder.setChecked(R.id.ctv_house_filter_item, bean.isChecked());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles and redraws the tapped option first; the group rules below run
                        // only when the option has just become checked.
                        bean.toggle();
                        notifyItemChanged(position);

                        if (bean.isChecked()) {
                            // Only the property type and bedroom groups are gathered; for an
                            // option of any other group the list stays empty and no other option
                            // changes.
                            selectedItems.clear();
                            List<BaseFilterBean> undeadDatas = getDatas();
                            if (TextUtils.equals(bean.getGroup(), "Customer_Demand_PropertyType")) {
                                for (BaseFilterBean data : undeadDatas) {
                                    if (TextUtils.equals(data.getGroup(), "Customer_Demand_PropertyType")) {
                                        selectedItems.add(data);
                                    }
                                }
                            } else if (TextUtils.equals(bean.getGroup(), "Customer_Demand_Bedroom")) {
                                for (BaseFilterBean data : undeadDatas) {
                                    if (TextUtils.equals(data.getGroup(), "Customer_Demand_Bedroom")) {
                                        selectedItems.add(data);
                                    }
                                }
                            }
                            // isCustomer 的选项只保留同组第一项选中，否则取消同组第一项的选中
                            if (bean.isCustomer()) {
                                // For a group A, B, C, D, tapping C when C is an isCustomer option
                                // unchecks B, C and D and leaves A as it was.
                                if (selectedItems.size() > 1) {
                                    for (int i = 1; i < selectedItems.size(); i++) {
                                        selectedItems.get(i).setChecked(false);
                                    }
                                    notifyDataSetChanged();
                                }
                            } else {
                                if (DataUtils.isListNotEmpty(selectedItems)) {
                                    // In the same group, tapping C when C is not an isCustomer
                                    // option leaves C checked and unchecks A.
                                    selectedItems.get(0).setChecked(false);
                                    notifyDataSetChanged();
                                }
                            }

                        }
                    }
                });
            }
        }

        // 单独文本输入
        private class EditDelegate implements ItemViewDelegate<BaseFilterBean> {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_house_filter_edit;
            }

            @Override
            public boolean isForViewType(BaseFilterBean item, int position) {
                // In type 3, matches the price input row.
                return filterType == 3 && (null == item || (!item.isGroup() && item.isEdit()));
            }

            @Override
            public void convert(ViewHolder holder, BaseFilterBean bean, int position) {
                if (holder == null || bean == null) {
                    return;
                }


                // A rebind of the price row keeps the selected price type and the typed
                // bounds.
                String low = lowPriceEdit != null ? lowPriceEdit.getText().toString() : "";
                String up = highPriceEdit != null ? highPriceEdit.getText().toString() : "";

                // From here on, the window-level fields point at this holder's inputs, which
                // confirm reads and reset clears.
                lowPriceEdit = holder.getView(R.id.et_filer_low);
                highPriceEdit = holder.getView(R.id.et_filer_up);
                lowPriceEdit.setText(low);
                highPriceEdit.setText(up);

                // Mirror priceType so that a tap on the tab already active can be told apart from
                // a switch of tabs.
                lowSelected = priceType == PRICE_TYPE_COUNT;
                highSelected = !lowSelected;

                // Uses the views captured by GroupDelegate. A switch from total to unit clears
                // both bounds, while a tap on the tab already active keeps them: with priceType
                // total, lowSelected is false, so a unit tap empties the inputs and sets priceType
                // to PRICE_TYPE_COUNT.
                unitPriceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        priceType = PRICE_TYPE_COUNT;
                        unitPriceView.setTextColor(Color.parseColor("#DD000F"));
                        totalPriceView.setTextColor(Color.parseColor("#272D38"));
                        if(!lowSelected){
                            lowPriceEdit.setText("");
                            highPriceEdit.setText("");
                        }
                        lowSelected = true;
                        highSelected = false;
                    }
                });

                // The same rule in the other direction: only a switch from unit to total clears
                // the typed bounds.
                totalPriceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        priceType = PRICE_TYPE_TOTAL;
                        unitPriceView.setTextColor(Color.parseColor("#272D38"));
                        totalPriceView.setTextColor(Color.parseColor("#DD000F"));
                        if (!highSelected) {
                            lowPriceEdit.setText("");
                            highPriceEdit.setText("");
                        }
                        lowSelected = false;
                        highSelected = true;
                    }
                });
            }

            /**
             * The adapter registers a single EditDelegate, so this pair tracks the one price row.
             */
            private boolean lowSelected = false;
            private boolean highSelected = false;
        }
    }

    public interface FilterListener {
        /**
         * Called on reset before the adapter redraws its rows.
         */
        void onFilterReset(int filterType);

        // 若有选择，则返回各filterType对应的数据
        void onFilterConfirm(int filterType, int priceType, String low, String up);

        /**
         * Sent from dismiss() whenever a showing closes without a confirmation.
         */
        void oFilterCancel(int filterType);
    }
}
