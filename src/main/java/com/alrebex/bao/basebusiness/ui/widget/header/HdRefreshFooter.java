/*
 * Builds one centred TextView and updates it from state changes. While the no-more-data flag is
 * set, the text stays on the end-of-list message.
 */
package com.alrebex.bao.basebusiness.ui.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's load-more footer: "上拉加载更多", "正在加载...", or "没有更多了" once the list has no
 * more data.
 */
public class HdRefreshFooter extends SimpleComponent implements RefreshFooter {
    private final TextView mTitle;
    /**
     * While this is true, state changes leave the text alone.
     */
    private boolean mNoMoreData;

    public HdRefreshFooter(Context context) {
        this(context, null);
    }

    public HdRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#9BA0AA"));
        mTitle.setTextSize(12);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setText("上拉加载更多");
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        mTitle.setPadding(0, pad, 0, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitle, lp);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning true tells the refresh layout that the footer shows the no-more state itself;
        // passing false brings back the pull text.
        mNoMoreData = noMoreData;
        mTitle.setText(noMoreData ? "没有更多了" : "上拉加载更多");
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Skipping state changes here keeps the end message from being replaced by the loading or
        // pull text.
        if (mNoMoreData) return;
        // The released load and the running load both show the loading text; other states keep
        // whatever text is shown.
        if (newState == RefreshState.Loading || newState == RefreshState.LoadReleased) {
            mTitle.setText("正在加载...");
        } else if (newState == RefreshState.PullUpToLoad) {
            mTitle.setText("上拉加载更多");
        }
    }
}
