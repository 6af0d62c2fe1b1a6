/*
 * Abstract frame container for marketing blocks: construction inflates the layout a subclass names
 * through getLayoutId into this view, after which the subclass fills it through bindData and
 * setTitle.
 */
package com.alrebex.bao.calreria.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity;

import app.home.chunk.ItemClickListener;

import java.util.List;

public abstract class BaseMarketingView extends FrameLayout {
    public ItemClickListener callback;

    public BaseMarketingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMarketingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId is called from the base constructor, before any subclass field initializers
        // have run, so it must return a value that does not depend on subclass instance fields.
        inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    public abstract void bindData(List<MarketingListItemEntity> data, ItemClickListener itemClickListener);

    public abstract void setTitle(String title);
}
