/*
 * Builds one centred TextView in the constructor and rewrites its text as the refresh layout
 * reports state changes and the finish result.
 */
package com.alrebex.bao.basebusiness.ui.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's pull-to-refresh header: a line of text telling the user to pull, to release, that
 * the list is refreshing, and whether it worked.
 */
public class FCBRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final TextView mTitle;

    public FCBRefreshHeader(Context context) {
        this(context, null);
    }

    public FCBRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#5B616C"));
        // Size 13 in sp, the default unit of setTextSize.
        mTitle.setTextSize(13);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setText("下拉刷新");
        // 16dp of vertical padding, converted with this context's density, sets how tall the
        // header is.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        mTitle.setPadding(0, pad, 0, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // SimpleComponent is a RelativeLayout, so CENTER_IN_PARENT centres the text in the header.
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitle, lp);
    }

    /** Background behind the header text. */
    public void setRefreshBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                mTitle.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                mTitle.setText("释放立即刷新");
                break;
            // The released state and the running refresh show the same text.
            case Refreshing:
            case RefreshReleased:
                mTitle.setText("正在刷新...");
                break;
            // Other states, including the finish state, keep the current text, so the result set
            // in onFinish stays until the next pull.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mTitle.setText(success ? "刷新完成" : "刷新失败");
        // The refresh layout waits this many milliseconds before closing the header, which keeps
        // the result text on screen for that long.
        return 300;
    }
}
