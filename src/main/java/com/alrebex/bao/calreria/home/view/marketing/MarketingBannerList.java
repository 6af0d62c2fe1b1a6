/*
 * Shows marketing entries either as a paging banner or, when there is exactly one entry, as a
 * single static image. The constructor connects the pager to a BannerAdapter and a numeric
 * indicator, and it caches the single-image views. bindData then picks one of the two modes by
 * list size and hides the other. Clicks in either mode go to the shared callback field, which is
 * read at click time, so the most recently bound listener is the one notified.
 */
package com.alrebex.bao.calreria.home.view.marketing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.basebusiness.ui.widget.SingleFrameLayout;
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDIndicator;
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator.HDNumIndicator;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity;
import com.alrebex.bao.calreria.home.widget.BaseMarketingView;
import com.alrebex.bao.calreria.home.widget.slide.SlideViewPager;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.display.ScreenUtils;
import app.home.chunk.ItemClickListener;
import ui.recycler.adapter.BaseListAdapter;

import java.util.List;

public class MarketingBannerList extends BaseMarketingView {


    /**
     * Holds the multi-entry mode and is visible only after a bind with two or more entries.
     */
    public SlideViewPager<MarketingListItemEntity, BannerAdapter> bannerPager;
    /**
     * Wraps singleImage and is shown instead of bannerPager when exactly one entry is bound.
     */
    public SingleFrameLayout singleContainer;
    public CommonImageView singleImage;

    public MarketingBannerList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The views are looked up right after the superclass constructor, so they must already be in
     * this view's hierarchy by then; a missing banner id would fail on setAdapter.
     */
    public MarketingBannerList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bannerPager = findViewById(R.id.market_topic_banner);
        bannerPager.setAdapter(new BannerAdapter());
        HDIndicator indicator = new HDNumIndicator(context);
        // Places the numeric indicator 28dp in from the right edge, converted to pixels for the
        // current screen.
        indicator.getIndicatorConfig().getMargins().rightMargin = ScreenUtils.dp2px(28.0F);
        bannerPager.attachIndicator(indicator, true);

        singleContainer = findViewById(R.id.marketing_banner_single_container);
        singleImage = findViewById(R.id.marketing_banner_single_img);
    }

    @Override
    public void setTitle(String title) {
        // 这个view没有标题
    }

    @Override
    public void bindData(List<MarketingListItemEntity> list, ItemClickListener callback) {
        // The callback is stored before the emptiness check, so a null or empty list still
        // replaces the listener while leaving the shown content as it was.
        this.callback = callback;
        if (DataUtils.isListNotEmpty(list)) {
            // 只有一张图片的时候，使用单独的模式
            if (list.size() > 1) {
                singleContainer.setVisibility(GONE);
                bannerPager.setVisibility(VISIBLE);
                bannerPager.setData(list);
            } else {
                bannerPager.setVisibility(GONE);
                singleContainer.setVisibility(VISIBLE);
                MarketingListItemEntity entity = list.get(0);
                singleImage.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Reads the field rather than the bindData argument, so a later rebind
                        // with a new listener is honoured by this handler; the position is always
                        // 0 because only one entry exists.
                        ItemClickListener listener = MarketingBannerList.this.callback;
                        if (null != listener) {
                            listener.onItemClick(0, entity);
                        }
                    }
                });

                singleImage.loadImage(entity.getImgUrl());
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.marketing_topic_banner_view;
    }

    /**
     * Non-static so that its click handlers can reach the outer view's callback; the items it
     * reads are inherited from BaseListAdapter.
     */
    public class BannerAdapter extends BaseListAdapter<MarketingListItemEntity, BannerViewHolder> {

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_marketing_banner_item, parent, false);
            return new BannerViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            // A null entry leaves the image untouched and makes the click do nothing, but the
            // listener is still replaced, so no earlier entry's handler survives recycling.
            MarketingListItemEntity listItemEntity = items.get(position);
            if (listItemEntity != null) {
                holder.imageView.loadImage(listItemEntity.getImgUrl());
            }

            holder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (listItemEntity != null && callback != null) {
                        // Reports the position captured at bind time together with its entry.
                        callback.onItemClick(position, listItemEntity);
                    }
                }
            });
        }
    }


    /**
     * Caches the banner image view once per item view, so binding needs no lookup.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public CommonImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.banner_image);
        }
    }

}
