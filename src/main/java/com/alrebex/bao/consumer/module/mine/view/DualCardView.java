/*
 * Shows a list of cards in a two-column grid inside a ConstraintLayout, with type-2 cards filling
 * one column and every other type spanning the full width. The constructor inflates the layout,
 * and onFinishInflate wires the RecyclerView, grid manager, spacing decoration and adapter.
 * Callers then pass cards through setCardData. Any calls made before the adapter exists are
 * dropped. A tap on any card goes to handleCardClick, which does nothing more when the login check
 * returns true. Otherwise it picks a destination from the card's action text and records an
 * analytics event.
 */
package com.alrebex.bao.consumer.module.mine.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.api.ConsumerApiConfig;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.login.model.LoginManager;

import app.analytics.Analytics;
import app.core.FilterTextUtils;
import app.routing.ARouterUtil;
import core.ui.kit.widget.display.Dp2PxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DualCardView extends ConstraintLayout {

    public Context context;
    /**
     * Null until onFinishInflate runs. The span lookup, the decoration and setCardData all depend
     * on it.
     */
    public CardAdapter adapter;

    public DualCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DualCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating here puts card_rcyView in place before onFinishInflate looks it up.
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        View.inflate(context, R.layout.view_dual_card_layout, this);
    }

    /**
     * Replaces the whole card list. Before onFinishInflate has created the adapter, the data is
     * discarded rather than kept for later.
     */
    public void setCardData(List<CardData> data) {
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView rcyView = findViewById(R.id.card_rcyView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rcyView.setLayoutManager(manager);
        // Adds a horizontal gap only between half-width cards; see SpacingDecoration.
        rcyView.addItemDecoration(new SpacingDecoration());
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Uses the view type of the same position the adapter will create. Types [1,2,2,1]
                // give a full row, then two half cards on one row, then another full row.
                return adapter.getItemViewType(position) != 2 ? 2 : 1;
            }
        });
        // The adapter is created after the span lookup is set, but the lookup reads the field only
        // at layout time, when it is already assigned.
        adapter = new CardAdapter(context);
        rcyView.setAdapter(adapter);
        // Turns off nested scrolling for the grid, so any scroll container around this view
        // scrolls the cards as part of its own content.
        rcyView.setNestedScrollingEnabled(false);
    }

    /**
     * type picks the layout. Type 2 is a half-width card that shows an icon, and any other type is
     * a full-width card that shows the action text. action also decides the destination in
     * handleCardClick.
     */
    public static class CardData {
        public int type;
        public String title;
        public String value;
        public String action;
        public String icon;

        public CardData(int type, String title, String value, String action, String icon) {
            this.type = type;
            this.title = title;
            this.value = value;
            this.action = action;
            this.icon = icon;
        }

        public String getAction() {
            return action;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Owned by the adapter: setData copies entries into this list instead of keeping the
         * caller's list.
         */
        public List<CardData> items = new ArrayList<>();

        public Context context;

        public CardAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Null entries fall back to the default view type, which onCreateViewHolder treats as a
            // full-width row.
            CardData item = items.get(position);
            return item != null ? item.getType() : super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Type 2 gets a half-width holder; type 1 and any other type get a full-width holder.
            switch (viewType) {
                case 1:
                default:
                    holder = new SingleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dual_single_item, parent, false));
                    break;
                case 2:
                    holder = new DoubleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dual_double_item, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CardData item = items.get(position);
            // A null entry gets no text and no click listener.
            if (item == null) return;
            // The holder's class, not the item type, selects what gets bound. A full-width card
            // shows title, value and action text.
            if (holder instanceof SingleItemHolder) {
                ((SingleItemHolder) holder).titleView.setText(item.getTitle());
                ((SingleItemHolder) holder).valueView.setText(item.getValue());
                ((SingleItemHolder) holder).actionView.setText(item.getAction());
                ((SingleItemHolder) holder).rootLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleCardClick(item);
                    }
                });
            } else if (holder instanceof DoubleItemHolder) {
                ((DoubleItemHolder) holder).titleView.setText(item.getTitle());
                // The value is read once, and both its colour and its text come from it. Both
                // branches set a colour, so a reused holder never keeps the previous card's
                // colour. The icon comes from FilterTextUtils.getDrawableId using the card's icon
                // string.
                String value = item.getValue();
                if (TextUtils.equals(value, context.getResources().getString(R.string.mine_college_value))) {
                    // 如果是学院则需要更换value的颜色
                    ((DoubleItemHolder) holder).valueView.setTextColor(context.getResources().getColor(R.color.color_CD8201));
                } else {
                    ((DoubleItemHolder) holder).valueView.setTextColor(context.getResources().getColor(R.color.color_DF7244));
                }
                ((DoubleItemHolder) holder).valueView.setText(value);
                ((DoubleItemHolder) holder).iconView.setImageResource(FilterTextUtils.getDrawableId(item.getIcon()));
                ((DoubleItemHolder) holder).rootLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleCardClick(item);
                    }
                });
            }
        }

        public void setData(List<CardData> data) {
            // data must not be null, since addAll would throw.
            if (this.items == null) this.items = new ArrayList<>();
            this.items.clear();
            this.items.addAll(data);
            // Redraws every row because the whole list was replaced.
            notifyDataSetChanged();
        }

        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        public class SingleItemHolder extends RecyclerView.ViewHolder {

            public ConstraintLayout rootLayout;
            public TextView titleView;
            public TextView valueView;
            public TextView actionView;

            public SingleItemHolder(@NonNull View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.constraint_root);
                titleView = itemView.findViewById(R.id.tv_title);
                valueView = itemView.findViewById(R.id.tv_value);
                actionView = itemView.findViewById(R.id.tv_action);
            }
        }

        /**
         * Same ids as the full-width holder, except that it has iv_icon in place of tv_action.
         */
        public class DoubleItemHolder extends RecyclerView.ViewHolder {

            public ConstraintLayout rootLayout;
            public TextView titleView;
            public TextView valueView;
            public ImageView iconView;

            public DoubleItemHolder(@NonNull View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.constraint_root);
                titleView = itemView.findViewById(R.id.tv_title);
                valueView = itemView.findViewById(R.id.tv_value);
                iconView = itemView.findViewById(R.id.iv_icon);
            }
        }
    }

    /**
     * Adds 6dp on the inner side of each half-width card, so two cards side by side end up 12dp
     * apart.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public SpacingDecoration() {
            super();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Uses the layout position, which is available even while adapter updates are pending.
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            int itemType = adapter.getItemViewType(position);
            if (itemType == 2) {
                // The side depends on the parity of the position. With half cards at positions 0
                // and 1, position 0 gets 6dp on its right and position 1 gets 6dp on its left.
                if (position % 2 == 0) {
                    outRect.right = Dp2PxUtils.dp2px(6.0F);
                } else {
                    outRect.left = Dp2PxUtils.dp2px(6.0F);
                }
            }
        }
    }

    /**
     * 处理条目点击事件
     */
    public final void handleCardClick(CardData item) {
        // When LoginManager reports true, the card does nothing else.
        if (LoginManager.getInstance().isJumpToLoginActivity()) {
            return;
        }
        // Compares against the exact literal action text. Cards with any other action do nothing
        // beyond the login check.
        if (TextUtils.equals("去推荐", item.getAction())) {
            openRecommendPage();
            Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", context.getString(R.string.mine_recommend));
        } else if (TextUtils.equals("去学习", item.getAction())) {
            // The only parameter sent to the college page identifies this page as the source.
            Map<String, String> paramsMap = new HashMap<String, String>() {
                {
                    put("zxFrom_var", "brokerAppPage");
                }
            };
            ARouterUtil.openEgCollegeWithParams(null, paramsMap);
            Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", context.getString(R.string.mine_college));
        }
    }

    public final void openRecommendPage() {
        // Opens the recommend H5 page through the routing helper, with its first flag set to true.
        ARouterUtil.openWebViewWithIntercept(true, ConsumerApiConfig.H5.MINE_RECOMMEND);
    }
}
