/*
 * Shows one marketing tile: a background image loaded from the item's image URL, a title from its
 * marketing name, and a click handler on the image that reports the position and item to a
 * listener.
 */
package com.alrebex.bao.calreria.home.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.basebusiness.ui.widget.SingleFrameLayout;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity;

import app.display.ScreenUtils;
import app.home.chunk.ItemClickListener;

public class MarketingItemView extends SingleFrameLayout {

    public CommonImageView bgImageView;
    public TextView titleView;

    public MarketingItemView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so every creation path
        // inflates the layout and finds the child views.
        this(context, null);
    }

    public MarketingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must come before the findViewById lookups, which search the
        // children just added.
        inflate(context, R.layout.marketing_item_view, this);
        bgImageView = findViewById(R.id.marketing_item_bg);
        titleView = findViewById(R.id.marketing_item_title);
    }

    public void bindItem(final int position, final MarketingListItemEntity item, boolean isBig, final ItemClickListener listener) {
        // A null item leaves the text, image and click handler from any earlier bind untouched.
        if (null != item) {
            bgImageView.loadImage(item.getImgUrl());
            // Only big tiles set the placeholder size, 40dp converted to pixels.
            if (isBig) {
                bgImageView.setPlaceholderSrcSize(ScreenUtils.dp2px(40.0F));
            }
            titleView.setText(item.getMarketingName());
            // Each bind replaces the click handler; the listener is checked for null at click
            // time, so a null listener makes clicks do nothing.
            bgImageView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }
    }
}
