/*
 * Shows a titled marketing block as a vertical list that does not scroll by itself, with 16dp
 * between entries and no space after the last one. The constructor connects a RecyclerView, kept
 * only as a local variable, to a VerticalAdapter that starts empty. bindData stores the callback
 * and hands non-empty lists to the adapter. Each bound row loads its image and name and sends
 * clicks on its inner container to the shared callback along with the row's position.
 */
package com.alrebex.bao.calreria.home.view.marketing;

import android.content.Context;
import android.graphics.Rect;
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
import com.alrebex.bao.calreria.home.widget.BaseMarketingView;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.StringUtils;

import app.display.ScreenUtils;
import app.home.chunk.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MarketingVerticalList extends BaseMarketingView {

    public TextView titleView;

    /**
     * This is the only reference kept to the list, because the RecyclerView is not stored, so
     * later data changes must go through this adapter.
     */
    public VerticalAdapter adapter;

    public MarketingVerticalList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketingVerticalList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        titleView = findViewById(R.id.marketing_vertical_title);
        RecyclerView recyclerView = findViewById(R.id.marketing_vertical_list);
        adapter = new VerticalAdapter(new ArrayList<>());
        // With vertical scrolling and nested scrolling both turned off, the list does not scroll
        // on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.addItemDecoration(new SpacingDecoration(ScreenUtils.dp2px(16.0F)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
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
        // As in the sibling views, an empty or null list updates only the callback and leaves the
        // previous rows shown.
        this.callback = callback;
        if (DataUtils.isListNotEmpty(list)) {
            adapter.setData(list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.marketing_vertical_list;
    }

    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.VerticalViewHolder> {

        public List<MarketingListItemEntity> items;

        public VerticalAdapter(List<MarketingListItemEntity> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public VerticalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View item = inflater.inflate(R.layout.marketing_vertical_list_item, parent, false);
            return new VerticalViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull VerticalViewHolder holder, int position) {
            MarketingListItemEntity entity = items.get(position);
            holder.imageView.loadImage(entity.getImgUrl());
            // A missing name becomes an empty string, so a recycled row never keeps the previous
            // entry's text.
            String title = StringUtils.isEmpty(entity.getMarketingName()) ? "" : entity.getMarketingName();
            holder.titleView.setText(title);
            // Only the inner container gets a listener here, not the whole row; the position
            // passed on is the one captured at bind time.
            holder.getContainer(holder).setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (null != callback) {
                        callback.onItemClick(position, entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return null == items ? 0 : items.size();
        }

        /**
         * Keeps the caller's list reference rather than a copy and redraws every row.
         */
        public void setData(List<MarketingListItemEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Inner to the adapter; getContainer returns the container of the holder passed in, and
         * onBindViewHolder passes the holder itself.
         */
        public class VerticalViewHolder extends RecyclerView.ViewHolder {

            public View container;
            public CommonImageView imageView;
            public TextView titleView;

            public VerticalViewHolder(@NonNull View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.marketing_vertical_container);
                imageView = itemView.findViewById(R.id.marketing_vertical_img);
                titleView = itemView.findViewById(R.id.marketing_vertical_title);
            }

            public View getContainer(VerticalViewHolder holder) {
                return holder.container;
            }
        }
    }

    /**
     * Adds bottom spacing below each row except the last. With 3 rows, positions 0 and 1 get the
     * spacing and position 2 gets none, and a single row gets none.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Without an adapter the item count is unknown, so no offset is set.
            if (parent.getAdapter() != null) {
                int totalSize = parent.getAdapter().getItemCount();
                if (position != totalSize - 1) {
                    outRect.bottom = spacing;
                }
            }
        }
    }


}
