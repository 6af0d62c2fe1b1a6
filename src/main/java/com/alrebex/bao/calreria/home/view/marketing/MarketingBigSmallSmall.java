/*
 * Shows a titled marketing block whose items are laid out by a MarketingBigAndSmallView, and
 * binding is handed over to that view in full.
 */
package com.alrebex.bao.calreria.home.view.marketing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity;
import com.alrebex.bao.calreria.home.view.base.MarketingBigAndSmallView;
import com.alrebex.bao.calreria.home.widget.BaseMarketingView;
import com.alrebex.lib.commonkit.utils.StringUtils;

import app.home.chunk.ItemClickListener;

import java.util.List;

public class MarketingBigSmallSmall extends BaseMarketingView {

    public TextView titleView;
    public MarketingBigAndSmallView bigAndSmallView;


    public MarketingBigSmallSmall(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketingBigSmallSmall(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        titleView = findViewById(R.id.marketing_big_and_small_title);
        bigAndSmallView = findViewById(R.id.marketing_big_and_small_view);
    }

    @Override
    public void setTitle(String title) {
        // When isEmpty reports the title as empty, the view is hidden rather than left blank, so
        // no space is kept for it.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    @Override
    public void bindData(List<MarketingListItemEntity> list, ItemClickListener callback) {
        // Unlike the sibling views, this passes the list on without an emptiness check and does
        // not store the callback in this view's callback field, so click handling is left wholly
        // to the child view.
        bigAndSmallView.bindItems(list, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.marketing_big_small_small_view;
    }

}
