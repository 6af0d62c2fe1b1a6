/*
 * Shows a titled marketing block that switches between a horizontal scrolling list and a
 * MarketingBigAndSmallView, depending on how many entries are bound. The constructor sets up the
 * RecyclerView with a horizontal layout manager, 4dp item spacing and an initially empty
 * HorizontalAdapter, and it caches the alternative view. bindData sends three or more entries to
 * the adapter and one or two entries to the alternative view, hiding whichever is not used. The
 * smallType flag is read by the adapter at bind time and sets each list item to 80dp high.
 */
package com.alrebex.bao.calreria.home.view.marketing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity;
import com.alrebex.bao.calreria.home.view.base.MarketingBigAndSmallView;
import com.alrebex.bao.calreria.home.widget.BaseMarketingView;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.StringUtils;

import app.building.decor.SpacingItemDecoration;
import app.display.ScreenUtils;
import app.home.chunk.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MarketingHorizontalList extends BaseMarketingView {

    public TextView titleView;
    public RecyclerView recyclerView;

    public MarketingBigAndSmallView bigAndSmallView;

    /**
     * Created once in the constructor with an empty list, so the list shows nothing until bindData
     * supplies entries.
     */
    public HorizontalAdapter adapter;

    // 表明是否是小区块的水平滚动模式，小区块的水平滚动，每个item的高度不同于独立一栏的水平滚动
    public boolean smallType = false;


    public MarketingHorizontalList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketingHorizontalList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        titleView = findViewById(R.id.marketing_horizontal_title);
        recyclerView = findViewById(R.id.marketing_horizontal_list);
        // Vertical scrolling is turned off, so this list never scrolls vertically and only
        // sideways scrolling remains.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // 关闭过度滚动效果
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Declares that adapter changes do not alter the RecyclerView's own size, so data updates
        // do not re-measure it.
        recyclerView.setHasFixedSize(true);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(ScreenUtils.dp2px(4.0F));
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new HorizontalAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);


        bigAndSmallView = findViewById(R.id.marketing_horizontal_big_and_small);
    }

    @Override
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    @Override
    public void bindData(List<MarketingListItemEntity> list, ItemClickListener callback) {
        // The callback is stored before the check, so a null or empty list still replaces the
        // listener but leaves the previous content and visibility untouched.
        this.callback = callback;
        if (DataUtils.isListNotEmpty(list)) {
            // For example, 3 entries fill the horizontal list, while 2 entries or 1 entry go to
            // bigAndSmallView with the same callback.
            if (list.size() > 2) {
                recyclerView.setVisibility(VISIBLE);
                bigAndSmallView.setVisibility(GONE);
                adapter.setData(list);
            } else {
                recyclerView.setVisibility(GONE);
                bigAndSmallView.setVisibility(VISIBLE);
                bigAndSmallView.bindItems(list, callback);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.marketing_horizontal_list;
    }


    /**
     * The adapter reads this flag in onBindViewHolder, so only items bound after this call see the
     * new value; call it before bindData for it to apply to all items.
     */
    public void setSmallType(boolean smallType) {
        this.smallType = smallType;
    }

    public static boolean isSmallType(MarketingHorizontalList list) {
        return list.smallType;
    }

    /**
     * Non-static so that its click handlers and its height check can reach the outer view's
     * callback and smallType.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalViewHolder> {

        public List<MarketingListItemEntity> items;

        public HorizontalAdapter(List<MarketingListItemEntity> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View item = inflater.inflate(R.layout.marketing_horizontal_list_item, parent, false);
            HorizontalViewHolder holder = new HorizontalViewHolder(item);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull HorizontalViewHolder holder, int position) {
            MarketingListItemEntity entity = items.get(position);
            holder.titleView.setText(entity.getMarketingName());
            holder.imageView.loadImage(entity.getImgUrl());

            // The click reports the position captured when the holder was bound.
            holder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(position, entity);
                    }
                }
            });

            // In small mode each item's height is set to 80dp, converted to pixels; otherwise the
            // height in the item's current layout params is left unchanged.
            if (isSmallType(MarketingHorizontalList.this)) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.height = ScreenUtils.dp2px(80.0F);
                holder.itemView.setLayoutParams(layoutParams);
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return null != items ? items.size() : 0;
        }

        /**
         * Keeps the caller's list reference rather than a copy and redraws every item.
         */
        public void setData(List<MarketingListItemEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the caption and image views of one list item so binding needs no lookup.
     */
    public static class HorizontalViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public CommonImageView imageView;

        public HorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.marketing_topic_desc);
            imageView = itemView.findViewById(R.id.marketing_topic_img);
        }
    }
}
